/*
 * Runs the ad banner setup on the main thread while the calling task thread waits on a one-shot
 * latch. The main-thread step installs a completion listener on the controller that releases the
 * latch. It then chooses between showing a banner, logging, or starting a charge launch in the
 * pool, and schedules a state. With no controller the latch is released at once.
 */
package app.startup.tasks;

import app.net3.UserManager;
import app.task5.ThreadPools;
import app.util2.MainThread2;
import app.widget3.AdBannerController;
import app.widget3.ChargeLauncherListener;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import task.ChainedTask;
import task.TaskCallback;

/**
 * 在主线程执行广告初始化，并阻塞当前线程直到完成
 */
public class BlockingInitTask extends ChainedTask {
    public final AdBannerController target;
    public final CountDownLatch latch = new CountDownLatch(1);

    public BlockingInitTask(AdBannerController adBannerController) {
        this.target = adBannerController;
    }

    @Override
    public void doWork() {
        MainThread2.postToMainThread(new ChainedTask() {
            @Override
            public void doWork() {
                CountDownLatch countDownLatch = BlockingInitTask.this.latch;
                AdBannerController adBannerController = BlockingInitTask.this.target;
                if(adBannerController != null) {
                    Objects.requireNonNull(countDownLatch);
                    // Once a controller exists, the latch is released only through this listener,
                    // so the waiting thread depends on the controller calling onComplete.
                    adBannerController.completeListener = new TaskCallback() {
                        @Override
                        public void onComplete() {
                            countDownLatch.countDown();
                        }
                    };
                    boolean isToShow = target.isShownToday();
                    int code = 1;
                    int state = 0;
                    if (isToShow) {
                        // 当天已经显示过广告
                        target.showBanner(LMBitmapHelper.z(R.drawable.ccccee), null, 2);
                        code = 0;
                    } else if (!AdBannerController.firstLaunch || !UserManager.instance.isLoggedIn()) {
                        if (AdBannerController.firstLaunch) {
                            AdBannerController.logStat(1, 1, target.itemId);
                        }
                        code = 0;
                    } else {
                        ThreadPools.postToPool(new ChargeLauncherListener(target));
                    }
                    // Worked values: if the banner was already shown today, the state is 5. On a
                    // first launch with a logged-in user, code stays 1 and the state is 4. Every
                    // other case gives state 0.
                    if (isToShow) {
                        state = 5;
                    } else if (code != 0) {
                        state = 4;
                    }
                    target.scheduleState(state);
                } else {
                    countDownLatch.countDown();
                }
            }
        });
        // Blocks the worker thread until the latch opens. If the thread is interrupted, the stack
        // trace is printed and doWork returns without waiting any longer.
        try {
            this.latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
