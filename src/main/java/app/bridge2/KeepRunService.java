/*
 * Keep-run service built on AbstractKeepRunService whose lifecycle hooks do little beyond logging.
 * Start, each command and stop each write a decoded message through Logger2, restart is declined
 * and no binder is offered.
 */
package app.bridge2;

import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.lorbenix.keeprun.AbstractKeepRunService;

import app.format.TextHelper;
import log.Logger2;
import util.strings.StringDecoder;

public class KeepRunService extends AbstractKeepRunService {

    @Override
    public void onServiceStart(Intent intent) {
        String msg = TextHelper.newBuilder("").append(StringDecoder.decode("", "")).toString();
        Logger2.log(msg);
    }

    @Override
    public Boolean shouldRestart(Intent intent, int flags, int startId) {
        // Every command answers Boolean.FALSE to the base class's restart query, whatever the
        // intent, flags or start id.
        return Boolean.FALSE;
    }

    @Override
    public void onServiceCommand(Intent intent, int flags, int startId) {
        String msg = TextHelper.newBuilder("").append(StringDecoder.decode("", "")).toString();
        Logger2.log(msg);
    }

    @Override
    public void onServiceStop(Intent intent, int flags, int startId) {
        String msg = TextHelper.newBuilder("").append(StringDecoder.decode("", "")).toString();
        Logger2.log(msg);
    }

    @Nullable
    @Override
    public IBinder onBindService(Intent intent, Void alwaysNull) {
        // No binder is offered; the hook returns null for every intent.
        return null;
    }
}
