/*
 * Stand-in for the media player library's metadata of the opened media: its audio stream.
 */
package tv.danmaku.ijk.media.player;

public class IjkMediaMeta {
    public IjkStreamMeta mAudioStream;

    public static class IjkStreamMeta {
        /** The channel layout (a bit mask of the speakers). */
        public long mChannelLayout;
        public int mSampleRate;
    }
}
