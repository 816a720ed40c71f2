/*
 * Binds comment rows in a feed's comment list. Each row shows the commenter's avatar and animated
 * nickname, the comment text with tappable mentions, a formatted like count with its icon, and a
 * relative creation time. A full bind goes through bindViewHolder. When the PAYLOAD_LIKE payload
 * arrives, bindWithPayloads redraws only the like count and icon, and that path animates the icon.
 * The inner ViewHolder routes clicks: it looks up the current CommentBean in the owning adapter's
 * item list, then starts a like through FeedActions, opens the commenter's profile, or forwards
 * content taps and long taps to the listeners set on this binder.
 */
package app.dynamic.listener;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.StringHelper;
import app.follow3.FeedActions;
import app.lifecycle.FlashStyle;
import app.multitype.ItemClickListener2;
import app.multitype.ItemLongClickListener;
import app.multitype.ItemViewBinder;
import app.ui7.UserProfileLauncher;
import app.report4.AppUtils;

import app.dialog3.AvatarView;

import com.highlive.live.R;
import com.hl.dynamic.view.utils.DynamicRecyclerAdapter;
import com.hl.follow.bean.CommentBean;
import com.hl.follow.bean.DynamicBean;
import com.hl.follow.bean.UserInfo;
import com.hl.live.utils.CommonsSDK;

import app.flash.FlashView;

import java.util.List;

import app.widget5.AppTextView;
import app.widget5.MentionTextView;
import app.widget5.ServerImageView;

public class CommentAdapter extends ItemViewBinder {

  // Payload that refreshes only the like count and like icon
  public static final String PAYLOAD_LIKE = StringHelper.convert("", "");
  /**
   * Context used to start likes and launch profile pages from row clicks.
   */
  public Context context;

  /**
   * Optional; receives long clicks on the comment text with the row's adapter position, and null
   * means long clicks are ignored.
   */
  public ItemLongClickListener longClickListener;

  /**
   * Optional; receives taps on the comment text, and null leaves those taps unhandled.
   */
  public ItemClickListener2 clickListener;

  public DynamicBean bean;

  public int lastAction;

  public CommentAdapter(Context context) {
    this.context = context;
  }

