/*
 * Serves as the common base for the app's screens. It keeps each page's lifecycle reported to a
 * shared tracker and to a file log, and picks transition animations from intent extras. It owns a
 * lazily built loading dialog, and hides the keyboard when a touch lands outside registered views.
 * onStart registers two broadcast receivers, moves a shared floating view into the page, and mutes
 * or unmutes recording players depending on the page class; onStop and onDestroy undo this work.
 * The two registered flags let the receivers be registered again after they are unregistered.
 */
package base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.savedstate.SavedStateRegistry;

import app.follow.dynamic.DynamicDetailActivity2;

import app.publish.PublishDynamicActivity;

import app.gallery.ImageFolderActivity;

import app.webview.WebViewActivity;

import app.net3.UserManager;

import app.scan.ScanPagerActivity;
import app.scan.ScanActivity;

import image.gallery.ImageBrowserActivity;

import app.AppRuntime;

import app.codec.TextHelper;

import util.strings.StringDecoder;

import app.live.ui.StepRunner;

import app.util2.LocaleHelper;
import app.util2.SessionStats;
import app.util2.ActivityLifecycleTracker2;
import app.util2.AppPrefs;

import app.main.MainApplication;

import app.logging.FileLogger;

import rendabex.popup.RendaBexManager;

import app.ui7.ImagePreviewActivity;

import debug.DebugLog;

import app.assets.ResourceHelper;

import eventbus.EventBus;

import app.util8.ThreadHandlers;
import app.util8.DisplayUtils;
import app.util8.ToastCompat;

import analytics.StatsReporter;

import floating.FloatingView;
import floating.FloatingViewHolder;

