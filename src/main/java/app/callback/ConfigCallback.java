package app.callback;

import app.listener2.Callback;
import app.nav.ConfigHolder;

/**
 * The answer to the home page's config request (HomeActivity.loadUserData): the holder keeps the request
 * while it runs, and lets it go once it has answered.
 */
public class ConfigCallback implements Callback {
    public final ConfigHolder holder;

    public ConfigCallback(ConfigHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(int code, Object result) {
        holder.listener = null;
    }
}
