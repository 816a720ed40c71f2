/*
 * A lazily created process-wide holder for a flat product list, the same kind of lists grouped by
 * key, and a Handler. The Callback interface delivers the keyed lists.
 */
package app.chat4;

import android.os.Handler;
import android.text.TextUtils;

import app.chat.model.Product;

import java.util.List;
import java.util.Map;

import util.strings.StringDecoder;

public class SessionCache {
    public List<Product> sessions;
    public Map<String, List<Product>> sessionsByKey;
    public Handler handler;
    public SessionCache(){
        StringDecoder.decode("", "");
        sessions = null;
        sessionsByKey = null;
        // new Handler() binds to the calling thread's Looper, so the first getInstance call must
        // come from a thread that has one.
        handler = new Handler();
    }


    public static String orEmpty(String v){
        return TextUtils.isEmpty(v) ? "" : v;
    }

    public static SessionCache getInstance() {
        if (instance == null) {
            synchronized (SessionCache.class) {
                if (instance == null) {
                    instance = new SessionCache();
                }
            }
        }
        return instance;
    }

    public static SessionCache instance;
    public interface Callback{
        // the loaded lists by key (null when the load failed); CacheLoadCallback hands them on
        void showUsers(Map<String, List<Product>> users);
    }
}
