/*
 * Backs a ListView of users and their follow buttons. addItems appends FeedEntry rows without
 * duplicates, and getView binds each row, tagging the avatar views with the entry's RoomInfo and
 * the follow views with a fresh FollowItem. onClick reads those tags back: a follow tap flips the
 * FollowItem, shows loading and sends the request with a FollowCallback, whose tasks later run on
 * handler; an avatar tap opens a profile through handleItemAction. pageType, pageKind, followType
 * and isSelf are read on every bind and click, so the owner sets them before rows are drawn.
 */
package app.user.list;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.AppRuntime;
import app.ad.model.AnalyticsReporter;
import app.bridge2.FollowConstants;
import app.bridge3.AppBridge;
import app.dialog3.AvatarView;
import app.dialog10.NetRequest;
import app.flash.FlashView;
import app.fragment.handlers.RecommendListener;
import app.lifecycle.FlashStyle;
import app.login7.LoginActivity2;
import app.net.json.SessionHolder;
import app.net3.FeedEntry;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.report4.AppUtils;
import util.strings.StringDecoder;
import app.ui7.UserProfileLauncher;
import app.util2.ActivityLifecycleTracker2;
import app.util2.Analytics;
import app.util2.DialogLauncher;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import app.widget5.LevelView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import base.BaseActivity;

public class FollowListAdapter extends BaseAdapter implements View.OnClickListener {


    /**
     * Inflates rows and starts profiles; when it is a BaseActivity, the loading indicator is shown
     * here and hidden by FollowCallback's tasks.
     */
    public Activity activity;
    /**
     * Rows in display order; FollowCallback searches this list by user id to restore state after a
     * failed request.
     */
    public List<FeedEntry> items = new ArrayList<FeedEntry>();

    /**
     * When not null it must be a RecommendListener, because onClick and handleItemAction cast it
     * to one to reach the fragment's pageTracker.
     */
    public Host host = null;

    public FollowConstants.PageType pageType;
    public FollowConstants.PageKind pageKind;
    public FollowConstants.FollowType followType;

    /**
     * Obtained from AppUtils for the activity; FollowCallback posts ToggleFollowTask,
     * DismissProgressTask and NotifyDataTask here.
     */
    public Handler handler = null;
    /**
     * These two flags persist across addItems calls, so a flag-1 entry in a later page loses its
     * flag when an earlier page already had one.
     */
    public boolean seenTypeOne = false;
    public boolean seenTypeTwo = false;


    /**
     * Set by updateSelfFlag; on friend lists a true value makes updateFollowButton hide the follow
     * control of followed rows.
     */
    public boolean isSelf;

    public FollowListAdapter(Activity activity) {
        this.activity = activity;
        handler = AppUtils.getHandler(activity);
    }

