/*
 * Keeps a main-thread handler and a timeout task; each run of the task counts one timeout, clears
 * pending and adds a system chat message to the room fragment of its listener. cancel drops
 * everything queued on the handler, restores the initial counters and detaches the listener.
 */
package app.net6;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.valnelor.video.chat.msgcontent.SystemMsgContent;

import util.strings.StringDecoder;
import app.assets.ResourceHelper;
import app.live.room.RoomStateHolder;

import java.util.Objects;

public class MessageTimer {
    public int count = 0;
    /**
     * Bound to the main looper, so posted tasks run on the UI thread, where addMessage touches the
     * fragment.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
        }
    };
    public Callback listener;
    public int phase = 1;
    public boolean pending = false;
    public int retryLimit;
    /**
     * The listener must be a RoomStateHolder; any other Callback implementation makes this cast
     * throw when the task runs.
     */
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            MessageTimer timer = MessageTimer.this;
            timer.count++;
            timer.pending = false;
            Callback callback = timer.listener;
            if (callback != null) {
                RoomStateHolder roomStateHolder = (RoomStateHolder) callback;
                Objects.requireNonNull(roomStateHolder);
                SystemMsgContent systemMsg = new SystemMsgContent(ResourceHelper.getInstance().getString(R.string.ccvvpp));
                roomStateHolder.fragment.addMessage(systemMsg);
            }
        }
    };

    /**
     * Restores count 0, phase 1 and pending false; the listener and any queued tasks are left
     * alone.
     */
    public final void reset() {
        this.count = 0;
        this.pending = false;
        this.phase = 1;
    }

    public void cancel() {
        Handler handler = this.handler;
        if (handler != null) {
            // A null token removes every queued callback and message on this handler, including a
            // posted timeoutTask.
            handler.removeCallbacksAndMessages(null);
        }
        this.pending = false;
        reset();
        // With the listener cleared, a task that still runs skips the chat message.
        this.listener = null;
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    public MessageTimer(boolean enabled, String source, @Nullable Callback listener) {
        this.listener = listener;
    }

    public interface Callback {
    }

    public static class Size2 {
        public int width;
        public int height;

        public Size2(int width, int unused, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
