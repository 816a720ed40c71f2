/*
 * Shows the user's bound social accounts in a list filtered by a mode taken from the launch
 * intent. onCreate fills the adapter at once from locally stored accounts and then asks
 * SnsAccountRepository for fresh binding data. The adapter reports through adapterCallback, which
 * posts work to mainHandler2 to toggle the loading overlay and to refill the shared accounts list
 * in place. onActivityResult and the permission callback hand results to the adapter's current
 * accountHandler, rebuilding the list from the local account database for some handler types. The
 * Instagram binding state is sampled in onCreate and again in onDestroy, and a change is posted
 * before the page unsubscribes.
 */
package account.social.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import androidx.annotation.NonNull;

import app.account.store.AccountDbProvider;
import app.activity.FinishOnActionListener;
import app.activity.ResultDispatchListener;
import app.analytics3.NoOpListener;
import app.assets.ResourceHelper;
import app.bridge2.PermissionUtils;
import app.listener2.Callback;
import app.login2.TitleBarView;
import app.sns.activity.SnsAccountLauncher;
import app.social.accounts.SnsAccountAdapter;
import app.stats3.ReportUtils;
import app.vcall.ninebeam.VcallUtils;
import account.google.GoogleSignInManager;
import base.BaseActivity;
import app.net3.RoomInfo;
import app.net3.UserManager;
import settings.ActivityResultHandler;
import sns.binding.SnsAccountRepository;
import sns.binding.SnsBinder;
import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.hl.user.account.social.model.db.DBSnsAcPo;
import com.hl.user.account.social.presenter.util.SocialConst;
import com.hl.user.account.social.view.BO.SnsAccountBO;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定社交账号列表
 */
public class SnsAccountListActivity extends BaseActivity {
    /**
     * Intent extra key for the filter mode; start(Context, int) writes it and onCreate reads it,
     * and filterAccounts handles only the values 0, 1 and 2.
     */
    public static final String EXTRA_FILTER_MODE = StringDecoder.decode("", "");

    public SnsAccountAdapter accountAdapter = null;
    public ListView accountListView = null;
    public TitleBarView titleBar = null;
    /**
     * Result of clone() on the current user, taken once in onCreate and passed to every
     * requestBind call from this page.
     */
    public RoomInfo accountSnapshot = null;

    /**
     * The list given to the adapter; refreshes clear and refill this same instance and then call
     * notifyDataSetChanged, instead of building a new adapter.
     */
    public List<SnsAccountBO> accounts = null;

