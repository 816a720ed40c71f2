/*
 * Adapter for the applicant rows. GroupApplyDialog.refreshView supplies the list, and an
 * ApplyActionBridge listener links a row tap back to the dialog and its presenter. Each bind
 * re-attaches a click handler that holds that row's user. Tapping the avatar closes the dialog and
 * opens the user's card in the anchor room fragment when one is alive. Anchors also see a
 * gender-based level badge on each row.
 */
package app.vcall.ninebeam;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.grouplive.message.GroupLiveApplyOrCancelData;

import app.bridge2.FollowConstants;
import app.bridge3.AppBridge;
import app.flash.FlashView;
import app.lifecycle.FlashStyle;
import app.live.room.AnchorRoomFragment;
import app.net3.UserManager;
import app.report4.AppUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import live.feed.ItemInfo;

import java.util.List;

// List adapter that renders applicant rows; the compact flag picks the row layout, the name color and whether the action view shows.
public class ApplyUserAdapter extends BaseAdapter {
    public interface ApplyActionListener {
    }
    /**
     * Null until the owner assigns its list, so getCount reports 0 rows before the first
     * refreshView.
     */
    public List<GroupLiveApplyOrCancelData.ApplyUserInfo> applyUsers;
    /**
     * Must be an ApplyActionBridge, because the click handler casts it to reach the dialog.
     */
    public ApplyActionListener listener;
    public Activity activity;
    public boolean compact;

    public ApplyUserAdapter(Activity activity, boolean compact) {
        this.applyUsers = null;
        this.activity = activity;
        this.compact = compact;
        AppUtils.getHandler(activity);
    }

    @Override
    public int getCount() {
        if (applyUsers == null) {
            return 0;
        }
        return applyUsers.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws if the list is null or the position is out of range; ListView only asks for
        // positions below getCount.
        return applyUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the hash code of the user object, so equal users share an id.
        return applyUsers.get(position).hashCode();
    }

    /**
     * Recycles row views via tag binding; a tap on the avatar closes the dialog and opens the user's card.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        final GroupLiveApplyOrCancelData.ApplyUserInfo user = applyUsers.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            // The layout is picked only at inflate time, so one adapter instance must keep the
            // same compact value for its recycled rows.
            if (compact) {
                view = LayoutInflater.from(activity).inflate(R.layout.bbuukk, parent, false);
            } else {
                view = LayoutInflater.from(activity).inflate(R.layout.bbooyy, parent, false);
            }
            viewHolder.rootView = view.findViewById(R.id.iijj);
            viewHolder.avatarView = (LabelImageView) view.findViewById(R.id.iiee);
            viewHolder.nameView = (FlashView) view.findViewById(R.id.iihh);
            viewHolder.badgeLayout = (LinearLayout) view.findViewById(R.id.hhtt);
            viewHolder.badgeIcon = (BitmapSafeImageView) view.findViewById(R.id.ffzzpp);
            viewHolder.levelView = (LMTextView) view.findViewById(R.id.ffzzqq);
            viewHolder.actionView = (LMTextView) view.findViewById(R.id.hhqq);
            LMTextView tipView = (LMTextView) view.findViewById(R.id.hhxx);
            if (!compact) {
                viewHolder.actionView.setVisibility(View.GONE);
            } else {
                viewHolder.actionView.setVisibility(View.VISIBLE);
            }
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // A null user returns the row as is, so a recycled row keeps the content it last showed.
        if (viewHolder == null || user == null) {
            return view;
        }
        final ViewHolder viewHolder2 = viewHolder;
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                // The handler checks the id, so only an avatar tap acts, even though the same
                // listener is set on the action view.
                if (view2.getId() == R.id.iiee) {
                    if (ApplyUserAdapter.this.listener != null) {
                        final ApplyActionListener applyActionListener = ApplyUserAdapter.this.listener;
                        final GroupLiveApplyOrCancelData.ApplyUserInfo applyUserInfo = user;
                        ApplyActionBridge applyActionBridge = (ApplyActionBridge) applyActionListener;
                        // The dialog closes before the card opens, even if no host is found below.
                        applyActionBridge.owner.dismissDialog();
                        String userId;
                        // Mode 2 and 0 are passed to ItemInfo as they stand; the id, name and
                        // avatar come from the tapped user.
                        final ItemInfo itemInfo = new ItemInfo(userId = applyUserInfo.userId, applyUserInfo.userName, applyUserInfo.userAvatar, null, 2, 0);
                        TextUtils.equals(userId, UserManager.instance.getUid());
                        GroupApplyDialog.VcallListener vcallBridge = applyActionBridge.owner.vcallBridge;
                        if (vcallBridge != null) {
                            NineBeamVcallPresenter.NineBeamHost host = ((VcallHolder) vcallBridge).vcall.host;
                            if (host != null) {
                                AnchorRoomFragment fragment = (AnchorRoomFragment) host;
                                // The card is shown only while the fragment is alive, so a tap
                                // after the fragment is gone does nothing more than close the
                                // dialog.
                                if (fragment.isFragmentAlive()) {
                                    fragment.showCard(itemInfo);
                                }
                            }
                        }
                    }
                }
            }
        };
        // Listeners are set again on every bind because a recycled row must capture the user now
        // at its position.
        viewHolder2.avatarView.setOnClickListener(clickListener);
        viewHolder2.actionView.setOnClickListener(clickListener);
        viewHolder2.avatarView.displayImage(user.userAvatar, R.drawable.aawwnn, null);
        viewHolder2.avatarView.setVirefiedType(user.level);
        if (user.userName != null) {
            viewHolder2.nameView.setText(user.userName);
        } else {
            viewHolder2.nameView.setText("");
        }
        // -13421773 is 0xFF333333, an opaque dark gray, which is used on the light full layout;
        // the compact rows use white.
        int nameColor = compact ? Color.WHITE : -13421773;
        viewHolder2.nameView.applyFlashConfig(FlashStyle.fromFlash(user.badge), FlashStyle.ofColor(nameColor));
        if (AppBridge.isAnchor()) {
            viewHolder2.badgeLayout.setBackgroundResource(FollowConstants.getLevelBackground(user.gender));
            viewHolder2.badgeLayout.setVisibility(View.VISIBLE);
            viewHolder2.badgeIcon.setImageResource(FollowConstants.getLevelIcon(user.gender));
            viewHolder2.levelView.setAppText(FollowConstants.getLevelText(user.gender));
        } else {
            // The badge must be hidden in the else branch too, or a recycled row from an anchor
            // bind would still show it.
            viewHolder2.badgeLayout.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Holds the row's views so that getView calls findViewById only when it inflates a new row.
     */
    public static class ViewHolder {
        public BitmapSafeImageView badgeIcon;
        public LinearLayout badgeLayout;
        public TextView actionView;
        public LMTextView levelView;
        public LabelImageView avatarView;
        public FlashView nameView;
        public View rootView;
    }
}
