package app.media;

// What a page posts on the EventCenter about the app's other sound (MusicActivity: Close while it shows, Open when it goes).
public class AudioControl {

    public enum AudioSwitch {
        Open,
        Close
    }
}
