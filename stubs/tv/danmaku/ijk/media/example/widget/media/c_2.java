/*
 * Stand-in for the media player library's sample render view: a view that a player draws its
 * video into, with its surface holder (f) and the callback (c_3) told when the surface comes,
 * changes and goes.
 *   getView()           the view itself
 *   c(width, height)    the video's size
 *   a(sarNum, sarDen)   the video's sample aspect ratio
 *   d()                 whether playing must wait until the surface has the video's size
 *   e(callback)         adds a surface callback, b(callback) removes it
 */
package tv.danmaku.ijk.media.example.widget.media;

import android.view.SurfaceHolder;
import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface c_2 {
    View getView();

    boolean d();

    void c(int videoWidth, int videoHeight);

    void a(int videoSarNum, int videoSarDen);

    void setVideoRotation(int degree);

    void setVideoLand(boolean land);

    void setAspectRatio(int aspectRatio);

    void e(c_3 callback);

    void b(c_3 callback);

    /** The surface of a render view. */
    interface f {
        /** The render view it belongs to. */
        c_2 a();

        /** Hands the surface to the player (null: none). */
        void b(IMediaPlayer mp);

        /** The SurfaceHolder, where the surface is a SurfaceView's; else null. */
        SurfaceHolder c();
    }

    /** Told when the surface of a render view comes (a), changes (b) and goes (c). */
    interface c_3 {
        void a(f holder, int width, int height);

        void b(f holder, int format, int width, int height);

        void c(f holder);
    }
}
