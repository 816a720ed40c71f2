/*
 * Shows a live room's audience in a RecyclerView with an optional header row, one row per viewer
 * and a trailing loading footer, and lets the user follow a viewer from its row. Rows map to
 * audienceList by shifting layout positions by one when headerView is set. Every row's follow
 * button shares this adapter as click listener and carries its ViewerInfo as a tag. onClick flips
 * the viewer's state at once, sends the request, and posts a CallbackRequest event with listType
 * on success or failure. Changes to the list and to follow states do not notify the view, so
 * callers, including the event receiver, must call notifyDataSetChanged afterwards.
 */
package com.hl.live.activity.audience;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.net3.RoomInfo;
import app.net3.UserManager;

import app.dialog3.AvatarView;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;

import app.flash.FlashView;

import app.vip.VipLevelBadgeView;

import app.util2.Analytics;

import app.lifecycle.FlashStyle;

import java.util.ArrayList;
import java.util.List;

import app.widget5.LoadingImageView;
import app.widget5.ServerImageView;
import app.widget5.BitmapSafeImageView;

import app.dialog10.ResultCallback;
import app.dialog10.NetRequest;

import app.login7.LoginActivity2;

import app.report4.AppUtils;

import app.request11.CallbackRequest;

import app.bridge2.FollowConstants;

import live.viewer2.ViewerInfo;

import app.launch.WebActivity;

import app.util8.ToastCompat;

import app.stats3.ReportUtils;

import app.AppRuntime;

import events.EventBus;

public class AudienceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {

    /**
     * Obtained for the host activity in the constructor; when a follow request fails, the redraw
     * is posted through it.
     */
    public Handler handler = null;

    /**
     * Receives the ViewerInfo of a tapped row; while listener is null a row tap does nothing.
     */
    public interface OnItemClickListener {
        public void onItemClick(ViewerInfo avatar);
    }

    /**
     * Chooses which analytics code a follow tap reports (1 gives 5028, anything else 5029) and is
     * carried in every CallbackRequest this adapter posts.
     */
    public int listType;

    public Activity hostActivity;
    public OnItemClickListener listener;

    /**
     * While false, and with at least six items, the footer shows its progress bar; otherwise it
     * shows the loading text.
     */
    public boolean loadFinished = false;

    /**
     * Viewer rows in display order; the row at layout position p reads index p, or p - 1 when a
     * header is present.
     */
    public List<ViewerInfo> audienceList = new ArrayList<>();

    /**
     * Only its nullness is read here: non-null adds a header row at position 0, and that row is
     * inflated from its own layout rather than from this view.
     */
    public View headerView;

    /**
     * Holds the views of one viewer row, looked up once so that binding does not search the
     * hierarchy again.
     */
    public static class GalmeToHolder extends RecyclerView.ViewHolder {

        public AvatarView avatarView;
        public FlashView nicknameView;
        public ServerImageView badgeView;
        public BitmapSafeImageView levelView;
        public View followButton;
        public BitmapSafeImageView followStatusView;   //关注状态图标
        public VipLevelBadgeView vipBadgeView;
        public LoadingImageView nameTailLightView;

