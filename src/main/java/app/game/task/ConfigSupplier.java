/*
 * Each call to get returns whatever MediaUtils.getOrCreateDir yields when given null.
 */
package app.game.task;

import com.facebook.common.internal.Supplier;

import app.listener2.MediaUtils;

public class ConfigSupplier implements Supplier {
    @Override
    public Object get() {
        return MediaUtils.getOrCreateDir(null);
    }
}
