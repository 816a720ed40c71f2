/*
 * Backs a ListView of group members by turning a member list into a flat list of typed rows and
 * drawing each row type with its own view holder. bindGroupDetail stores the group, the caller's
 * rank and a handler, then passes the members to setUserList. Depending on mode, setUserList
 * groups members under rank headers (regrouped by sortItems), builds selectable invite rows, or
 * lists members plainly. addTipItem can put a count row at the top. Avatar, name and button clicks
 * return to onClick, which tells views apart by id and reads the row's user from the view tag that
 * getView set.
 */
package app.contacts;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.invite.GroupMemberActivity;

import app.chat4.ChatActivity;

import app.dialog3.AvatarView;

import com.highlive.live.R;
import com.hl.letter.data.ChatKeys;
import com.hl.letter.data.UserInfo;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.security.util.CustomAlertDialog;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

import app.widget5.LabelImageView;
import app.widget5.ServerImageView;
import app.widget5.BitmapSafeImageView;

import app.dialog10.ConfirmCallbackClickListener;
import app.dialog10.DismissClickListener;
import app.dialog10.NetRequest;
import app.dialog10.ChoiceClickListener2;
import app.dialog10.ConfirmClickListener3;

import app.bridge2.FollowConstants;

import app.ui7.UserProfileLauncher;

import app.net3.UserManager;
import app.chat6.StateHolder;
import app.chat6.ControllerView;
import app.format.TextHelper;
import app.handlers.ContactFragmentListener;
import app.handlers.UserInfoClickHandler;
import app.settings3.PrefsStore;
import app.dispatch.ChatHelper;
import app.report4.AppUtils;
import app.util2.ChatUtils;
import app.util8.ToastCompat;
import app.util8.DisplayUtils;
import app.ui.dialog.SafeDialog;
import app.text.StringResolver;
import app.env.EnvInfo;
import app.assets.ResourceHelper;

public class GroupMemberAdapter extends BaseAdapter implements View.OnClickListener {
    public static final int DEFAULT_MODE;

    /**
     * The caller's rank from the group detail. getView and onClick compare it with a member's
     * credit; a member's remove button appears only when this value is non-negative and below that
     * credit.
     */
    public int myRank;
    public GroupDetailBo groupDetail;
    public EmptyStateListener emptyStateListener;
    public ItemClickListener itemClickListener;
    public MemberActionListener memberActionListener;
    public Handler handler;
    /**
     * The flat row model. Each entry's type picks the layout in getView, and data holds a UserInfo
     * for member rows, an Integer count for the top count row, and null for section headers.
     */
    public List<ListItem> items = new ArrayList<>();
    /**
     * Starts at 1. Mode 1 groups members under rank headers, 2 draws selectable member rows, 4 and
     * 5 build invite rows with a toggle icon, and any other value lists members plainly.
     */
    public int mode = 1;
    public Context context;
    /**
     * The caller's list of picked users. onClick adds and removes entries on this same list
     * object, so the caller sees each toggle; getView reads it to draw each invite row's icon.
     */
    public ArrayList<UserInfo> selectedUsers;

    static {
        DEFAULT_MODE = 0;
        StringResolver.resolve("", "");
    }

    public interface MemberActionListener {
        void onMemberAction(UserInfo user, boolean isDelete);
    }

    /**
     * Keeps the context and the shared selection list. The context is cast to Activity by the
     * dialog and chat paths in onClick. Rows stay empty until setUserList or bindGroupDetail runs.
     */
    public GroupMemberAdapter(Context context, int mode, ArrayList<UserInfo> selectedUsers) {
        this.context = context;
        this.selectedUsers = selectedUsers;
    }

