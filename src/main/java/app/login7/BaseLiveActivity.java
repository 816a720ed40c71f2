/*
 * Base activity for the live screens. It carries a launch source that is read from the starting
 * Intent and kept across recreation through the saved-state bundle. onCreate reads that source
 * first and then registers the activity in StateHolder's list through a WeakReference. It shows at
 * most one remotely enabled status popup at a time, tracked in popupDialog. When resumeRefresh is
 * set, it shows the keyboard on resume and hides it on stop.
 */
package app.login7;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.highlive.live.R;

import java.lang.ref.WeakReference;

import app.config10.RemoteConfig;
import app.chat6.StateHolder;
import app.config9.UploadScheduler;
import app.ui9.AutoDismissDialog;
import app.lang.KeyCombiner;
import app.codec.TextHelper;
import app.logging.FileLogger;
import app.login3.BaseLoginProvider;
import app.imageshare.AccountSession;
import app.zalnotro.PopupClickListener;
import app.zalnotro.TimeUtils;
import base.BaseActivity;

/**
 * 基础 Activity
 */
public class BaseLiveActivity extends BaseActivity {

    public static final String LOG_TAG = KeyCombiner.combine("", "");

    /**
     * Defaults to 1. readPageType overwrites it from the Intent extra, and onRestoreInstanceState
     * overwrites it again when a saved bundle exists.
     */
    public int launchSource = 1;
    /**
     * Non-null only while a popup is on screen; the dismiss listener resets it so showStatusPopup
     * can open another one.
     */
    public Dialog popupDialog;
    /**
     * When true, onResume shows the soft keyboard unless the loading view is up, and onStop hides
     * it again.
     */
    public boolean resumeRefresh = false;

    /**
     * 记录当前显示日志
     */
    public void logPageView() {
        FileLogger.logMessage(LOG_TAG, KeyCombiner.combine("", "") + BaseActivity.isDeviceEnabled() + KeyCombiner.combine("", "") + getClass().getSimpleName());
        BaseLoginProvider.inspectLoginType(this);
        // When the device check fails, the account session is logged out, after the login type has
        // already been inspected.
        if (BaseActivity.isDeviceEnabled()) {
            return;
        } else {
            AccountSession.logout();
            return;
        }
    }

    /**
     * 显示状态弹窗
     * @param x 弹窗 X 坐标
     * @param y 弹窗 Y 坐标
     */
    public void showStatusPopup(int x, int y) {
        // 远程配置未开启时不显示
        boolean auto = false;
        int namespace = RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 0);
        // Only the value 1 enables the popup; 0 (the default when the key is absent) or any other
        // value returns early.
        if (namespace == 1) {
            auto = true;
        }
        if (!auto) {
            return;
        }

        // 弹窗未显示且活动仍存活时显示
        if (popupDialog == null && !isFinishing() && !isDestroyed()) {
            UploadScheduler.instance.syncIfDue();
            TimeUtils.record(x, y, 1);
            // The coordinates are both recorded through TimeUtils.record and kept as TimeUtils'
            // last position.
            TimeUtils.lastX = x;
            TimeUtils.lastY = y;
            Dialog dialog = new AutoDismissDialog(this, R.style.iitt);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.uuqq);
            View btn = dialog.findViewById(R.id.ggxxkk);
            btn.setOnClickListener(new PopupClickListener(this));
            dialog.show();
            popupDialog = dialog;
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    popupDialog = null;
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // 如果显示加载动画并消费，不执行后退
        if (isLoadingShowing()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.readPageType();

        // The weak reference lets the shared list track this activity without keeping it alive
        // after it is destroyed.
        StateHolder.getListInstance().activityRefs.add(new WeakReference<>(this));

        this.outsideTouchCancel = true;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            this.launchSource = savedInstanceState.getInt(KeyCombiner.combine("", ""));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumeRefresh && !isLoadingShowing()) {
            showSoftKeyboard(null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt(KeyCombiner.combine("", ""), this.launchSource);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (resumeRefresh) {
            hideKeyboard();
        }
    }

    /**
     * 从 Intent 读取启动来源
     */
    @Override
    public boolean readPageType() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra falls back to 1; a null Intent leaves the current value untouched.
            this.launchSource = intent.getIntExtra(KeyCombiner.combine("", ""), 1);
        }
        return super.readPageType();
    }
}
