/*
 * Combines the receive listener with SendChannel and exposes one shared Factory whose static setup
 * fixes the default buffer size.
 */
package app.outcome;

import app.lang.KeyCombiner;
import app.report4.AppUtils;

public interface Channel<E> extends CardActionListener<E>, SendChannel<E> {

    public static Factory BUFFER_CONFIG = createBufferConfig();

    static Factory createBufferConfig() {
        KeyCombiner.combine("", "");
        return Factory.INSTANCE;
    }

    final class Factory {

        public static final Factory INSTANCE;

        public static final int BUFFER_SIZE;

        static {
            KeyCombiner.combine("", "");
            INSTANCE = new Factory();
            // BUFFER_SIZE is fixed when Factory is first loaded. The parser is given 64 and the
            // range 1 to 2147483646.
            BUFFER_SIZE = (int) AppUtils.parseLongInRange(KeyCombiner.combine("", ""), 64
                    , 1,  2147483646);
        }
    }
}
