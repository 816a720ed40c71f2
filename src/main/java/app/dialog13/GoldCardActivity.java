/*
 * Hosts the gold-card recharge page. The static launch helpers put the pay type, entry, source,
 * order id and a timestamp into an intent and start this activity, with or without a request code,
 * and only while RechargeFlow.checkPayEnabled() allows it. onCreate reads those extras into a
 * RechargeFlow presenter, then calls launch. The presenter reports back through presenterCallback,
 * which swaps its pages into a single container and toggles the progress view. Back handling pops
 * a pushed pay page while the flow's isStarted flag is set; otherwise the activity finishes, and
 * finish always returns RESULT_OK with an ACTION_FINISH intent.
 */
package app.dialog13;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;
import callbacks.ActivityFinishCallback;
import util.strings.StringDecoder;
import app.core.ActionResult;
import app.logging.FileLogger;
import app.net3.ApiManager;
import app.timer.TypedObserver;
import payresult.PayReporter;
import app.live.room2.RechargeFlow;
import app.live.room2.SessionTracker;
import app.report4.AppUtils;
import app.live.net.ToggleRequest;
import app.live.ui3.WebPageFragment;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.valnelor.video.chat.presenter.goldcard.viewmodel.GoldCardViewModel;

public class GoldCardActivity extends BaseActivity {
    /**
     * onCreate compares the incoming source extra with this value, and a match sets
     * presenter.pendingPay.
     */
    public static final String EXPECTED_SOURCE;

    /**
     * Its goldCardLiveData receives the ToggleRequest response sent from onCreate and is observed
     * with observer.
     */
    public GoldCardViewModel viewModel;
    /**
     * Looked up in onCreate; setLoading checks it for null, so a layout without that id only loses
     * the spinner.
     */
    public View progressView;
    /**
     * Created in onCreate, then released and cleared in onDestroy, which is why onBackPressed and
     * onActivityResult check it for null first.
     */
    public RechargeFlow presenter;

    public static final String TAG;
    /**
     * Used as the action of the result intent set in finish, so callers can tell this page's
     * result apart.
     */
    public static final String ACTION_FINISH;
    /**
     * The presenter drives the screen through these hooks: page fragments go into one container
     * and loading state goes to progressView.
     */
    public RechargeFlow.FlowCallback presenterCallback = new RechargeFlow.FlowCallback() {
        @Override
        public boolean canContinue() {
            // Returns true unconditionally, so the flow is never halted from this side.
            return true;
        }

        @Override
        public void onShowDialog(final WebPageFragment dialog) {
            GoldCardActivity activity = GoldCardActivity.this;
            // The destroyed field from the base class is checked together with the framework's own
            // state, so nothing is committed once the activity is being torn down.
            if(activity.isFinishing() || activity.isDestroyed() || activity.destroyed){
                return;
            }
            // Hands the web dialog a callback built around this activity, used when the dialog
            // finishes.
            dialog.finishListener = new ActivityFinishCallback(activity);

            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            // replace rather than add, so the container holds only the newest page.
            transaction.replace(R.id.aappnn, dialog);
            // commitAllowingStateLoss lets the commit go through even after onSaveInstanceState
            // has run, accepting that the change can be lost if state is restored.
            transaction.commitAllowingStateLoss();
        }

        @Override
        public void setLoading(boolean loading) {
            if(GoldCardActivity.this.progressView==null) {
                return;
            }
            if(loading) {
                GoldCardActivity.this.progressView.setVisibility(View.VISIBLE);
            } else {
                GoldCardActivity.this.progressView.setVisibility(View.GONE);
            }

        }

        @Override
        public void onPayPageReady(PayBaseFragment fragment) {
            FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.aappnn,fragment);
            // The pay page goes on the back stack so that popBackStack in onBackPressed or in the
            // fragment's back button returns to the previous page.
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
    };

