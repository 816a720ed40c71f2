/*
 * Runs the process as a foreground service with a fixed notification and reports back when it
 * stops. onStartCommand builds the notification on channel 9, calls startForeground and keeps the
 * ResultReceiver from the start intent. onDestroy sends result code 1 to that receiver.
 */
package app.launch;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.ResultReceiver;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.highlive.live.R;

import util.strings.StringDecoder;
import app.assets.ResourceHelper;

public class ForegroundNotifyService extends Service {
    /**
     * Each start with a non-null intent overwrites this, and it becomes null if the extra is
     * missing.
     */
    public ResultReceiver resultReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Returns null, so clients can start this service but cannot bind to it.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without a start intent carrying a receiver, nobody is told that the service stopped.
        if (this.resultReceiver != null) {
            this.resultReceiver.send(1, null);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String notificationId = NotifyConfig.getChannelId(9);
        String buildNotifyTitle = ResourceHelper.getInstance().getString(R.string.ccqqnn);
        String content = ResourceHelper.getInstance().getString(R.string.dduuii);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, notificationId);
        builder.setContentTitle(buildNotifyTitle);
        builder.setContentText(content);
        builder.setSmallIcon(R.drawable.ddyyff);
        // The service goes to the foreground before the intent is checked, so this also happens on
        // a restart with a null intent.
        startForeground(1, builder.build());
        if (intent != null) {
            this.resultReceiver = intent.getParcelableExtra(StringDecoder.decode("", ""));
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
