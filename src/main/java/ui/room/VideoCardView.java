/*
 * Shows a muted, looping video card with a thumbnail. It follows a host lifecycle as a
 * LifecycleEventObserver. loadVideo creates the player when needed, loads the thumbnail and
 * attaches the player to videoContainer. Lifecycle events then drive it: resume starts playback,
 * pause pauses it, and destroy releases the player. Because destroy also nulls the player, a later
 * loadVideo builds a fresh one.
 */
package ui.room;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.AppRuntime;
import app.stats2.StatsManager;
import app.widget5.LabelImageView;
import app.widget5.ServerImageView;

import com.highlive.live.R;
import com.hl.kewlplayer.KewlPlayerVideoHolder;

import ui.share.AdImageCallback;

public class VideoCardView extends ConstraintLayout implements LifecycleEventObserver {
    public FrameLayout videoContainer;
    public ServerImageView imageLoader;
    public LabelImageView coverImage;
    public LabelImageView moreIcon;
    public KewlPlayerVideoHolder player;

    public VideoCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.bbjjxx, this);
        videoContainer = findViewById(R.id.ccffzz);
        imageLoader = findViewById(R.id.ccggaa);

        coverImage = findViewById(R.id.ffqq);

        moreIcon = findViewById(R.id.ccffyy);
    }

    public void bind(String thumb, String target) {
        loadVideo(thumb, target);
    }

    /**
     * If thumb or target is empty, or a view is missing, the cover image is shown and the player
     * is left untouched. The cover is not hidden again on the success path.
     */
    public void loadVideo(String thumb, String target) {
        if (TextUtils.isEmpty(thumb) || TextUtils.isEmpty(target) || videoContainer == null || imageLoader == null) {
            if (coverImage != null) {
                coverImage.setVisibility(View.VISIBLE);
            }
            return;
        }

        // One player is reused across repeated loadVideo calls until ON_DESTROY releases it.
        if (player == null) {
            player = new KewlPlayerVideoHolder(AppRuntime.getContext(), null, true, true);
        }
        if (imageLoader != null) {
            imageLoader.loadImageFromString(thumb, -1, null, false);
        }
        if (!TextUtils.isEmpty(target)) {
            player.setVideoPath(target);
            player.setLooping(true);
        }

        // Zero volume on both channels keeps the card silent.
        player.setVolume(0.0F, 0.0F);
        player.setParentView(videoContainer);
        // Both callbacks are given this view; ON_DESTROY detaches them again.
        player.setLoadingCallback(new StatsManager(this));
        player.setCallback(new AdImageCallback(this, imageLoader));
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME:

                // Checking isPlaying first means start and pause run only when they change the
                // state.
                if (player != null && !player.isPlaying()) {
                    player.start();
                }
                break;
            case ON_PAUSE:
                if (player != null && player.isPlaying()) {
                    player.pause();
                }
                break;
            case ON_DESTROY:
                // The callbacks are cleared before release. Setting player to null makes the next
                // loadVideo build a new one.
                if (player != null) {
                    player.setLoadingCallback(null);
                    player.setCallback(null);
                    player.release();
                    player = null;
                }

                break;
            default:
                break;
        }
    }

    /**
     * Negative ids are ignored; zero is passed through to the icon.
     */
    public void setMoreFrame(int drawable) {
        if (drawable < 0) {
            return;
        }
        if (moreIcon != null) {
            moreIcon.setImageResource(drawable);
        }
    }
}
