/*
 * Stand-in for the media player library's description of the opened media; mMeta stays null
 * until the media is probed, which never happens here.
 */
package tv.danmaku.ijk.media.player;

public class IjkMediaInfo {
    public IjkMediaMeta mMeta;
}
