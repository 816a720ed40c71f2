/*
 * Runs a video page inside a CacheWebView. loadPage creates the view, attaches a JsBridge whose
 * host is a PlayerEventListener, and loads PAGE_URL. The page's init message sets currentVideoId,
 * currentTitle and pageLoaded, after which startPlayback sends PlayArgs as JSON to the page; play
 * and prepare both go through loadPage. Page events return through dispatchCommand, which moves to
 * the main thread, notifies the PlayerListener, and for query events reads the page's arguments
 * through evaluateJs. release destroys the view and detaches the bridge host.
 */
package app.player2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;

import app.config2.ConfigEntry;
import app.format.TextHelper;
import app.net.json.DialogFactoryProvider;
import app.net.json.JsBridge;
import app.net.json.SessionHolder;
import app.storage.CacheUtils;
import app.task5.MainHandler;
import app.util2.DialogLauncher;
import app.web.CacheWebView;

import util.strings.StringDecoder;

import com.valnelor.video.chat.youtube.data.PlayArgs;

import java.util.Objects;

public class YouTubePlayer {

    public static final String PAGE_URL;
    public Context context;
    public PlayerListener listener;
    public CacheWebView webView;
    public JsBridge jsBridge;
    /**
     * Only top-level players handle page events and send arguments directly; other players compare
     * first through PlayArgsChangeCallback.
     */
    public boolean topLevel;
    /**
     * Set from the page's init message, and used as the script argument when startPlayback sends
     * arguments.
     */
    public String currentVideoId;
    /**
     * Set from the page's init message, and used as the script argument when evaluateJs reads
     * arguments back.
     */
    public String currentTitle;
    /**
     * Set true by PlayerEventListener on the first init message; until then dispatchCommand,
     * evaluateJs and startPlayback do nothing.
     */
    public boolean pageLoaded;

    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // Built once, when the class loads.
        PAGE_URL = TextHelper.concat(new StringBuilder(), "", "");
    }

    public YouTubePlayer(Context context, boolean topLevel, PlayerListener listener) {
        this.context = context;
        this.topLevel = topLevel;
        this.listener = listener;
    }

    public interface PlayerListener{
        void onPlay();
        void onPause();
        void onNext();
        void onPrevious();
        void onWebViewCreated(CacheWebView webView);
        void onWebViewDestroyed(CacheWebView webView);
        void onPlayArgsReady(PlayArgs args);
    }

    /**
     * Off the main thread, this reposts itself through PlayerDispatchTask; on the main thread, it
     * acts only when there is a view, the page has loaded, and the player is top-level.
     */
    public static void dispatchCommand(YouTubePlayer player, int event) {
        Objects.requireNonNull(player);
        if (Looper.getMainLooper() != Looper.myLooper()) {
            MainHandler.post2(new PlayerDispatchTask(player, event));
        } else if (player.webView != null && player.pageLoaded && player.topLevel) {
            int state = PlayerConstants.STATE_IDLE;
            // Only events 0 and 1 set this; events 2 to 5 map to onPlay, onPause, onNext and
            // onPrevious, and other codes are ignored. Event 4, for example, calls onNext and
            // evaluates no script.
            boolean handled = false;
            // events 0 and 1 query the page for its current play arguments
            if (event == 0 || event == 1) {
                handled = true;
            } else if (event == 2) {
                PlayerListener listener = player.listener;
                if (listener != null) {
                    listener.onPlay();
                }
            } else if (event == 3) {
                PlayerListener listener = player.listener;
                if (listener != null) {
                    listener.onPause();
                }
            } else if (event == 4) {
                PlayerListener listener = player.listener;
                if (listener != null) {
                    listener.onNext();
                }
            } else if (event == 5) {
                PlayerListener listener = player.listener;
                if (listener != null) {
                    listener.onPrevious();
                }
            }

            // The listener check matters because PlayArgsCallback calls the listener without
            // checking it.
            if (player.topLevel && handled && player.listener != null) {
                player.evaluateJs(new PlayArgsCallback(player));
            }

        }
    }

    /**
     * The callback is never invoked unless a view exists, currentTitle is set, and the page has
     * loaded.
     */
    public void evaluateJs(ValueCallback<String> callback) {
        if (this.webView != null && this.currentTitle != null) {
            if (this.pageLoaded) {
                CacheUtils.evaluateJs(this.webView, this.currentTitle, callback);
            }
        }
    }

    /**
     * Acts only while no view exists, so the args given here are the ones the page starts with
     * after init; later calls while a view exists change nothing.
     */
    public final void loadPage(PlayArgs args){
        if (this.webView == null) {
            CacheWebView webView = CacheWebView.create(this.context);
            this.webView = webView;
            // create may return null; the field then stays null, so a later call tries again.
            if (webView == null) {
                return;
            }

            webView.setBackgroundColor(Color.BLACK);

            WebSettings settings = this.webView.getSettings();
            // Lets the page start media without a user gesture.
            settings.setMediaPlaybackRequiresUserGesture(false);

            DialogFactoryProvider session = SessionHolder.getInstance().session;
            // context must be an Activity, or this cast throws.
            Activity activity = (Activity) this.context;
            // The session must be non-null and a DialogLauncher; otherwise this line throws and no
            // bridge is attached.
            Objects.requireNonNull((DialogLauncher)session);
            this.jsBridge = new app.util2.JsBridge(activity, webView);
            // The interface is added before loadUrl because a WebView exposes new interfaces only
            // to pages loaded afterwards.
            this.webView.addJavascriptInterface(jsBridge, StringDecoder.decode("", ""));
            this.jsBridge.host = new PlayerEventListener(this, args);
            this.webView.loadUrl(PAGE_URL);
            PlayerListener listener = this.listener;
            if (listener != null) {
                listener.onWebViewCreated(this.webView);
            }
        }
    }
    public void play(ConfigEntry video, boolean autoPlay, boolean live) {
        PlayArgs args = new PlayArgs();
        // Top-level players use index 0 and others use 1; width and height start at 0.
        args.videoIndex = !topLevel ? 1 : 0;
        args.height = 0;
        args.title = video.url;
        args.videoId = video.title;
        args.width = 0;
        args.live = autoPlay;
        args.autoPlay = live;
        loadPage(args);
        // If the page has already loaded, the args go out now; otherwise PlayerEventListener
        // starts playback on init with the args the view was created with.
        if (pageLoaded) {
            startPlayback(args);
        }
    }
    /** Creates the player page for these arguments (the watch presenter's name for loadPage). */
    public final void prepare(PlayArgs args) {
        loadPage(args);
    }

    /**
     * The listener receives the already destroyed view, and clearing the field lets loadPage build
     * a new one later.
     */
    public final void release() {
        if (this.webView != null) {
            this.webView.destroy();
            PlayerListener listener = this.listener;
            if (listener != null) {
                listener.onWebViewDestroyed(this.webView);
            }
            this.webView = null;
        }
        if (this.jsBridge != null) {
            // Detaching the host stops later page calls from reaching this player.
            jsBridge.host = null;
        }
    }
    public final void startPlayback(PlayArgs args) {
        // Calls made off the main thread are reposted with the same args.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainHandler.post2(new Runnable() {
                @Override
                public void run() {
                    startPlayback(args);
                }
            });
        } else {
            // Nothing is sent unless args, the view, currentVideoId and pageLoaded are all
            // present.
            if (args != null) {
                if (this.webView != null) {
                    if (this.currentVideoId != null) {
                        if (this.pageLoaded) {
                            // A top-level player sends the args directly; any other player sends
                            // them only when PlayArgsChangeCallback finds the page's arguments
                            // differ.
                            if (this.topLevel) {
                                CacheUtils.evaluateJs(this.webView, this.currentVideoId, null, args.toJson());
                                int state = PlayerConstants.STATE_IDLE;
                            } else {
                                this.evaluateJs(new PlayArgsChangeCallback(this, args));
                            }
                        }
                    }
                }
            }
        }
    }

}
