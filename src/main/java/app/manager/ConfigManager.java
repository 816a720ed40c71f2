/*
 * Keeps one app-wide ConfigManager that fetches the remote config through ConfigRequest and
 * HttpManager and stores it in the config field. The network callback is reposted to the
 * main-thread handler, so loadConfig writes config and notifies its CompletionCallback or EventBus
 * listeners only on the main thread. A success result is either merged into the existing config or
 * replaces it, depending on login state; any other result only reaches callback.onError.
 */
package app.manager;

import android.os.Handler;
import android.os.Looper;

import app.event.EventBus;
import app.home.cache.CompletionCallback;
import app.listener2.Callback;
import app.net3.UserManager;
import app.net6.AppConfig;

import com.hl.common.http.HttpManager;

public class ConfigManager {
    public static ConfigManager instance;

    /**
     * Lazily creates the instance; the second null check inside the lock stops two threads that
     * both saw null from each creating one.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public ConfigRequest.Config config;
    // the token and account that WebPageCallback clears
    public AppConfig.ConfigInfo configInfo;
    public Handler handler = new Handler(Looper.getMainLooper());


    public void loadConfig(final CompletionCallback callback) {
        Callback listener = new Callback() {

            @Override
            public void onResult(final int code, final Object response) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Code 1 is success in the Callback convention the request classes'
                        // parseResponse uses; any other code, or a body of another type, counts as
                        // failure.
                        if (code == 1 && response != null && response instanceof ConfigRequest.Config) {
                            ConfigRequest.Config newItem = (ConfigRequest.Config) response;
                            // When logged out, only the five display fields are copied, so other
                            // fields of an existing config keep their old values; with no config
                            // yet, a fresh one receives them.
                            if (!UserManager.instance.isLoggedIn()) {
                                // Not logged in: copy the values into the existing config
                                if (config == null) {
                                    config = new ConfigRequest.Config();
                                }
                                config.title = newItem.title;
                                config.count = newItem.count;
                                config.url = newItem.url;
                                config.message = newItem.message;
                                config.status = newItem.status;
                            } else {
                                config = newItem;
                            }
                            // With a callback the caller is told directly; without one the config
                            // object is broadcast on EventBus instead, so only one of the two
                            // hears of success.
                            if (callback != null) {
                                callback.onFinish();
                            } else {
                                EventBus.getDefault().post(config);
                            }
                        } else {
                            // Without a callback a failure is silent.
                            if (callback != null) {
                                callback.onError();
                            }
                        }
                    }
                });

            }
        };
        ConfigRequest request = new ConfigRequest(listener);
        HttpManager.getInstance().execute(request);
    }
}
