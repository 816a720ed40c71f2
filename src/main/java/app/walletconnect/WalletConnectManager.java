/*
 * Lazily created singleton that sets up the shared WalletConnect resources: the app's
 * WalletConfig, a Moshi instance, an OkHttp client and a file-backed session store. The
 * constructor runs initialize once and logs any non-zero code it returns. It also holds two
 * WalletConnectHandler references, session and handler, which disconnect resets and clears.
 */
package app.walletconnect;

import android.app.Application;
import android.text.TextUtils;

import com.squareup.moshi.Moshi;

import app.AppRuntime;
import app.logging.FileLogger;
import app.storage2.StorageDirs;

import okhttp3.OkHttpClient;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.teldevo.impls.FileWCSessionStore;
import org.teldevo.impls.WCSessionStore;

public final class WalletConnectManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built manager.
     */
    public static volatile WalletConnectManager instance;
    public WalletConfig config;
    public OkHttpClient httpClient;
    public Moshi moshi;
    public WalletConnectHandler session;
    public WalletConnectHandler handler; // the handler of the session the NFT page opens
    public WCSessionStore sessionStore;

    public static WalletConnectManager getInstance() {
        if (instance == null) {
            synchronized (WalletConnectManager.class) {
                if (instance == null) {
                    instance = new WalletConnectManager();
                }
            }
        }
        return instance;
    }

    public WalletConnectManager() {
        int error = initialize();
        if (error != 0) {
            FileLogger.logMessage(WalletStrings.decode("", ""), WalletStrings.decode("", "") + error);
        }
    }

    // Returns 0 on success, otherwise a negative error code.
    private int initialize() {
        Application app = AppRuntime.application;
        if (app == null) {
            return -1;
        }
        WalletConfig config = new WalletConfig();
        if (TextUtils.isEmpty(config.url) || TextUtils.isEmpty(config.name) || TextUtils.isEmpty(config.description) || TextUtils.isEmpty(config.iconUrl)) {
            return -3;
        }
        File dir = StorageDirs.getFilesDirectory("", true, false);
        File storeFile = new File(dir.getAbsoluteFile() + WalletStrings.decode("", ""));
        if (!storeFile.exists()) {
            try {
                if (!storeFile.createNewFile()) {
                    return -10;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return -11;
            }
        }
        this.config = config;
        this.moshi = new Moshi.Builder().build();
        // Pings every 300000 ms, that is five minutes.
        OkHttpClient client = new OkHttpClient.Builder().pingInterval(300000L, TimeUnit.MILLISECONDS).build();
        this.httpClient = client;
        try {
            this.sessionStore = new FileWCSessionStore(storeFile, this.moshi);
            return 0;
        } catch (Exception e) {
            return -12;
        }
    }

    public void disconnect() {
        // Each reference is reset and nulled on its own, so disconnect works when either or both
        // are already null.
        if (this.session != null) {
            this.session.reset();
            this.session = null;
        }
        if (this.handler != null) {
            this.handler.reset();
            this.handler = null;
        }
    }
}
