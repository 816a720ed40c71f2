package host;

import app.dialog5.VideoSharePlayerDialog;

/** Holds the video share player dialog it shows; its DialogCallback, the dialog's listener, clears it when the dialog closes. */
public class VideoShareOwner {
    public VideoSharePlayerDialog videoShareDialog;

    public static class DialogCallback implements VideoSharePlayerDialog.VideoPlayerListener {
        public VideoShareOwner this$0;
    }
}
