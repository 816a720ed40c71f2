/*
 * An AnimationHost that reports itself disabled and whose support check throws instead of
 * answering.
 */
package concurrent;

import app.lang.KeyCombiner;
import app.gift.anim.AnimationHost;

public class ChatHistoryCache extends AnimationHost {

    /**
     * 检查是否支持
     */

    @Override
    public final boolean checkSupported() {
        String combine = KeyCombiner.combine("", "");
        throw new IllegalStateException(combine.toString());
    }

    /**
     * 是否启用
     */

    @Override
    public boolean isEnabled() {
        // Not final, so a subclass can replace this false answer.
        return false;
    }

}
