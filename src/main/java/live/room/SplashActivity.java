/*
 * Shows a splash screen and starts the startup pipeline, or forwards the launch when other
 * activities already exist. When this activity is the task root and the only tracked activity, it
 * shows the splash layout and wires the banner controller. It then runs the startup tasks at once
 * or first shows a confirmation dialog. Otherwise it shows an empty transparent view and passes
 * the current activity's intent to an intent router. Startup tasks run on the main thread and
 * share one latch, and a waiter fires the completion callback after the last one counts down.
 */
package live.room;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.AppRuntime;
import app.chat6.UrlHelper;
import app.settings3.PrefsStore;
import app.fragment.MultiCallbackAdapter;
import app.intent.router.ActivityRouter;
import app.intent.router.IntentRouter;
import app.lang.KeyCombiner;
import app.live.ui.TaskCompletionCallback;
import app.logging.FileLogger;
import app.main.MainApplication;
import app.net6.ErrorReporter;
import app.nav.ImageDownloader;
import app.startup.tasks.BlockingInitTask;
import app.startup.tasks.HomePageLoadTask;
import app.startup.tasks.ResourceSyncTask;
import app.startup.tasks.StartupTask;
import app.util2.ActivityLifecycleTracker2;
import app.util2.MainThread2;
import app.vcall.VCallSessionHelper;
import app.widget3.AdBannerController;

import com.highlive.live.R;

import base.BaseActivity;

import app.net3.UserManager;

import statusbar.StatusBarUtils;

import task.ChainedTask;
import task.LatchWaitTask;
import task.TaskQueue;

import ui.presenter.PresenterBinder;
import ui.presenter.PresenterHolder;

import java.util.LinkedList;
import java.util.concurrent.CountDownLatch;

/**
 * Splash page shown on cold start.
 * Queued tasks run when the page resumes.
 */
public class SplashActivity extends BaseActivity {
    public final static String TAG12 = KeyCombiner.combine("", "");

    /**
     * Set true in onPause and false in onResume, so it tells whether the page is in the
     * foreground.
     */
    public boolean paused;
    /**
     * Tasks held here wait until onResume drains the queue, so anything added while paused runs on
     * the next resume.
     */
    public final VCallSessionHelper pendingTasks = new VCallSessionHelper(2);
    /**
     * The same instance becomes initHelper.model in onCreate; its countdownActive flag picks the
     * exit animation and onDestroy releases its player, surface callback and handler messages.
     */
    public final AdBannerController playerController = new AdBannerController();
    public final ActivityRouter activityGuard = new ActivityRouter(this);
    public final PresenterHolder initHelper = new PresenterHolder(this);

    /**
     * Starts the splash page.
     */
    public static void launch(final Context context) {
        final Intent intent = new Intent(context, SplashActivity.class);
        context.startActivity(intent);
    }

    public boolean hasLaunchExtra() {
        final Intent intent = this.getIntent();
        // A null intent or a missing extra gives false.
        return intent != null && KeyCombiner.combine("", "").equals(intent.getStringExtra(KeyCombiner.combine("", "")));
    }

    public final void runInitTasks() {
        final PresenterHolder holder = this.initHelper;
        final MultiCallbackAdapter callback = new MultiCallbackAdapter(this);
        final TaskQueue queue = new TaskQueue();
        final ChainedTask blockingTask = new BlockingInitTask(holder.model);
        final StartupTask startupTask = new StartupTask(this);
        // The startup task is attached as a follow-up of the blocking task rather than queued, so
        // it is not counted in the latch.
        synchronized (blockingTask.followUps) {
            blockingTask.followUps.offer(startupTask);
        }
        queue.add(blockingTask);
        final AdBannerController model = holder.model;
        // onCreate sets the model to playerController before calling here, so the sync task is
        // normally queued.
        if (model != null) {
            queue.add(new ResourceSyncTask());
        }
        queue.add(new HomePageLoadTask(new PresenterBinder(holder)));
        CountDownLatch latch;
        synchronized (queue.tasks) {
            // The latch count is the queue size: three tasks (blocking, sync, home load) give 3,
            // or 2 when the model is null.
            latch = new CountDownLatch(queue.tasks.size());
            while (queue.tasks.size() > 0) {
                final ChainedTask next = queue.tasks.poll();
                if (next != null) {
                    next.latch = latch;
                    MainThread2.execute(next);
                    continue;
                }
                // A null entry still counts down, so the latch can reach zero.
                latch.countDown();
            }
        }
        // runs the callback once every queued task has counted down
        MainThread2.execute(new LatchWaitTask(queue, latch, callback::onComplete));
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation, with no enter animation, is played only when the banner countdown is
        // not active.
        if (!this.playerController.countdownActive) {
            this.overridePendingTransition(0, R.anim.bbrr);
        }
    }

