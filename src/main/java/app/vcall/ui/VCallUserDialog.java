/*
 * Shows a pull-to-refresh dialog ranking a room's users by coins, with the first user of the list
 * in a header and the rest as rows. The constructor builds the dialog, wires the header, list and
 * refresh listener, and starts the first load. loadUsers sends a request whose callback posts a
 * runnable to the handler. That runnable replaces or merges the users list, updates the header on
 * refresh, sorts the list and hands it to UserListAdapter. Header and row taps become ItemInfo
 * objects passed to VCallDialogListener.onUserClick, along with whether the user is the signed-in
 * one.
 */
package app.vcall.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.net3.UserManager;
import util.strings.StringDecoder;
import app.report4.AppUtils;
import live.feed.ItemInfo;
import app.listener2.Callback;
import app.pulltorefresh.PullRefreshLayout;
import app.pulltorefresh.PullToRefresh;
import net.calmetra.UserListRequest;
import app.ui.dialog.SafeDialog;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.vcall.host.VCallUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VCallUserDialog implements View.OnClickListener {
    public Activity activity;
    public UserListAdapter adapter;
    public Dialog dialog;
    public View headerView;
    public Handler handler;
    public LabelImageView firstAvatar;
    public LMTextView firstCoinsView;
    public LMTextView firstNameView;
    public ListView listView = null;
    public VCallDialogListener listener = null;
    public String ownerId;
    public ProgressBar progressBar;
    public PullRefreshLayout refreshLayout;
    public String roomId;
    /**
     * Holds the latest loaded users. After a non-empty load the same list object is also the
     * adapter's list, so sorting or appending here changes both.
     */
    public List<VCallUser> users = new ArrayList();

    public interface VCallDialogListener {
        void onDismiss();

        void onUserClick(ItemInfo itemInfo, boolean isSelf);
    }

    /**
     * Row positions map one index further into users: getItem, getItemId and getView all read
     * position + 1, so row p shows users[p + 1].
     */
    public static class UserListAdapter extends BaseAdapter {
        public Context context;
        public VCallDialogListener listener = null;
        /**
         * Replaced by the dialog's list after each non-empty load; it starts empty.
         */
        public List<VCallUser> users = new ArrayList();

        class RowClickListener implements View.OnClickListener {
            final VCallUser user;

            RowClickListener(VCallUser vCallUser) {
                this.user = vCallUser;
            }

            public void onClick(View v) {
                if (UserListAdapter.this.listener != null && this.user != null) {
                    // The second argument tells the listener whether the tapped user is the
                    // signed-in user, found by comparing the user id with UserManager's current
                    // id.
                    UserListAdapter.this.listener.onUserClick(new ItemInfo(this.user.userId, this.user.nickname, this.user.avatarUrl, null, 2, 0), TextUtils.equals(this.user.userId, UserManager.instance.getUserId()));
                }
            }
        }

        public static class UserRowHolder {
            public TextView coinsView;
            public LabelImageView avatar;
            public TextView rankView;
            public BitmapSafeImageView levelBadge;
            public TextView nameView;
            public RelativeLayout row;

            public UserRowHolder() {
            }
        }

        public UserListAdapter(Context c, VCallDialogListener l) {
            this.context = c;
            this.listener = l;
        }

        // The first user is shown in the header, so the rows start at the second one.
        public int getCount() {
            // Example: 5 loaded users give 4 rows.
            return this.users != null ? this.users.size() - 1 : 0;
        }

        public Object getItem(int position) {
            return this.users.get(position + 1);
        }

        public long getItemId(int position) {
            return (long) ((VCallUser) this.users.get(position + 1)).hashCode();
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            UserRowHolder holder;
            final VCallUser user = (VCallUser) this.users.get(position + 1);
            if (convertView == null) {
                convertView = LayoutInflater.from(this.context).inflate(R.layout.item_vcall_user, null);
                holder = new UserRowHolder();
                holder.row = (RelativeLayout) convertView.findViewById(R.id.vcall_user_row);
                holder.levelBadge = (BitmapSafeImageView) convertView.findViewById(R.id.vcall_user_rank_badge);
                holder.rankView = (LMTextView) convertView.findViewById(R.id.vcall_user_rank_text);
                holder.avatar = (LabelImageView) convertView.findViewById(R.id.vcall_user_avatar);
                holder.nameView = (LMTextView) convertView.findViewById(R.id.vcall_user_name);
                holder.coinsView = (LMTextView) convertView.findViewById(R.id.vcall_user_coins);
                convertView.setTag(holder);
            } else {
                holder = (UserRowHolder) convertView.getTag();
            }
            if (user != null) {
                // Rows for users[1] and users[2], places two and three, get medal images. Later
                // rows show their place as text, which is position + 2; for example, position 3
                // holds users[4] and shows "5".
                if (position + 1 == 1 || position + 1 == 2) {
                    holder.levelBadge.setVisibility(0);
                    holder.rankView.setVisibility(8);
                    holder.levelBadge.setImageResource(position + 1 == 1 ? R.drawable.rank_second : R.drawable.rank_third);
                } else {
                    holder.levelBadge.setVisibility(8);
                    holder.rankView.setVisibility(0);
                    holder.rankView.setText("" + ((position + 1) + 1));
                }
                holder.nameView.setText(user.nickname);
                holder.avatar.loadWithCallback(user.avatarUrl, R.drawable.default_avatar, null);
                // Integer.parseInt throws NumberFormatException when verifiedType is not a decimal
                // integer, so each loaded user needs a numeric value there.
                holder.avatar.setVirefiedType(Integer.parseInt(user.verifiedType));
                holder.coinsView.setText("" + user.coins);
                // A new click listener is set on each bind so a recycled row reports the user it
                // now shows.
                holder.row.setOnClickListener(new RowClickListener(user));
            }
            return convertView;
        }
    }

    /**
     * Carries the refresh flag of one loadUsers call. onResult does no view work itself; it posts
     * a runnable to the dialog's handler, which close() can cancel by clearing that handler.
     */
    private class UserLoadCallback implements Callback {
        VCallUserDialog dialog;
        boolean refresh;

        private class UserLoadRunnable implements Runnable {
            UserLoadCallback callback;
            int code;
            Object o;

            public UserLoadRunnable(UserLoadCallback callback, int code, Object o) {
                this.callback = callback;
                this.code = code;
                this.o = o;
            }

            public void run() {
                // Only status 1 touches the list; any other status skips to hiding the progress
                // bar and ending the refresh. A null payload returns at once and leaves both as
                // they are.
                if (this.code == 1) {
                    if (this.o == null) {
                        return;
                    }
                    List<VCallUser> userList = (List) this.o;
                    if (userList != null) {
                        // A pull-down replaces the whole list. An empty result makes the header
                        // INVISIBLE, which keeps its space; otherwise the header shows the list's
                        // first entry.
                        if (this.callback.refresh) {
                            this.callback.dialog.users = userList;
                            if (this.callback.dialog.users.isEmpty()) {
                                this.callback.dialog.headerView.setVisibility(4);
                            } else {
                                this.callback.dialog.headerView.setVisibility(0);
                                VCallUser user = (VCallUser) this.callback.dialog.users.get(0);
                                this.callback.dialog.firstNameView.setAppText(user.nickname);
                                this.callback.dialog.firstAvatar.loadWithCallback(user.avatarUrl, R.drawable.default_avatar, null);
                                this.callback.dialog.firstAvatar.setVirefiedType(Integer.parseInt(user.verifiedType));
                                this.callback.dialog.firstCoinsView.setAppText("" + user.coins);
                            }
                        } else {
                            // A pull-up appends only users not already present, matched through
                            // equals by indexOf. Example: holding A, B and receiving B, C leaves
                            // A, B, C.
                            for (VCallUser user2 : userList) {
                                if (this.callback.dialog.users.indexOf(user2) < 0) {
                                    this.callback.dialog.users.add(user2);
                                }
                            }
                        }
                        UserListAdapter listAdapter = this.callback.dialog.adapter;
                        List<VCallUser> allUsers = this.callback.dialog.users;
                        // An empty list leaves the adapter's earlier list in place. Otherwise the
                        // adapter takes this same list object, it is sorted in place by coins,
                        // highest first, and the rows are redrawn.
                        if (allUsers != null && allUsers.size() != 0) {
                            listAdapter.users = allUsers;
                            Collections.sort(allUsers, new UserRankComparator(listAdapter));
                            listAdapter.notifyDataSetChanged();
                        }
                    } else {
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                    }
                }
                // Runs for every status other than a null success payload, so the spinner hides
                // and the pull gesture resets after failures too.
                this.callback.dialog.progressBar.setVisibility(8);
                this.callback.dialog.refreshLayout.onRefreshComplete();
            }
        }

        UserLoadCallback(VCallUserDialog vCallUserDialog, boolean refresh) {
            this.dialog = vCallUserDialog;
            this.refresh = refresh;
        }

        @Override
        public void onResult(int status, Object o) {
            this.dialog.handler.post(new UserLoadRunnable(this, status, o));
        }
    }

    /**
     * Builds every view eagerly and starts the first load right away; the constructor does not
     * call show().
     */
    public VCallUserDialog(Activity activity, String roomId, String ownerId, VCallDialogListener listener) {
        this.activity = activity;
        this.roomId = roomId;
        this.handler = AppUtils.getHandler(activity);
        this.ownerId = ownerId;
        this.listener = listener;
        this.dialog = new SafeDialog(this.activity, R.style.dialog_theme);
        Window dialogWindow = this.dialog.getWindow();
        // Gravity 17 is Gravity.CENTER, so the dialog sits in the middle of the screen.
        dialogWindow.setGravity(17);
        dialogWindow.setWindowAnimations(R.style.dialog_animation);
        this.dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        this.dialog.onWindowAttributesChanged(params);
        // Feature 1 is FEATURE_NO_TITLE. Android requires window features to be requested before
        // setContentView and throws if they come later.
        this.dialog.requestWindowFeature(1);
        this.dialog.setContentView(R.layout.dialog_vcall_user);
        // Dismissal by any path, including a tap outside the dialog, reaches the listener's
        // onDismiss through DialogDismissListener.
        this.dialog.setOnDismissListener(new DialogDismissListener(this));
        LinearLayout rootView = (LinearLayout) this.dialog.findViewById(R.id.vcall_user_root);
        this.refreshLayout = (PullRefreshLayout) this.dialog.findViewById(R.id.vcall_user_list);
        BitmapSafeImageView closeBtn = (BitmapSafeImageView) this.dialog.findViewById(R.id.vcall_user_close);
        LMTextView titleView = (LMTextView) this.dialog.findViewById(R.id.vcall_user_title);
        this.progressBar = (ProgressBar) this.dialog.findViewById(R.id.vcall_user_progress);
        this.headerView = LayoutInflater.from(this.activity).inflate(R.layout.header_vcall_user, null);
        this.firstAvatar = (LabelImageView) this.headerView.findViewById(R.id.vcall_first_avatar);
        this.firstNameView = (LMTextView) this.headerView.findViewById(R.id.vcall_first_name);
        this.firstCoinsView = (LMTextView) this.headerView.findViewById(R.id.vcall_first_coins);
        // All three header views route to onClick below, which maps them to the list's first user.
        this.firstAvatar.setOnClickListener(this);
        this.firstNameView.setOnClickListener(this);
        this.firstCoinsView.setOnClickListener(this);
        ((ListView) this.refreshLayout.getRefreshableView()).addHeaderView(this.headerView);
        // BOTH enables pull-down, which refreshes, and pull-up, which appends; RefreshListener
        // maps each to loadUsers.
        this.refreshLayout.setMode(PullToRefresh.Mode.BOTH);
        this.refreshLayout.setOnRefreshListener(new RefreshListener(this));
        this.listView = (ListView) this.refreshLayout.getRefreshableView();
        // The adapter gets the same listener, so row taps and header taps reach one
        // VCallDialogListener.
        this.adapter = new UserListAdapter(this.activity, this.listener);
        // The header view is added to the ListView before this call, which older ListView versions
        // require.
        this.listView.setAdapter(this.adapter);
        loadUsers(true);
    }

    /**
     * Both pull directions send identical request arguments. Only the callback's refresh flag
     * differs, and it decides between replacing and merging.
     */
    public final void loadUsers(boolean refresh) {
        HttpManager.getInstance().send(new UserListRequest(this.roomId, this.ownerId, 1, 50, new UserLoadCallback(this, refresh)));
    }

    /**
     * Pending posted results are cleared first so a late response can't update the views of a
     * dismissed dialog; then the dialog is dismissed and the listener notified.
     */
    public void close() {
        this.handler.removeCallbacksAndMessages(null);
        this.dialog.dismiss();
        if (this.listener != null) {
            this.listener.onDismiss();
        }
    }

    /**
     * Header taps report users.get(0) from the dialog's current list. Nothing happens without a
     * listener or with an empty list.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.vcall_user_close) {
            close();
        } else if (v.getId() == R.id.vcall_first_avatar || v.getId() == R.id.vcall_first_name || v.getId() == R.id.vcall_first_coins) {
            if (this.listener == null) {
                return;
            }
            if (this.users != null && this.users.size() > 0) {
                final VCallUser user = (VCallUser) this.users.get(0);
                this.listener.onUserClick(new ItemInfo(user.userId, user.nickname, user.avatarUrl, null, 2, 0), TextUtils.equals(user.userId, UserManager.instance.getUserId()));
            }
        }
    }
}
