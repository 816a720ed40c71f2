/*
 * A full-screen video dialog at the bottom edge that plays videoPath. The constructor builds the
 * whole UI, and for a non-empty path makes a KewlPlayerVideoHolder in videoContainer with loading
 * and playback listeners. The close text, the back key, the dismiss listener and playback end each
 * run teardown through releaseVideo and dismiss through callback, which must implement
 * DismissCallback.
 */
package videodialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.highlive.live.R;
import com.hl.kewlplayer.KewlPlayerVideoHolder;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.ui.dialog.SafeDialog;
import app.widget5.BallPulseView;

public class VideoDialog extends SafeDialog {

  public Context context;

  public String videoPath;

  public View loadingView;
  public BallPulseView progressView;
  public LMTextView appTextView;
  public FrameLayout videoContainer;

  public KewlPlayerVideoHolder videoHolder;

  public Callback callback;

  public VideoDialog(@NonNull Context paramContext, int paramInt,
      String paramString) {
    super(paramContext, paramInt);
    context = paramContext;
    videoPath = paramString;
    // Feature 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView or the
    // framework throws.
    requestWindowFeature(1);

    setContentView(R.layout.ppss);

    Window window = getWindow();
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    // 80 is Gravity.BOTTOM; together with MATCH_PARENT on both sides the window fills the screen.
    window.setGravity(80);
    window.setType(99);

    layoutParams.x = 0;
    layoutParams.y = 0;
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
    window.setAttributes(layoutParams);

    loadingView = findViewById(R.id.bbrrxx);
    appTextView = findViewById(R.id.iixxnn);
    appTextView.setAppText(R.string.aattqq);
    appTextView.setOnClickListener(new CloseClickListener(this));
    progressView = findViewById(R.id.ffaayy);
    videoContainer = findViewById(R.id.ggiiyy);

    // With an empty or null path no player is made, so only the close, back and dismiss handling
    // is wired.
    if (!TextUtils.isEmpty(videoPath)) {
      setLoadingVisible(true);
      if (videoHolder == null) {
        videoHolder = new KewlPlayerVideoHolder(context, null, false, false);
      }
      else {
        if (videoHolder.isPlaying()) {
          videoHolder.release();
        }
        if (videoHolder.getParent() != null) {
          ((ViewGroup) videoHolder.getParent()).removeView(videoHolder);
        }
      }
      videoHolder.setVideoPath(videoPath);
      videoHolder.setParentView(videoContainer);
      videoHolder.setLoadingCallback(new LoadingListener(this));
      videoHolder.setCallback(new PlaybackListener(this));
    }
    dismissListener = new DismissListener(this);
    setOnKeyListener(new KeyListener(this));
  }

  /**
   * Toggles both views together so the background and the pulse animation never disagree.
   */
  public final void setLoadingVisible(boolean visible) {
    if (visible) {
      loadingView.setVisibility(View.VISIBLE);
      progressView.setVisibility(View.VISIBLE);
    }
    else {
      progressView.setVisibility(View.GONE);
      loadingView.setVisibility(View.GONE);
    }
  }

  public interface Callback{
  }

  /**
   * Detaches both listeners before releasing and then nulls the holder, so a repeat call from
   * another close path does nothing.
   */
  public static void releaseVideo(VideoDialog videoDialog) {
    if (videoDialog.videoHolder != null) {
      videoDialog.videoHolder.setLoadingCallback(null);
      videoDialog.videoHolder.setCallback(null);
      videoDialog.videoHolder.release();
      videoDialog.videoHolder = null;
    }
  }
}
