/*
 * Turns a loaded post into the full DynamicDetailActivity screen once the load request answers. On
 * success it stores the bean on the activity and installs a like listener on the comment bar. It
 * inflates a video or a picture layout into that bar and binds its counts, tags, text and media
 * sizes. It then builds the comments and likes fragments, hands them to the pager and fills the
 * author header, and it binds the bar and calls syncLiveData last. All state lives in the
 * activity's public fields, so the activity's views must exist before onResult runs.
 */
package app.follow2;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppRuntime;
import app.net3.UserManager;
import app.assets.ResourceHelper;
import app.callbacks.LongClickHandler;
import app.common.util.StringHelper;
import app.dialog3.AvatarView;
import app.dynamic.listener.DynamicAtMentionListener;
import app.dynamic.listener.DynamicContentClickListener;
import app.dynamic.listener.MomentCardView;
import app.dynamic.listener.ProfileClickListener;
import app.follow.dynamic.DynamicDetailActivity;
import app.lifecycle.FlashStyle;
import app.net3.BadgeStyle;
import app.listener2.Callback;
import app.multitype.LoadMoreBinder;
import app.numfmt.ViewHelper;
import app.report4.AppUtils;
import app.util2.ChatUtils;
import app.widget5.AppTextView;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import widget.IconView;
import app.widget5.MentionTextView;
import app.widget5.ServerImageView;
import app.widget5.VideoPlayerContainer;

import com.highlive.live.R;
import com.hl.follow.DynamicType;
import com.hl.follow.adapter.DynamicTopicAdapter;
import com.hl.follow.adapter.MomentDetailePagerAdapter;
import com.hl.follow.adapter.MomentPicAdapter;
import com.hl.follow.adapter.SpacesItemDecoration;
import com.hl.follow.bean.DynamicBean;
import com.hl.follow.bean.DynamicContentBean;
import com.hl.follow.bean.DynamicLikesBean;
import com.hl.follow.bean.PicInfo;
import com.hl.follow.bean.ThumbnilInfo;
import com.hl.follow.bean.UserInfo;
import com.hl.follow.fragment.CommentFragment;
import com.hl.follow.fragment.LikesFragment;
import com.hl.live.utils.CommonsSDK;
import com.hl.user.fra.BaseFra;

import java.util.List;

public class DynamicBindCallback implements Callback {
    public final DynamicDetailActivity activity;

