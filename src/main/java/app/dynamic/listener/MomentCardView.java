/*
 * Card view for one feed moment; it shows like, comment and share counts and routes taps on its
 * action views. The constructor sets only the context, so the owner must assign the child views,
 * bean, listeners and sourceType before bindData or any click. bindData skips any count view left
 * null. A like tap goes through FeedActions with a LikeCallback that redraws the like state. A
 * share tap reports the share and opens the session's share dialog. A comment tap reaches the
 * PlayerCallback as onNotify(0).
 */
package app.dynamic.listener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.follow3.FeedActions;
import app.net.json.SessionHolder;
import app.stats.FeedReporter;
import app.stats.PlayerCallback;
import app.util2.Analytics;
import app.callbacks.SuccessListener;

import com.highlive.live.R;
import com.hl.follow.adapter.DynamicTopicAdapter;
import com.hl.follow.adapter.MomentPicAdapter;
import com.hl.follow.bean.DynamicBean;
import com.hl.live.utils.CommonsSDK;

import app.widget5.AppTextView;
import widget.IconView;
import app.widget5.MentionTextView;
import app.widget5.ServerImageView;
import app.widget5.VideoPlayerContainer;

public class MomentCardView extends RelativeLayout implements View.OnClickListener {

  public interface MomentActionListener{
    /** Told when the card's like state changed (true: the like went through). */
    void onLikeChanged(boolean likeOrDislike);
  }
  /**
   * LikeCallback calls this after a like completes and ShareCountCallback calls it after a
   * share-count update, neither with a null check.
   */
  public MomentActionListener actionListener;
  /**
   * Read by clicks and LikeCallback. bindData takes its own argument and does not store it, so
   * this field must be set separately.
   */
  public DynamicBean bean;

  public RecyclerView picRecycler;
  public MomentPicAdapter picAdapter;
  public RecyclerView topicRecycler;
  public DynamicTopicAdapter topicAdapter;

  public AppTextView likeCountView;
  public AppTextView commentCountView;
  public AppTextView shareCountView;
  public ServerImageView likeIcon;
  // The video moment's cover, which the detail page's binder inflates and loads (DynamicBindCallback).
  public ServerImageView coverView;
  public MentionTextView contentView;
  public VideoPlayerContainer videoContainer;
  public FrameLayout frameContainer;
  public LinearLayout picContainer;
  public IconView commentButton;
  public IconView shareButton;
  /**
   * Receives onNotify(0) for comment taps and is set through setMomentOnClickLisner; null means
   * comment taps do nothing.
   */
  public PlayerCallback momentClickListener;
  /**
   * Passed to FeedReporter as the source of like and share reports.
   */
  public int sourceType;
  /**
   * Serves as both the analytics tag and the log tag; it defaults to the runtime class name, so a
   * subclass reports under its own name.
   */
  public String tag = getClass().getName();

  public Context context;

  public MomentCardView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
  }

  /**
   * Uses the same states as the comment list: 1 with animate loads the animated cczzjj through
   * ImageLoadCallback, 1 without animate shows cczzmm, and any other value shows cczzll.
   */
  public final void updateLikeIcon(boolean animate, int isLiked, ServerImageView icon) {
    if (isLiked == 1) {
      if(animate) {
        icon.loadResourceWithListener(R.drawable.cczzjj, new ImageLoadCallback(this, icon));
      } else {
        icon.setImageResource(R.drawable.cczzmm);
      }
    } else {
      icon.setImageResource(R.drawable.cczzll);
    }
  }

  public void bindData(DynamicBean bean)
  {
    if (shareCountView != null) {
      // Each count is widened to long and passed to CommonsSDK.formatCount before display.
      String shareCount = CommonsSDK.formatCount(Long.valueOf(bean.getShare_count()).longValue());
      shareCountView.setAppText(shareCount);
    }

    if(likeIcon != null) {
      // Binding always shows the static like state; the animated form runs only from LikeCallback
      // after a tap.
      updateLikeIcon(false, bean.getIs_liked(), likeIcon);
    }

    if(likeCountView != null) {
      String likeCount = CommonsSDK.formatCount(Long.valueOf(bean.getLike_count()).longValue());
      likeCountView.setAppText(likeCount);
    }

    if(commentCountView != null){
      String commentCount = CommonsSDK.formatCount(Long.valueOf(bean.getComment_count()).longValue());
      commentCountView.setAppText(commentCount);
    }
  }

 

  @Override
  public void onClick(View v)
  {
    // The like icon and the like count act as one button.
    if(v == likeIcon || v == likeCountView) {
      FeedActions.like(context, bean, new LikeCallback(this));
    } else if (v == shareButton || v == shareCountView) {
      FeedReporter.reportFeed(bean, 6, sourceType, 4);
      Analytics.trackFeedEvent(bean.getFeed_id(), bean.getUser_id(), bean.getC(), bean.getD(), tag, 18, true, false);
      // The share dialog receives the bean serialised to JSON and a SuccessListener created with
      // this card.
      SessionHolder.getInstance().session.showShareDialog(bean.buildToJsonObject(), context, new SuccessListener(this));
    } else if (v == commentButton || v == commentCountView) {
      if (momentClickListener != null) {
        momentClickListener.onNotify(0);
      }
    }
  }

  
  public void setMomentOnClickLisner(PlayerCallback listener) {
    momentClickListener = listener;
  }
}