    /**
     * 0 when the intent is null or has no extra, so start(Context) and start(Context, 0) give the
     * same page.
     */
    public int filterMode;
    /**
     * Instagram binding state on entry, compared with the state in onDestroy to decide whether to
     * post a change.
     */
    public boolean wasInstagramBound;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ffzz);
        // Sampled before anything on this page can change bindings, so onDestroy compares against
        // the state the user arrived with.
        wasInstagramBound = hasInstagramBound();

        titleBar = (TitleBarView) findViewById(R.id.eeffgg);
        VcallUtils.setDialogTitle(titleBar, R.string.eerrzz);
        titleBar.setOnComponentClicked(new FinishOnActionListener(this));

        accountListView = findViewById(R.id.eenncc);

        Intent startIntent = getIntent();
        if (startIntent != null) {
            filterMode = startIntent.getIntExtra(EXTRA_FILTER_MODE, 0);
        }
        accountSnapshot = UserManager.instance.getUser().clone();
        accounts = SnsAccountRepository.Holder.INSTANCE.loadLocalAccounts();
        // Filtered before the adapter exists, so hidden account types never appear, even before
        // the network refresh returns.
        accounts = filterAccounts(accounts);

        accountAdapter = new SnsAccountAdapter(SnsAccountListActivity.this, accounts, filterMode);
        // All adapter results go through adapterCallback, which drives the loading overlay and
        // list refreshes below.
        accountAdapter.accountCallback = adapterCallback;
        accountListView.setAdapter(accountAdapter);

        // 拉取最新的账号列表
        SnsAccountRepository.Holder.INSTANCE.requestBind(accountSnapshot, new ResultDispatchListener(SnsAccountListActivity.this));
        // 注册为事件的订阅者
        s40.g_2.c().o(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Reads the local database again; a post is made only when the value differs from the one
        // taken in onCreate, and it carries the new state.
        boolean hasInstagramBound = hasInstagramBound();
        if (hasInstagramBound != wasInstagramBound) {
            s40.g_2.c().j(new NoOpListener(hasInstagramBound));
        }
        // 注销事件的订阅者
        s40.g_2.c().q(this);
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * 启动页面的辅助方法
     */
    public static void start(final Context fromCtx) {
        // A null context makes the call do nothing.
        if (fromCtx == null) {
            return;
        }
        Intent startIntent = new Intent(fromCtx, SnsAccountListActivity.class);
        // A context that is not an Activity has no task to start into, and Android requires
        // FLAG_ACTIVITY_NEW_TASK for startActivity from such a context.
        if (!(fromCtx instanceof Activity)) {
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        fromCtx.startActivity(startIntent);
    }

    /**
     * Same as start(Context) but stores filterMode in the intent; see filterAccounts for what each
     * mode shows.
     */
    public static void start(final Context fromCtx, final int filterMode) {
        if (fromCtx == null) {
            return;
        }
        Intent startIntent = new Intent(fromCtx, SnsAccountListActivity.class);
        startIntent.putExtra(EXTRA_FILTER_MODE, filterMode);
        if (!(fromCtx instanceof Activity)) {
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        fromCtx.startActivity(startIntent);
    }

    /**
     * 收到事件后，本页面刷新绑定数据
     */
    public void onEventMainThread(SnsAccountRepository.SnsPlaceholder sns) {
        // Each SnsPlaceholder received issues a new bind request with the same snapshot taken in
        // onCreate.
        SnsAccountRepository.Holder.INSTANCE.requestBind(accountSnapshot,
            new ResultDispatchListener(SnsAccountListActivity.this));
    }

    /**
     * Builds a new list in input order and leaves data unchanged. Modes 0 and 1 drop Email, Phone
     * and Instagram entries, and also Facebook when CommonsSDK.shouldHideFacebook() is true; they
     * differ only in check order, so they give the same result. Mode 2 keeps Phone, and Email
     * unless the current login type code is 108. Any other mode returns an empty list. Example:
     * [Phone, Email, Facebook] in mode 2 with login type 108 gives [Phone]; in mode 0 with
     * Facebook not hidden it gives [Facebook].
     */
    public final List filterAccounts(List<SnsAccountBO> data) {
        ArrayList result = new ArrayList();
        if (filterMode == 0) {
            // 过滤掉 email,phone;facebook,instagram
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).accountId.equals(SocialConst.SnsName.Email.name)) {
                    continue;
                } else if (data.get(i).accountId.equals(SocialConst.SnsName.Phone.name)) {
                    continue;
                } else if (data.get(i).accountId.equals(SocialConst.SnsName.Instagram.name)) {
                    continue;
                } else if (!CommonsSDK.shouldHideFacebook()) {
                    result.add(data.get(i));
                } else if (!data.get(i).accountId.equals(SocialConst.SnsName.Facebook.name)) {
                    result.add(data.get(i));
                }
            }
        } else if (filterMode == 1) {
            // 过滤掉 email,phone；instagram
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).accountId.equals(SocialConst.SnsName.Phone.name)) {
                    continue;
                } else if (data.get(i).accountId.equals(SocialConst.SnsName.Email.name)) {
                    continue;
                } else if (data.get(i).accountId.equals(SocialConst.SnsName.Instagram.name)) {
                    continue;
                } else if (!CommonsSDK.shouldHideFacebook()) {
                    result.add(data.get(i));
                } else if (!data.get(i).accountId.equals(SocialConst.SnsName.Facebook.name)) {
                    result.add(data.get(i));
                }
            }
        } else if (filterMode == 2) {
            /*只保留phone，及部分登录类型下的email*/
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).accountId.equals(SocialConst.SnsName.Phone.name)) {
                    result.add(data.get(i));
                } else if (UserManager.instance.getUser().loginType.typeCode != 108
                    && data.get(i).accountId.equals(SocialConst.SnsName.Email.name)) {
                    result.add(data.get(i));
                }
            }
        }
        return result;
    }

    /**
     * 账号列表的回调
     */
    public Callback adapterCallback = new Callback() {
        @Override
        public void onResult(final int state, final Object data) {
            if (isFinishing()) { // activity正在结束
                return;
            }
            if (state == 1) {
                // UI work goes through mainHandler2 so it runs on the thread whose looper that
                // handler uses, whatever thread reports the result.
                mainHandler2.post(new Runnable() {
                    @Override
                    public void run() {
                        setLoadingState(SnsAccountListActivity.this, false);

                        // data must be a List of SnsAccountBO, since refreshAccountList casts it
                        // and filters it again with the current mode.
                        refreshAccountList(SnsAccountListActivity.this,data);
                    }
                });
            } else if (state == 3) {
                mainHandler2.post(new Runnable() {
                    @Override
                    public void run() {
                        setLoadingState(SnsAccountListActivity.this, true);
                    }
                });
            } else {
                mainHandler2.post(new Runnable() {
                    @Override
                    public void run() {
                        setLoadingState(SnsAccountListActivity.this, false);
                        showToastText(ResourceHelper.getInstance().getString(R.string.aaxxjj));
                    }
                });
            }
        }
    };

    /**
     * Reads the local account database on every call and converts each row; true when any
     * Instagram entry has the scope value compared below. A null or empty load gives false.
     */
    public final boolean hasInstagramBound() {
        ArrayList<DBSnsAcPo> localAccounts = AccountDbProvider.getAccountManager().loadAccounts();
        boolean isBound = false;
        if (localAccounts != null && !localAccounts.isEmpty()) {
            for (int i = 0; i < localAccounts.size(); i++) {
                SnsAccountBO accountNode = ReportUtils.toSnsAccountBO(localAccounts.get(i));
                if (accountNode.accountId.equals(SocialConst.SnsName.Instagram.name) && accountNode.scope.equals(StringDecoder.decode("", ""))) {
                    isBound = true;
                }
            }
        }
        return isBound;
    }

    @Override
    public void onBackPressed() {
        // 处于loading状态
        if (isLoadingShowing()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 follows the camera permission request: if any camera permission is still
        // missing a permission dialog is posted, otherwise a GoogleSignInManager handler is
        // started; other handler types are left alone.
        if (requestCode == 0) {
            final boolean enable = PermissionUtils.anyPermissionMissing(PermissionUtils.PERMISSIONS_CAMERA);
            if (enable) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        PermissionUtils.showPermissionDialog(SnsAccountListActivity.this, PermissionUtils.PERMISSIONS_CAMERA, false, 291, null);
                    }
                });
            } else {
                SnsBinder binder = accountAdapter.accountHandler;
                if (binder != null) {
                    if (binder instanceof GoogleSignInManager) {
                        binder.onStart();;
                        SnsBinder.putIntValues(2,3);
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null handler skips both the list rebuild and forwarding; super.onActivityResult runs
        // in every case.
        SnsBinder binder = accountAdapter.accountHandler;
        if (binder != null) {
            boolean needRefresh = binder instanceof SnsAccountLauncher;
            needRefresh |= binder instanceof ActivityResultHandler;
            // For these handler types the list is rebuilt from the local database with the current
            // filter before the result is forwarded to the handler.
            if (needRefresh) {
                ArrayList<SnsAccountBO> data2 = new ArrayList<SnsAccountBO>();
                ArrayList<DBSnsAcPo> localAccounts = AccountDbProvider.getAccountManager().loadAccounts();
                // A null load leaves data2 empty, so the visible list is cleared.
                if (localAccounts != null) {
                    for (int i = 0; i < localAccounts.size(); i++) {
                        data2.add(ReportUtils.toSnsAccountBO(localAccounts.get(i)));
                    }
                }
                List installedList = filterAccounts(data2);
                accounts.clear();
                accounts.addAll(installedList);
                accountAdapter.notifyDataSetChanged();
            }
            binder.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Static with an explicit owner so the posted Runnables can call it; clears and refills the
     * shared list with the filtered data, then notifies the adapter.
     */
    public static void refreshAccountList(SnsAccountListActivity owner, Object data) {
        List installedList = owner.filterAccounts((List) data);
        owner.accounts.clear();
        owner.accounts.addAll(installedList);

        owner.accountAdapter.notifyDataSetChanged();
    }

    /**
     * true shows the overlay through showLoadingSafely, false removes it through dismissLoading.
     */
    public static void setLoadingState(SnsAccountListActivity owner, boolean show) {
        if (show) {
            owner.showLoadingSafely();
        } else {
            owner.dismissLoading();
        }
    }

    /**
     * Created with the no-argument Handler constructor, so it uses the looper of the thread that
     * constructs the activity; it is only used to post Runnables.
     */
    public Handler mainHandler2 = new Handler(){

    };
}