    /**
     * Only builds the intent, unlike the start helpers: it skips the checkPayEnabled gate and the
     * leading boolean extra, and it stores first, the current time, second and third.
     */
    public static Intent createIntent(Context ctx, int first, int second, String third) {
        Intent intent = buildIntent(ctx, GoldCardActivity.class);
        intent.putExtra(StringDecoder.decode("", ""), first);
        intent.putExtra(StringDecoder.decode("", ""), System.currentTimeMillis());
        intent.putExtra(StringDecoder.decode("", ""), second);
        intent.putExtra(StringDecoder.decode("", ""), third);
        return intent;
    }

    // The recharge flow that drives this page.
    public interface PageHost {
    }

    public static Intent buildIntent(Context ctx, Class<?> cls) {
        return new Intent(ctx, cls);
    }

    /**
     * The overload taking a short sourceId goes through startSafely, which catches a missing
     * activity; this one does not.
     */
    public static void launch(Activity activity, int requestCode, int payType, int entry, String source) {
        start(activity, requestCode, payType, entry, source);
    }

    public static void launch(Activity activity, int requestCode, int payType, short sourceId, int entry, String source) {
        startSafely(activity, requestCode, payType, sourceId, entry, source);
    }

    /**
     * Delegates with an empty order id.
     */
    public static void start(Activity activity, int requestCode, int payType, int entry, String source) {
        startWithExtras(activity, requestCode, payType, entry, source, "");
    }