    public DynamicBindCallback(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Object result) {
        // Loading is dismissed for every result code. Only code 1 carrying a DynamicBean builds
        // anything, so any other reply leaves the screen as it was.
        activity.dismissLoading();
        if (resultCode == 1 && result instanceof DynamicBean) {
            activity.dynamicBean = (DynamicBean) result;
            // The activity's sourceCode and sourceDetail overwrite the bean's values only when
            // both are non-empty; if either is missing, the server values stay.
            if (!TextUtils.isEmpty(activity.sourceCode) && !TextUtils.isEmpty(activity.sourceDetail)) {
                activity.dynamicBean.setC(activity.sourceCode);
                activity.dynamicBean.setD(activity.sourceDetail);
            }
            MomentCardView commentBar = activity.commentBar;
            DynamicBean bean = activity.dynamicBean;
            // The listener edits the likes tab's list in place instead of reloading it, and calls
            // syncLiveData whether or not anything was edited.
            commentBar.actionListener = new MomentCardView.MomentActionListener() {
                @Override
                public void onLikeChanged(boolean likeOrDislike) {
                    BaseFra fragment = activity.likesFragment;
                    // Patching needs a true likeOrDislike and a likes fragment whose activity is
                    // alive; a false flag skips straight to syncLiveData.
                    if (fragment != null && fragment.isActivityAlive() && likeOrDislike) {
                        LikesFragment likesFragment = activity.likesFragment;
                        // is_liked is read from the bean as it stands now: 1 inserts the signed-in
                        // user into the list, and any other value removes them.
                        int isLiked = activity.dynamicBean.getIs_liked();
                        if (likesFragment.isActivityAlive() && likesFragment.items != null) {
                            if (isLiked != 1) {
                                // remove the current user from the likes list
                                int i = 0;
                                // Walks the list for the first DynamicLikesBean whose uid equals
                                // the signed-in uid. Other items advance i, and a match is removed
                                // and ends the loop, so at most one entry is taken out.
                                while (i < likesFragment.items.size()) {
                                    Object item = likesFragment.items.get(i);
                                    if (!(item instanceof DynamicLikesBean)
                                            || !TextUtils.equals(((DynamicLikesBean) item).getUid(), UserManager.instance.getUid())) {
                                        i++;
                                        continue;
                                    }
                                    likesFragment.items.remove(i);
                                    // If exactly one item remains after the removal, it is cleared
                                    // as well and the empty view is shown; for example, [me,
                                    // EmptyItem] becomes an empty list, not [EmptyItem].
                                    if (likesFragment.items.size() == 1) {
                                        likesFragment.items.clear();
                                        likesFragment.emptyView.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                }
                                likesFragment.adapter.notifyDataSetChanged();
                            } else {
                                // put the current user at the top of the likes list
                                DynamicLikesBean likesBean = new DynamicLikesBean();
                                // The new entry copies nickname and uid from the signed-in user
                                // and takes its face from the user's note field. It carries
                                // guardInfo as marquee only when that is non-null.
                                likesBean.setNickname(UserManager.instance.getUser().nickname);
                                likesBean.setUid(UserManager.instance.getUser().getUid());
                                likesBean.setFace(UserManager.instance.getUser().note);
                                if (UserManager.instance.getUser().guardInfo != null) {
                                    likesBean.setMarquee(UserManager.instance.getUser().guardInfo);
                                }
                                // Inserted at index 0 without first looking for an existing entry
                                // with the same uid.
                                likesFragment.items.add(0, likesBean);
                                // A list that was empty now holds one item, so an EmptyItem is
                                // appended after it; the removal branch later clears exactly this
                                // pair back to empty.
                                if (likesFragment.items.size() == 1) {
                                    likesFragment.items.add(new LoadMoreBinder.EmptyItem());
                                }
                                likesFragment.emptyView.setVisibility(View.GONE);
                                likesFragment.adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    DynamicDetailActivity.syncLiveData(activity);
                }
            };
            commentBar.tag = commentBar.tag;
            commentBar.bean = bean;
            // The two-argument inflate attaches the layout to commentBar and returns commentBar,
            // so every findViewById below searches the whole bar.
            int type = bean.getType();
            DynamicType videoType = DynamicType.VIDEO;
            View view;
            // Only the video type gets the cover and frame container. Every other type, pictures
            // included, gets the layout holding picRecycler and picContainer.
            if (type == videoType.getVal()) {
                view = LayoutInflater.from(commentBar.context).inflate(R.layout.yyww, commentBar);
                commentBar.coverView = (ServerImageView) view.findViewById(R.id.bbffff);
                VideoPlayerContainer playerView = (VideoPlayerContainer) view.findViewById(R.id.dduuhh);
                ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.gglltt);
                commentBar.frameContainer = (FrameLayout) view.findViewById(R.id.jjsscc);
                ConstraintLayout layout = (ConstraintLayout) view.findViewById(R.id.bbeeoo);
                commentBar.contentView = (MentionTextView) view.findViewById(R.id.jjrrxx);
            } else {
                view = LayoutInflater.from(commentBar.context).inflate(R.layout.yykk, commentBar);
                commentBar.contentView = (MentionTextView) view.findViewById(R.id.bbeecc);
                commentBar.picRecycler = (RecyclerView) view.findViewById(R.id.aaxxyy);
                commentBar.picContainer = (LinearLayout) view.findViewById(R.id.eerrvv);
            }
            // Both layouts must supply contentView and the shared ids looked up next, or these
            // calls throw NullPointerException.
            commentBar.contentView.setOnLongClickListener(new LongClickHandler(commentBar));
            commentBar.commentButton = (IconView) view.findViewById(R.id.bbddzz);
            commentBar.commentCountView = (AppTextView) view.findViewById(R.id.aannnn);
            commentBar.likeIcon = (ServerImageView) view.findViewById(R.id.bbeepp);
            commentBar.likeCountView = (AppTextView) view.findViewById(R.id.eekkuu);
            commentBar.shareButton = (IconView) view.findViewById(R.id.bbffaa);
            commentBar.shareCountView = (AppTextView) view.findViewById(R.id.bbffbb);
            commentBar.topicRecycler = (RecyclerView) view.findViewById(R.id.ggpptt);
            ((BitmapSafeImageView) view.findViewById(R.id.bbddww)).setVisibility(View.GONE);
            LinearLayoutManager manager = new LinearLayoutManager(commentBar.getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            commentBar.topicRecycler.setLayoutManager(manager);
            DynamicTopicAdapter topicAdapter = commentBar.topicAdapter = new DynamicTopicAdapter(false, -1);
            commentBar.topicRecycler.setAdapter(topicAdapter);
            // The bar itself is the click listener for all six icon and count views, so its own
            // onClick receives every one of these taps.
            commentBar.likeIcon.setOnClickListener(commentBar);
            commentBar.likeCountView.setOnClickListener(commentBar);
            commentBar.shareButton.setOnClickListener(commentBar);
            commentBar.shareCountView.setOnClickListener(commentBar);
            commentBar.commentButton.setOnClickListener(commentBar);
            commentBar.commentCountView.setOnClickListener(commentBar);
            if (commentBar.topicRecycler != null) {
                // The topic row shows only when the post has at least one tag; a null or empty tag
                // list hides it.
                if (bean.getTags() != null && bean.getTags().size() > 0) {
                    commentBar.topicRecycler.setVisibility(View.VISIBLE);
                    commentBar.topicAdapter.setTags(bean.getTags());
                } else {
                    commentBar.topicRecycler.setVisibility(View.GONE);
                }
            }
            commentBar.likeCountView.setAppText(CommonsSDK.formatCount(Long.valueOf(bean.getLike_count()).longValue()));
            commentBar.shareCountView.setAppText(CommonsSDK.formatCount(Long.valueOf(bean.getShare_count()).longValue()));
            commentBar.updateLikeIcon(false, bean.getIs_liked(), commentBar.likeIcon);
            // comment_count is a string (it is also passed to TextUtils.isEmpty below), so
            // Long.valueOf parses it here; an empty or non-numeric value throws
            // NumberFormatException.
            commentBar.commentCountView.setAppText(CommonsSDK.formatCount(Long.valueOf(bean.getComment_count()).longValue()));
            // Text, mentions and media are bound only when content exists; a post without it keeps
            // the inflated defaults.
            DynamicContentBean content = bean.getContent();
            if (content != null) {
                commentBar.contentView.setColorText(content.getText());
                commentBar.contentView.setNickNameClickListener(new DynamicAtMentionListener(commentBar, bean));
                if (bean.getType() == videoType.getVal()) {
                    String width = content.getVideo().getWidth();
                    String height = content.getVideo().getHeight();
                    Application app = AppRuntime.application;
                    // For the fallback size, the width comes from ViewHelper.scaleWidth over the
                    // screen width, one dimension and the factors 7 and 10. The height is that
                    // width times 16 over 9 in integer math, so 630 px gives 1120 px.
                    int defaultWidth = ViewHelper.scaleWidth(ChatUtils.getScreenWidth(),
                            (int) ResourceHelper.getInstance().getDimension(R.dimen.yydd), 7, 10);
                    int defaultHeight = defaultWidth * 16 / 9;
                    // Server width and height are dp strings turned into pixels. Each side falls
                    // back to its default on its own when empty, and a non-numeric string throws
                    // from Float.parseFloat.
                    int videoWidth = !TextUtils.isEmpty(width)
                            ? (int) ChatUtils.dpToPx(AppRuntime.application, Float.parseFloat(width)) : defaultWidth;
                    int videoHeight = !TextUtils.isEmpty(height)
                            ? (int) ChatUtils.dpToPx(AppRuntime.application, Float.parseFloat(height)) : defaultHeight;
                    // Copying the current ConstraintLayout params keeps the container's
                    // constraints and margins while only width and height are replaced.
                    ViewGroup.MarginLayoutParams params = new ConstraintLayout.LayoutParams(
                            (ConstraintLayout.LayoutParams) commentBar.frameContainer.getLayoutParams());
                    params.width = videoWidth;
                    params.height = videoHeight;
                    commentBar.frameContainer.setLayoutParams(params);
                    if (content.getVideo() != null) {
                        ServerImageView coverView = commentBar.coverView;
                        String coverUrl = content.getVideo().getCover_url();
                        coverView.loadUrl(coverUrl, R.drawable.aahhgg, null);
                    }
                    commentBar.frameContainer.setOnClickListener(new ProfileClickListener(commentBar, bean));
                } else if (bean.getType() == DynamicType.PIC.getVal()) {
                    Application app = AppRuntime.application;
                    // Available width is the screen width minus one dimension; every picture cell
                    // size below derives from it.
                    int availableWidth = ChatUtils.getScreenWidth()
                            - (int) ResourceHelper.getInstance().getDimension(R.dimen.yydd);
                    List<PicInfo> pic = content.getPic();
                    if (pic != null && pic.size() > 0) {
                        int size = pic.size();
                        int itemWidth;
                        int itemHeight;
                        // A single picture is sized from its first thumbnail, converted from dp.
                        // With no thumbnail or a zero width it takes three fifths of the available
                        // width (1000 px gives 600), and a zero height makes the cell square; the
                        // two sides fall back independently.
                        if (size == 1) {
                            int width;
                            int height;
                            if (content.getThumbnail() != null && content.getThumbnail().size() > 0) {
                                width = ((ThumbnilInfo) content.getThumbnail().get(0)).getWidth();
                                height = ((ThumbnilInfo) content.getThumbnail().get(0)).getHeight();
                            } else {
                                width = 0;
                                height = 0;
                            }
                            if (width == 0) {
                                itemWidth = availableWidth * 3 / 5;
                            } else {
                                itemWidth = (int) ChatUtils.dpToPx(AppRuntime.application, width);
                            }
                            if (height != 0) {
                                itemHeight = (int) ChatUtils.dpToPx(AppRuntime.application, height);
                            } else {
                                itemHeight = itemWidth;
                            }
                        } else {
                            // two or four pictures use two columns, everything else three
                            if (size != 2 && size != 4) {
                                // Integer division sizes square cells, and size becomes the grid's
                                // span count (1 for a single picture). With 990 px available, two
                                // or four pictures get 495 px cells, while three, five or nine get
                                // 330 px.
                                itemWidth = availableWidth / 3;
                                size = 3;
                            } else {
                                itemWidth = availableWidth / 2;
                                size = 2;
                            }
                            itemHeight = itemWidth;
                        }
                        commentBar.picRecycler.setNestedScrollingEnabled(false);
                        // Spacing is added only while the recycler has no decoration, so binding
                        // again does not stack extra gaps.
                        if (commentBar.picRecycler.getItemDecorationCount() == 0) {
                            int spacing = (int) ResourceHelper.getInstance().getDimension(R.dimen.xxee);
                            commentBar.picRecycler.addItemDecoration(new SpacesItemDecoration(spacing, 0, 0, spacing));
                        }
                        // An existing adapter is reused; setData hands it this bean and the
                        // computed cell width and height.
                        if (commentBar.picAdapter == null) {
                            commentBar.picAdapter = new MomentPicAdapter(commentBar.context);
                        }
                        commentBar.picRecycler.setLayoutManager(new GridLayoutManager(commentBar.context, size));
                        commentBar.picRecycler.setAdapter(commentBar.picAdapter);
                        commentBar.picAdapter.setData(bean, itemWidth, itemHeight);
                        LinearLayout linkLayout;
                        // A post with an H5 or app link shows the link container and hides the
                        // share button and its count; otherwise sharing is shown and the container
                        // hidden. linkLayout is assigned inside the condition, so the link branch
                        // also needs a non-null picContainer. This toggling happens only for
                        // picture posts with at least one picture.
                        if ((!TextUtils.isEmpty(content.getH5_url()) || !TextUtils.isEmpty(content.getAppUrl()))
                                && (linkLayout = commentBar.picContainer) != null) {
                            linkLayout.setVisibility(View.VISIBLE);
                            commentBar.shareButton.setVisibility(View.GONE);
                            commentBar.shareCountView.setVisibility(View.GONE);
                            commentBar.picContainer.setOnClickListener(new DynamicContentClickListener(commentBar, content, bean));
                        } else {
                            commentBar.shareButton.setVisibility(View.VISIBLE);
                            commentBar.shareCountView.setVisibility(View.VISIBLE);
                            commentBar.picContainer.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // The keyboard opens only when the bean exists, the intent's boolean extra keyed by
            // StringHelper.convert is true, and comment_count is empty or equals the second
            // converted string.
            if (activity.dynamicBean != null) {
                if(activity.getIntent() != null){
                    if(activity.getIntent().getBooleanExtra(StringHelper.convert("", ""), false)) {
                        if(TextUtils.isEmpty(activity.dynamicBean.getComment_count()) || activity.dynamicBean.getComment_count().equals(StringHelper.convert("", ""))){
                            activity.showSoftKeyboard(activity.inputEditText);
                        }
                    }

                }
            }

            // The comments tab receives the whole bean as a Serializable plus the originating list
            // position; the likes tab below receives only feedId and the same position.
            DynamicBean detailBean = activity.dynamicBean;
            int fromPosition = activity.fromPosition;
            CommentFragment commentFragment = new CommentFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(CommentFragment.ARG_DYNAMIC, detailBean);
            bundle.putInt(CommentFragment.ARG_POSITION, fromPosition);
            commentFragment.setArguments(bundle);
            activity.commentFragment = commentFragment;
            activity.fragments.add(commentFragment);
            String feedId = activity.feedId;
            int likesFromPosition = activity.fromPosition;
            LikesFragment likesFragment = new LikesFragment();
            Bundle likesBundle = new Bundle();
            likesBundle.putString(LikesFragment.ARG_FEED_ID, feedId);
            likesBundle.putInt(LikesFragment.ARG_FROM_POSITION, likesFromPosition);
            likesFragment.setArguments(likesBundle);
            // Storing the likes fragment here is what lets the like listener installed above find
            // and patch it later.
            activity.likesFragment = likesFragment;
            activity.fragments.add(likesFragment);

            ViewHelper.addItemAt(R.string.eevvhh, activity.mentionNames);
            activity.mentionNames.add(ResourceHelper.getInstance().getString(R.string.bbhhuu));

            MomentDetailePagerAdapter adapter = new MomentDetailePagerAdapter(activity.getSupportFragmentManager(), activity.fragments, activity.mentionNames);
            activity.contentView.setAdapter(adapter);
            // An offscreen limit of 2 keeps both tabs created while the user switches between
            // them.
            activity.contentView.setOffscreenPageLimit(2);
            activity.contentView.addOnPageChangeListener(new DetailPageChangeListener(activity));
            activity.moreButton.setViewPager(activity.contentView);
            ViewParent parent = activity.contentView.getParent();
            activity.contentView.setOnTouchListener(new SwipeBackTouchListener(activity));

            // Header fields are filled only when the post has a user; otherwise the name, time,
            // avatar and buttons keep their previous visibility.
            UserInfo userInfo = activity.dynamicBean.getUser();
            if (userInfo != null) {
                activity.statsView.setText(userInfo.getNickname());
                BadgeStyle ofFlash = userInfo.getMarquee();
                FlashStyle flash = FlashStyle.fromFlash(ofFlash);
                FlashStyle defalutStyle = FlashStyle.ofColor(-16777216);
                activity.statsView.applyFlashConfig(flash, defalutStyle);
                activity.statsView.setVisibility(View.VISIBLE);

                String publishTime = AppUtils.getRelativeTimeOrDate(activity.dynamicBean.getCreate_time());
                activity.countView.setAppText(publishTime);
                activity.countView.setVisibility(View.VISIBLE);

                boolean isUnlockNFT = userInfo.getNft_user() == 1;
                if (isUnlockNFT) {
                    activity.avatarView.loadAvatar(userInfo.getFace(), 0, AvatarView.Scene.HIVE_AVART);
                } else {
                    activity.avatarView.loadAvatar(userInfo.getFace(), 0, AvatarView.Scene.DEFAULT);
                }
                activity.avatarView.setVisibility(View.VISIBLE);
                activity.menuButton.setVisibility(View.VISIBLE);
                activity.menuButton.setImageResource(R.drawable.ddmmbb);

                // The share button is hidden on the signed-in user's own post and shown for other
                // authors. It is then hidden again if the author is already followed (is_follow
                // non-zero); with is_follow 0 it keeps that setting and is marked unselected. For
                // example, another author with is_follow 1 ends GONE.
                activity.shareButton.setVisibility(userInfo.getUid().equals(UserManager.instance.getUser().getUid()) ? View.GONE : View.VISIBLE);
                // The content container appears only when the author's live_status is 1.
                activity.contentContainer.setVisibility(userInfo.getLive_status() == 1 ? View.VISIBLE : View.GONE);
                if (userInfo.getIs_follow() == 0) {
                    activity.shareButton.setSelected(false);
                } else {
                    activity.shareButton.setVisibility(View.GONE);
                }
            }
            // The bar is bound and syncLiveData called last, after the bean, tabs and header are
            // in place.
            activity.commentBar.bindData(activity.dynamicBean);
            DynamicDetailActivity.syncLiveData(activity);
        }
    }
}
