/*
 * Hosts a full-size image view and any KewlPlayerVideoHolder child; removeVideoHolder releases the
 * first such holder, shows the cover again, hides the progress bar and resets the fragment's play
 * icon and progress. It runs on every detach, and also on a non-zero onChange state or a
 * visibility change away from VISIBLE unless stopVisible is set.
 */
package app.widget5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import image.gallery.VideoPlayerFragment;

import com.highlive.live.R;
import com.hl.kewlplayer.KewlPlayerVideoHolder;

import app.ui6.ValueListener;
import app.player.cache.PlayerListener;

public class VideoPlayerContainer extends RoundRectFrameLayout implements ValueListener, PlayerListener {
	public LoadingImageView imageView;
	public LabelImageView coverView;
	public ProgressBar videoProgress;
	public ProgressCallback progressCallback;
	public boolean stopVisible;

	public VideoPlayerContainer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VideoPlayerContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Built with the container's own attributes and style, then added as a match-parent child
		// with center-crop scaling.
		imageView = new LoadingImageView(context, attrs, defStyle);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(imageView);
	}

	@Override
	public void onChange(int state) {
		// With stopVisible set, the holder stays through state changes and hiding, but a detach
		// still removes it.
		if (state != 0 && !stopVisible) {
			removeVideoHolder();
		}
	}

	public final void removeVideoHolder() {
		if (getChildCount() > 0) {
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (child != null && child instanceof KewlPlayerVideoHolder) {
					((KewlPlayerVideoHolder) child).release();
					if (coverView != null) {
						coverView.setVisibility(View.VISIBLE);
					}
					if (videoProgress != null) {
						videoProgress.setVisibility(View.GONE);
					}
					if (progressCallback != null) {
						// Any callback set through setPlayerProgressCallBack must be a
						// VideoPlayerFragment, or this cast throws ClassCastException.
						VideoPlayerFragment fragment = (VideoPlayerFragment) progressCallback;
						AppCompatImageView playIcon = fragment.playPauseButton;
						if (playIcon != null) {
							playIcon.setImageResource(R.drawable.eellnn);
						}
						// Resets the fragment's progress display to 0 of its known duration.
						fragment.updateProgress(0, fragment.durationSec);
					}
					removeView(child);
					// Only the first holder found is handled, and stopping here also avoids
					// walking indices shifted by removeView.
					break;
				}
			}
		}
	}

	@Override
	public void onPrepared() {

	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		removeVideoHolder();
	}

	@Override
	public void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		if (visibility != View.VISIBLE && !stopVisible) {
			removeVideoHolder();
		}
	}

	public LoadingImageView getImageView() {
		return imageView;
	}

	/**
	 * When true, onChange and onVisibilityChanged leave the video holder in place.
	 */
	public void setStopVisible(boolean stopVisible) {
		this.stopVisible = stopVisible;
	}

	@Override
	public void onVideoSizeChanged2(int width, int height) {

	}

	@Override
	public void onEventLogged(long timeMs, String key) {

	}

	@Override
	public void onProgressUpdated(long currentMs, long totalMs) {

	}

	@Override
	public void onBufferingUpdated(int bufferedPercent, int bufferedMs) {

	}

	@Override
	public void onPlaybackEnded() {
	}


	public void setScaleType(ImageView.ScaleType scaleType) {
		imageView.setScaleType(scaleType);
	}
	public interface ProgressCallback {
	}

	public void setPlayerProgressCallBack(ProgressCallback progressCallback) {
		this.progressCallback = progressCallback;
	}

	public void setVideoProgress(ProgressBar progressBar) {
		videoProgress = progressBar;
	}

	/**
	 * This cover is made visible again whenever a video holder is removed, at the same moment that
	 * videoProgress is hidden.
	 */
	public void setVideoResum(LabelImageView coverView) {
		this.coverView = coverView;
	}

}
