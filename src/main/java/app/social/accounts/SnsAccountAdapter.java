/*
 * Shows SnsAccountBO accounts as list rows and starts binding or opening them on click. The
 * constructor removes the first entry whose accountId equals SnsName.YouTube.name() from the
 * passed list. getView splits rows on account.scope: bound rows, whose more button runs
 * selectHandler and builds an SnsBindDialog and whose row click may open WebActivity; and unbound
 * rows, whose click passes a 500 ms guard, runs selectHandler, then calls handler.onStart and
 * SnsBinder.putIntValues. The handler and config fields are shared by all rows and read at click
 * time, so selectHandler runs before a listener uses handler.
 */
package app.social.accounts;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.browser.trusted.p_2;

import app.assets.ResourceHelper;
import base.BaseActivity;
import sns.binding.SnsBinder;
import app.bind.SnsBindDialog;
import app.util8.DisplayUtils;
import settings.ActivityResultHandler;
import ui.activity.ActivityLauncher;
import account.google.GoogleSignInManager;
import instagram.InstagramLoginPresenter;
import app.lang.KeyCombiner;
import app.listener2.Callback;
import app.sns.activity.SnsAccountLauncher;
import app.social.TwitterLoginHelper;
import app.net3.UserManager;
import app.launch.WebActivity;
import app.widget5.BitmapSafeImageView;

import com.highlive.live.R;
import com.hl.user.account.social.presenter.util.SocialConst.SnsName;
import com.hl.user.account.social.view.BO.SnsAccountBO;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.List;

public class SnsAccountAdapter extends BaseAdapter {

    /**
     * Inflates rows and is passed to every handler, dialog and WebActivity launch.
     */
    public Activity activity = null;

    public List<SnsAccountBO> accounts = null;

    /**
     * Callback handed to each handler and SnsBindDialog; getView overwrites it with
     * accountCallback whenever that is non-null.
     */
    public Callback config = null;

    /**
     * Replaced by selectHandler on each click and read straight after by the same listener.
     */
    public SnsBinder handler;

    // the callback and the handler under the names the account list sets and reads them by
    public Callback accountCallback;
    /**
     * selectHandler copies handler here after every call.
     */
    public SnsBinder accountHandler;

    /**
     * 防止双击
     */
    public long lastClickTime;

    /**
     * Row views looked up once per inflated row and kept as its tag.
     */
    public static class ViewHolder2 {
        public BitmapSafeImageView iconView;
        public ViewGroup accountRootLayout;
        public TextView hintTextView;
        public TextView nameTextView;
        public ViewGroup userInfoLayout;
        public TextView userTextView;
        public TextView statusTextView;
        public BitmapSafeImageView more_button;
    }

