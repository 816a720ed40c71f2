package listener;

import android.view.View;

import com.valnelor.video.chat.youtube.uplive.dialog.YouTubeVideoListDialog;

/** The YouTube video list dialog's close button: closes the dialog. */
public class CloseClickListener implements View.OnClickListener {
    public final YouTubeVideoListDialog dialog;

    public CloseClickListener(YouTubeVideoListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
