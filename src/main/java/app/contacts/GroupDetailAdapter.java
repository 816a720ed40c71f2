/*
 * Renders a group detail screen as a ListView of section rows: itemTypes holds one section code
 * per row, and getView builds or recycles that row's views and fills them from groupDetail. Every
 * clickable child registers this adapter, and onClick routes by view id. Depending on the id it
 * opens member, invite, tag, settings or web pages, shows confirmation dialogs, or sends network
 * requests. The two toggle icons send DeviceBindRequest; on success the change is posted to
 * mainHandler, which flips minLevel or maxLevel, refreshes the list and syncs the conversation
 * caches. requestInFlight lets only one right-icon request run at a time; FollowRunnable clears
 * it.
 */
package app.contacts;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import app.assets.ResourceHelper;
import app.chat.sync.ConversationManager;
import app.chat.sync.GroupService;
import app.chat.sync.PrivilegeCache;
import app.text.TextDecoder;
import app.dispatch.TagResolver;
import app.format.TextHelper;
import app.invite.GroupInviteActivity;
import app.invite.GroupMemberActivity;
import app.invite.GroupSettingActivity;
import app.invite.GroupTagActivity;
import app.launch.WebActivity;
import app.legion.LegionDialogBuilder;
import app.legion.view.TouchPassRecyclerView;
import app.legion.view.UserLevelView;
import app.level.LevelResources;
import app.listener2.Callback;
import app.net3.UserManager;
import app.request2.DeviceBindRequest;
import app.request2.ProfileRequest;
import app.zalnotro.ZalnoTroManager;
import util.strings.StringDecoder;
import app.task5.MainHandler;
import app.userlist2.ChatItem;
import app.util2.ChatUtils;
import app.config10.RemoteConfig;
import app.util8.DisplayUtils;
import app.vcall.ninebeam.VcallUtils;
import app.strings.StringLookup;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;
import base.BaseActivity;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.letter.data.UserInfo;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.letter.view.adapter.GridMemberAdapter;
import com.hl.security.util.CustomAlertDialog;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class GroupDetailAdapter extends BaseAdapter implements View.OnClickListener {
    public interface GroupDetailListener {
    }
    public static final int DEFAULT_MODE = 0;
    public Context context;
    public GroupDetailBo groupDetail;
    /**
     * One entry per list row, in row order; each value picks a section branch in getView (codes 1
     * to 10). A code with no branch returns the passed-in view unchanged.
     */
    public List<Integer> itemTypes = new ArrayList<>();
    /**
     * When true, the header shows the level view and the settings row shows the read-only owner
     * panel, just as when the group status is 1.
     */
    public boolean readOnly = false;
    /**
     * Created when a members row (type 3) is inflated; getView pushes the member slice into it on
     * every bind of that row.
     */
    public GridMemberAdapter memberAdapter;
    public GroupDetailListener listener;
    /**
     * Member grid column count, fixed at construction and used both for the grid layout and for
     * how many members the members row shows.
     */
    public int columnCount;
    /**
     * HttpManager callbacks post here before they touch groupDetail or call notifyDataSetChanged;
     * FollowRunnable uses the same handler.
     */
    public Handler mainHandler;

    public GroupDetailAdapter(Context context) {
        this.context = context;
        // Width left after 24dp of padding, divided by 64dp per cell, using integer division.
        // Example at density 3 on a 1080 px screen: (1080 - 72) / 192 = 5 columns.
        columnCount = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(24)) / DisplayUtils.dpToPx(64);
        mainHandler = MainHandler.getHandler();
    }

    @Override
    public int getCount() {
        // One row per itemTypes entry. groupDetail must be set before rows are bound, because most
        // branches dereference it.
        return itemTypes.size();
    }

    @Override
    public Object getItem(int i) {
        // Rows have no backing item objects; each branch reads groupDetail directly.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The Integer is unboxed here, so a null entry in itemTypes throws.
        int type = itemTypes.get(i);
        if (type == 1) {
            HeaderHolder holder;
            // getViewTypeCount is not overridden, so the ListView may pass back a recycled row of
            // any section. Checking the tag's holder class ensures a row of another type is
            // reinflated rather than cast wrongly.
            if (view != null && view.getTag() instanceof HeaderHolder) {
                holder = (HeaderHolder) view.getTag();
            } else {
                // Inflating with a null parent means the layout root's own layout_* attributes are
                // not applied.
                view = LayoutInflater.from(context).inflate(R.layout.aaooff, null);
                holder = new HeaderHolder();
                holder.title = view.findViewById(R.id.jjeeww);
                holder.subtitle = view.findViewById(R.id.jjeeyy);
                holder.levelView = view.findViewById(R.id.llww);
                holder.tagLabel = view.findViewById(R.id.jjeezz);
                view.setTag(holder);
            }

            holder.title.setText(groupDetail.groupName);
            holder.subtitle.setAppText(groupDetail.userInfo.account);

            // Either the level badge is shown (read-only or status one) or, otherwise, the first
            // tag's name.
            if (readOnly || groupDetail.isStatusOne()) {
                holder.levelView.setVisibility(View.VISIBLE);
                holder.levelView.setLevel(groupDetail.memberType);
                holder.levelView.setOnClickListener(this);
                // Runs on every bind of the header, so the event is recorded again each time the
                // list is redrawn, for example after notifyDataSetChanged.
                ChatUtils.saveRating(groupDetail.getUserInfo().userId, groupDetail.memberType, 10, 1);
                holder.tagLabel.setVisibility(View.GONE);
                holder.subtitle.setMaxWidth(DisplayUtils.dpToPx(220));
            } else {
                holder.levelView.setVisibility(View.GONE);
                if(groupDetail != null) {
                    if(groupDetail.tagList != null && groupDetail.tagList.size() > 0) {
                        holder.tagLabel.setVisibility(View.VISIBLE);
                        // Only the first entry of tagList is shown, resolved to a display name
                        // through TagResolver.
                        holder.tagLabel.setText(TagResolver.getInstance().getTagName(groupDetail.tagList.get(0).tagId));
                    } else {
                        holder.tagLabel.setVisibility(View.GONE);
                    }
                } else {
                    holder.tagLabel.setVisibility(View.GONE);
                }
            }
            return view;
        }
        if (type == 2) {
            NoticeHolder holder;
            // With no groupIcon text, a 1x1 untagged placeholder stands in for the row. Because it
            // has no holder tag, the next bind with text inflates the real layout.
            if (groupDetail == null || TextUtils.isEmpty(groupDetail.groupIcon)) {
                view = new View(context);
                view.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
                return view;
            }
            if (view != null && view.getTag() instanceof NoticeHolder) {
                holder = (NoticeHolder) view.getTag();
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.aaoojj, null);
                holder = new NoticeHolder();
                holder.noticeText = view.findViewById(R.id.iisscc);
                holder.noticeRow = view.findViewById(R.id.eeaamm);
                view.setTag(holder);
            }
            view.setOnClickListener(this);
            // The notice row shows groupIcon as its text.
            holder.noticeText.setText(groupDetail.groupIcon);
            return view;
        }

        if (type == 3) {
            MembersHolder holder;
            if (view != null && view.getTag() instanceof MembersHolder) {
                holder = (MembersHolder) view.getTag();
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.aaoobb, null);
                holder = new MembersHolder();
                holder.titleText = view.findViewById(R.id.jjggbb);
                holder.countText = view.findViewById(R.id.jjggaa);
                holder.memberList = view.findViewById(R.id.jjffzz);
                holder.membersRow = (View) view.findViewById(R.id.eeaajj);
                holder.membersArea = view.findViewById(R.id.eellpp);
                view.setTag(holder);
                // The layout manager and adapter are attached only when the view is first
                // inflated; recycled rows keep them.
                holder.memberList.setLayoutManager(new GridLayoutManager(context, columnCount));
                memberAdapter = new GridMemberAdapter(context);
                holder.memberList.setAdapter(memberAdapter);
            }
            // A rank of -1 hides the member area.
            if (groupDetail.rank == -1) {
                holder.membersArea.setVisibility(View.GONE);
            }
            List<UserInfo> members;
            // Shows at most two grid rows. Example with 5 columns: 12 members are cut to the first
            // 10 through subList, a view backed by memberList. With 7 members the whole list is
            // shown.
            if (groupDetail.memberList.size() > columnCount * 2) {
                members = groupDetail.memberList.subList(0, columnCount * 2);
            } else if (groupDetail.memberList.size() > columnCount){
                members = groupDetail.memberList;
            } else {
                // At most one grid row of members: the list height is forced to 64dp, one cell.
                members = groupDetail.memberList;
                ViewGroup.LayoutParams params = holder.memberList.getLayoutParams();
                params.height = DisplayUtils.dpToPx(64);
                holder.memberList.setLayoutParams(params);
            }
            memberAdapter.setMembers(members);
            // groupLevel is appended to an empty builder and set as the count text.
            TextHelper.appendAndSetText(TextHelper.newBuilder(""), groupDetail.groupLevel, holder.countText);
            if(groupDetail.isStatusOne()) {
                holder.titleText.setAppText(R.string.ddbbdd);
            } else {
                holder.titleText.setAppText(R.string.bboooo);
            }
            holder.membersRow.setOnClickListener(this);
            return view;
        }
        if (type == 4) {
            ShareHolder holder;
            if (view != null && view.getTag() instanceof ShareHolder) {
                holder = (ShareHolder) view.getTag();
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.aaooaa, null);
                holder = new ShareHolder();
                holder.shareButton = view.findViewById(R.id.eeaaii);
                TextView shareText = view.findViewById(R.id.iiooaa);
                view.setTag(holder);
            }
            holder.shareButton.setTag(groupDetail);
            holder.shareButton.setOnClickListener(this);
            return view;
        }
        if (type == 5) {
            SettingsHolder holder;
            if (view != null && view.getTag() instanceof SettingsHolder) {
                holder = (SettingsHolder)view.getTag();
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.aannzz, null);
                holder = new SettingsHolder();
                holder.toggleView = view.findViewById(R.id.ccxxcc);
                holder.container = view.findViewById(R.id.bbssuu);
                holder.statusText = view.findViewById(R.id.jjggcc);
                holder.panel = view.findViewById(R.id.eessff);
                holder.chip = view.findViewById(R.id.ccxxuu);
                holder.countText = view.findViewById(R.id.jjggvv);
                holder.chip.setLabelOffsets(1,Color.parseColor(StringDecoder.decode("","")));
                holder.row1 = view.findViewById(R.id.eellxx);
                holder.row2 = view.findViewById(R.id.eeffuu);
                holder.row3 = view.findViewById(R.id.eellmm);
                holder.row4 = view.findViewById(R.id.ddwwii);
                view.setTag(holder);
            }
            // In the read-only state the owner's avatar and account go in the panel and the
            // container is disabled. A recycled view may still carry the click listener from an
            // earlier bind, and disabling the container stops that listener from firing.
            if (readOnly || groupDetail.status == 1){
                holder.toggleView.setVisibility(View.GONE);
                holder.panel.setVisibility(View.VISIBLE);
                holder.container.setEnabled(false);
                holder.chip.displayImage(groupDetail.userInfo.avatarUrl,0,null);
                holder.countText.setText(groupDetail.userInfo.account);
            } else {
                holder.toggleView.setVisibility(View.VISIBLE);
                holder.panel.setVisibility(View.GONE);
                holder.container.setEnabled(true);
                holder.statusText.setText(R.string.iinnbb);
                holder.toggleView.setTag(groupDetail.status);
                // Container clicks send a ProfileRequest (see the bbssuu branch of onClick).
                holder.container.setOnClickListener(this);
            }
            // Rank -1 hides the whole settings container, whichever branch ran above.
            if(groupDetail.rank != -1) {
                holder.container.setVisibility(View.VISIBLE);
            } else {
                holder.container.setVisibility(View.GONE);
            }
            // row1 and row2 appear only for memberType 4 or higher with rank 0. Example:
            // memberType 3, rank 0 hides both.
            if(groupDetail.memberType >= 4 && groupDetail.rank == 0) {
                holder.row1.setVisibility(View.VISIBLE);
                holder.row2.setVisibility(View.VISIBLE);
                holder.row2.setOnClickListener(this);
                // Logged on every bind while the rows are visible.
                ChatUtils.saveRating(groupDetail.getUserInfo().userId, groupDetail.memberType, 11, 1);
            } else {
                holder.row1.setVisibility(View.GONE);
                holder.row2.setVisibility(View.GONE);
            }
            // The remote switch is only consulted below member type 3
            if((groupDetail.memberType >= 3
                    || RemoteConfig.getInt(TextDecoder.decode("", ""), TextDecoder.decode("", ""), 0) == 1)
                    && groupDetail.rank == 0) {
                holder.row3.setVisibility(View.VISIBLE);
                holder.row4.setVisibility(View.VISIBLE);
                holder.row4.setOnClickListener(this);
                // Like the rating above, this status event is recorded on each bind of the row.
                ChatUtils.saveMessageStatus(groupDetail.getUserInfo().userId, groupDetail.rank, 8, 1, 0);
            } else {
                holder.row3.setVisibility(View.GONE);
                holder.row4.setVisibility(View.GONE);
            }
            return view;
        }
        if (type == 6) {
            OwnerHolder holder;
            if (view != null && view.getTag() instanceof OwnerHolder) {
                holder = (OwnerHolder) view.getTag();
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.aaoodd, null);
                holder = new OwnerHolder();
                holder.rowView = view.findViewById(R.id.eeaall);
                holder.label = view.findViewById(R.id.iinntt);
                view.setTag(holder);
            }
            // The label depends on groupCount: 0, exactly 1, or any other value, including
            // negatives.
            if (groupDetail.groupCount == 0) {
                holder.label.setText(R.string.ccjjvv);
            } else if (groupDetail.groupCount == 1) {
                holder.label.setText(R.string.ccjjxx);
            } else {
                holder.label.setText(R.string.ccjjyy);
            }
            // The tag carries groupDetail, though the eeaall branch of onClick reads the field
            // instead.
            holder.rowView.setTag(groupDetail);
            holder.rowView.setOnClickListener(this);
            return view;
        }

        if (type == 7) {
            ToggleHolder holder;
            if(view != null && view.getTag() instanceof  ToggleHolder) {
                holder = (ToggleHolder)view.getTag();
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.aaoocc, null);
                holder = new ToggleHolder();
                holder.leftIcon = view.findViewById(R.id.ccxxbb);
                holder.rightIcon = view.findViewById(R.id.ccxxdd);
                holder.leftLabel = view.findViewById(R.id.iiuuqq);
                holder.rightLabel = view.findViewById(R.id.iiqqbb);
                view.setTag(holder);
            }
            String joinString = StringDecoder.decode("", "");
            String categoryString = StringDecoder.decode("", "");
            // The two icons map values to drawables in opposite order: minLevel 0 uses aaqqgg,
            // while maxLevel 1 uses aaqqhh.
            if (groupDetail.minLevel == 0) {
                holder.leftIcon.setImageResource(R.drawable.aaqqgg);
            } else {
                holder.leftIcon.setImageResource(R.drawable.aaqqhh);
            }
            if (groupDetail.maxLevel == 1) {
                holder.rightIcon.setImageResource(R.drawable.aaqqhh);
            } else {
                holder.rightIcon.setImageResource(R.drawable.aaqqgg);
            }
            // getStatus() == 1 picks the first pair of labels for both toggles; any other status
            // picks the second pair.
            if(groupDetail.getStatus() == 1) {
                holder.leftLabel.setText(R.string.hhuuzz);
                holder.rightLabel.setText(R.string.hhvvaa);
            } else {
                holder.leftLabel.setText(R.string.hhuuxx);
                holder.rightLabel.setText(R.string.hhuuyy);
            }
            // The left icon's tag holds minLevel as of this bind, and onClick reads it back as the
            // value to invert. The right icon has no tag; its handler reads maxLevel from
            // groupDetail at click time.
            holder.leftIcon.setTag(groupDetail.minLevel);
            holder.leftIcon.setOnClickListener(this);
            holder.rightIcon.setOnClickListener(this);
            return view;
        }

        if (type == 8) {
            TagHolder holder;
            if (view != null && view.getTag() instanceof TagHolder) {
                holder = (TagHolder)view.getTag();
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.aaooee, null);
                holder = new TagHolder();
                holder.tagRow = view.findViewById(R.id.eeaann);
                holder.tagText = view.findViewById(R.id.eeaakk);
                view.setTag(holder);
            }
            // Shows the first tag's name, or the ccllrr fallback text when there are no tags.
            if(groupDetail != null && groupDetail.tagList != null && groupDetail.tagList.size() > 0) {
                holder.tagText.setText(TagResolver.getInstance().getTagName(groupDetail.tagList.get(0).tagId));
            } else {
                holder.tagText.setText(R.string.ccllrr);
            }
            // The eeaann branch of onClick casts this tag back to GroupDetailBo, so the tag must
            // stay a GroupDetailBo.
            holder.tagRow.setTag(groupDetail);
            holder.tagRow.setOnClickListener(this);

            return view;
        }

        if (type == 10) {
            StatusHolder holder;
            if (view != null && view.getTag() instanceof StatusHolder) {
                holder = (StatusHolder) view.getTag();
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.aannyy, null);
                holder = new StatusHolder();
                holder.statusText = view.findViewById(R.id.iinnss);
                view.setTag(holder);
            }
            // Four texts, chosen by status one and rank 0. Example: status one with rank 2 shows
            // ddbbee.
            if(groupDetail.isStatusOne()) {
                if(groupDetail.rank == 0) {
                    holder.statusText.setText(R.string.ddaaww);
                } else {
                    holder.statusText.setText(R.string.ddbbee);
                }
            } else {
                if(groupDetail.rank == 0) {
                    holder.statusText.setText(R.string.cckkrr);
                } else {
                    holder.statusText.setText(R.string.ccllmm);
                }
            }
            // A tap shows the confirm dialog in the iinnss branch, and which dialog depends on
            // rank.
            holder.statusText.setTag(groupDetail);
            holder.statusText.setOnClickListener(this);
            return view;
        }

        if (type == 9) {
            InviteHolder holder;
            if(view != null && view.getTag() instanceof  InviteHolder) {
                holder = (InviteHolder)view.getTag();
            } else {
                // The holder is tagged before its fields are filled; this works because the tag
                // refers to the same object.
                holder = new InviteHolder();
                view = LayoutInflater.from(context).inflate(R.layout.aannww, null);
                view.setTag(holder);
                holder.inviteRow = view.findViewById(R.id.eeddmm);
                holder.inviteText = view.findViewById(R.id.jjgguu);
            }
            if(groupDetail != null) {
                // pageSize is shown as a count in the invite text.
                VcallUtils.setTextWithCount(new StringBuilder(), groupDetail.pageSize, "", holder.inviteText);
            }
            // A new GroupInfoClickListener is created on every bind rather than using this
            // adapter's onClick.
            holder.inviteRow.setOnClickListener(new GroupInfoClickListener(this));
            return view;
        }
        return view;
    }

    /**
     * The holder classes cache each section's child views on the row's tag, so recycled rows skip
     * findViewById. getView also uses each holder's class to recognize its section type.
     */
    public static class HeaderHolder {
        public TextView title;
        public LMTextView subtitle;
        public UserLevelView levelView;
        public TextView tagLabel;
    }

    public static class NoticeHolder {
        public TextView noticeText;
        public View noticeRow;
    }

    public static class MembersHolder {
        public LMTextView titleText;
        public TextView countText;
        public TouchPassRecyclerView memberList;
        //列表点击入口
        public View membersRow;
        public View membersArea;
    }

    public static class ShareHolder {
        public View shareButton;
    }

    public static class InviteHolder {
        public View inviteRow;
        public TextView inviteText;
    }

    public static class SettingsHolder {
        public LoadingImageView toggleView;
        public LabelImageView chip;
        public FrameLayout container;
        public TextView statusText;
        public TextView countText;
        public LinearLayout panel;

        public View row1;
        public View row2;
        public View row3;
        public View row4;
    }

    public static class TagHolder {
        public View tagRow;
        public TextView tagText;
    }

    public static class OwnerHolder {
        public View rowView;
        public TextView label;
    }

    public static class ToggleHolder {
        public BitmapSafeImageView leftIcon;
        public BitmapSafeImageView rightIcon;
        public TextView leftLabel;
        public TextView rightLabel;
    }

    public static class StatusHolder {
        public TextView statusText;
    }

    @Override
    public void onClick(View view) {
        // Each id matched below belongs to a view that getView gave this listener. The branches
        // cast context to Activity, so the adapter must be built with an Activity context or those
        // taps throw ClassCastException.
        int id = view.getId();
        if (id == R.id.eeaajj){
            // 成员
            GroupMemberActivity.start((Activity) context, groupDetail, 12);
            // The status event is recorded after the member page is launched.
            ChatUtils.saveMessageStatus(groupDetail.getUserInfo().userId, groupDetail.rank, 1, 2, 0);
        } else if (id == R.id.eeaaii) {
            // 分享群
            GroupInviteActivity.launchWithDetail(context, groupDetail);
            ChatUtils.saveMessageStatus(groupDetail.getUserInfo().userId, groupDetail.rank, 2, 2, 0);
        } else if (id == R.id.eeaann) {
            // 来自分类
            GroupTagActivity.start((Activity) context, (GroupDetailBo)view.getTag());
        } else if(id == R.id.iinnss) {
            // Rank 0 gets a checkable LegionDialogBuilder dialog with GroupLeaveConfirmCallback.
            // Other ranks fall through to a cancel/confirm CustomAlertDialog. The return keeps
            // both dialogs from being built.
            if(groupDetail.rank == 0) {
                String statusString;
                if(groupDetail.isStatusOne()) {
                    statusString = ResourceHelper.getInstance().getString(R.string.eewwff);
                } else {
                    statusString = ResourceHelper.getInstance().getString(R.string.cckkpp);
                }
                LegionDialogBuilder builder = new LegionDialogBuilder(context);
                builder.setLayoutResId(R.layout.oooo);
                builder.message = statusString;
                builder.setCheckable();
                builder.listener = new GroupLeaveConfirmCallback(this, groupDetail);
                builder.create();
                return;
            }
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(context);
            if(groupDetail.isStatusOne()) {
                builder.setTitle2(R.string.ccllaa);
            } else {
                builder.setTitle2(R.string.cckkss);
            }
            builder.setNegativeButton(R.string.aallee, new CancelClickListener(this));
            builder.setPositiveButton(R.string.ffoocc, new GroupActionClickListener(this, groupDetail));
            builder.createAndShow(true);
        } else if (id == R.id.eeaall) {
            GroupSettingActivity.start((Activity) context, groupDetail);
        } else if(id == R.id.ccxxbb) {
            // newStatus is the minLevel captured at bind time, and the request asks for 1 -
            // newStatus while keeping the current maxLevel. Example: minLevel 0 sends 1. Unlike
            // the right icon, this path has no requestInFlight guard.
            int newStatus = (Integer) view.getTag();
            DeviceBindRequest modal = new DeviceBindRequest(groupDetail.getUserInfo().userId, 1 - newStatus, groupDetail.maxLevel, new Callback() {
                @Override
                public void onResult(int resultCode, Object value) {
                    if (resultCode == 1) {
                        // The last argument is 2 when the old value was 1, otherwise 1.
                        ChatUtils.saveMessageStatus(groupDetail.getUserInfo().userId, groupDetail.rank, 6, 2, newStatus == 1 ? 2 : 1);
                        // The model change and the list refresh are posted to mainHandler instead
                        // of running in the network callback.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                StringDecoder.decode("", "");
                                StringDecoder.decode("", "");
                                GroupDetailBo detail = groupDetail;
                                // Flips minLevel in place. If the model has not changed since
                                // bind, this gives the same value as the request's 1 - newStatus.
                                detail.minLevel = detail.minLevel == 0 ? 1 : 0;
                                notifyDataSetChanged();
                                ConversationManager manager = ConversationManager.getInstance();
                                // Sync the new setting into whichever cached conversation holds this group
                                boolean updatedActive;
                                // Only the first cache that holds this group gets the new packed
                                // value: updatedActive records whether the session cache was
                                // updated.
                                if (manager.sessionCache.contains(4, groupDetail.getUserInfo().userId)) {
                                    manager.sessionCache.get(4, groupDetail.getUserInfo().userId).user.birthday = groupDetail.packExtraInfo().birthday;
                                    updatedActive = true;
                                } else {
                                    updatedActive = false;
                                }
                                // item is fetched before the contains check; it is used only when
                                // the check below passes.
                                ChatItem item = manager.sessionStore.itemCache.get(4, groupDetail.getUserInfo().userId);
                                boolean updatedStored = true;
                                // updatedStored stays true only when the session cache missed and
                                // the item cache hits. Tracing the cases: a session-cache hit
                                // reloads the sessions, an item-cache hit refreshes that single
                                // item, and a miss in both also reloads.
                                if (!updatedActive && manager.sessionStore.itemCache.contains(4, groupDetail.getUserInfo().userId)) {
                                    item.user.birthday = groupDetail.packExtraInfo().birthday;
                                } else {
                                    updatedStored = false;
                                }
                                // Pushes the new minLevel to GroupService and stores the updated
                                // groupDetail in PrivilegeCache before the session list refreshes.
                                GroupService.getInstance().updateJoinSetting(groupDetail.getUserInfo().followCount, groupDetail.getUserInfo().userId, groupDetail.minLevel);
                                PrivilegeCache.getInstance().saveGroupDetail(groupDetail);
                                if (updatedStored) {
                                    manager.sessionStore.notifyItemChanged(item);
                                } else {
                                    manager.reloadSessions(null);
                                }
                            }
                        });
                    }
                }
            });
            HttpManager.getInstance().send(modal);
        } else if(id == R.id.ccxxdd) {
            // Ignores taps while an earlier right-icon request is pending. FollowRunnable resets
            // the flag on the main handler whatever the result code.
            if(!requestInFlight.compareAndSet(false, true)) {
                return;
            }
            // The pre-request value goes to FollowCallback, and the request asks for its inverse.
            // Example: maxLevel 1 sends 0, with minLevel unchanged.
            int currentStatus = groupDetail.maxLevel;
            DeviceBindRequest modal = new DeviceBindRequest(groupDetail.getUserInfo().userId, groupDetail.minLevel, 1 - currentStatus, new app.contacts.FollowCallback(this, currentStatus));
            HttpManager.getInstance().send(modal);
        } else if(id == R.id.bbssuu){
            if(context instanceof BaseActivity) {
                ((BaseActivity) context).showLoadingSafely();
            }
            // Asks about this group on behalf of the current user's uid.
            ProfileRequest modal = new ProfileRequest(groupDetail.getUserInfo().userId, UserManager.getInstance().getUser().getUid(), new Callback() {
                @Override
                public void onResult(int resultCode, Object value) {
                    // Only resultCode 1 with a ProfileInfo value posts a dialog; the loading
                    // dismiss also happens only inside that posted runnable.
                    if (resultCode == 1 && value instanceof ProfileRequest.ProfileInfo) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (context instanceof BaseActivity) {
                                    ((BaseActivity) context).dismissLoading();
                                }
                                int code = ((ProfileRequest.ProfileInfo) value).status;
                                String message = ((ProfileRequest.ProfileInfo) value).message;
                                Activity activity = (Activity) context;
                                // Skips the dialog once the Activity is finishing or destroyed,
                                // because a dialog cannot be shown on a window that is being torn
                                // down.
                                if (!activity.isFinishing() && !activity.isDestroyed()) {
                                    CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(context);
                                    // For code 1 the negative button uses iillff and a quit button
                                    // is added. Any other code gets a single ffoocc button that
                                    // only closes the dialog.
                                    int buttonText = code == 1 ? R.string.iillff : R.string.ffoocc;
                                    builder.params.message = message;
                                    builder.setNegativeButton(buttonText, new NoOpDialogClickListener(GroupDetailAdapter.this));
                                    if (code == 1) {
                                        builder.setPositiveButton(R.string.iinndd, new GroupQuitClickListener(GroupDetailAdapter.this));
                                    }
                                    builder.createAndShow(true);
                                }
                            }
                        });
                    }
                }
            });
            HttpManager.getInstance().send(modal);
        } else if(id == R.id.ddwwii) {
            String userId = groupDetail.getUserInfo().userId;
            // The URL is groupPageUrl, then a lookup string joined with userId, plus a further
            // suffix only when ChatUtils.initialized is true.
            StringBuilder urlBuilder = new StringBuilder(LevelResources.groupPageUrl);
            urlBuilder.append(StringLookup.decode("", "") + userId);
            if (ChatUtils.initialized) {
                urlBuilder.append(StringLookup.decode("", ""));
            }
            String reportUrl = urlBuilder.toString();
            WebActivity.startWithClose(context, reportUrl, true);
            // The status event is recorded after the web page is launched.
            ChatUtils.saveMessageStatus(groupDetail.getUserInfo().userId, groupDetail.rank, 8, 2, 0);
        } else if(id == R.id.eeffuu) {
            // Records the rating click, then opens a chat screen through ZalnoTroManager.
            ChatUtils.saveRating(groupDetail.getUserInfo().userId, groupDetail.memberType, 11, 2);
            ZalnoTroManager.INSTANCE.openChat(context, 3);

        } else if(id == R.id.llww) {
            // 评级
            ChatUtils.saveRating(groupDetail.getUserInfo().userId, groupDetail.memberType, 10, 2);
            // The level page URL comes from LevelResources for this group's userId and opens in a
            // WebActivity with a header.
            String url = LevelResources.levelPageUrl(groupDetail.getUserInfo().userId);
            WebActivity.startWithHeader(context, url, true);
        } else if (id == R.id.eeaamm){
            // The notice URL is noticePageUrl joined with the fixed values "1" and "2" and the
            // userId, separated by decoded pieces.
            if(groupDetail != null) {
                ChatUtils.saveMessageStatus(groupDetail.getUserInfo().userId, groupDetail.rank, 10, 2, 0);
                String address = LevelResources.noticePageUrl + StringDecoder.decode("", "") + "1" + StringDecoder.decode("", "")
                        + "2" + StringDecoder.decode("", "") + groupDetail.getUserInfo().userId;
                WebActivity.startWithHeader(context, address, true);
            }
        }
    }

    /**
     * Shared with FollowRunnable, which clears it. As an AtomicBoolean it allows the compareAndSet
     * check-and-claim in onClick.
     */
    public AtomicBoolean requestInFlight = new AtomicBoolean(false);

}
