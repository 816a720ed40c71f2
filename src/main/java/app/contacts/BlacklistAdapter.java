/*
 * Backs a list view of Account2 rows. Items are appended without duplicates, and each row is bound
 * from one account. A tap on a row's action label opens a GroupMemberContextView popup, and a tap
 * on the row itself opens a user profile and tells the hosting BlacklistFragment. The adapter
 * holds the state the popup callbacks share: the activity, the mode that picks the action label,
 * and the dialogShowing flag, which is set when a popup opens. Rows are recycled through a
 * ViewHolder2 kept as the row view's tag, and each action label carries a PositionTag naming its
 * row.
 */
package app.contacts;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.bridge2.FollowConstants;
import app.dialog3.AvatarView;
import util.strings.StringDecoder;
import app.ui7.UserProfileLauncher;
import app.userlist2.Account2;
import widget.IconView;

import com.highlive.live.R;
import com.hl.letter.view.fragment.BlacklistFragment;
import com.hl.letter.view.fragment.BlacklistInputBridge;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.net3.UserManager;

public class BlacklistAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Backing list, which starts empty. getCount treats null as zero rows, but getItem and getView
     * index it directly.
     */
    public List<Account2> items;
    public Activity activity;
    public BlacklistCallback callback;
    /**
     * Picks the action label text: 1 and 3 each set their own string. Any other value leaves
     * whatever text the layout or an earlier bind of a recycled row left there.
     */
    public int mode;
    public boolean selectionEnabled;
    /**
     * Set when the action popup opens; while it is true, further action taps are ignored.
     */
    public boolean dialogShowing = false;
    public DialogDismissCallback itemActionListener;

    public BlacklistAdapter(Activity activity) {
        this.activity = activity;
        this.items = new ArrayList<>();
    }

    /**
     * Appends in order and skips nulls and any account the list already contains by equals, so
     * passing the same page twice adds nothing the second time. A null argument or a null list
     * returns without a refresh.
     */
    public void addItems(List<Account2> newItems) {
        if (items == null || newItems == null) {
            return;
        }

        for (int i = 0; i < newItems.size(); i++) {
            Account2 item = newItems.get(i);
            if (item != null && !items.contains(item)) {
                items.add(item);
            }
        }

        this.notifyDataSetChanged();
    }

    /**
     * Empties the list in place without calling notifyDataSetChanged, so the caller has to refresh
     * the view.
     */
    public void clear() {
        if (items != null) {
            items.clear();
        }
    }

    /**
     * True only while the activity exists and is neither finishing nor destroyed; both click
     * branches check it before opening UI on the activity.
     */
    public final boolean isActivityAlive() {
        return activity != null && (!activity.isFinishing() && !activity.isDestroyed());
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null entry yields a null row view; addItems never inserts null, so this arises only
        // when the public list is filled some other way.
        Account2 item = items.get(position);
        if (item == null) {
            return null;
        }

        View view = null;
        ViewHolder2 viewHolder = null;
        // Inflates a new row only when no recycled view is given, and caches the child lookups in
        // a ViewHolder2 tag so later binds skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder2();

            view = View.inflate(
                    AppRuntime.application.getApplicationContext(),
                    R.layout.aallvv,
                    null);
            viewHolder.avatarView = (AvatarView) view.findViewById(R.id.qqtt);
            viewHolder.nameView = (LMTextView) view.findViewById(R.id.qqww);
            viewHolder.actionView = (LMTextView) view.findViewById(R.id.qqvv);
            viewHolder.statusView = (TextView) view.findViewById(R.id.qqxx);
            viewHolder.detailView = (TextView) view.findViewById(R.id.qqzz);
            viewHolder.levelView = (IconView) view.findViewById(R.id.rraa);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder2) view.getTag();
        }

        if (viewHolder != null) {
            // set avatar
            viewHolder.avatarView.loadImage(
                    item.name,
                    R.drawable.aawwnn,
                    item.enabled ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT
            );

            // Filled from the avatar field, while the image above is loaded from the name field.
            viewHolder.nameView.setAppText(item.avatar);

            // Every bind replaces the tag, so a recycled row's action label points at its current
            // position and account.
            viewHolder.actionView.setTag(new PositionTag(position, item));
            // Rows without a note collapse the detail line instead of showing blank text.
            if (TextUtils.isEmpty(item.note)) {
                viewHolder.detailView.setVisibility(View.GONE);
            } else {
                viewHolder.detailView.setVisibility(View.VISIBLE);
                viewHolder.detailView.setText(item.note);
            }

            // With no phone, the status line is hidden. Otherwise it is shown: when phone equals
            // the signed-in user's id, the aaffbb template is filled with the ggooaa string, and
            // in every other case with the account's email.
            if (TextUtils.isEmpty(item.phone)) {
                viewHolder.statusView.setVisibility(View.GONE);
            } else {
                if (UserManager.INSTANCE.getUserId().equals(item.phone)) {
                    viewHolder.statusView.setVisibility(View.VISIBLE);
                    viewHolder.statusView.setText(ResourceHelper.getInstance().getFormattedString
                            (R.string.aaffbb,
                                    ResourceHelper.getInstance().getString(R.string.ggooaa)));
                } else {
                    viewHolder.statusView.setVisibility(View.VISIBLE);
                    viewHolder.statusView.setText(ResourceHelper.getInstance().getFormattedString(
                            R.string.aaffbb, item.email));
                }
            }

            // A level of zero or below hides the level icon; positive levels are drawn by
            // FollowConstants.setLevelIcon.
            if (item.level <= 0) {
                viewHolder.levelView.setVisibility(View.GONE);
            } else {
                viewHolder.levelView.setVisibility(View.VISIBLE);
                FollowConstants.setLevelIcon(viewHolder.levelView, item.level);
            }

            viewHolder.actionView.setOnClickListener(this);

            if (mode == 1) {
                viewHolder.actionView.setText(R.string.aaeekk);
            } else if (mode == 3) {
                viewHolder.actionView.setText(R.string.aaaaii);
            }

            // Kept so that onClick can reach the account through the row view's tag.
            viewHolder.item = item;
            // Changes the row background on press and again on release or cancel. Returning false
            // leaves the event unconsumed, so the click listener set below still fires.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    int action = motionEvent.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            view.setBackgroundDrawable(new ColorDrawable(Color.parseColor(StringDecoder.decode("",""))));
                            break;

                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            view.setBackgroundDrawable(new ColorDrawable(Color.parseColor(StringDecoder.decode("",""))));
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });

            // The row itself also routes to onClick, where the clicked view's id decides the
            // branch.
            view.setOnClickListener(this);
        }

        return view;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id: qqvv opens the popup and qqmm opens a profile; any
        // other id does nothing.
        switch (view.getId()) {
            case R.id.qqvv: // action
                // Prevents a second popup while one is flagged as showing, and prevents showing
                // one on a finishing or destroyed activity.
                if (dialogShowing || !isActivityAlive()) {
                    return;
                }

                // Set before show, so a quick second tap is dropped.
                dialogShowing = true;
                GroupMemberContextView groupMemberContextView = new GroupMemberContextView(
                        this,
                        activity
                );
                // ItemViewCallback receives the tapped label, whose PositionTag identifies the row
                // and account.
                groupMemberContextView.listener = new ItemViewCallback(this, view);
                groupMemberContextView.show();
                groupMemberContextView.dismissListener = new DismissResetListener(this);
                break;

            case R.id.qqmm: {
                if (isActivityAlive()) {
                    // In this branch, the clicked view's tag is expected to be a ViewHolder2, as
                    // set on row views in getView. A profile opens only when the account id is
                    // non-empty.
                    ViewHolder2 viewHolder = (ViewHolder2) view.getTag();
                    if (viewHolder != null) {
                        Account2 item = viewHolder.item;
                        if (item != null && !TextUtils.isEmpty(item.id)) {
                            String userId = item.id;
                            UserProfileLauncher.launch(activity, userId, null, 0, true);
                        }
                    }
                }

                // Runs whether or not a profile was opened. A non-null callback must be a
                // BlacklistInputBridge, because it is cast before its fragment receives
                // ITEM_CLICK.
                if (callback != null) {
                    BlacklistInputBridge bridge = (BlacklistInputBridge) callback;
                    Objects.requireNonNull(bridge);
                    BlacklistFragment fragment = bridge.fragment;
                    BlacklistFragment.Event event = BlacklistFragment.Event.ITEM_CLICK;
                    int requestCode = BlacklistFragment.REQUEST_CODE;
                    fragment.onEvent(event);
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * Attached to each row's action label, so popup callbacks learn which position and account a
     * tap belongs to.
     */
    public static class PositionTag {
        public int position;
        public Account2 item;
        public boolean checked;
        // the adapter's list mode when the item's action was confirmed (BaseConfirmDialog sets it)
        public int mode;

        public PositionTag(int position, Account2 item) {
            this.position = position;
            this.item = item;
        }
    }

    /**
     * Per-row cache of the child views plus the bound account, stored as the row view's tag.
     */
    public static class ViewHolder2 {
        public AvatarView avatarView;
        public LMTextView nameView;
        public TextView actionView;
        public TextView detailView;
        public TextView statusView;
        public IconView levelView;

        public Account2 item;
    }

    /**
     * Ignores positions outside the list. For a list of 3, positions 0 to 2 remove the item and
     * refresh, while -1 or 3 change nothing.
     */
    public void removeItem(int position) {
        if (items != null && position >= 0
                && position <= items.size() - 1) {
            items.remove(position);
            this.notifyDataSetChanged();
        }
    }

    public interface BlacklistCallback {
    }

    public interface DialogDismissCallback {
    }
}