    public void addItems(List<FeedEntry> newItem) {
        for (FeedEntry e : newItem) {
            // Example: a batch with two new entries of flag 1 and none seen before: the first
            // keeps 1 and sets seenTypeOne, the second becomes 0. newItem must not be null, or the
            // loop throws.
            if (items.contains(e)) continue;
            // only the first entry of each flag type keeps its flag
            if (e.flag == 1 && !seenTypeOne) {
                seenTypeOne = true;
            } else if (e.flag == 1 && seenTypeOne){
                e.flag = 0;
            }
            if (e.flag == 2 && !seenTypeTwo) {
                seenTypeTwo = true;
            } else if (e.flag == 2 && seenTypeTwo){
                e.flag = 0;
            }


            items.add(e);
        }
    }
    public void updateSelfFlag(String value){
        // TextUtils.equals treats two nulls as equal, so a null value also sets isSelf when
        // getUserId returns null.
        if(TextUtils.equals(value, UserManager.instance.getUserId())){
            isSelf = true;
        }else{
            isSelf = false;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from FeedEntry.hashCode, so they are only as stable and distinct as that
        // method.
        return items.get(position).hashCode();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final FeedEntry item = items.get(position);

        ItemHolder holder = null;
        View v = convertView;
        // New rows inflate the layout, cache their views in an ItemHolder stored as the view tag
        // and register this adapter as click listener once; recycled rows reuse all of that.
        if (v == null) {
            holder = new ItemHolder();
            v = LayoutInflater.from(activity).inflate(R.layout.aannhh, parent, false);
            holder.avatarContainer = v.findViewById(R.id.bbvvii);
            holder.avatar = (AvatarView) v.findViewById(R.id.bbvvhh);
            holder.avatarContainer.setOnClickListener(this);
            holder.avatar.setOnClickListener(this);



            holder.nameView = (FlashView) v.findViewById(R.id.bbvvkk);

            LMTextView locationView = (LMTextView) v.findViewById(R.id.bbvvzz);
            holder.headerView = v.findViewById(R.id.eeooss);


            holder.genderIcon = (BitmapSafeImageView) v.findViewById(R.id.bbvvyy);

            holder.levelView = (LevelView) v.findViewById(R.id.aakkpp);

            holder.followContainer = v.findViewById(R.id.bbwwcc);
            holder.followButton = v.findViewById(R.id.follow_btn);
            holder.followStatusIcon = (BitmapSafeImageView) v.findViewById(R.id.follow_status);

            holder.followContainer.setOnClickListener(this);
            holder.followStatusIcon.setOnClickListener(this);
            holder.followButton.setOnClickListener(this);


            holder.badgeView = (LabelImageView) v.findViewById(R.id.bbvvpp);
            holder.tagView = (LabelImageView) v.findViewById(R.id.bbvvll);


            v.setTag(holder);
        } else {
            holder = (ItemHolder) v.getTag();
        }
        // If the entry or its info is null, nothing is bound, so a recycled view keeps what the
        // earlier row set.
        if (holder != null) {
            if (item != null) {
                if (item.info != null) {
                    // Admin users load their avatar with a separate AvatarView scene; both
                    // branches use the same placeholder drawable.
                    if(item.info.isAdminUser()){
                        holder.avatar.loadAvatar(item.info.note, R.drawable.aawwnn, AvatarView.Scene.HIVE_AVART);
                    }else{
                        holder.avatar.loadAvatar(item.info.note, R.drawable.aawwnn, AvatarView.Scene.DEFAULT);
                    }
                    // handleItemAction casts this tag back to RoomInfo when either avatar view is
                    // tapped.
                    holder.avatar.setTag(item.info);

                    holder.avatarContainer.setTag(item.info);

                    //显示follow icon,当数据是自己时隐藏
                    if(TextUtils.equals(UserManager.instance.getUserId(), item.info.getUid())){
                        // INVISIBLE rather than GONE keeps the space of the follow control, so the
                        // row layout matches the other rows.
                        holder.followContainer.setVisibility(View.INVISIBLE);
                    }else{
                        holder.followContainer.setVisibility(View.VISIBLE);
                    }

                    holder.nameView.setText(item.info.nickname);

                    // The name style comes from the badge's meta when badgeInfo exists; otherwise
                    // fromFlash is given null.
                    FlashStyle font = FlashStyle.fromFlash((item.info.badgeInfo != null) ? item.info.badgeInfo.meta : null);
                    holder.nameView.applyFlashConfig(font, FlashStyle.ofColor(Color.BLACK));

                    // Following lists and recommend pages hide the gender icon and show a level
                    // only when AppBridge.isAnchor() is true, using onlineCount as the level;
                    // every other page shows the gender icon from score and hides the level.
                    if (followType == FollowConstants.FollowType.FOLLOWING
                            ||
                            FollowConstants.PageType.RECOMMEND == pageType
                            ) {
                        holder.genderIcon.setVisibility(View.GONE);
                        if(AppBridge.isAnchor()){
                            holder.levelView.setVisibility(View.VISIBLE);
                            holder.levelView.setLevel(item.info.onlineCount);
                        }else{
                            holder.levelView.setVisibility(View.GONE);
                        }

                    }
                    else {
                        holder.genderIcon.setVisibility(View.VISIBLE);
                        holder.levelView.setVisibility(View.GONE);


                        FollowConstants.bindGenderIcon(holder.genderIcon, (int) item.info.score);
                    }


                    //刷新follow状态
                    final FollowItem followItem = new FollowItem();
                    // A new FollowItem is built on each bind from the entry's state, so a tap
                    // edits this copy, not the FeedEntry; FollowCallback writes state back only on
                    // failure.
                    followItem.followed = (item.state == 1) ? true : false;
                    followItem.userId = item.info.getUid();
                    // streamUrl and flvUrl travel with the item so onClick can pass them to
                    // Analytics.logFollowEvent.
                    followItem.extraId = item.info.streamUrl;
                    followItem.extraType = item.info.flvUrl;

                    // The same FollowItem goes on all three follow views, so whichever is tapped,
                    // onClick flips this one object.
                    holder.followContainer.setTag(followItem);
                    holder.followButton.setTag(followItem);
                    holder.followStatusIcon.setTag(followItem);
                    // isHide is true only on the user's own friend list, where updateFollowButton
                    // hides the container for rows already followed.
                    if(isSelf && (followType==FollowConstants.FollowType.FRIEND)){
                        updateFollowButton(holder.followButton, holder.followStatusIcon, holder.followContainer, followItem.followed,true);
                    }else{
                        updateFollowButton(holder.followButton, holder.followStatusIcon, holder.followContainer, followItem.followed,false);
                    }

                    holder.badgeView.setVisibility(View.VISIBLE);
                    holder.badgeView.setVisibility(View.VISIBLE);

                    // A non-empty city is loaded into tagView; a null or empty city hides it.
                    if(!TextUtils.isEmpty(item.info.city)){
                        holder.tagView.setVisibility(View.VISIBLE);
                        holder.tagView.loadWithCallback(item.info.city,0,null);
                    }
                    else{
                        holder.tagView.setVisibility(View.GONE);
                    }
                    // gender must not be null, since equals is called on it; any value matching
                    // neither decoded string gets the third drawable.
                    if (item.info.gender.equals(StringDecoder.decode("", ""))) {
                        holder.badgeView.setImageResource(R.drawable.bbxxjj);
                    } else if (item.info.gender.equals(StringDecoder.decode("", ""))) {
                        holder.badgeView.setImageResource(R.drawable.bbwwjj);
                    } else {
                        holder.badgeView.setImageResource(R.drawable.ccaacc);
                    }

                    // headerView is shown only when levelCount is non-zero.
                    if(item.info.levelCount==0){
                        holder.headerView.setVisibility(View.GONE);
                    }else{
                        holder.headerView.setVisibility(View.VISIBLE);
                    }

                    //我的标签列表要屏蔽掉follow_btn和性别标识
                    if(pageType == FollowConstants.PageType.ME_TAG){
                        // Runs after every other visibility change in this bind, so on this page
                        // it overrides what was set above for the follow container and gender
                        // icon.
                        holder.followContainer.setVisibility(View.GONE);
                        holder.genderIcon.setVisibility(View.GONE);
                    }
                }
            }
        }

        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bbwwcc: // 关注的容器
            case R.id.follow_btn: // 关注按钮
            case R.id.follow_status:  // 关注按钮状态
                // Logged-out users go to login and no follow state changes; requireNonNull throws
                // if the tracker is null, and the cast throws if it is another type.
                if (!UserManager.instance.isLoggedIn()) {
                    Application application = AppRuntime.application;
                    Objects.requireNonNull((ActivityLifecycleTracker2) AppRuntime.tracker);
                    LoginActivity2.launchLogin(application, 2, 4);
                } else if (v.getTag() != null && v.getTag() instanceof FollowItem) {
                    FollowItem followItem = (FollowItem) v.getTag();
                    if(TextUtils.equals(UserManager.instance.getUserId(),followItem.userId)){
                        //自已看自已，不能关注，或取消
                        return;
                    }
                    if (pageType==FollowConstants.PageType.ME && followType==FollowConstants.FollowType.FOLLOWERS) {
                        StringDecoder.decode("", "");
                        ContentValues args = new ContentValues();
                        args.put(StringDecoder.decode("", ""), followItem.followed?2:1);
                    }


                    // The flip happens before the request, so analytics, the request flag and the
                    // report below all use the requested state, where true means follow.
                    followItem.followed = !followItem.followed;

                    if(host!=null){
                        // Event code 13 is logged on follow and 20 on unfollow, and only when the
                        // recommend fragment has a pageTracker.
                        if(((RecommendListener) host).fragment.pageTracker!=null){
                            if(followItem.followed){
                                Analytics.logFollowEvent(followItem.userId,followItem.userId,followItem.extraId,followItem.extraType,StringDecoder.decode("", ""),13,true,false);
                            }
                            else{
                                Analytics.logFollowEvent(followItem.userId,followItem.userId,followItem.extraId,followItem.extraType,StringDecoder.decode("", ""),20,true,false);
                            }
                        }
                    }

                    // Loading stays up until FollowCallback's posted ToggleFollowTask or
                    // DismissProgressTask hides it.
                    if(activity!=null&&activity instanceof BaseActivity){
                        ((BaseActivity)activity).showLoadingSafely();
                    }
                    // FollowCallback.onFailure acts only when the object it receives is a
                    // FollowItem with this item's userId.
                    NetRequest.RequestTask.executeWithModel(new NetRequest.RequestTask(followItem.userId, 0, 6, "", new FollowCallback(this, followItem)), followItem.followed, followItem);

                    // eventId follows pageKind: 23 for followers, 22 for following, and 21
                    // otherwise, including when pageKind is null.
                    int eventId;
                    if(pageKind == FollowConstants.PageKind.FOLLOWERS){
                        eventId = 23;
                    }else if(pageKind == FollowConstants.PageKind.FOLLOWING){
                        eventId = 22;
                    }else {
                        eventId = 21;
                    }

                    // Report type 2 goes with a follow and 3 with an unfollow, each with the event
                    // id above and the target and current user ids.
                    if(followItem.followed){
                        AnalyticsReporter.reportEvent(2, eventId, followItem.userId, UserManager.instance.getUserId(), -1);
                    }else{
                        AnalyticsReporter.reportEvent(3, eventId, followItem.userId, UserManager.instance.getUserId(), -1);
                    }

                }
                break;
            case R.id.bbvvhh: // 头像
                handleItemAction(v);
                break;
            case R.id.bbvvii: // 头像容器
                handleItemAction(v);
                break;
        }
    }