    @Override
    public String getPageName() {
        return SplashActivity.TAG12;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this.getWindow(), -1);
        this.initHelper.model = this.playerController;
        // With two tracked activities, or when this is not the task root, the else branch runs
        // instead of the splash.
        if (this.isTaskRoot() && ((ActivityLifecycleTracker2) AppRuntime.activityTracker).getActivityCount() == 1) {
            this.setContentView(R.layout.ggaa);
            final AdBannerController player = this.playerController;
            player.activity = this;
            player.presenter = new ImageDownloader();
            player.handler = player.new BannerHandler(this);
            System.currentTimeMillis();
            PrefsStore.getInstance(this).putState(UserManager.instance.getChannel(), false);
            // With the flag set, startup begins at once; otherwise the dialog gets a
            // TaskCompletionCallback bound to this activity.
            if (ErrorReporter.isLogoutFlagSet()) {
                this.runInitTasks();
            } else {
                ErrorReporter.showConfirmDialog(this, new TaskCompletionCallback(this));
            }
        } else {
            final View view = new View(this);
            view.setBackgroundColor(0x00000000);
            this.setContentView(view);
            final ActivityRouter guard = this.activityGuard;
            final Activity current = guard.activity;
            // Only an activity that is neither finishing nor destroyed is routed, and it is
            // finished only if the router handles its intent.
            if (current != null && !current.isFinishing() && !current.isDestroyed()
                    && new IntentRouter(current).handleIntent(current.getIntent())) {
                current.finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        final AdBannerController player = this.playerController;
        // The display is detached before the player is released.
        if (player.mediaPlayer != null) {
            player.mediaPlayer.setDisplay(null);
            player.mediaPlayer.release();
        }
        if (player.surfaceHolder != null) {
            player.surfaceHolder.removeCallback(player.videoCallback);
        }
        if (player.handler != null) {
            // Removing all handler messages stops queued banner work from running after
            // destruction.
            player.handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        FileLogger.logMessage(SplashActivity.TAG12, KeyCombiner.combine("", ""));
    }

    @Override
    public void onPause() {
        super.onPause();
        FileLogger.logMessage(SplashActivity.TAG12, KeyCombiner.combine("", ""));
        this.paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        FileLogger.logMessage(SplashActivity.TAG12, KeyCombiner.combine("", ""));
        this.paused = false;
        // run the queued tasks
        final VCallSessionHelper pending = this.pendingTasks;
        // The queue's lock is held while draining, and each polled task runs synchronously on this
        // thread, in queue order.
        synchronized ((LinkedList) pending.queue) {
            while (((LinkedList) pending.queue).size() > 0) {
                final ChainedTask next = (ChainedTask) ((LinkedList) pending.queue).poll();
                if (next != null) {
                    next.run();
                }
            }
        }
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            final long mostyTime = MainApplication.instance.createdAt;
            // This is the time from application creation to first window focus: 3500 ms gives
            // launchSecods 3, and only values between 0 and 15000 ms are reported.
            final long launchTime = System.currentTimeMillis() - mostyTime;
            final int launchSecods = (int) launchTime / 1000;
            KeyCombiner.combine("", "");
            KeyCombiner.combine("", "");
            if (launchTime > 0 && launchTime < 15000) {
                UrlHelper.logError(2002, launchSecods, launchTime + "");
            }
        }
    }
}