        public GalmeToHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.jjjj);
            nicknameView = itemView.findViewById(R.id.jjnn);
            badgeView = itemView.findViewById(R.id.ffoovv);
            levelView = itemView.findViewById(R.id.jjmm);
            followButton = itemView.findViewById(R.id.audience_follow);
            followStatusView = itemView.findViewById(R.id.follow_status);
            vipBadgeView = itemView.findViewById(R.id.jjss);
            nameTailLightView = itemView.findViewById(R.id.jjkk);
        }
    }

    /**
     * Footer row showing either a progress bar or a loading text, chosen in onBindViewHolder.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView loadingText;
        public FootViewHolder(@NonNull View itemView) {
            super(itemView);
            ViewGroup footHolder = itemView.findViewById(R.id.uuii);
            progressBar = itemView.findViewById(R.id.ggllnn);
            loadingText = itemView.findViewById(R.id.ffaaqq);
        }
    }

    public static class HeadViewHolder extends RecyclerView.ViewHolder {
        public HeadViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Keeps the list type and the host activity used for inflation, toasts and web pages; the list
     * starts empty and headerView null, so the first layout has only the footer.
     */
    public AudienceAdapter(int listType, Activity activity) {

        this.listType = listType;

        this.hostActivity = activity;

        handler = AppUtils.getHandler(activity);
    }

    @Override
    public int getItemCount() {
        // Example: 5 viewers give 6 items without a header (rows 0..4, footer 5) and 7 with one
        // (header 0, rows 1..5, footer 6).
        if (headerView == null) { //无头部
            return audienceList.size() + 1; //末尾有加载布局
        } else { //有头部
            return audienceList.size() + 2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for the footer and 2 for the header; viewer rows get the superclass default of
        // 0, which onCreateViewHolder sends to its last branch. The footer test uses getItemCount,
        // so with an empty list the footer is position 0 without a header and position 1 with one.
        if (headerView == null) { //无头部
            if (position == getItemCount() - 1)  return 1; //尾部
            else return super.getItemViewType(position);
        } else { //有头部
            if (position == 0) return 2;
            else if (position == getItemCount() - 1) return 1; //尾部
            else return super.getItemViewType(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 inflates the footer, type 2 the header, and every other type a viewer row; views
        // are inflated without attaching to parent, because RecyclerView attaches them itself.
        if (viewType == 1) {
            View view = LayoutInflater.from(hostActivity).inflate(R.layout.aallmm, parent, false);
            return new FootViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(hostActivity).inflate(R.layout.aalloo, parent, false);
            return new HeadViewHolder(view);
        } else {
            View view = LayoutInflater.from(hostActivity).inflate(R.layout.aallkk, parent, false);
            return new GalmeToHolder(view);
        }
    }

    /**
     * Appends without notifying the view; null or empty lists are ignored and duplicates are kept.
     */
    public void addItems(List<ViewerInfo> lists) {
        if (lists != null && lists.size() > 0) {
            audienceList.addAll(lists);
        }
    }

    /**
     * Empties the list without notifying the RecyclerView.
     */
    public void clearItems() {
        if(audienceList != null){
            audienceList.clear();
        }
    }

    /**
     * Copies the follow state of followedViewer onto the first list entry with an equal name
     * (TextUtils.equals, so two null names also match), setting state 1 when
     * followedViewer.isActive() and 0 otherwise. Later entries with the same name stay unchanged,
     * nothing happens when no name matches, and the view is not notified.
     */
    public void updateFollowState(ViewerInfo followedViewer) {
        if (followedViewer == null || audienceList == null) { //防空
            return;
        }
        for (ViewerInfo viewerInfo : audienceList) {
            if (viewerInfo == null) {
                continue;
            }
            if (TextUtils.equals(viewerInfo.name, followedViewer.name)) {
                if (followedViewer.isActive()) {
                    viewerInfo.state = 1;
                } else {
                    viewerInfo.state = 0;
                }
                break;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FootViewHolder) {
            FootViewHolder footVH =  (FootViewHolder) holder;

            // A count of 1 means no header and no viewers, so the lone footer hides both its text
            // and its progress bar.
            if (getItemCount() == 1) { // 隐藏loading
                footVH.loadingText.setVisibility(View.GONE);
                footVH.progressBar.setVisibility(View.GONE);
            } else { // 加载
                // Six items means five viewers without a header or four with one; with fewer, or
                // once loadFinished is true, the progress bar is hidden and the text is shown.
                if (!loadFinished && getItemCount() >= 6) { //至少6个以上才展示进度条
                    footVH.progressBar.setVisibility(View.VISIBLE);
                } else {
                    footVH.progressBar.setVisibility(View.GONE);
                    footVH.loadingText.setVisibility(View.VISIBLE);
                }
            }
        } else if (holder instanceof HeadViewHolder) { //头部
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            // Set again at each bind. The listener reports 5025 and shows a toast when the current
            // user's isOpenRoom() is false. Otherwise, when the user has a signature, it opens
            // that signature page with the 2004 suffix appended.
            headViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Analytics.report(5025);
                    RoomInfo userInfo = UserManager.instance.getUser();
                    if(!userInfo.isOpenRoom()) {
                        ToastCompat.showResToast(hostActivity, R.string.iiwwhh, Toast.LENGTH_SHORT);
                        return;
                    }
                    if(userInfo.vipLevelInfo != null && userInfo.vipLevelInfo.signature != null){
                        String signatureUrl = ReportUtils.appendSuffix(userInfo.vipLevelInfo.signature,2004);
                        WebActivity.startWithHeader(hostActivity,signatureUrl,true);
                    }
                }
            });
            return;
        } else if (holder instanceof GalmeToHolder) {
            GalmeToHolder galmeToHolder = (GalmeToHolder) holder;

            // All follow buttons share this adapter's onClick, which finds the viewer from the tag
            // set further down.
            galmeToHolder.followButton.setOnClickListener(this);

            // Maps the layout position to a list index; with a header, layout position 3 reads
            // audienceList index 2. The row click listener below also captures this value.
            final int position2 = headerView == null ? holder.getLayoutPosition() : holder.getLayoutPosition() - 1;

            final ViewerInfo viewerInfo = audienceList.get(position2);

            // vip picks the avatar scene; both scenes use the same placeholder drawable.
            if (viewerInfo.vip) {
                galmeToHolder.avatarView.loadAvatar(viewerInfo.uid, R.drawable.aawwtt, AvatarView.Scene.HIVE_AVART);
            } else {
                galmeToHolder.avatarView.loadAvatar(viewerInfo.uid, R.drawable.aawwtt, AvatarView.Scene.DEFAULT);
            }
            galmeToHolder.nicknameView.setText(viewerInfo.avatar);
            // A flash style is built from badge only when vipLevelInfo exists; otherwise null is
            // passed together with a black colour style.
            FlashStyle flashStyle = null;
            if (viewerInfo.vipLevelInfo != null) {
                flashStyle =  FlashStyle.fromFlash(viewerInfo.badge);
            }
            galmeToHolder.nicknameView.applyFlashConfig(flashStyle, FlashStyle.ofColor(Color.BLACK));

            if (viewerInfo.nameTailLight != null && !TextUtils.isEmpty(viewerInfo.nameTailLight.lightText)) {
                galmeToHolder.badgeView.setVisibility(View.VISIBLE);
                galmeToHolder.badgeView.loadImage(viewerInfo.nameTailLight.lightText, -1);
            } else {
                // recycled holders must not keep the previous item's label
                galmeToHolder.badgeView.setVisibility(View.GONE);
            }

            // Viewers with a VIP level above zero get the VIP badge. Tapping it shows the same
            // toast as the header, or opens the current user's signature page without the header's
            // suffix. Other viewers get the badge hidden and a level icon derived from score.
            if (viewerInfo.vipLevelInfo != null && viewerInfo.vipLevelInfo.level > 0) {
                galmeToHolder.vipBadgeView.setVisibility(View.VISIBLE);
                galmeToHolder.vipBadgeView.setVipLevelInfo(viewerInfo.vipLevelInfo);
                galmeToHolder.vipBadgeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!UserManager.instance.getUser().isOpenRoom()) {
                            ToastCompat.showResToast(hostActivity, R.string.iiwwhh, Toast.LENGTH_SHORT);
                            return;
                        }
                        if(UserManager.instance.getUser().vipLevelInfo != null && UserManager.instance.getUser().vipLevelInfo.signature != null){
                            WebActivity.startWithHeader(hostActivity,UserManager.instance.getUser().vipLevelInfo.signature,true);
                        }
                    }
                });
            } else {
                galmeToHolder.vipBadgeView.setVisibility(View.GONE);
                galmeToHolder.levelView.setVisibility(View.VISIBLE);
                FollowConstants.setLevelIcon(galmeToHolder.levelView, viewerInfo.score);
            }

            TextUtils.isEmpty(viewerInfo.extra);
            // The level icon is shown and set from score for every viewer, whichever branch above
            // ran.
            galmeToHolder.levelView.setVisibility(View.VISIBLE);
            FollowConstants.setLevelIcon(galmeToHolder.levelView, viewerInfo.score);

            // Empty strings are set explicitly so that a recycled row never keeps the previous
            // viewer's extra or tail text.
            if (TextUtils.isEmpty(viewerInfo.extra)) {
                galmeToHolder.avatarView.setExtraText("");
            } else {
                galmeToHolder.avatarView.setExtraText(viewerInfo.extra);
            }

            if(TextUtils.isEmpty(viewerInfo.tailText)){
                galmeToHolder.avatarView.setTailText("");
            } else {
                galmeToHolder.avatarView.setTailText(viewerInfo.tailText);
            }

            //观众列表关注
            if (viewerInfo.isActive()) {  //已关注
                // Followed viewers get the followed icon and background with both views hidden.
                // The visibility of both views is settled again by the check further down.
                galmeToHolder.followStatusView.setImageResource(R.drawable.bbkkuu);
                galmeToHolder.followButton.setBackgroundResource(R.drawable.bbkknn);

                galmeToHolder.followStatusView.setVisibility(View.GONE);
                galmeToHolder.followButton.setVisibility(View.GONE);
            } else {   //添加关注
                // Unfollowed viewers get VIP or regular artwork for the icon and button, chosen by
                // VIP level above zero.
                if (viewerInfo.vipLevelInfo != null && viewerInfo.vipLevelInfo.level > 0) {
                    galmeToHolder.followStatusView.setImageResource(R.drawable.ccaaqq);
                    galmeToHolder.followButton.setBackgroundResource(R.drawable.ffeeoo); //VIP用户
                } else {
                    galmeToHolder.followStatusView.setImageResource(R.drawable.ccaarr);
                    galmeToHolder.followButton.setBackgroundResource(R.drawable.ffeepp);
                }
            }

            // The name tail-light view appears only for a VIP level above zero, independent of
            // badgeView, which follows nameTailLight.
            if(viewerInfo.vipLevelInfo != null && viewerInfo.vipLevelInfo.level > 0){  //VIP用户
                galmeToHolder.nameTailLightView.setVisibility(View.VISIBLE);
            } else {
                galmeToHolder.nameTailLightView.setVisibility(View.GONE);
            }

            // Overrides the visibility set in the follow-state branch above; the row's name is
            // compared with the current user id.
            if (!TextUtils.equals(viewerInfo.name, UserManager.instance.getUserId()) && !viewerInfo.isActive()) { //自己和已关注不显示加号
                galmeToHolder.followButton.setVisibility(View.VISIBLE);
                galmeToHolder.followStatusView.setVisibility(View.VISIBLE);
            } else {
                galmeToHolder.followButton.setVisibility(View.GONE);
                galmeToHolder.followStatusView.setVisibility(View.GONE);
            }

            // The tag is how onClick knows which viewer was tapped; it is refreshed at each bind
            // because holders are recycled.
            galmeToHolder.followButton.setTag(viewerInfo);

            // Reads the viewer from the list at tap time, using the index captured at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(audienceList.get(position2));
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any other check.
        if(CommonsSDK.isFastClick()){
            return;
        }
        if (v.getId() == R.id.audience_follow) { //观众follow按钮
            // A user who is not logged in gets the login screen, opened with the application
            // context, and no request is sent.
            if(!UserManager.instance.isLoggedIn()) {
                LoginActivity2.launchLogin(AppRuntime.application, 2, 4);
                return;
            }
            // Only a ViewerInfo tag proceeds; the current user's own row is ignored even if its
            // button was tapped.
            final Object object = v.getTag();
            if (object instanceof ViewerInfo) {
                final ViewerInfo viewerInfo = (ViewerInfo) object;
                if (TextUtils.equals(UserManager.instance.getUserId(), viewerInfo.name)) {
                    return;
                }
                if (listType == 1) {
                    Analytics.report(5028);
                } else {
                    Analytics.report(5029);
                }

                // Optimistic toggle: state becomes 1 when the viewer was not active and 0 when it
                // was, and the request then receives isActive() read after this change. For
                // example, an unfollowed viewer gets state 1 before the request goes out.
                viewerInfo.state = !viewerInfo.isActive() ? 1 : 0;

                NetRequest.sendRequestWithType(viewerInfo.name, viewerInfo.isActive(), 6, new ResultCallback() {
                    @Override
                    public void onSuccess(Object ret, boolean isFollowed) {
                        viewerInfo.state = isFollowed ? 1 : 0;
                        EventBus.getDefault().post(new CallbackRequest(viewerInfo, listType));
                    }

                    @Override
                    public void onFailure(Object ret, boolean isFollowed) {
                        viewerInfo.state = isFollowed ? 1 : 0;
                        updateFollowState(viewerInfo);
                        EventBus.getDefault().post(new CallbackRequest(viewerInfo, listType));
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        });
                    }

                });
            }
        }
    }
}