    /**
     * A negative requestCode starts the activity without a result; zero or more uses
     * startActivityForResult. For example, -1 gives a plain start and 7 delivers
     * onActivityResult(7, …) to the caller.
     */
    public static void startWithExtras(Activity activity, int requestCode, int payType, int entry, String source, String orderId) {
        if(!RechargeFlow.checkPayEnabled()) {
            return;
        }

        Intent intent = new Intent(activity, GoldCardActivity.class);
        intent.putExtra(StringDecoder.decode("", ""), false);
        intent.putExtra(StringDecoder.decode("", ""), payType);
        // The launch time in milliseconds travels with the intent.
        intent.putExtra(StringDecoder.decode("", ""), System.currentTimeMillis());
        intent.putExtra(StringDecoder.decode("", ""), entry);
        intent.putExtra(StringDecoder.decode("", ""), source);
        intent.putExtra(StringDecoder.decode("", ""), orderId);
        if(requestCode < 0) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }

    }

    /**
     * Like startWithExtras, but it stores a short sourceId, a null source and no order id, and it
     * logs an ActivityNotFoundException instead of letting it propagate.
     */
    public static void startSafely(Activity activity, int requestCode, int payType, short sourceId, int entry, String source) {
        if(!RechargeFlow.checkPayEnabled()) {
            return;
        }

        Intent intent = new Intent(activity, GoldCardActivity.class);
        intent.putExtra(StringDecoder.decode("", ""), false);
        intent.putExtra(StringDecoder.decode("", ""), payType);
        intent.putExtra(StringDecoder.decode("", ""), sourceId);
        intent.putExtra(StringDecoder.decode("", ""), System.currentTimeMillis());
        intent.putExtra(StringDecoder.decode("", ""), entry);
        // The cast picks the putExtra(String, String) overload; a bare null would be ambiguous
        // between the overloads.
        intent.putExtra(StringDecoder.decode("", ""), (String)null);

        try {
            if(requestCode < 0) {
                activity.startActivity(intent);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            e.fillInStackTrace();
            AppUtils.logError(StringDecoder.decode("", ""));
        }

    }

    /**
     * finish below replaces the result with RESULT_OK and an ACTION_FINISH intent, so the caller
     * sees the same result whichever way success is set.
     */
    public void finishWithResult(boolean success) {
        if(success) {
            this.setResult(-1);
        }

        this.finish();
    }

    /**
     * Every exit goes through here, including the fragment's back button, so the result intent is
     * set just before the framework finish.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.setAction(ACTION_FINISH);
        this.setResult(-1, intent);
        super.finish();
    }

    /**
     * PayBaseFragment stores its host under this type and casts it to RechargeFlow.
     */
    public interface FlowHost {
    }

    static {
        // The constants are resolved once, when the class is initialised.
        TAG = StringDecoder.decode("", "");
        ACTION_FINISH = StringDecoder.decode("", "");
        EXPECTED_SOURCE = StringDecoder.decode("", "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes whose upper 16 bits are clear reach the pay page; FragmentActivity
        // puts a fragment index in those bits for requests started by fragments. For example, 100
        // >> 16 is 0 and is forwarded, while 0x10064 >> 16 is 1 and -1 >> 16 is -1, so both are
        // skipped.
        if(requestCode >> 16 == 0) {
            RechargeFlow flow = presenter;
            if(flow != null && flow.payPage != null) {
                flow.payPage.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // isStarted marks that a pay page was pushed with addToBackStack; clearing it and popping
        // returns to the recharge page instead of leaving.
        if(presenter!=null&&presenter.isStarted){
            presenter.isStarted=false;
            getSupportFragmentManager().popBackStack();
            return;
        }
        finishWithResult(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ffqq);

        progressView = findViewById(R.id.ggqqpp);
        // Without an intent these defaults stand, so payType is 0 here but 1 when an intent lacks
        // the extra.
        int payType = 0;
        short sourceId = 0;
        String orderId = "";
        boolean pendingPay = false;
        Intent intent=getIntent();
        if(intent!=null){
            payType = intent.getIntExtra(StringDecoder.decode("", ""), 1);
            sourceId = intent.getShortExtra(StringDecoder.decode("", ""), (short)0);
            // getStringExtra returns null when the extra is absent, so orderId can end up null
            // despite the "" default.
            orderId = intent.getStringExtra(StringDecoder.decode("", ""));

            String expectSource = intent.getStringExtra(StringDecoder.decode("", ""));
            // TextUtils.equals is null-safe, so a missing extra compares without throwing.
            pendingPay = TextUtils.equals(GoldCardActivity.EXPECTED_SOURCE, expectSource);
        }

        // The presenter also gets the raw intent, besides the fields copied below.
        presenter = new RechargeFlow(this,presenterCallback,false,getIntent());

        presenter.payType =payType;
        presenter.sourceId = sourceId;
        presenter.productId = "";
        presenter.payChannel = "";
        presenter.orderId = orderId;
        presenter.pendingPay = pendingPay;

        // Launch statistics come from the same intent; a code of zero or below is clamped to 0, so
        // -3 becomes 0.
        presenter.statistics.fillFrom(intent);
        if(presenter.statistics.code <= 0) {
            presenter.statistics.code = 0;
        }
        SessionTracker.LaunchRecord record = presenter.statistics;
        // Built after the clamp, so the tracker never sees a negative code.
        presenter.order = new SessionTracker(record.code, record.name, record.startTime, true, false);
        // Runs only after every field above is set, since the flow starts with those values.
        presenter.launch();

        // RESULT_CANCELED is the default until finish sets RESULT_OK.
        setResult(0);
        PayReporter.report();

        // Calling the factory directly creates a new instance outside this activity's
        // ViewModelStore, so it is not kept across configuration changes.
        viewModel =new ViewModelProvider.NewInstanceFactory().create(GoldCardViewModel.class);
        // Tied to this activity's lifecycle, so values are delivered only while it is started and
        // the observer is removed on destroy.
        viewModel.goldCardLiveData.observe(this, observer);
        ApiManager.BaseRequest request = new ToggleRequest();
        // The response lands in the LiveData observed above, not in a callback.
        request.liveData = viewModel.goldCardLiveData;
        HttpManager.getInstance().send(request);
    }



    /**
     * A field initializer, so it is already set when onCreate calls observe.
     */
    public Observer<ActionResult> observer = TypedObserver.TYPE_DEFAULT;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing here and then nulling stops a late activity result or back press from touching
        // a released flow.
        if (presenter != null) {
            presenter.release();
            presenter = null;
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only logs; getIntent still returns the launch intent because setIntent is not called.
        FileLogger.logMessage(TAG, StringDecoder.decode("", "") + intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
