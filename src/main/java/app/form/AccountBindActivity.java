/*
 * Shows the user's linked social accounts and keeps that list in step with binding results. Lists
 * reach onAccountsLoaded in two ways: through resultListener with code 1, or rebuilt from
 * AccountDbProvider after an activity result for certain binders. onAccountsLoaded filters each
 * list, copies it into accounts and redraws the rows from listAdapter. The activity is also the
 * PickerCallback for its PhotoPicker, so image results come back through ImagePicker to
 * onImageSelected or onImageCropped. On destroy it compares the stored Instagram bind state with
 * wasInstagramBound and posts an event only if the two differ.
 */
package app.form;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.hl.user.account.social.model.db.DBSnsAcPo;
import com.hl.user.account.social.presenter.util.SocialConst;
import com.hl.user.account.social.view.BO.SnsAccountBO;

import java.util.ArrayList;
import java.util.List;

import app.social.accounts.SnsAccountAdapter;
import app.AppRuntime;
import base.BaseActivity;
import sns.binding.SnsBinder;
import app.event.EventBus;
import app.util8.DisplayUtils;
import app.analytics3.NoOpListener;
import app.format.TextHelper;
import account.google.GoogleSignInManager;
import app.bridge2.PermissionUtils;
import app.lang.KeyCombiner;
import app.sns.activity.SnsAccountLauncher;
import app.listener2.Callback;
import app.media2.ImagePicker;
import app.media2.PhotoPicker;
import app.media2.PickerCallback;
import app.assets.ResourceHelper;
import settings.ActivityResultHandler;
import app.stats3.ReportUtils;
import app.account.store.AccountDbProvider;

public class AccountBindActivity extends BaseActivity implements PickerCallback {
    /**
     * Baseline that onDestroy compares with isInstagramBound(); a mismatch posts a NoOpListener
     * event.
     */
    public boolean wasInstagramBound;
    public static final int UNSET_VALUE = 0;
    /**
     * Filled in place by onAccountsLoaded; while this is null, incoming account lists are dropped.
     */
    public List<SnsAccountBO> accounts;
    /**
     * Supplies the rows drawn by renderAccounts; its handler field receives forwarded activity and
     * permission results.
     */
    public SnsAccountAdapter listAdapter;
    /**
     * Created in onCreate. getPicker returns it, and onImageCropped reads its fullScreen flag, so
     * picker callbacks must not run before onCreate.
     */
    public PhotoPicker helper;

    /**
     * Returns a new list and never changes the input; a null input gives an empty list. Each
     * accountId is compared with equals, so every entry needs a non-null accountId.
     */
    public List filterAccounts(List<SnsAccountBO> list) {
        ArrayList result = new ArrayList();
        if (list == null) {
            return result;
        } else {
            for (int i = 0; i < list.size(); ++i) {
                // Phone, Email and Instagram entries are always dropped; Facebook is dropped only
                // when CommonsSDK.s() or t() returns true. Example: [Phone, X, Facebook] becomes
                // [X, Facebook] when both return false, and [X] when either returns true.
                if (!((SnsAccountBO) list.get(i)).accountId.equals(SocialConst.SnsName.Phone.name)
                        && !((SnsAccountBO) list.get(i)).accountId.equals(SocialConst.SnsName.Email.name)
                        && !((SnsAccountBO) list.get(i)).accountId.equals(SocialConst.SnsName.Instagram.name)
                        && (!CommonsSDK.s() && !CommonsSDK.t()
                        || !TextUtils.equals(((SnsAccountBO) list.get(i)).accountId, SocialConst.SnsName.Facebook.name))) {
                    result.add((SnsAccountBO) list.get(i));
                }
            }

            return result;
        }
    }

    /**
     * Reads every stored account and converts it with ReportUtils.toSnsAccountBO. Returns true if
     * any entry has the Instagram accountId and a scope equal to KeyCombiner.combine("", ""). A
     * null or empty store gives false.
     */
    public boolean isInstagramBound() {
        boolean hasBind = false;
        ArrayList bindInfo = AccountDbProvider.getAccountManager().loadAccounts();
        if (bindInfo != null && !bindInfo.isEmpty()) {
            for (int i = 0; i < bindInfo.size(); ++i) {
                SnsAccountBO account = ReportUtils.toSnsAccountBO((DBSnsAcPo) bindInfo.get(i));
                if (account.accountId.equals(SocialConst.SnsName.Instagram.name) && account.scope.equals(KeyCombiner.combine("", ""))) {
                    hasBind = true;
                }
            }
        }

        return hasBind;
    }

    /**
     * While the loader is showing, onBackPressed ignores the back key.
     */
    public void setLoading(boolean bLoading) {
        if (bLoading) {
            this.showLoadingSafely();
        } else {
            this.dismissLoading();
        }
    }

