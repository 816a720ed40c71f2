/*
 * Stand-in for the media player library's sample render view on a TextureView: it passes the
 * surface texture's coming, changes and going to its callbacks. Its holder has no SurfaceHolder,
 * and as no player here draws anything, binding a player to it hands nothing over. It keeps the
 * video's size and the other settings; it does no scaling or rotating of its own.
 */
package tv.danmaku.ijk.media.example.widget.media;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;

import java.util.concurrent.CopyOnWriteArrayList;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class TextureRenderView extends TextureView implements c_2, TextureView.SurfaceTextureListener {
    private final CopyOnWriteArrayList<c_3> callbacks = new CopyOnWriteArrayList<>();
    private final Holder holder = new Holder();
    private boolean surfaceReady;
    private int surfaceWidth;
    private int surfaceHeight;
    private int videoWidth;
    private int videoHeight;
    private int videoSarNum;
    private int videoSarDen;
    private int videoRotation;
    private boolean videoLand;
    private int aspectRatio;

    public TextureRenderView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    private final class Holder implements f {
        @Override
        public c_2 a() {
            return TextureRenderView.this;
        }

        @Override
        public void b(IMediaPlayer mp) {
        }

        @Override
        public SurfaceHolder c() {
            return null;
        }
    }

    public f getSurfaceHolder() {
        return holder;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean d() {
        return false;
    }

    @Override
    public void c(int videoWidth, int videoHeight) {
        if (videoWidth > 0 && videoHeight > 0) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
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
        }
    }

    @Override
    public void b(c_3 callback) {
        callbacks.remove(callback);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceReady = true;
        surfaceWidth = width;
        surfaceHeight = height;
        for (c_3 callback : callbacks) {
            callback.a(holder, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        for (c_3 callback : callbacks) {
            callback.b(holder, 0, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        surfaceReady = false;
        for (c_3 callback : callbacks) {
            callback.c(holder);
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
