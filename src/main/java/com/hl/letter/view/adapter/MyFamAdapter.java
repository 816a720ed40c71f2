/*
 * Binds a list of MyFamInfo rows into a RecyclerView and picks one of five layouts from each row's
 * famType, filling it through MyFamViewHolder. Type 1 shows a formatted total from a Metrics
 * extra. Type 2 shows an action label whose text depends on whether Metrics.failed is zero. Types
 * 3 and 5 show a group card with the owner's avatar, name, level, first tag and a background
 * chosen from the owner's user id. Type 3 also shows a timer for ten minutes after joinTime, and
 * then either a join button or up to four member avatars; the externally set isOwner flag helps
 * decide which. Click listener objects are created on every bind and are given this adapter and,
 * for cards, the row.
 */
package com.hl.letter.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ChatHelper;
import app.dispatch.TagResolver;
import app.userlist2.Metrics;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.LabelImageView;

import app.assets.ResourceHelper;

import com.highlive.live.R;
import com.hl.letter.data.UserInfo;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.letter.view.BO.GroupTagInfo;
import com.hl.letter.view.BO.MyFamInfo;

import java.math.BigInteger;
import java.util.List;

import util.strings.StringDecoder;

public class MyFamAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list is held by reference and read by position, so the owner must notify the
     * adapter after changing it.
     */
    public List<MyFamInfo> items;

    public Context context;

    public AdapterListener listener;

    /**
     * Read only for type 3 rows, where it helps swap the timer and members for the join button; it
     * defaults to false, which keeps that swap off.
     */
    public boolean isOwner = false;

    public MyFamAdapter(Context context, List<MyFamInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        if(items != null){
            return items.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the row's famType, so only rows of the same famType share recycled
        // holders.
        MyFamInfo info = items.get(position);
        return info.famType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Maps famType 1 to 5 to its layout; the same type goes to MyFamViewHolder, so it looks up
        // only the views that layout has.
        if(viewType == 1){
            view = LayoutInflater.from(context).inflate(R.layout.bbnnvv,null);
        }else if(viewType == 2){
            view = LayoutInflater.from(context).inflate(R.layout.bbnnrr,null);
        }else if(viewType == 3){
            view = LayoutInflater.from(context).inflate(R.layout.bbnnss,null);
        }else if(viewType == 4) {
            view = LayoutInflater.from(context).inflate(R.layout.bbnnuu, null);
        }else if(viewType == 5){
            view = LayoutInflater.from(context).inflate(R.layout.bbnntt, null);
        }
        RecyclerView.ViewHolder holder = new MyFamViewHolder(view, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyFamViewHolder familyHolder = (MyFamViewHolder) holder;
        MyFamInfo info = items.get(position);
        // A null row is skipped, and the holder keeps what it showed for its previous row.
        if (info == null) {
            return;
        }
        if(info.famType == 1){
            // The label is set only when extra holds a Metrics; otherwise the recycled text stays.
            if(info.extra != null && info.extra instanceof Metrics){
                Metrics metrics = (Metrics) info.extra;
                String text = ResourceHelper.getInstance().getFormattedString(R.string.eeyyss, metrics.total);
                familyHolder.typeView.setAppText(text);
            }
        }else if(info.famType == 2){
            if(info.extra != null && info.extra instanceof Metrics){
                Metrics metrics = (Metrics) info.extra;
                // A failed count of zero selects the first label, and any other count selects the
                // second.
                if(metrics.failed == 0){
                    VcallUtils.setTextFromId(R.string.aayyuu,familyHolder.actionView);
                }else{
                    VcallUtils.setTextFromId(R.string.aayyww,familyHolder.actionView);
                }
            }
            // A new listener is attached on every bind and replaces the one from the holder's
            // previous row.
            familyHolder.actionView.setOnClickListener(new FamDialogClickListener(this));
        }else if(info.famType == 5){
            // Type 5 cards require groupInfo and its user info to be non-null, because bindAvatar,
            // bindTags and the background pick read them without checks.
            bindAvatar(familyHolder, info);
            bindTags(familyHolder, info);
            familyHolder.contentView.setBackgroundResource(pickAvatarBackground(info.groupInfo.getUserInfo().userId));
            familyHolder.contentView.setOnClickListener(new FamMessageClickListener(this, info));
            String desc = info.groupInfo.groupName;
            // A null or empty groupName hides the description line, so no blank row remains.
            if(TextUtils.isEmpty(desc)){
                familyHolder.descView.setVisibility(View.GONE);
            }else{
                familyHolder.descView.setVisibility(View.VISIBLE);
                familyHolder.descView.setAppText(desc);
            }
            familyHolder.moreView.setOnClickListener(new FamChatClickListener(this, info));
        }else if(info.famType == 3){
            // The background depends only on the owner's user id, so the same owner gets the same
            // drawable on every bind.
            familyHolder.contentView.setBackgroundResource(pickAvatarBackground(info.groupInfo.getUserInfo().userId));
            familyHolder.contentView.setOnClickListener(new FamJoinClickListener(this, info));
            bindAvatar(familyHolder, info);
            bindTags(familyHolder, info);

            // joinTime is in milliseconds and timeDistance is in whole seconds; for example, a
            // join 150 000 ms ago gives 150.
            long createTime = info.joinTime;
            long currentTime = System.currentTimeMillis();
            long timeDistance = (currentTime - createTime) / 1000;

            String m = StringDecoder.decode("","");
            String s = StringDecoder.decode("","");
            // the countdown is only shown during the first ten minutes
            boolean showTimer = false;
            // A negative joinTime, or a future one that gives a negative distance, hides the
            // timer; the window ends at 600 seconds inclusive.
            if(createTime >= 0 && timeDistance >= 0 && timeDistance <= 10 * 60){
                showTimer = true;
            }
            if(!showTimer){
                familyHolder.countdownView.setVisibility(View.GONE);
            }else{
                familyHolder.countdownView.setVisibility(View.VISIBLE);
                // Up to 60 seconds shows a fixed label; beyond that, whole elapsed minutes are
                // formatted in, so 150 s gives 150 / 60 = 2.
                if(timeDistance <= 60){
                    VcallUtils.setTextFromId(R.string.ccjjrr,familyHolder.countdownView);
                } else{
                    long minutes = timeDistance / 60;
                    String text = ResourceHelper.getInstance().getFormattedString(R.string.ccjjqq, androidx.appcompat.widget.c_2.f(minutes, ""));
                    familyHolder.countdownView.setAppText(text);
                }
            }

            // For the owner, on a visible row that nobody has joined yet, the timer and members
            // are hidden even if the timer was just shown, and the join button appears only when
            // status is 0.
            if(isOwner && info.groupInfo.joinCount == 0 && info.visible){
                familyHolder.countdownView.setVisibility(View.GONE);
                familyHolder.membersContainer.setVisibility(View.GONE);
                if(info.groupInfo.getStatus() == 0){
                    familyHolder.joinView.setVisibility(View.VISIBLE);
                    familyHolder.joinView.setOnClickListener(new FamRequestClickListener(this, info));
                }
            }else{
                // In every other case the join button is hidden and the member strip is used
                // instead.
                familyHolder.joinView.setVisibility(View.GONE);
                List<UserInfo> list = info.memberList;
                if(list == null || list.isEmpty()){
                    familyHolder.membersContainer.setVisibility(View.GONE);
                }else{
                    familyHolder.membersContainer.setVisibility(View.VISIBLE);

                    // All four slots are reset first because holders are recycled; slots left
                    // unfilled below stay hidden.
                    familyHolder.member1View.setVisibility(View.GONE);
                    familyHolder.member2View.setVisibility(View.GONE);
                    familyHolder.member3View.setVisibility(View.GONE);
                    familyHolder.member4View.setVisibility(View.GONE);

                    // members without an avatar are skipped and do not take a slot
                    int lastIndex = 0;
                    // i walks the list while lastIndex counts filled slots. For [A, B without
                    // avatar, C], A fills slot 1, B is passed over and C fills slot 2. Once
                    // lastIndex reaches 4, no case matches and the remaining members are ignored.
                    for (int i=0;i<list.size();i++){
                        UserInfo userInfo = list.get(i);
                        switch (lastIndex){
                            case 0:
                                if (userInfo == null || TextUtils.isEmpty(userInfo.avatarUrl)) {
                                    // continue jumps past the lastIndex++ at the loop's end, so
                                    // the next member tries the same slot.
                                    continue;
                                }
                                bindMember(familyHolder.member1View, userInfo, info.groupInfo.creatorUserId);
                                break;
                            case 1:
                                if (userInfo == null || TextUtils.isEmpty(userInfo.avatarUrl)) {
                                    continue;
                                }
                                bindMember(familyHolder.member2View, userInfo, info.groupInfo.creatorUserId);
                                break;
                            case 2:
                                if (userInfo == null || TextUtils.isEmpty(userInfo.avatarUrl)) {
                                    continue;
                                }
                                bindMember(familyHolder.member3View, userInfo, info.groupInfo.creatorUserId);
                                break;
                            case 3:
                                if (userInfo == null || TextUtils.isEmpty(userInfo.avatarUrl)) {
                                    continue;
                                }
                                bindMember(familyHolder.member4View, userInfo, info.groupInfo.creatorUserId);
                                break;
                        }
                        lastIndex++;
                    }
                }
            }
        }
    }

    /**
     * Nine background drawables, indexed by pickAvatarBackground.
     */
    public static final int[] avatarBackgrounds = {
            R.drawable.dduutt,
            R.drawable.dduuuu,
            R.drawable.dduuvv,
            R.drawable.dduuww,
            R.drawable.dduuxx,
            R.drawable.dduuyy,
            R.drawable.dduuzz,
            R.drawable.ddvvaa,
            R.drawable.ddvvbb,
    };

    /**
     * Reads the id as a decimal BigInteger, so ids of any length work, and takes it modulo 9. For
     * example, "1000012" gives 4 and selects the fifth drawable. A null or non-numeric id throws
     * inside the try block, leaving index 0. BigInteger.mod returns a non-negative value, so
     * negative ids also land in range.
     */
    public static int pickAvatarBackground(String uid) {
        int index = 0;
        try {
            BigInteger big = new BigInteger(uid);
            index = big.mod(new BigInteger(avatarBackgrounds.length + "")).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any index outside 0 to 8 falls back to the first drawable.
        if (index < 0 || index > avatarBackgrounds.length - 1) {
            index = 0;
        }
        return avatarBackgrounds[index];
    }

    /**
     * Loads the owner's avatar with a placeholder and shows the badge only for open groups; each
     * view is touched only if the holder found it in its layout.
     */
    public final void bindAvatar(MyFamViewHolder holder, MyFamInfo info){
        if(holder.avatarView != null){
            holder.avatarView.loadWithCallback(info.groupInfo.getUserInfo().avatarUrl, R.drawable.aawwll, null);
        }
        if(holder.badgeView != null){
            if(info.groupInfo.isOpen){
                holder.badgeView.setVisibility(View.VISIBLE);
            }else{
                holder.badgeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the owner's account name and level text, then resolves only the first entry of tagList.
     * A missing list, or a tag that resolves to an empty string, leaves the tag view hidden.
     */
    public final void bindTags(MyFamViewHolder holder, MyFamInfo info){
        GroupDetailBo groupInfo = info.groupInfo;
        holder.nameView.setAppText(groupInfo.getUserInfo().account);
        ChatHelper.appendAndSetText(new StringBuilder(),groupInfo.groupLevel,"",holder.subtitleView);
        String tag = "";
        List<GroupTagInfo> tagList = groupInfo.tagList;
        if(tagList != null && !tagList.isEmpty()){
            holder.tagView.setVisibility(View.VISIBLE);
            tag = TagResolver.Holder.INSTANCE.resolve(tagList.get(0).tagId);
        }
        if(!TextUtils.isEmpty(tag)){
            holder.tagView.setVisibility(View.VISIBLE);
            holder.tagView.setAppText(tag);
        }else {
            holder.tagView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows one member slot. When the member's user id equals creatorUserId (TextUtils.equals also
     * accepts nulls), it calls setLabelOffsets with 1 and a parsed colour; for everyone else it
     * calls it with 0 and 0, so a recycled slot loses an earlier creator mark.
     */
    public final void bindMember(LabelImageView view, UserInfo userInfo, String creatorUserId){
        view.setVisibility(View.VISIBLE);
        if (TextUtils.equals(creatorUserId, userInfo.userId)) {
            view.setLabelOffsets(1, Color.parseColor(StringDecoder.decode("","")));
        } else {
            view.setLabelOffsets(0, 0);
        }
        view.loadWithCallback(userInfo.avatarUrl, R.drawable.aawwnn, null);
    }

    /**
     * Method-less base type that ItemListener extends.
     */
    public interface AdapterListener {
    }

    public interface ItemListener extends AdapterListener {
    }

}
