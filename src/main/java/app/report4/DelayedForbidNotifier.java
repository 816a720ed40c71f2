package app.report4;

import android.os.Handler;
import android.os.Looper;

import com.highlive.live.R;
import com.valnelor.video.chat.msgcontent.GlobalForbidMsgContent;

import app.assets.ResourceHelper;
import app.net3.UserManager;
import s40.g_2;

public class DelayedForbidNotifier {

    public static DelayedForbidNotifier instance = null;
    public Handler handler;
    public Runnable pendingTask;

    public DelayedForbidNotifier() {
        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }
    }

    public static DelayedForbidNotifier getInstance() {
        if (instance == null) {
            instance = new DelayedForbidNotifier();
        }

        return instance;
    }

    public void scheduleForbidMessage(int delaySeconds) {
        // Cancel existing task if present
        if (pendingTask != null) {
            this.handler.removeCallbacks(pendingTask);
        }

        this.pendingTask = new Runnable() {
            public void run() {
                String notification = ResourceHelper.getInstance().getString(R.string.ccbboo);

                GlobalForbidMsgContent event =
                        new GlobalForbidMsgContent(0,
                                notification,
                                UserManager.INSTANCE.getUserId(),
                            UserManager.INSTANCE.getUser().nickname,
                            "",
                            0);

                // Publish the notification
                g_2.c().j(event);
            }
        };

        // Schedule execution after specified delay
        this.handler.postDelayed(this.pendingTask, delaySeconds * 1000);
    }
}
