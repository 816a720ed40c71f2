/*
 * Base for receivers of game match messages: the constructor keeps the Handler for subclasses and
 * registers the object with the default EventDispatcher unless it is already registered.
 */
package game.match;

import android.os.Handler;

import com.hl.game.match.message.GameMatchMessage;

/**
 * 游戏匹配事件接受类
 */
public abstract class GameMatchEventReceiver {
    //选择线程执行
    public final Handler handler;

    public GameMatchEventReceiver(Handler handler) {
        this.handler = handler;
        // 尚未注册时注册事件接收
        if (!events.EventDispatcher.getDefault().isRegistered(this)){
            events.EventDispatcher.getDefault().register(this);
        }
    }


    /**
     * 游戏匹配事件接受函数
     * @param matchMessage 游戏匹配消息
     */
    public abstract void onEventMainThread(final GameMatchMessage matchMessage);
}
