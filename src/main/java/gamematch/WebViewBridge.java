/*
 * Holds the script key strings and the callback for the game page's WebView bridge.
 * MatchGameActivity creates it with its CacheWebView and itself as the WebCallback, and matchBean
 * can be set on it afterwards. The constructor keeps only the callback.
 */
package gamematch;

import android.webkit.WebView;

import com.hl.game.match.message.GameMatchConstants;

import util.strings.StringDecoder;

public class WebViewBridge {
    /**
     * All eight keys are decoded once when the class is initialised.
     */
    public static final String KEY_SCRIPT_HANDLER = StringDecoder.decode("", "");
    public static final String KEY_SCRIPT_CLOSE = StringDecoder.decode("", "");
    public static final String KEY_SCRIPT_SHARE = StringDecoder.decode("", "");
    public static final String KEY_SCRIPT_LOG = StringDecoder.decode("", "");
    public static final String KEY_SCRIPT_LOAD = StringDecoder.decode("", "");
    public static final String KEY_SCRIPT_ERROR = StringDecoder.decode("", "");
    public static final String KEY_SCRIPT_STATE = StringDecoder.decode("", "");
    public static final String KEY_SCRIPT_RESULT = StringDecoder.decode("", "");

    // 回调
    public final WebCallback callback;


    // 对战结果
    public GameMatchConstants.MatchSuccessBean matchBean;

    public WebViewBridge(WebView mWebView, WebCallback callback) {
        this.callback = callback;
    }

    /**
     * MatchGameActivity implements this interface. Since it declares no methods, implementing it
     * adds nothing that must be provided.
     */
    public interface WebCallback {

    }
}
