/*
 * Stand-in for the media player library's sample render view on a SurfaceView: it passes the
 * surface's coming, changes and going to its callbacks, and hands its SurfaceHolder to the player.
 * It keeps the video's size (as the surface's fixed size) and the other settings; it does no
 * scaling or rotating of its own.
 */
package tv.danmaku.ijk.media.example.widget.media;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.concurrent.CopyOnWriteArrayList;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class SurfaceRenderView extends SurfaceView implements c_2, SurfaceHolder.Callback {
    private final CopyOnWriteArrayList<c_3> callbacks = new CopyOnWriteArrayList<>();
    private final Holder holder = new Holder();
    private boolean surfaceReady;
    private int surfaceFormat;
    private int surfaceWidth;
    private int surfaceHeight;
    private int videoSarNum;
    private int videoSarDen;
    private int videoRotation;
    private boolean videoLand;
    private int aspectRatio;

    public SurfaceRenderView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    private final class Holder implements f {
        @Override
        public c_2 a() {
            return SurfaceRenderView.this;
        }

        @Override
        public void b(IMediaPlayer mp) {
            if (mp != null) {
                mp.setDisplay(getHolder());
            }
        }

        @Override
        public SurfaceHolder c() {
            return getHolder();
        }
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Gives false, unlike the library's SurfaceRenderView, which answers true there, so a player
     * using this view will not wait for the surface to take the video's size before it starts.
     */
    @Override
    public boolean d() {
        return false;
    }

    @Override
    public void c(int videoWidth, int videoHeight) {
        if (videoWidth > 0 && videoHeight > 0) {
            getHolder().setFixedSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    @Override
    public void a(int videoSarNum, int videoSarDen) {
        this.videoSarNum = videoSarNum;
        this.videoSarDen = videoSarDen;
    }

    @Override
    public void setVideoRotation(int degree) {
        videoRotation = degree;
    }

    @Override
    public void setVideoLand(boolean land) {
        videoLand = land;
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    @Override
    public void e(c_3 callback) {
        callbacks.add(callback);
        if (surfaceReady) {
            callback.a(holder, surfaceWidth, surfaceHeight);
            callback.b(holder, surfaceFormat, surfaceWidth, surfaceHeight);
        }
    }

    @Override
    public void b(c_3 callback) {
        callbacks.remove(callback);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        surfaceReady = true;
        surfaceWidth = 0;
        surfaceHeight = 0;
        for (c_3 callback : callbacks) {
            callback.a(holder, 0, 0);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        surfaceFormat = format;
        surfaceWidth = width;
        surfaceHeight = height;
        for (c_3 callback : callbacks) {
            callback.b(holder, format, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        surfaceReady = false;
        for (c_3 callback : callbacks) {
            callback.c(holder);
        }
    }
}
