/*
 * Process-wide holder of push registration state: a token, push id, push key, context and a
 * PushMessageHandler cache. getInstance creates the single instance lazily. The token is written
 * from outside, for example by TokenCompleteListener, and read through getToken, which logs it.
 */
package push.token;

import android.content.Context;

import app.logging.FileLogger;
import app.push.handler.PushMessageHandler;
import util.strings.StringDecoder;

public class TokenManager {
    public static TokenManager getInstance() {
        // Double-checked locking; the volatile field makes a fully built instance visible to
        // threads that skip the lock.
        if (instance == null) {
            synchronized (TokenManager.class) {
                if (instance == null) {
                    instance = new TokenManager();
                }
            }
        }
        return instance;
    }
    public static volatile TokenManager instance;
    public static final String TAG = StringDecoder.decode("","");
    public final PushMessageHandler cache;
    {
        cache = new PushMessageHandler();
        pushId = "";
        pushKey = "";
    }
    public String token,pushId,pushKey;

    public Context context;


    /**
     * Returns null until a token has been stored.
     */
    public synchronized String getToken() {
        FileLogger.logMessage(TAG, StringDecoder.decode("","") + token);
        return token;
    }

}