  @Override
  public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object message) {
    // Only CommentBean items may be registered with this binder, otherwise the casts throw
    // ClassCastException.
    ViewHolder viewHolder = (ViewHolder) holder;
    CommentBean commentBean = (CommentBean) message;
    UserInfo userInfo = commentBean.getUser();
    // With no user attached, the avatar and nickname keep whatever an earlier bind left in the
    // recycled row.
    if (userInfo != null) {
      // Users with nft_user equal to 1 get the HIVE_AVART avatar scene and any other value uses
      // DEFAULT, both with the same placeholder drawable.
      if (userInfo.getNft_user() == 1) {
        viewHolder.avatar.loadAvatar(userInfo.getFace(), R.drawable.aawwnn, AvatarView.Scene.HIVE_AVART);
      } else {
        viewHolder.avatar.loadAvatar(userInfo.getFace(), R.drawable.aawwnn, AvatarView.Scene.DEFAULT);
      }
      viewHolder.nickname.setText(userInfo.getNickname());
      FlashStyle flashStyle = FlashStyle.fromFlashConfig(userInfo.getMarquee(), true);
      // The user's marquee config drives the nickname's flash style, with an animated style built
      // from opaque black passed alongside it.
      viewHolder.nickname.applyFlashConfig(flashStyle, FlashStyle.ofColorAnimated(0xff000000, true));
    }
    //likeCountView
    String likeCount = CommonsSDK.formatCount(Long.valueOf(commentBean.getLike_count()).longValue());
    viewHolder.likeCountView.setAppText(likeCount);
    //LikeView
    updateLikeIcon(false, commentBean.getIs_like(), viewHolder.likeIcon);
    // A new mention listener is built for each bind so that mention taps resolve against this
    // row's current comment.
    viewHolder.contentView.setNickNameClickListener(new CommentAtMentionListener(this, commentBean));
    // When content is null the text view keeps its previous text.
    if (commentBean.getContent() != null) {
      viewHolder.contentView.setColorText(commentBean.getContent().getText());
    }
    viewHolder.createTimeView.setAppText(AppUtils.getRelativeTimeOrDate(commentBean.getCreate_time()));
  }

  @Override
  public void bindWithPayloads(@NonNull RecyclerView.ViewHolder holder, @NonNull Object message,
      @NonNull List payloads) {
    ViewHolder viewHolder = (ViewHolder) holder;
    CommentBean commentBean = (CommentBean) message;
    // An empty payload list means a full rebind.
    if (payloads.isEmpty()) {
      bindViewHolder(viewHolder, commentBean);
    } else {
      for (Object payload: payloads) {
        // Payloads are compared by their string form, so any other payload is ignored. A
        // PAYLOAD_LIKE update, sent after a like toggles, refreshes the count and plays the icon
        // animation.
        if (String.valueOf(payload).equals(PAYLOAD_LIKE)) {
          String likeCount = CommonsSDK.formatCount(Long.valueOf(commentBean.getLike_count()).longValue());
          viewHolder.likeCountView.setAppText(likeCount);
          updateLikeIcon(true, commentBean.getIs_like(), viewHolder.likeIcon);
        }
      }
    }
  }

  // Plays the like animation when animate is set, otherwise shows the static state
  public final void updateLikeIcon(boolean animate, int isLiked, ServerImageView icon) {
    // isLiked equal to 1 means liked, and any other value shows the unliked drawable cczzll. Liked
    // with animation loads cczzjj through a CommentLikeCallback, which falls back to cczzll if
    // loading fails.
    if (isLiked == 1) {
      if(animate) {
        icon.loadResourceWithListener(R.drawable.cczzjj, new CommentLikeCallback(this, icon));
      } else {
        icon.setImageResource(R.drawable.cczzmm);
      }
    } else {
      icon.setImageResource(R.drawable.cczzll);
    }
  }
  
  @NonNull
  @Override
  public RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // attachToRoot is false because RecyclerView attaches the row itself.
    View contentView = inflater.inflate(R.layout.kkjj, parent, false);
    return new ViewHolder(contentView);
  }

  /**
   * Caches the row's views and routes their clicks, reading the comment from the adapter's items
   * at click time instead of keeping the bound bean.
   */
  public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final CommentAdapter adapter = CommentAdapter.this;
    public AvatarView avatar;
    public FlashView nickname;
    public MentionTextView contentView;
    public AppTextView likeCountView;
    public AppTextView createTimeView;
    public ServerImageView likeIcon;

    public ViewHolder(View view) {
      super(view);
      avatar = view.findViewById(R.id.aannbb);
      nickname = view.findViewById(R.id.aannmm);
      contentView = view.findViewById(R.id.aannee);
      likeCountView = view.findViewById(R.id.aannjj);
      createTimeView = view.findViewById(R.id.aanntt);
      AppTextView lableMore = view.findViewById(R.id.aannss);
      likeIcon = view.findViewById(R.id.aannkk);
      avatar.setOnClickListener(this);
      nickname.setOnClickListener(this);
      contentView.setOnClickListener(this);
      likeCountView.setOnClickListener(this);
      likeIcon.setOnClickListener(this);
      // Returns false, so the long click is not marked as consumed.
      contentView.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
          if(null != longClickListener){
            longClickListener.onItemLongClick(v, getAdapterPosition());
          }
          return false;
        }
      });
      view.setTag(this);
    }

    @Override
    public void onClick(View v) {
      // The position is read at click time. It can be -1 while the layout changes, and the bounds
      // check below rejects that value.
      int position = getAdapterPosition();
      DynamicRecyclerAdapter adapter = CommentAdapter.this.getAdapter();
      // Stops when the binder is detached from its DynamicRecyclerAdapter or when the position is
      // outside the item list, for example -1, or equal to size after a removal.
      if (adapter == null) {
        return;
      }
      List items = adapter.items;
      if (items == null || items.size() <= position || position < 0) {
        return;
      }
      CommentBean commentBean = (CommentBean) items.get(position);
      if (v == likeIcon || v == likeCountView) {
        // The like icon and the like count act as one button, and the holder and clicked position
        // go to PositionItemNotifier.
        FeedActions.like(context, commentBean, new PositionItemNotifier(this, position));
      } else if (v == avatar || v == nickname) {
        UserInfo userInfo = commentBean.getUser();
        // The profile opens only for a user with a non-empty uid.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUid())) {
          UserProfileLauncher.launch(context, userInfo.getUid(), null, 0, true);
        }
      } else if (v == contentView) {
        if (null != clickListener) {
          clickListener.onItemClick(v, position);
        }
      }
    }
  }

}
