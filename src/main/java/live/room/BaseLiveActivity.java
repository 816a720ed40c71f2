package live.room;

import android.os.Handler;
import android.os.Looper;

import base.BaseActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the live room screen: a main-thread handler for its own posts, and the listeners told when the room has started.
 */
public class BaseLiveActivity extends BaseActivity {

    /**
     * Told once the live room has started streaming.
     */
    public interface RoomListener {
        void onRoomStarted();
    }

    public final List<RoomListener> roomListeners = new CopyOnWriteArrayList<>();
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
}