    public SnsAccountAdapter(@NonNull Activity activity, @NonNull List<SnsAccountBO> accounts, int type) {
        this.activity = activity;

        this.accounts = accounts;
        // Only the first YouTube entry is removed, and the caller's list itself changes; breaking
        // right after remove also avoids stepping over the element that shifts into index i.
        if (accounts != null) {
            for (int i = 0; i < this.accounts.size(); i++) {
                SnsAccountBO accountBO = this.accounts.get(i);
                if (accountBO != null) {
                    if (TextUtils.equals(accountBO.accountId, SnsName.YouTube.name())) {
                        this.accounts.remove(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public int getCount() {
        return accounts != null ? accounts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return accounts != null ? accounts.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Listeners capture this account for selectHandler but re-read accounts.get(position) when
        // clicked.
        final SnsAccountBO account = accounts.get(position);
        // Done on each getView so handlers built later in selectHandler get accountCallback rather
        // than an older config.
        if (accountCallback != null) {
            config = accountCallback;
        }
        ViewHolder2 holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.aappyy, null);
            // Rows are inflated without a parent, so the fixed 56 dp height is set here as
            // AbsListView params, converted to pixels by DisplayUtils.
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(56.0F)));
            holder = new ViewHolder2();
            holder.accountRootLayout = (ViewGroup) convertView.findViewById(R.id.ddwwgg);
            holder.userInfoLayout = (ViewGroup) convertView.findViewById(R.id.eeccxx);
            holder.iconView = (BitmapSafeImageView) convertView.findViewById(R.id.cczzoo);
            holder.more_button = (BitmapSafeImageView) convertView.findViewById(R.id.cczzcc);
            holder.nameTextView = (LMTextView) convertView.findViewById(R.id.jjjjgg);
            holder.userTextView = (LMTextView) convertView.findViewById(R.id.jjccii);
            holder.hintTextView = (LMTextView) convertView.findViewById(R.id.bbyyll);
            holder.statusTextView = (LMTextView) convertView.findViewById(R.id.jjddpp);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }

        // A scope equal to the KeyCombiner.combine result marks a bound account; any other scope
        // goes to the unbound branch.
        if (account.scope.equals(KeyCombiner.combine("", ""))) {
            holder.iconView.setImageResource(iconFor(account, true));
            // A Phone accountId, matched ignoring case, shows a string resource; any other id, or
            // an empty one, shows accountId as is.
            holder.nameTextView.setText(!TextUtils.isEmpty(account.accountId) && SnsName.Phone.name.equalsIgnoreCase(account.accountId) ? ResourceHelper.getInstance().getString(R.string.hhqqzz) : account.accountId);
            holder.accountRootLayout.setVisibility(View.VISIBLE);
            /**
             * 已绑定
             */
            holder.userTextView.setText(account.accessToken);
            holder.statusTextView.setVisibility(View.GONE);
            // openId compared to the same combined key decides whether userInfoLayout is shown.
            if (account.openId.equals(KeyCombiner.combine("", ""))) {
                holder.userInfoLayout.setVisibility(View.VISIBLE);
            } else {
                holder.userInfoLayout.setVisibility(View.GONE);
            }
            // With a login typeCode of 104 the bound Phone row gets no more button; under any
            // other login type every bound row gets one.
            if (UserManager.Companion.getInstance().getUser().loginType.typeCode == 104) {
                if (account.accountId.equalsIgnoreCase(SnsName.Phone.name)) {
                    holder.more_button.setVisibility(View.GONE);
                } else {
                    holder.more_button.setVisibility(View.VISIBLE);
                    holder.more_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // selectHandler runs first so the dialog gets the handler for this
                            // account and the current config.
                            selectHandler(SnsAccountAdapter.this, account);
                            SnsAccountBO bo = accounts.get(position);

                            SnsBindDialog dlg = new SnsBindDialog(activity, bo, handler, config, false);

                        }
                    });
                }
            } else {
                holder.more_button.setVisibility(View.VISIBLE);
                holder.more_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectHandler(SnsAccountAdapter.this, account);
                        SnsAccountBO bo = accounts.get(position);
                        SnsBindDialog dlg = new SnsBindDialog(activity, bo, handler, config, false);

                    }
                });
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time; TextUtils.isEmpty makes a null or empty refreshToken do
                    // nothing, else it is passed to WebActivity.startWithTitle with the accountId.
                    String refreshToken = accounts.get(position).refreshToken;
                    if (!TextUtils.isEmpty(refreshToken)) {
                        WebActivity.startWithTitle(activity, refreshToken, accounts.get(position).accountId);
                    }
                }
            });
            holder.hintTextView.setVisibility(View.GONE);

        } else {
            /**
             * 未绑定
             */
            if (account.accountId.equalsIgnoreCase(SnsName.Facebook.name) || account.accountId.equalsIgnoreCase(SnsName.Phone.name) || account.accountId.equalsIgnoreCase(SnsName.Email.name)) {
                // Unbound Facebook, Phone and Email rows stay visible with userInfoLayout hidden
                // and userTextView text from a string resource; other unbound accounts hide
                // accountRootLayout.
                holder.accountRootLayout.setVisibility(View.VISIBLE);
                holder.userInfoLayout.setVisibility(View.GONE);
                p_2.d(R.string.ffff, holder.userTextView);

            } else {
                holder.accountRootLayout.setVisibility(View.GONE);
            }
            holder.iconView.setImageResource(iconFor(account, false));
            holder.nameTextView.setText(account.accountId);

            if (account.accountId.equalsIgnoreCase(SnsName.Phone.name)) {
                if (account.scope.equals(KeyCombiner.combine("", ""))) {
                    holder.hintTextView.setVisibility(View.VISIBLE);
                }

                p_2.d(R.string.ggwwqq, holder.hintTextView);
            }
            // Only Email and Phone rows keep hintTextView's visibility as set so far; every other
            // unbound row hides it.
            if (account.accountId.equalsIgnoreCase(SnsName.Email.name) || account.accountId.equalsIgnoreCase(SnsName.Phone.name)) {

            } else {
                holder.hintTextView.setVisibility(View.GONE);
            }
            // Status visible and more button hidden is the reverse of the bound branch, resetting
            // recycled rows of either kind.
            holder.statusTextView.setVisibility(View.VISIBLE);

            holder.more_button.setVisibility(View.GONE);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // lastClickTime is shared by all rows and updated even on dropped clicks:
                    // clicks at 1000, 1300 and 1700 ms run only the first, since each later one is
                    // under 500 ms after the previous click. Its start value 0 lets the first
                    // click pass.
                    long currentClickTime = System.currentTimeMillis();
                    long lastClick = lastClickTime;
                    lastClickTime = currentClickTime;
                    // 点击间隔过快
                    if (currentClickTime - lastClick < 500) {
                        return;
                    }
                    // selectHandler leaves handler unchanged for an accountId it does not match,
                    // so onStart then goes to any handler chosen before.
                    selectHandler(SnsAccountAdapter.this, account);

                    if (null != handler) {
                        handler.onStart();

                        // Checks run in order and the first matching class sets the first
                        // putIntValues argument: 1 TwitterLoginHelper, 2 GoogleSignInManager, 3
                        // InstagramLoginPresenter, 4 ActivityLauncher, 5 SnsAccountLauncher; the
                        // second is 3 in every case. A handler of none of these classes records
                        // nothing.
                        if (handler instanceof TwitterLoginHelper) {
                            SnsBinder.putIntValues(1, 3);
                        } else if (handler instanceof GoogleSignInManager) {
                            SnsBinder.putIntValues(2, 3);
                        } else if (handler instanceof InstagramLoginPresenter) {
                            SnsBinder.putIntValues(3, 3);
                        } else if (handler instanceof ActivityLauncher) {
                            SnsBinder.putIntValues(4, 3);
                        } else if (handler instanceof SnsAccountLauncher) {
                            SnsBinder.putIntValues(5, 3);
                        }

                    }
                }
            });

        }
        return convertView;
    }

    /**
     * Maps accountId to a drawable, the bound one when isSet is true and the unbound one
     * otherwise. Matching uses TextUtils.equals, so it is case-sensitive, unlike selectHandler; an
     * unknown or null accountId gets defaultIcon, which bound Instagram also uses.
     */
    public final int iconFor(SnsAccountBO account, boolean isSet) {
        int defaultIcon = R.drawable.bbzzjj;
        if (TextUtils.equals(account.accountId, SnsName.Instagram.name)) {
            return isSet ? defaultIcon : R.drawable.bbzzkk;
        }
        if (TextUtils.equals(account.accountId, SnsName.Twitter.name)) {
            return isSet ? R.drawable.eettoo : R.drawable.bbzzmm;
        }
        if (TextUtils.equals(account.accountId, SnsName.YouTube.name)) {
            return isSet ? R.drawable.bbzznn : R.drawable.bbzzoo;
        }

        if (TextUtils.equals(account.accountId, SnsName.Facebook.name)) {
            return isSet ? R.drawable.bbzzgg : R.drawable.bbzzhh;
        }

        if (TextUtils.equals(account.accountId, SnsName.Email.name)) {
            return isSet ? R.drawable.bbwwbb : R.drawable.bbwwdd;
        }

        if (TextUtils.equals(account.accountId, SnsName.Phone.name)) {
            return isSet ? R.drawable.bbyyjj : R.drawable.bbyykk;
        }

        return defaultIcon;
    }


    /**
     * Sets handler from accountId, matched ignoring case, building a new one from the adapter's
     * activity and config of that moment; only the YouTube case keeps an existing
     * GoogleSignInManager instead of rebuilding it. Email gets ActivityResultHandler with the
     * activity alone. A null accountId throws NullPointerException from equalsIgnoreCase.
     */
    public static void selectHandler(SnsAccountAdapter snsAccountAdapter, SnsAccountBO account) {
        if (account.accountId.equalsIgnoreCase(SnsName.Instagram.name)) {
            snsAccountAdapter.handler = new InstagramLoginPresenter(snsAccountAdapter.activity, snsAccountAdapter.config);
        } else if (account.accountId.equalsIgnoreCase(SnsName.Twitter.name)) {
            snsAccountAdapter.handler = new TwitterLoginHelper(snsAccountAdapter.activity, snsAccountAdapter.config);
        } else if (account.accountId.equalsIgnoreCase(SnsName.YouTube.name)) {
            if (snsAccountAdapter.handler == null || !(snsAccountAdapter.handler instanceof GoogleSignInManager)) {
                // The activity must be a BaseActivity here, or the cast throws ClassCastException.
                snsAccountAdapter.handler = new GoogleSignInManager((BaseActivity) snsAccountAdapter.activity, snsAccountAdapter.config);
            }
        } else if (account.accountId.equalsIgnoreCase(SnsName.Facebook.name)) {
            snsAccountAdapter.handler = new ActivityLauncher(snsAccountAdapter.activity, 1, snsAccountAdapter.config);
        } else if (account.accountId.equalsIgnoreCase(SnsName.Phone.name)) {
            snsAccountAdapter.handler = new SnsAccountLauncher(snsAccountAdapter.activity, snsAccountAdapter.config);
        } else if (account.accountId.equalsIgnoreCase(SnsName.Email.name)) {
            snsAccountAdapter.handler = new ActivityResultHandler(snsAccountAdapter.activity);
        }
        // Copied even when no branch matched, so accountHandler always equals handler after this
        // call.
        snsAccountAdapter.accountHandler = snsAccountAdapter.handler;
    }
}