    /**
     * Inserts the count row at index 0 at most once. ListItem.equals compares non-member rows by
     * type alone, so contains finds any existing count row whatever its count. Nothing is added
     * before groupDetail is bound, but the list is refreshed either way.
     */
    public void addTipItem() {
        if (!items.contains(new ListItem(TYPE_FOOTER, null)) && groupDetail != null) {
            PrefsStore prefs = PrefsStore.getInstance(context);
            String groupUserId = groupDetail.getUserInfo().userId;
            String myUserId = UserManager.instance.getUserId();
            // A missing timestamp defaults to 0, so the gap computed below is huge and the 24-hour
            // branch runs.
            long viewTipTime = prefs.getLong(androidx.appcompat.widget.c_2.q(ChatHelper.newBuilder(prefs),
                    PrefsStore.TIP_TIME_KEY, groupUserId, myUserId), 0L);
            // 86400000 ms is 24 hours. Once more than a day has passed since the stored time,
            // state value 2 is written using the same group and user ids.
            if (System.currentTimeMillis() - viewTipTime > 86400000L) {
                PrefsStore tipPrefs = PrefsStore.getInstance(context);
                String tipGroupUserId = groupDetail.getUserInfo().userId;
                String tipUserId = UserManager.instance.getUserId();
                tipPrefs.putInt(androidx.appcompat.widget.c_2.q(ChatHelper.newBuilder(tipPrefs),
                        PrefsStore.TIP_STATE_KEY, tipGroupUserId, tipUserId), 2);
            }
            // The stored count becomes the row's data. getView formats it and makes the row
            // clickable only when the count is above zero.
            int times = PrefsStore.getInstance(context).getTimes(groupDetail.getUserInfo().userId, UserManager.instance.getUserId());
            items.add(0, new ListItem(TYPE_FOOTER, times));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = items.get(position).type;
        switch (type) {
            case TYPE_MEMBER: {
                if (position != items.size() - 1) {
                    int nextType = items.get(position + 1).type;
                }
                final ListItem item = items.get(position);

                MemberHolder holder;
                if (convertView != null && convertView.getTag() instanceof MemberHolder) {
                    holder = (MemberHolder) convertView.getTag();
                } else {
                    holder = new MemberHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.aaooii, null);
                    holder.nameText = (LMTextView) convertView.findViewById(R.id.eebbll);
                    holder.avatar = (AvatarView) convertView.findViewById(R.id.eebbjj);
                    holder.removeButton = (BitmapSafeImageView) convertView.findViewById(R.id.ccxxww);
                    holder.addButton = (BitmapSafeImageView) convertView.findViewById(R.id.ccxxvv);
                    holder.flagIcon = (LabelImageView) convertView.findViewById(R.id.ddppkk);
                    holder.roleIcon = (BitmapSafeImageView) convertView.findViewById(R.id.eebbhh);
                    holder.statusIcon = (BitmapSafeImageView) convertView.findViewById(R.id.eebbgg);
                    holder.levelIcon = (BitmapSafeImageView) convertView.findViewById(R.id.eebbkk);
                    holder.tagLayout = (LinearLayout) convertView.findViewById(R.id.eessff);
                    holder.tagAvatar = (LabelImageView) convertView.findViewById(R.id.ccxxuu);
                    holder.tagAvatar.setLabelOffsets(1, Color.parseColor(StringResolver.resolve("", "")));
                    holder.tagText = (TextView) convertView.findViewById(R.id.jjggvv);
                    holder.rootView = convertView;
                    convertView.setTag(holder);
                }
                UserInfo user = (UserInfo) item.data;

                // Mode 2 draws a row without action buttons. Both buttons are hidden, and a tap
                // anywhere on the row goes to SelectUserClickListener instead of onClick.
                if (mode == 2) {
                    holder.nameText.setText(user.account);
                    if (user.priority == 1) {
                        holder.avatar.loadAvatar(user.avatarUrl, R.drawable.aawwnn, AvatarView.Scene.HIVE_AVART);
                    } else {
                        holder.avatar.loadAvatar(user.avatarUrl, R.drawable.aawwnn, AvatarView.Scene.DEFAULT);
                    }
                    holder.avatar.setTag(user.userId);
                    holder.avatar.showVerifiedMark(user.alias);
                    holder.nameText.setTag(user.userId);
                    // The name width is the screen width minus 220dp. On a 1080px screen at
                    // density 3 that is 1080 - 660 = 420px.
                    holder.nameText.setMaxWidth(DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(220.0F));

                    FollowConstants.setLevelIcon(holder.roleIcon, user.status);
                    String introduction = user.introduction;
                    String schooTag = user.school;
                    // A null or empty introduction hides the tag strip. Otherwise the introduction
                    // is shown as text and the school value is loaded into the tag image.
                    if (TextUtils.isEmpty(introduction)) {
                        holder.tagLayout.setVisibility(View.GONE);
                    } else {
                        holder.tagLayout.setVisibility(View.VISIBLE);
                        holder.tagText.setText(introduction);
                        holder.tagAvatar.loadImage(schooTag,R.drawable.aawwnn, null);
                    }
                    int gender = user.gender;
                    // Only the two gender values equal to ChatKeys.retryCount and
                    // ChatKeys.pageSize get an icon. Every other value hides it, so a recycled row
                    // does not keep a previous user's icon.
                    if (gender == ChatKeys.retryCount) {
                        holder.statusIcon.setVisibility(View.VISIBLE);
                        holder.statusIcon.setImageResource(R.drawable.bbvvww);
                    } else if (gender == ChatKeys.pageSize) {
                        holder.statusIcon.setVisibility(View.VISIBLE);
                        holder.statusIcon.setImageResource(R.drawable.bbvvvv);
                    } else {
                        holder.statusIcon.setVisibility(View.GONE);
                    }
                    // The level icon is shown only for members with credit 0.
                    if (user.credit == 0) {
                        holder.levelIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.levelIcon.setVisibility(View.GONE);
                    }
                    holder.removeButton.setVisibility(View.GONE);
                    holder.addButton.setVisibility(View.GONE);
                    holder.rootView.setOnClickListener(new SelectUserClickListener(this, user));
                } else {
                    holder.nameText.setText(user.account);
                    if (user.priority == 1) {
                        holder.avatar.loadAvatar(user.avatarUrl, R.drawable.aawwnn, AvatarView.Scene.HIVE_AVART);
                    } else {
                        holder.avatar.loadAvatar(user.avatarUrl, R.drawable.aawwnn, AvatarView.Scene.DEFAULT);
                    }
                    holder.avatar.setTag(user.userId);
                    holder.avatar.showVerifiedMark(user.alias);
                    holder.nameText.setTag(user.userId);
                    holder.nameText.setTag(user.userId);
                    // Avatar and name taps go to onClick, which reads the user id from the tags
                    // set above.
                    holder.avatar.setOnClickListener(this);
                    holder.nameText.setOnClickListener(this);

                    // Flag visibility follows sourceType (set by setUserChecked), and its tap goes
                    // to onClick with the UserInfo in the tag. This happens only while the group
                    // status is 0.
                    if (groupDetail != null && groupDetail.getStatus() == 0) {
                        holder.flagIcon.setVisibility(user.sourceType == 1 ? View.VISIBLE : View.GONE);
                        holder.flagIcon.setTag(user);
                        holder.flagIcon.setOnClickListener(this);
                    }
                    // The name is capped at 120dp when sourceType is 1 (flag shown) and at 150dp
                    // otherwise.
                    holder.nameText.setMaxWidth(DisplayUtils.dpToPx(user.sourceType == 1 ? 120.0F : 150.0F));

                    FollowConstants.setLevelIcon(holder.roleIcon, user.status);
                    String introduction = user.introduction;
                    String schooTag = user.school;
                    if (TextUtils.isEmpty(introduction)) {
                        holder.tagLayout.setVisibility(View.GONE);
                    } else {
                        holder.tagLayout.setVisibility(View.VISIBLE);
                        holder.tagText.setText(introduction);
                        holder.tagAvatar.loadImage(schooTag,R.drawable.aawwnn, null);
                    }
                    int gender = user.gender;
                    if (gender == ChatKeys.retryCount) {
                        holder.statusIcon.setVisibility(View.VISIBLE);
                        holder.statusIcon.setImageResource(R.drawable.bbvvww);
                    } else if (gender == ChatKeys.pageSize) {
                        holder.statusIcon.setVisibility(View.VISIBLE);
                        holder.statusIcon.setImageResource(R.drawable.bbvvvv);
                    } else {
                        holder.statusIcon.setVisibility(View.GONE);
                    }
                    // Status codes 50001 and 50008 pick the second image. onClick checks the same
                    // two codes to open a chat instead of sending a request.
                    if (user.statusCode != 50001
                            && user.statusCode != 50008) {
                        holder.addButton.setImageResource(R.drawable.bbkkcc);
                    } else {
                        holder.addButton.setImageResource(R.drawable.eellhh);
                    }
                    if (user.credit == 0) {
                        holder.levelIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.levelIcon.setVisibility(View.GONE);
                    }
                    // The current user's own row gets neither button.
                    if (user.userId.equals(UserManager.instance.getUserId())) {
                        holder.removeButton.setVisibility(View.GONE);
                        holder.addButton.setVisibility(View.GONE);
                    } else {
                        // Both buttons appear only when myRank is non-negative and smaller than
                        // the member's credit. For example, myRank 0 with credit 2 shows both,
                        // while myRank 1 with credit 1, or myRank -1, shows only the add button.
                        if (myRank < user.credit && myRank >= 0) {
                            holder.removeButton.setTag(user);
                            holder.removeButton.setOnClickListener(this);
                            holder.addButton.setTag(user);
                            holder.addButton.setOnClickListener(this);
                            holder.addButton.setVisibility(View.VISIBLE);
                            holder.removeButton.setVisibility(View.VISIBLE);
                        } else {
                            holder.addButton.setTag(user);
                            holder.removeButton.setVisibility(View.GONE);
                            holder.addButton.setVisibility(View.VISIBLE);
                            holder.addButton.setOnClickListener(this);
                        }
                    }
                }
                break;
            }

            case TYPE_SECTION:
            case TYPE_SECTION_SEAT:
            case TYPE_SECTION_VIEW: {
                SectionHeaderHolder sectionHeaderHolder;
                ListItem sectionItem = items.get(position);
                if (convertView != null && convertView.getTag() instanceof SectionHeaderHolder) {
                    sectionHeaderHolder = (SectionHeaderHolder) convertView.getTag();
                } else {
                    sectionHeaderHolder = new SectionHeaderHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.aaoohh, null);
                    sectionHeaderHolder.titleText = (LMTextView) convertView.findViewById(R.id.eebbii);
                    convertView.setTag(sectionHeaderHolder);
                }
                // Each header's title is picked from a pair of strings by isStatusOne. With no
                // group bound, the second string of each pair is used.
                boolean isOwnerOffline = groupDetail != null && groupDetail.isStatusOne();

                switch (sectionItem.type) {
                    case TYPE_SECTION:
                        sectionHeaderHolder.titleText.setText(isOwnerOffline ? R.string.ddbbcc : R.string.cclldd);
                        break;

                    case TYPE_SECTION_SEAT:
                        sectionHeaderHolder.titleText.setText(isOwnerOffline ? R.string.ddaauu : R.string.ccjjss);
                        break;

                    case TYPE_SECTION_VIEW:
                        sectionHeaderHolder.titleText.setText(isOwnerOffline ? R.string.ddaayy : R.string.ccllee);
                        break;
                }
                break;
            }
            case TYPE_FOOTER: {
                FooterHolder footerHolder;
                ListItem footerItem = items.get(position);
                if (convertView != null && convertView.getTag() instanceof FooterHolder) {
                    footerHolder = (FooterHolder) convertView.getTag();
                } else {
                    footerHolder = new FooterHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.aannss, null);
                    footerHolder.titleText = (LMTextView) convertView.findViewById(R.id.ddwwpp);
                    convertView.setTag(footerHolder);
                }
                // Count rows hold the Integer stored by addTipItem.
                int times = (Integer) footerItem.data;

                footerHolder.titleText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.oouu, TextHelper.concatIntString(times, "")));
                // Only a positive count makes the row clickable. For zero or less the listener is
                // cleared, so a recycled row does not keep the old handler.
                if (times > 0) {
                    convertView.setClickable(true);
                    convertView.setOnClickListener(new CreateUserClickListener(this));
                } else {
                    convertView.setClickable(false);
                    convertView.setOnClickListener(null);
                }

                break;
            }

            case TYPE_MEMBER_SELECT: {
                UserInfo selectUser = (UserInfo) (items.get(position).data);
                InviteHolder holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.aaiioo, null);
                    holder = new InviteHolder();
                    holder.avatar = (LabelImageView) convertView.findViewById(R.id.cchhuu);
                    holder.roleIcon = (BitmapSafeImageView) convertView.findViewById(R.id.cchhww);
                    holder.flagIcon = (BitmapSafeImageView) convertView.findViewById(R.id.ffggff);
                    holder.nameText = (LMTextView) convertView.findViewById(R.id.cchhyy);
                    holder.levelIcon = (BitmapSafeImageView) convertView.findViewById(R.id.cchhxx);
                    convertView.setTag(holder);
                } else {
                    holder = (InviteHolder) convertView.getTag();
                }
                holder.avatar.loadImage(selectUser.avatarUrl,R.drawable.aawwnn, null);
                holder.avatar.setVirefiedImg(selectUser.alias);


                holder.nameText.setMaxWidth(DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(174.0F));
                holder.nameText.setText(selectUser.account);
                holder.avatar.setTag(selectUser.userId);
                holder.nameText.setTag(selectUser.userId);
                FollowConstants.setLevelIcon(holder.levelIcon, selectUser.status);
                int gender = selectUser.gender;
                if (gender == ChatKeys.retryCount) {
                    holder.roleIcon.setVisibility(View.VISIBLE);
                    holder.roleIcon.setImageResource(R.drawable.bbvvww);
                } else if (gender == ChatKeys.pageSize) {
                    holder.roleIcon.setVisibility(View.VISIBLE);
                    holder.roleIcon.setImageResource(R.drawable.bbvvvv);
                } else {
                    holder.roleIcon.setVisibility(View.GONE);
                }
                // Avatar and name taps open the profile through onClick. The toggle icon carries
                // the UserInfo in its tag so onClick can add it to or remove it from
                // selectedUsers.
                holder.avatar.setOnClickListener(this);
                holder.nameText.setOnClickListener(this);
                holder.flagIcon.setTag(selectUser);
                // The icon reflects membership in selectedUsers, found through UserInfo.equals. A
                // null list shows every row as unpicked.
                if (selectedUsers == null || !selectedUsers.contains(selectUser)) {
                    holder.flagIcon.setImageResource(R.drawable.bbqqww);
                } else {
                    holder.flagIcon.setImageResource(R.drawable.bbqqqq);
                }
                holder.flagIcon.setOnClickListener(this);
            }
        }
        return convertView;
    }

    /**
     * groupDetail must be assigned before setUserList runs: modes 4 and 5 read
     * groupDetail.groupNotice while building rows, and onClick reads it later. The member list is
     * also cast to a raw ArrayList for the ControllerView held by StateHolder, so it must actually
     * be an ArrayList.
     */
    public void bindGroupDetail(GroupDetailBo groupDetail) {
        this.groupDetail = groupDetail;
        myRank = groupDetail.rank;
        String envLabel = EnvInfo.label;
        handler = AppUtils.getHandler(context);
        List<UserInfo> list = groupDetail.memberList;
        ((ControllerView) StateHolder.getInstance().value).showUserList((ArrayList) list, false);
        setUserList(list);
    }

    /**
     * Rebuilds every row from scratch and always ends with notifyDataSetChanged, so it can be
     * called again with a fresh list.
     */
    public void setUserList(List<UserInfo> list) {
        items.clear();
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        // Mode 1 emits a header whenever a credit-1 or credit-2 member follows a different credit.
        // sortItems then regroups the rows by credit in 0, 1, 2 order. Members with a credit
        // outside 0 to 2 get no row.
        if (mode == 1) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).credit == 0) {
                    items.add(new ListItem(TYPE_SECTION, null));
                    items.add(new ListItem(TYPE_MEMBER, list.get(0)));
                } else if (list.get(i).credit == 1) {
                    if (i >= 1 && list.get(i - 1).credit == 1) {
                        items.add(new ListItem(TYPE_MEMBER, list.get(i)));
                    } else {
                        items.add(new ListItem(TYPE_SECTION_SEAT, null));
                        items.add(new ListItem(TYPE_MEMBER, list.get(i)));
                    }
                } else if (list.get(i).credit == 2) {
                    if (i >= 1 && list.get(i - 1).credit == 2) {
                        items.add(new ListItem(TYPE_MEMBER, list.get(i)));
                    } else {
                        items.add(new ListItem(TYPE_SECTION_VIEW, null));
                        items.add(new ListItem(TYPE_MEMBER, list.get(i)));
                    }
                }
            }
            sortItems();
        } else if (mode == 4
                || mode == 5) {
            // Modes 4 and 5 skip the member whose id equals groupDetail.groupNotice and the
            // current user, and wrap the rest as invite rows.
            for (int i = 0; i < list.size(); i++) {
                if (groupDetail.groupNotice.equals(list.get(i).userId)) {
                    continue;
                }
                if (list.get(i).userId.equals(UserManager.instance.getUserId())) {
                    continue;
                }
                items.add(new ListItem(TYPE_MEMBER_SELECT, list.get(i)));
            }
            // When no rows remain, the empty state is drawn directly into the fragment behind the
            // listener, which must be a ContactFragmentListener; the list and bottom view are
            // hidden.
            if (items.size() == 0) {
                if (emptyStateListener != null) {
                    ContactFragmentListener fragmentListener = (ContactFragmentListener) emptyStateListener;
                    fragmentListener.fragment.emptyView.setVisibility(View.VISIBLE);
                    ServerImageView emptyImage = fragmentListener.fragment.emptyImage;
                    String emptyImageSource = StringResolver.resolve("", "");
                    TextHelper.queryUri(emptyImage, 3, emptyImageSource, emptyImage.buildUri(emptyImageSource));
                    fragmentListener.fragment.emptyText.setText(R.string.ffjjii);
                    fragmentListener.fragment.listView.setVisibility(View.GONE);
                    fragmentListener.fragment.bottomView.setVisibility(View.GONE);
                }
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                // Other modes drop the current user unless the context is a GroupMemberActivity.
                if (list.get(i).userId.equals(UserManager.instance.getUserId()) && !(context instanceof GroupMemberActivity)) {
                    continue;
                }
                items.add(new ListItem(TYPE_MEMBER, list.get(i)));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Makes three passes over the rows, collecting members with credit 0, then 1, then 2, and
     * skipping rows with null data. In mode 1 a header goes before every credit-0 member and
     * before the first credit-1 and first credit-2 member. Order within each credit is kept. For
     * example, credits 2, 0, 1, 1 become SECTION, c0, SEAT, c1, c1, VIEW, c2. Every row with
     * non-null data must hold a UserInfo.
     */
    public final void sortItems() {
        List<ListItem> newList = new ArrayList<>();
        boolean isFindedRank1 = false;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).data != null) {
                int rank = ((UserInfo) (items.get(i)).data).credit;
                if (rank == 0) {
                    if (mode == 1) {
                        newList.add(new ListItem(TYPE_SECTION, null));
                    }
                    newList.add(items.get(i));
                }
            }
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).data != null) {
                int rank = ((UserInfo) (items.get(i)).data).credit;
                if (rank == 1) {
                    if (!isFindedRank1 && mode == 1) {
                        newList.add(new ListItem(TYPE_SECTION_SEAT, null));
                    }
                    newList.add(items.get(i));
                    isFindedRank1 = true;
                }
            }
        }
        // The same flag is reused for the credit-2 pass, so it is reset here.
        isFindedRank1 = false;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).data != null) {
                int rank = ((UserInfo) (items.get(i)).data).credit;
                if (rank == 2) {
                    if (!isFindedRank1 && mode == 1) {
                        newList.add(new ListItem(TYPE_SECTION_VIEW, null));
                    }
                    newList.add(items.get(i));
                    isFindedRank1 = true;
                }
            }
        }
        items.clear();
        items.addAll(newList);
    }

    /**
     * Marks only the first member with this id, setting sourceType to 1 or 0. getView uses it for
     * the flag icon and name width, and onClick uses it to choose the first dialog option. An
     * empty id or an empty list returns without a refresh.
     */
    public void setUserChecked(String userId, boolean checked) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (items.size() == 0) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            UserInfo user = (UserInfo) items.get(i).data;
            if (user != null && user.userId.equals(userId)) {
                user.sourceType = checked ? 1 : 0;
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Remove button: builds a bottom dialog with up to three options, all reporting to one
        // GroupMemberActionCallback for this user.
        if (i == R.id.ccxxww) {
            final UserInfo toRemoveUser = (UserInfo) v.getTag();
            Activity activity = (Activity) context;
            int rank = myRank;
            int userRank = toRemoveUser.credit;
            boolean isChecked = toRemoveUser.sourceType == 1;
            boolean isOpened = groupDetail.getStatus() == 0;
            GroupMemberActionCallback callback = new GroupMemberActionCallback(this, toRemoveUser);
            SafeDialog dialog = com.android.billingclient.api.c_2.u(activity, R.style.kkrr, 1, R.layout.qqee);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Anchored to the bottom at full width and content height.
            window.setGravity(Gravity.BOTTOM);
            attributes.x = 0;
            attributes.y = 0;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            TextView firstOption = (LMTextView) dialog.findViewById(R.id.ffeeyy);
            View firstDivider = dialog.findViewById(R.id.eellrr);
            TextView secondOption = (LMTextView) dialog.findViewById(R.id.ffeevv);
            View secondDivider = dialog.findViewById(R.id.eellnn);
            TextView thirdOption = (LMTextView) dialog.findViewById(R.id.ffeexx);
            LinearLayout optionsLayout = (LinearLayout) dialog.findViewById(R.id.ffeeww);
            // action stays 0 when the first option is hidden. Otherwise it is 3 for a member with
            // sourceType other than 1 and 4 for sourceType 1, and it is passed to
            // ChoiceClickListener2.
            int action = 0;
            // The first option appears only when my rank is below the member's credit and the
            // group status is 0.
            if (rank < userRank && isOpened) {
                firstOption.setVisibility(View.VISIBLE);
                firstDivider.setVisibility(View.VISIBLE);
                if (!isChecked) {
                    firstOption.setText(R.string.bbooss);
                    action = 3;
                } else {
                    firstOption.setText(R.string.bboozz);
                    action = 4;
                }
            } else {
                firstOption.setVisibility(View.GONE);
                firstDivider.setVisibility(View.GONE);
            }
            // My rank 1 hides the second option. Its text still depends on whether the target's
            // credit is 1.
            if (rank == 1) {
                secondOption.setVisibility(View.GONE);
                secondDivider.setVisibility(View.GONE);
            }
            if (userRank == 1) {
                secondOption.setText(R.string.ccmmaa);
            } else {
                secondOption.setText(R.string.ccllqq);
            }
            firstOption.setOnClickListener(new ChoiceClickListener2(callback, action, dialog));
            secondOption.setOnClickListener(new ConfirmClickListener3(callback, dialog));
            thirdOption.setOnClickListener(new ConfirmCallbackClickListener(callback, dialog));
            // Tapping the options container dismisses the dialog.
            optionsLayout.setOnClickListener(new DismissClickListener(dialog));
            dialog.show();
        } else if (i == R.id.ccxxvv) {
            // Add button: does nothing until the group detail and its user info are bound.
            if (groupDetail == null || groupDetail.getUserInfo() == null) {
                return;
            }
            UserInfo user = (UserInfo) v.getTag();
            // For any status code other than 50001 or 50008, a request is sent with false when the
            // code is 1 and true otherwise, and action 3 is logged. For those two codes, a chat
            // opens for result with request code 101 and action 4 is logged.
            if (user.statusCode != 50001
                    && user.statusCode != 50008) {
                NetRequest.sendSimpleRequest(user.userId, user.statusCode == 1 ? false : true, new UserStatusCallback(this, user));
                ChatUtils.saveAction(groupDetail.getUserInfo().userId, user.userId,
                        groupDetail.joinCount, 3, 2);
            } else {
                ChatActivity.startChatForResult((Activity) context, 101, user, 3, false);
                ChatUtils.saveAction(groupDetail.getUserInfo().userId, user.userId,
                        groupDetail.joinCount, 4, 2);
            }
        } else if (i == R.id.eebbll || i == R.id.eebbjj) {
            // Profile tap: ignored on one's own row. Otherwise it opens the profile and logs
            // action 5 when a group is bound.
            String userId = (String) v.getTag();
            if (userId.equals(UserManager.instance.getUserId())) {
                return;
            }
            UserProfileLauncher.launch(context, userId, null, 0, true);
            if (groupDetail != null && groupDetail.getUserInfo() != null) {
                ChatUtils.saveAction(groupDetail.getUserInfo().userId, userId,
                        groupDetail.joinCount, 5, 2);
            }
        } else if (i == R.id.ffggff) {
            // Toggles the user in the shared selection, then refreshes so getView redraws the
            // icon.
            UserInfo tagUser = (UserInfo) v.getTag();
            if (selectedUsers.contains(tagUser)) {
                selectedUsers.remove(tagUser);
            } else {
                selectedUsers.add(tagUser);
            }
            notifyDataSetChanged();
        } else if (i == R.id.ddppkk) {
            // Flag tap: does nothing without a listener. A member whose credit is not above my
            // rank gets a toast. Otherwise the listener, which must be a UserInfoClickHandler,
            // receives the user with isDelete true.
            if (memberActionListener != null) {
                UserInfo user = (UserInfo) v.getTag();
                if (myRank >= user.credit) {
                    ToastCompat.showResToast(context, R.string.bbooyy, Toast.LENGTH_LONG);
                    return;
                }
                ((UserInfoClickHandler) memberActionListener).onMemberAction(user, true);
            }
        }
    }

    /**
     * Shows a confirm dialog whose title depends on isInvite. The negative button goes to
     * NoOpClickListener, and the positive button passes the user to RemoveUserClickListener.
     */
    public static void showOperateDialog(GroupMemberAdapter adapter, final UserInfo tagUser, final boolean isInvite) {
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(adapter.context);
        builder.setTitle2(isInvite ? R.string.cckkoo : R.string.bbooxx);
        builder.setNegativeButton(R.string.aallee, new NoOpClickListener(adapter));
        builder.setPositiveButton(R.string.ffoocc, new RemoveUserClickListener(adapter, tagUser));
        builder.createAndShow(true);
    }

    public static class ListItem {
        public int type;
        public Object data;

        public ListItem(int type, Object data) {
            this.type = type;
            this.data = data;
        }

        /**
         * Rows other than members are equal when their types match, whatever their data. Member
         * rows compare their UserInfo objects, so contains on items finds a member by UserInfo
         * equality.
         */
        @Override
        public boolean equals(Object o) {
            ListItem item = (ListItem) o;
            if (type != TYPE_MEMBER) {
                return type == item.type;
            } else {
                return ((UserInfo) data).equals((UserInfo) item.data);
            }
        }
    }

    /**
     * Caches the child views of a member row, so recycled rows skip findViewById.
     */
    public static class MemberHolder {
        public AvatarView avatar;
        public TextView nameText;
        public BitmapSafeImageView removeButton;
        public BitmapSafeImageView addButton;
        public LabelImageView flagIcon;
        public BitmapSafeImageView roleIcon;
        public BitmapSafeImageView statusIcon;
        public BitmapSafeImageView levelIcon;
        public LabelImageView tagAvatar;
        public TextView tagText;
        public LinearLayout tagLayout;
        public View rootView;
    }

    /**
     * Child views of an invite row. flagIcon is the selection toggle handled in onClick.
     */
    public static class InviteHolder {
        public LabelImageView avatar;
        public BitmapSafeImageView flagIcon;
        public TextView nameText;
        public BitmapSafeImageView levelIcon;
        public BitmapSafeImageView roleIcon;
    }

    public static class SectionHeaderHolder {
        public TextView titleText;
    }

    public static class FooterHolder {
        public LMTextView titleText;
    }

    public interface ItemClickListener {

    }

    /**
     * Row types stored in items and switched on in getView. TYPE_FOOTER marks the count row that
     * addTipItem puts at index 0.
     */
    private static final int TYPE_MEMBER = 2;
    private static final int TYPE_SECTION = 3;
    private static final int TYPE_SECTION_SEAT = 4;
    private static final int TYPE_SECTION_VIEW = 5;
    private static final int TYPE_FOOTER = 6;
    private static final int TYPE_MEMBER_SELECT = 7;

    /**
     * 监听空状态
     */
    public interface EmptyStateListener {
    }
}