    /**
     * Does nothing when button or bg is null. followContainer is touched only when following and
     * isHide are both true, so it may be null in other calls. Unfollowed rows get no visibility
     * change here; getView sets the container's visibility earlier in the same bind.
     */
    public static void updateFollowButton(View button, BitmapSafeImageView bg, View followContainer, boolean following, boolean isHide) {
        if (button == null || bg == null) {
            return;
        }
        if (following) {
            button.setBackgroundResource(R.drawable.bbkknn);
            bg.setImageResource(R.drawable.bbkkuu);
            if(isHide){
                followContainer.setVisibility(View.GONE);
            }
        } else {
            button.setBackgroundResource(R.drawable.bbkkmm);
            bg.setImageResource(R.drawable.ffbbaa);
        }
    }

    /**
     * The tag must be the RoomInfo set in getView, or the cast fails. Recommend pages win over
     * followType and log event 12 with the fragment's nextCursor; followers, following and friend
     * lists open the profile with codes 4, 3 and 25; any other followType does nothing.
     */
    public final void handleItemAction(View v) {
        Object tag = v.getTag();
        if (tag == null) {
            return;
        }

        RoomInfo person = (RoomInfo) tag;

        if(pageType == FollowConstants.PageType.RECOMMEND){
            if(host!=null){
                if(((RecommendListener) host).fragment.pageTracker!=null){
                    Analytics.logFollowEvent(((RecommendListener) host).fragment.nextCursor,person.getUid(),person.streamUrl,person.flvUrl,StringDecoder.decode("", ""),12,true,true);
                }
            }
            Objects.requireNonNull((DialogLauncher) SessionHolder.getInstance().session);
            UserProfileLauncher.launch(activity, person.getUid(), null, null, 4, true,person,true);
        }
        else if (followType == FollowConstants.FollowType.FOLLOWERS) {
            Objects.requireNonNull((DialogLauncher) SessionHolder.getInstance().session);
            UserProfileLauncher.launch(activity, person.getUid(), null, 4, true);
        } else if (followType == FollowConstants.FollowType.FOLLOWING) {
            Objects.requireNonNull((DialogLauncher) SessionHolder.getInstance().session);
            UserProfileLauncher.launch(activity, person.getUid(),null, 3, true);
        }

        else if (followType == FollowConstants.FollowType.FRIEND) {
            Objects.requireNonNull((DialogLauncher) SessionHolder.getInstance().session);
            UserProfileLauncher.launch(activity, person.getUid(),null, 25, true);
        }

    }



    /**
     * Views looked up once per inflated row and reused through the row's tag.
     */
    public static class ItemHolder {
        public AvatarView avatar; // 头像
        public LabelImageView badgeView;
        public LabelImageView tagView;
        public BitmapSafeImageView genderIcon;

        public FlashView nameView; // 名称
        public View headerView;
        public View followContainer;
        public View followButton;
        public BitmapSafeImageView followStatusIcon; // 关注按钮状态
        public LevelView levelView; // 等级
        public View avatarContainer;
    }

    /**
     * Marker type; the code shown here uses it only after casting to RecommendListener.
     */
    public static interface Host {

    }

    /** The host under the name its implementations use (RecommendListener). */
    public interface Listener extends Host {
    }
}