    /**
     * Rebuilds the container from scratch. Every row is a fresh adapter view, because no
     * convertView or parent is passed. A 1dp divider goes between rows but not after the last one,
     * so 3 rows give 5 children: row, divider, row, divider, row. Nothing happens if the adapter
     * or the container is missing.
     */
    public void renderAccounts() {
        if (this.listAdapter != null) {
            LinearLayout container = (LinearLayout) this.findViewById(R.id.sns_account_container);
            if (container != null) {
                container.removeAllViews();

                for (int i = 0; i < this.listAdapter.getCount(); ++i) {
                    container.addView(this.listAdapter.getView(i, (View) null, (ViewGroup) null));
                    if (i != this.listAdapter.getCount() - 1) {
                        View divider = new View(this);
                        divider.setBackgroundColor(ResourceHelper.getInstance().getColor(R.color.divider_color));
                        // -1 is MATCH_PARENT, so each divider spans the full width.
                        divider.setLayoutParams(new ViewGroup.LayoutParams(-1, DisplayUtils.dpToPx(1.0F)));
                        container.addView(divider);
                    }
                }

            }
        }
    }

    /**
     * o is cast to a List of SnsAccountBO. A null o filters to an empty list, which clears the
     * accounts shown.
     */
    public void onAccountsLoaded(Object o) {
        if (this.accounts != null) {
            List filtered = this.filterAccounts((List) o);
            // Clearing and refilling keeps the same list object, so anything else holding the
            // accounts reference sees the new entries.
            this.accounts.clear();
            this.accounts.addAll(filtered);
            this.renderAccounts();
        }
    }

    /**
     * Results are handled through BaseActivity's mainHandler. Code 1 carries an account list, code
     * 3 shows the loader, and any other code hides the loader and takes the failure branch.
     */
    public Callback resultListener = new Callback() {
        @Override
        public void onResult(int code, Object data) {
            BaseActivity activity = AccountBindActivity.this;
            activity.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The posted task runs later, so views are left alone once the activity is
                    // finishing.
                    if (!AccountBindActivity.this.isFinishing()) {
                        if (code == 1) {
                            AccountBindActivity.this.setLoading(false);
                            AccountBindActivity.this.onAccountsLoaded(data);
                        } else if (code == 3) {
                            AccountBindActivity.this.setLoading(true);
                        } else {
                            AccountBindActivity.this.setLoading(false);
                            ((TextHelper) null).showToastApp(R.string.operation_failed, AppRuntime.application, 1);
                        }

                    }
                }
            });
        }
    };

    /**
     * Any exception thrown while starting the activity is printed and swallowed, so the caller
     * gets no result and no error.
     */
    @Override
    public void startActivityForResult2(Intent intent, int requestCode) {
        try {
            this.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    /**
     * A crop is passed on only when the picker is not in full-screen mode; otherwise this callback
     * drops it.
     */
    @Override
    public void onImageCropped(Uri uri) {
        if (!this.helper.fullScreen) {
            this.onUriReceived(uri);
        }

    }

    /**
     * Selected images and non-full-screen crops both arrive here.
     */
    public void onUriReceived(Uri uri) {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onImageSelected(Uri uri) {
        this.onUriReceived(uri);
    }

    @Override
    public PhotoPicker getPicker() {
        return this.helper;
    }

    /**
     * Picker request codes go to ImagePicker with this activity as the callback. Any other code
     * goes to the adapter's binder, if it has one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (ImagePicker.isPickerRequest(requestCode)) {
            ImagePicker.handleActivityResult(requestCode, resultCode, data, this, 3);
        } else if (this.listAdapter != null) {
            SnsBinder binder = this.listAdapter.handler;
            if (binder != null) {
                // For these two binder types, the list is reloaded from the local store before the
                // binder sees the result. A null store yields an empty list, which clears the rows
                // shown.
                if (binder instanceof SnsAccountLauncher || binder instanceof ActivityResultHandler) {
                    ArrayList loaded = new ArrayList();
                    ArrayList stored = AccountDbProvider.getAccountManager().loadAccounts();
                    if (stored != null) {
                        for (int i = 0; i < stored.size(); ++i) {
                            loaded.add(ReportUtils.toSnsAccountBO((DBSnsAcPo) stored.get(i)));
                        }
                    }

                    this.onAccountsLoaded(loaded);
                }

                binder.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    /**
     * A back press is ignored while the loader is visible, so an operation in progress cannot be
     * left by pressing back.
     */
    @Override
    public void onBackPressed() {
        if (this.isLoadingShowing()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.helper = new PhotoPicker(AppRuntime.application);
    }

    /**
     * This reads the account store again at teardown and posts the new Instagram state only if it
     * changed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        boolean bound = this.isInstagramBound();
        if (bound != this.wasInstagramBound) {
            EventBus.getInstance().post(new NoOpListener(bound));
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 is handled. If any camera permission is still missing, the
        // permission dialog is posted to show after this callback returns. Otherwise a
        // GoogleSignInManager binder is started.
        if (requestCode == 0) {
            if (PermissionUtils.anyPermissionMissing(PermissionUtils.PERMISSIONS_CAMERA)) {
                this.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        PermissionUtils.showPermissionDialog(AccountBindActivity.this, PermissionUtils.PERMISSIONS_CAMERA, false, 291, null);
                    }
                });
            } else if (this.listAdapter != null) {
                SnsBinder binder = this.listAdapter.handler;
                if (binder != null && binder instanceof GoogleSignInManager) {
                    binder.onStart();
                    SnsBinder.putIntValues(2, 3);
                }
            }
        }

    }
}