import com.highlive.live.R;
import com.hl.common.util.NetworkUtil;
import com.hl.user.login.view.util.LoadingDlgManager;
import com.hl.view.floating.FloatingMagnetView;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorvirio.recordlib.service.model.processor.FrameProcessor;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity {
    /**
     * Set at the end of onDestroy. canShowDialog and isWebReady check it together with the
     * platform's own destroyed and finishing state.
     */
    public boolean destroyed;
    public static final String EVENT_ORIENTATION;
    public LoadingDlgManager loadingDlgManager;
    public StepRunner pageCallback;
    public SessionStats pageTracker;
    /**
     * Page type sent as a byte extra by createIntentWithType. It is only filled in when
     * readPageType (or one of its aliases) runs, and is 0 until then.
     */
    public byte pageType;
    public static final String EXTRA_PAGE_TYPE;
    public long startTime;
    public ForegroundReceiver foregroundReceiver;
    public static final String TAG;
    public long timestamp;
    /**
     * True from ACTION_DOWN until UP, CANCEL or OUTSIDE, as tracked in dispatchTouchEvent.
     */
    public boolean touchActive;
    public long accumulatedTime;
    /**
     * When true, a touch that starts outside every view in keepFocusViews hides the soft keyboard.
     */
    public boolean outsideTouchCancel;
    public static final String EXTRA_ANIMATE_IN;
    /**
     * Views whose on-screen area does not hide the keyboard. Duplicates are refused and the list
     * is cleared in onDestroy.
     */
    public List<View> keepFocusViews;
    /**
     * A single Rect reused for every hit test in dispatchTouchEvent, so no object is allocated per
     * touch.
     */
    public Rect tempRect;
    public Handler mainHandler;
    /**
     * True between onSaveInstanceState and the next onResume. While true, onBackPressed skips the
     * framework's back handling.
     */
    public boolean inBackground;
    public static final String EXTRA_REVERSE_ANIM;
    public boolean destroying;
    public static final String EXTRA_SKIP_TRANSITION;
    public static final String EXTRA_OVERRIDE_ANIM;
    /**
     * Guards actionReceiver so that registering and unregistering each happen only once per cycle.
     */
    public boolean actionReceiverRegistered;
    public final BroadcastReceiver actionReceiver;
    public boolean foregroundReceiverRegistered;

   /**
    * Reads a command string extra and runs either the foreground or the leave-foreground hook. In
    * both cases it then unregisters both receivers, so a single command ends this page's listening
    * until the next onStart registers them again.
    */
   public class ExitCommandReceiver extends BroadcastReceiver {
       public ExitCommandReceiver() {
       }
       @Override public void onReceive(Context context, Intent intent) {
           String command = intent.getStringExtra(TextHelper.combine("", ""));
           if(TextHelper.combine("", "").equals(command)) {
               BaseActivity.this.onEnterForeground();
               BaseActivity.unregisterActionReceiver(BaseActivity.this);
               BaseActivity.this.unregisterForegroundReceiver();
           }
           else if(TextHelper.combine("", "").equals(command)) {
               BaseActivity.this.onLeaveForeground();
               BaseActivity.unregisterActionReceiver(BaseActivity.this);
               BaseActivity.this.unregisterForegroundReceiver();
           }
       }
   }

    /**
     * Keeps the last received action and dispatches it: one action goes to onForegroundSwitch,
     * another to onEnterBackgroundHook, and a third is accepted but ignored.
     */
    public class ForegroundReceiver extends BroadcastReceiver {
        public String action = null;

        public ForegroundReceiver() {
        }

         @Override public void onReceive(Context context, Intent intent) {
           this.action = intent.getAction();
           if(TextHelper.combine("", "").equals(this.action)) {
            BaseActivity.this.onForegroundSwitch();
           }
           else if(TextHelper.combine("", "").equals(this.action)) {
            BaseActivity.this.onEnterBackgroundHook();
           }
           else if(TextHelper.combine("", "").equals(this.action)) {
               // this action needs no handling here
           }
       }
   }

    /**
     * Pairs a reflective argument with its declared parameter type. The type is what
     * getDeclaredMethod matches on, so the lookup works even when the value is null.
     */
    public static final class ObjectClassPair {
        public final Object obj;
        public final Class clazz;
        public ObjectClassPair(Object obj, Class clazz) {
            this.obj = obj;
            this.clazz = clazz;
        }
    }

    static {
        // Some of these calls have their results thrown away; only the assigned constants are used
        // as intent extra keys and as the event posted on orientation change.
        TextHelper.combine("", "");
        EVENT_ORIENTATION = TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        EXTRA_PAGE_TYPE = TextHelper.combine("", "");
        EXTRA_ANIMATE_IN = TextHelper.combine("", "");
        EXTRA_REVERSE_ANIM = TextHelper.combine("", "");
        EXTRA_SKIP_TRANSITION = TextHelper.combine("", "");
        EXTRA_OVERRIDE_ANIM = TextHelper.combine("", "");
        // Used as the log tag for every lifecycle message written through FileLogger.
        TAG = BaseActivity.class.getCanonicalName();
    }

    public BaseActivity() {
        super();
        this.destroyed = false;
        this.touchActive = false;
        this.outsideTouchCancel = false;
        this.keepFocusViews = new ArrayList<>();
        this.tempRect = new Rect();
        // Bound to the main looper. All of its pending callbacks and messages are dropped in
        // onDestroy.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.inBackground = false;
        this.destroying = false;
        this.actionReceiver = new ExitCommandReceiver();
        this.actionReceiverRegistered = false;
        this.foregroundReceiverRegistered = false;
    }

    /**
     * Requires both this class's own destroyed flag and Activity.isDestroyed() to be false.
     */
    public boolean canShowDialog() {
        boolean canShow = !this.destroyed && !this.isDestroyed() ? true : false;
        return canShow;
    }

    public static final Intent createIntent(Context context, Class<? extends BaseActivity> cls) {
        return BaseActivity.createIntentWithType(context, cls, ((byte)0));
    }

    public static final Intent createIntent(Context context, Class<? extends BaseActivity> cls, byte type) {
        return BaseActivity.createIntentWithType(context, cls, type);
    }

    public static final Intent createTypedIntent(Context context, Class<? extends BaseActivity> cls, byte type) {
        return BaseActivity.createIntentWithType(context, cls, type);
    }

    /**
     * All three factory methods end up here. 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK, which
     * Android requires when the start comes from a context that is not an Activity. The type is
     * stored under EXTRA_PAGE_TYPE; for example, createIntent(ctx, cls) stores 0, which
     * readPageType later reads back into pageType.
     */
    public static final Intent createIntentWithType(Context context, Class<? extends BaseActivity> cls, byte type) {
        Intent intent = new Intent(context, cls);
        if(!(context instanceof Activity)) {
            intent.addFlags(0x10000000);
        }

        intent.putExtra(BaseActivity.EXTRA_PAGE_TYPE, type);
        return intent;
    }

    /**
     * Delegates to the shared UserManager instance.
     */
    public static boolean isDeviceEnabled() {
        return UserManager.instance.isAuthorized();
    }

    public static boolean isDeviceSupported() {
        return UserManager.instance.isLoggedIn();
    }

    // Whether a user (not the guest account) is signed in
    public static boolean isLogin() {
        return BaseActivity.isDeviceSupported();
    }

    // Whether this is the app's first launch after install
    public static boolean isNewInstall() {
        return AppPrefs.isFirstLaunch();
    }

    /**
     * Returns false when no dialog has been built yet or it is not showing. It returns true only
     * when a dismiss call was actually made.
     */
    public boolean dismissLoading() {
        LMDialogProxy dialog = this.loadingDlgManager;
        if((dialog == null) || !dialog.isShowing()) {
            return false;
        }

        this.loadingDlgManager.dismiss();
        return true;
    }

    /**
     * Tracks whether a gesture is in progress. On ACTION_DOWN with outsideTouchCancel set, it
     * tests the raw screen point against each kept view's global visible rect. For example, a rect
     * (0,100)-(1080,250) and a touch at (500,400) give no match, so the keyboard is hidden; with
     * an empty list every down hides it. The event is always passed on to super, so normal touch
     * handling is not affected.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int touchOutside = 1;
        if(ev != null) {
            switch(ev.getAction()) {
                case 0: {
                    this.touchActive = true;
                    break;
                }
                case 1: 
                case 3: 
                case 4: {
                    this.touchActive = false;
                    break;
                }
            }

            if(ev.getAction() == 0 && this.outsideTouchCancel) {
                int rawX = ((int)ev.getRawX());
                int rawY = ((int)ev.getRawY());
                int i = 0;
                while(i < this.keepFocusViews.size()) {
                    this.keepFocusViews.get(i).getGlobalVisibleRect(this.tempRect);
                    if(this.tempRect.contains(rawX, rawY)) {
                        touchOutside = 0;
                    }

                    ++i;
                }

                if(touchOutside != 0) {
                    this.hideKeyboard();
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        // Records lifecycle code 3 for this instance together with its page type.
        MainApplication.lifecycleRecorder.record(this, 3, this.pageType);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Finishes the page and applies the exit animation. When the reverse-animation extra is set,
     * the enter animation is requested after the exit one.
     */
    public final void finishWithTransition() {
        this.finish();
        this.overrideExitAnim();
        if(this.shouldFinishWithAnim()) {
            this.overrideEnterAnim();
        }
    }

    /**
     * Reads a declared String field by reflection from a newly made FragmentActivity and returns
     * "" if the field is missing or cannot be read. onSaveInstanceState uses the result as the key
     * to strip from the saved state.
     */
    public String getFragmentTag() {
        try {
            FragmentActivity activity = new FragmentActivity();
            Field field = FragmentActivity.class.getDeclaredField(TextHelper.combine("", ""));
            field.setAccessible(true);
            return ((String)field.get(activity));
        }
        catch(NoSuchFieldException e) {
            e.printStackTrace();
            return "";
        }
        catch(IllegalAccessException e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getPageName() {
        return "";
    }

    // Whether the page's time to first focus is reported (a page may leave itself out)
    public boolean shouldTrackPage() {
        return true;
    }

    /**
     * Reports the page's time to first focus at most once per tracker. It needs focus to be
     * gained, the tracker to be neither reported nor sent, and shouldTrackPage() to be true. sent
     * is set before report() so that later focus gains return early.
     */
    public void handleWindowFocus(boolean hasFocus) {
        if(((this.pageTracker == null) || !hasFocus || this.pageTracker.reported) || (this.pageTracker.sent) || !this.shouldTrackPage()) {
            return;
        }

        this.pageTracker.sent = true;
        this.pageTracker.finishTime = System.currentTimeMillis();
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        this.pageTracker.report();
    }

    /**
     * Returns false when nothing has focus or the input method service is unavailable. Otherwise
     * it returns the result of hideSoftInputFromWindow for the focused view's window token.
     */
    public boolean hideKeyboard() {
        View focusView = this.getCurrentFocus();
        if(focusView == null) {
            return false;
        }

        InputMethodManager inputMethodManager = ((InputMethodManager)this.getSystemService(TextHelper.combine("", "")));
        if(inputMethodManager == null) {
            return false;
        }

        return inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
    }

    /**
     * Shows the toast through the application context with duration 0 (Toast.LENGTH_SHORT).
     */
    public final void showToastRes(int resId) {
        ToastCompat.showResToast(AppRuntime.application, resId, 0);
    }

    public final void showToastText(CharSequence message) {
        ToastCompat.showToast(AppRuntime.application, message, 0);
    }

    public void showToast(int resId) {
        this.showToastRes(resId);
    }

    public void showToast(String message) {
        this.showToastText(message);
    }

    public boolean isLoadingShowing() {
        boolean showing = this.loadingDlgManager == null || !this.loadingDlgManager.isShowing() ? false : true;
        return showing;
    }

    /**
     * Subclasses can return false to keep the floating view out and to mute working players in
     * onStart.
     */
    public boolean isNetworkAvailableForPk() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Once state has been saved (inBackground), the framework back handling is skipped, but
     * finishWithTransition still runs in both cases.
     */
    @Override
    public void onBackPressed() {
        if(!this.inBackground) {
            super.onBackPressed();
        }

        this.finishWithTransition();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The orientation event is posted only on the two device models that DisplayUtils checks
        // for.
        if((DisplayUtils.isSpecialModelA()) || (DisplayUtils.isSpecialModelB())) {
            EventBus.getDefault().post(BaseActivity.EVENT_ORIENTATION);
        }
    }

    /**
     * Transition overrides run before super.onCreate, in a fixed order: enter, exit, custom pair,
     * then exit again if the skip extra is set. Any exception they throw is swallowed so that
     * super.onCreate still runs. getPageName() is called here before any subclass onCreate body,
     * so overrides must not depend on fields set there.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        try {
            this.pageTracker = new SessionStats(this.getClass().getSimpleName(), this.getPageName(), true);
            if(this.shouldAnimateIn()) {
                this.overrideEnterAnim();
            }

            if(this.shouldFinishWithAnim()) {
                this.overrideExitAnim();
            }

            if(this.shouldOverrideAnim()) {
                this.overridePendingTransition(R.anim.eegg, R.anim.ddww);
            }

            boolean skipTransition = this.getIntent() == null ? false : this.getIntent().getBooleanExtra(BaseActivity.EXTRA_SKIP_TRANSITION, false);
            if(skipTransition) {
                this.overrideExitAnim();
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        super.onCreate(savedInstanceState);
        FileLogger.logMessage(BaseActivity.TAG, this.getClass().getName() + TextHelper.combine("", ""));
        ((ActivityLifecycleTracker2)AppRuntime.tracker).onActivityCreated(this, this.pageType);
        try {
            if(Build.VERSION.SDK_INT >= 26) {
                // On API 26 and above, 8 is IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS, which
                // keeps the whole window out of autofill. Any failure here is ignored.
                this.getWindow().getDecorView().setImportantForAutofill(8);
            }
        }
        catch(Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        // destroying is set before super.onDestroy and destroyed after the tracker call, so code
        // running in between sees the first flag but not the second.
        this.destroying = true;
        super.onDestroy();
        FileLogger.logMessage(BaseActivity.TAG, this.getClass().getName() + TextHelper.combine("", ""));
        ((ActivityLifecycleTracker2)AppRuntime.tracker).onActivityDestroyed(this, this.pageType);
        this.destroyed = true;
        // Safe to call even if the exit receiver already unregistered both receivers, because both
        // calls check their registered flags.
        BaseActivity.unregisterActionReceiver(this);
        this.unregisterForegroundReceiver();
        // Reflectively call a system service method with the window token
        Object systemService = this.getSystemService(TextHelper.combine("", ""));
        // The decor view's window token is passed as a single IBinder argument.
        BaseActivity.ObjectClassPair pair = new BaseActivity.ObjectClassPair(this.getWindow().getDecorView().getWindowToken(), IBinder.class);
        String methodName = TextHelper.combine("", "");
        BaseActivity.ObjectClassPair[] pairs = {pair};
        if(systemService != null) {
            try {
                Class[] parameterTypes = new Class[1];
                Object[] arguments = new Object[1];
                for(int i = 0; i < 1; i++) {
                    parameterTypes[i] = pairs[i].clazz;
                    arguments[i] = pairs[i].obj;
                }

                // getDeclaredMethod searches only the runtime class of the service object, not its
                // superclasses. Any lookup or invoke failure is silently dropped.
                Method method = systemService.getClass().getDeclaredMethod(methodName, parameterTypes);
                method.setAccessible(true);
                method.invoke(systemService, arguments);
            }
            catch(Throwable e) {
            }
        }

        // Drops the references to kept views and cancels all main-thread work still posted for
        // this page.
        this.keepFocusViews.clear();
        this.mainHandler.removeCallbacksAndMessages(null);
    }

    public void onEnterBackgroundHook() {
    }

    /**
     * Flushes pending statistics on a secondary thread, but only when the tracker's top activity
     * is this page. When every open page receives the same broadcast, only one of them flushes.
     */
    public void onEnterForeground() {
        FileLogger.logMessage(BaseActivity.TAG, TextHelper.combine("", "") + this.getClass().getSimpleName());
        TextHelper.combine("", "");
        if(((ActivityLifecycleTracker2)AppRuntime.tracker).getTopActivity() == this) {
            ThreadHandlers.postSecondary(new Runnable() {
               @Override public void run() {
                 StatsReporter.flushRecords();
               }
            });
        }
    }

    public void onForegroundSwitch() {
        FileLogger.logMessage(BaseActivity.TAG, TextHelper.combine("", "") + this.getClass().getSimpleName());
        if(((ActivityLifecycleTracker2)AppRuntime.tracker).getTopActivity() == this) {
            ThreadHandlers.postSecondary(new Runnable() {
               @Override public void run() {
                 StatsReporter.flushRecords();
               }
            });
        }
    }

    public void onLeaveForeground() {
        FileLogger.logMessage(BaseActivity.TAG, TextHelper.combine("", "") + this.getClass().getSimpleName());
        if(((ActivityLifecycleTracker2)AppRuntime.tracker).getTopActivity() == this) {
            ThreadHandlers.postSecondary(new Runnable() {
               @Override public void run() {
                 StatsReporter.flushRecords();
               }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        FileLogger.logMessage(BaseActivity.TAG, this.getClass().getName() + TextHelper.combine("", ""));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int length = permissions.length;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the flag set in onSaveInstanceState, so back presses go through the framework
        // again.
        this.inBackground = false;
        FileLogger.logMessage(BaseActivity.TAG, this.getClass().getName() + TextHelper.combine("", ""));
    }

    /**
     * Runs after super has written the state. If getFragmentTag returns a non-empty key, the entry
     * under that key is removed from the nested bundle whose key is read reflectively from a
     * static field of SavedStateRegistry, and also from outState itself. Reflection errors are
     * printed and do not stop the second removal.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.inBackground = true;
        // Remove the saved fragment state so it is not restored later
        String fragmentTag = this.getFragmentTag();
        if(!TextUtils.isEmpty(((CharSequence)fragmentTag))) {
            try {
                Field keyField = SavedStateRegistry.class.getDeclaredField(TextHelper.combine("", ""));
                keyField.setAccessible(true);
                Bundle savedStateBundle = outState.getBundle(((String)keyField.get(SavedStateRegistry.class)));
                if(savedStateBundle != null) {
                    savedStateBundle.remove(((String)fragmentTag));
                }
            }
            catch(Exception e) {
                e.printStackTrace();
            }

            outState.remove(((String)fragmentTag));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FileLogger.logMessage(BaseActivity.TAG, this.getClass().getName() + TextHelper.combine("", ""));
        // Start of a visible interval; onStop adds the time elapsed since this stamp to
        // accumulatedTime.
        this.startTime = System.currentTimeMillis();
        ((ActivityLifecycleTracker2)AppRuntime.tracker).postActivityExit(this);
        ((ActivityLifecycleTracker2)AppRuntime.tracker).onActivityResumed(this);
        TextHelper.combine("", "");
        // The registered flag is set even when registerReceiver throws, so a failed registration
        // is not retried until an unregister call resets the flag.
        if(!this.actionReceiverRegistered) {
            try {
                IntentFilter filter = new IntentFilter(TextHelper.combine("", ""));
                this.registerReceiver(this.actionReceiver, filter);
            }
            catch(Exception e) {
            }

            this.actionReceiverRegistered = true;
        }

        if(!this.foregroundReceiverRegistered) {
            try {
                // A new ForegroundReceiver is made for each registration, so
                // unregisterForegroundReceiver always removes the instance that is currently
                // registered.
                this.foregroundReceiver = new ForegroundReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction(TextHelper.combine("", ""));
                filter.addAction(TextHelper.combine("", ""));
                filter.addAction(TextHelper.combine("", ""));
                this.registerReceiver(this.foregroundReceiver, filter);
            }
            catch(Exception e) {
                e.printStackTrace();
            }

            this.foregroundReceiverRegistered = true;
        }

        // Pages of the listed classes never host the floating view; for them the else branch mutes
        // any working players instead.
        boolean allowFloatingView = !(this instanceof ImagePreviewActivity) && !(this instanceof DynamicDetailActivity2)
                && !(this instanceof PublishDynamicActivity) && !((Object) this instanceof ImageFolderActivity)
                && !(this instanceof ImageBrowserActivity) && !(this instanceof ScanPagerActivity)
                && !(this instanceof WebViewActivity) && !(this instanceof ScanActivity);

        if((allowFloatingView) && (this.isNetworkAvailableForPk())) {
            RendaBexManager manager = RendaBexManager.getInstance();
            String message = StringDecoder.decode("", "") + this;
            DebugLog.log(manager.tag, message);
            manager.prepare();
            // The container reference is weak so the holder does not keep this page alive.
            FloatingViewHolder.containerRef = new WeakReference<>(FloatingViewHolder.getContainer(this));
            if(manager.floatingEnabled) {
                manager.activityRef = new WeakReference<>(this);
                FloatingView floatingView = manager.floatingView;
                if(floatingView != null) {
                    FloatingViewHolder holder = (FloatingViewHolder) floatingView;
                    FrameLayout container = FloatingViewHolder.getContainer(this);
                    FrameLayout magnetView = holder.magnetView;
                    // An Android view can have only one parent, so the magnet view is detached
                    // from its previous page's container before being added here. If it is already
                    // in this container, nothing is moved.
                    if(magnetView != null && container != null && magnetView.getParent() != container) {
                        if(holder.magnetView.getParent() != null) {
                            ((ViewGroup) holder.magnetView.getParent()).removeView(holder.magnetView);
                        }

                        container.addView(holder.magnetView);
                    }
                }

                WeakReference<Activity> activityRef = manager.activityRef;
                if(activityRef != null && activityRef.get() != null) {
                    // Read back through the weak reference, so a page that has already been
                    // collected is not attached.
                    manager.attachToActivity(manager.activityRef.get());
                }
            }

            RendaBexManager streamManager = RendaBexManager.getInstance();
            FrameProcessor processor = streamManager.recordProcessor;
            // Entering an allowed page unmutes all players when the processor is working; the else
            // branch mutes them on excluded pages.
            if(processor != null && processor.isWorking()) {
                streamManager.recordProcessor.setAllPlayerMute(false);
            }
        }
        else {
            RendaBexManager streamManager = RendaBexManager.getInstance();
            FrameProcessor processor = streamManager.recordProcessor;
            if(processor != null && processor.isWorking()) {
                streamManager.recordProcessor.setAllPlayerMute(true);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        FileLogger.logMessage(BaseActivity.TAG, this.getClass().getName() + TextHelper.combine("", ""));
        // Adds the elapsed visible time. For example, startTime 10,000 and a stop at 25,000 add
        // 15,000 ms.
        this.accumulatedTime += System.currentTimeMillis() - this.startTime;
        ActivityLifecycleTracker2 tracker = ((ActivityLifecycleTracker2)AppRuntime.tracker);
        tracker.onActivityPaused(this);
        RendaBexManager manager = RendaBexManager.getInstance();
        String message = StringDecoder.decode("", "") + this;
        DebugLog.log(manager.tag, message);
        manager.prepare();
        if(manager.floatingEnabled) {
            FloatingView floatingView = manager.floatingView;
            if(floatingView != null) {
                FloatingViewHolder holder = (FloatingViewHolder) floatingView;
                FrameLayout container = FloatingViewHolder.getContainer(this);
                FloatingMagnetView magnetView = holder.magnetView;
                // Removed only while the magnet view is attached to a window.
                if(magnetView != null && container != null && ViewCompat.isAttachedToWindow(magnetView)) {
                    container.removeView(holder.magnetView);
                }
            }

            WeakReference<Activity> activityRef = manager.activityRef;
            // Activity B's onStart runs before activity A's onStop, so by now activityRef may
            // already point at the next page. It is cleared, and window flags 8320 are removed,
            // only when the reference still points at this page.
            if(activityRef != null && activityRef.get() != null && manager.activityRef.get().equals(this)) {
                Activity activity = manager.activityRef.get();
                if(activity != null && !activity.isDestroyed()) {
                    activity.getWindow().clearFlags(8320);
                }

                manager.activityRef.clear();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.handleWindowFocus(hasFocus);
    }

    public void overrideEnterAnim() {
        this.overrideEnterAnimation();
    }

    /**
     * The left-to-right enter pair is the right-to-left exit pair, and the other way round, so
     * slide directions mirror with layout direction.
     */
    public void overrideEnterAnimation() {
        if(LocaleHelper.isRtlLayout()) {
            this.overridePendingTransition(R.anim.ddvv, R.anim.eebb);
        }
        else {
            this.overridePendingTransition(R.anim.eeaa, R.anim.ddww);
        }
    }

    public void overrideExitAnim() {
        this.overrideExitAnimation();
    }

    public void overrideExitAnimation() {
        if(LocaleHelper.isRtlLayout()) {
            this.overridePendingTransition(R.anim.eeaa, R.anim.ddww);
        }
        else {
            this.overridePendingTransition(R.anim.ddvv, R.anim.eebb);
        }
    }

    /**
     * Returns false only when there is no intent. A missing extra gives page type 0.
     */
    public boolean readPageType() {
        Intent intent = this.getIntent();
        if(intent == null) {
            return false;
        }

        this.pageType = intent.getByteExtra(BaseActivity.EXTRA_PAGE_TYPE, ((byte)0));
        return true;
    }

    // The pages read their own extras under these names and hand on to readPageType()
    public boolean parseIntent() {
        return this.readPageType();
    }

    public boolean readIntentExtras() {
        return this.readPageType();
    }

    public boolean initIntentData() {
        return this.readPageType();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    public boolean shouldAnimateIn() {
        // Defaults to true when there is no intent or the extra is absent. The other two flags
        // below default to false.
        boolean animateIn = this.getIntent() == null ? true : this.getIntent().getBooleanExtra(BaseActivity.EXTRA_ANIMATE_IN, true);
        return animateIn;
    }

    public boolean shouldFinishWithAnim() {
        boolean finishWithAnim = this.getIntent() == null ? false : this.getIntent().getBooleanExtra(BaseActivity.EXTRA_REVERSE_ANIM, false);
        return finishWithAnim;
    }

    public boolean shouldOverrideAnim() {
        boolean overrideAnim = this.getIntent() == null ? false : this.getIntent().getBooleanExtra(BaseActivity.EXTRA_OVERRIDE_ANIM, false);
        return overrideAnim;
    }

    /**
     * A null or empty message returns false and shows nothing. The dialog is created lazily, and
     * its visible title is updated in place. It is shown only if it is not already showing, so
     * repeated calls just change the text. canShowDialog is not consulted here.
     */
    public boolean showLoading(String message) {
        if(TextUtils.isEmpty(message)) {
            return false;
        }

        if(this.loadingDlgManager == null) {
            this.loadingDlgManager = new LoadingDlgManager(this);
        }

        LoadingDlgManager manager = this.loadingDlgManager;
        manager.title = message;
        if(manager.titleView != null && manager.isShowing()) {
            manager.titleView.setText(message);
        }

        if(!this.loadingDlgManager.isShowing()) {
            this.loadingDlgManager.show();
        }

        return true;
    }

    public boolean showLoading() {
        return this.showLoadingSafely();
    }

    public void hideLoading() {
        this.dismissLoading();
    }

    // A page takes script callbacks only while it is neither finishing nor destroyed
    public boolean isWebReady() {
        return !this.destroyed && !this.isFinishing();
    }

    /**
     * Shows the dialog with a fixed string resource as its title, and only when canShowDialog
     * allows it. It returns false otherwise.
     */
    public boolean showLoadingSafely() {
        boolean showStatus = false;
        if(this.canShowDialog()) {
            if(this.loadingDlgManager == null) {
                this.loadingDlgManager = new LoadingDlgManager(this);
            }

            this.loadingDlgManager.setTitleRes(R.string.ffwwjj);
            if(!this.loadingDlgManager.isShowing()) {
                this.loadingDlgManager.show();
            }

            showStatus = true;
        }

        return showStatus;
    }

    /**
     * With a null view it sets the window's soft input mode to 4 (SOFT_INPUT_STATE_VISIBLE) and
     * reports true. Otherwise it requests focus on the view and returns showSoftInput's result, or
     * false when the input method service is missing.
     */
    public final boolean showSoftKeyboard(View focusView) {
        boolean showResult = false;
        if(focusView == null) {
            this.getWindow().setSoftInputMode(4);
            showResult = true;
        }
        else {
            InputMethodManager inputMethodManager = ((InputMethodManager)this.getSystemService(TextHelper.combine("", "")));
            if(inputMethodManager == null) {
            }
            else {
                focusView.requestFocus();
                showResult = inputMethodManager.showSoftInput(((View)focusView), 0);
            }
        }

        return showResult;
    }

    public void addKeepFocusView(View view) {
        if(!this.keepFocusViews.contains(view)) {
            this.keepFocusViews.add(view);
        }
    }

    /**
     * A finishing page returns false with no toast. When there is no connection, a toast is shown
     * and false is returned.
     */
    public final boolean checkNetworkAvailable() {
        boolean available = false;
        if(this.isFinishing()) {
            return false;
        }

        if(!NetworkUtil.isConnected()) {
            this.showToastText(ResourceHelper.getInstance().getString(R.string.eessnn));
            return available;
        }

        available = true;
        return available;
    }

    /**
     * Static so it can be called from the inner receiver. It is a no-op once the flag is false,
     * which makes it safe to call from both the receiver and onDestroy. Unregister errors are
     * ignored, and the flag is reset so the next onStart registers again.
     */
    public static void unregisterActionReceiver(BaseActivity activity) {
        TextHelper.combine("", "");
        if(!activity.actionReceiverRegistered) {
            return;
        }

        try {
            activity.unregisterReceiver(activity.actionReceiver);
        }
        catch(Exception e) {
        }

        activity.actionReceiverRegistered = false;
    }

    public final void unregisterForegroundReceiver() {
        // The same flag guard as the action receiver, which makes repeated calls harmless.
        if(!this.foregroundReceiverRegistered) {
            return;
        }

        try {
            if(this.foregroundReceiver == null) {
            }
            else {
                this.unregisterReceiver(this.foregroundReceiver);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        this.foregroundReceiverRegistered = false;
    }

    // Clears input method manager fields that still hold views of the given context
    public void hideKeyboardFromContext(Context ctx) {
        // Checks two declared fields of the input method manager in turn. A field holding a view
        // from ctx is set to null. The method returns as soon as a field holds a view from another
        // context, so the remaining field is then left unchecked. Reflection errors for one field
        // are printed and the loop continues with the next.
        InputMethodManager imm = ((InputMethodManager)ctx.getSystemService(TextHelper.combine("", "")));
        if(imm == null) {
            return;
        }

        String[] names = new String[]{TextHelper.combine("", ""), TextHelper.combine("", "")};
        int index = 0;
        while(index < 2) {
            String fieldName = names[index];
            try {
                Field field = imm.getClass().getDeclaredField(fieldName);
                if(field != null) {
                    if(!field.isAccessible()) {
                        field.setAccessible(true);
                    }

                    Object value = field.get(imm);
                    if((value != null) && value instanceof View) {
                        if(((View)value).getContext() != ctx) {
                            return;
                        }

                        field.set(imm, null);
                    }
                }
            }
            catch(Throwable e) {
                e.printStackTrace();
            }

            ++index;
        }
    }

    @Override public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

}
