/*
 * Puts a web game into a WebView over a chat page and relays messages between the page's
 * JavaScript and the app. attachView inflates the game's entry image and builds the WebView and
 * its JsBridge through initWebView. showContainer adds the container to the parent view, loads the
 * configured URL and runs the load callback the page has registered. The page registers callback
 * names through onJsonParams into jsParams, and sendEventToWeb, showContainer and refresh look
 * them up there. reset destroys the WebView, container, bridge and registrations together, and
 * showing tracks whether the container is attached.
 */
package com.valnelor.video.chat.gamecontainer.presenter;

import app.handlers.TaskRunnable;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.adapter.SwitchTask;
import app.banner4.ClickDispatcher;
import app.game.GameContainerView;
import app.net.json.DialogFactoryProvider;
import app.util2.JsBridge;
import app.net.json.SessionHolder;
import app.report4.AppUtils;
import app.storage.CacheUtils;
import app.web.CacheWebView;
import widget.GameContentLayout;

import util.strings.StringDecoder;

import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;

import com.android.billingclient.api.c_2;
import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.valnelor.video.chat.gamecontainer.GameContainerEventMessage;
import com.valnelor.video.chat.gamecontainer.bean.GameContainerConfigBean;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class GameContainerPresenter implements IGameContainerPresenter {

    /**
     * Key in jsParams for the page callback that receives app events in sendEventToWeb.
     */
    public static final String MESSAGE_KEY = c_2.m("", "", "", "", "", "");
    /**
     * Key in jsParams for the page callback that showContainer and refresh run; it is fixed once
     * when the class is initialized.
     */
    public static final String LOAD_KEY;

    static {
        StringDecoder.a("", "");
        LOAD_KEY = StringDecoder.a("", "");
    }

    public CacheWebView webView;
    public JsBridge jsBridge;
    /**
     * Filled by onJsonParams with one name/value pair per registration, where a later registration
     * under the same name overwrites the earlier one. reset clears it, so a reloaded page must
     * register again.
     */
    public final HashMap<String, String> jsParams = new HashMap<>();
    public View rootView;

    public ChatPageView host;

    public ViewGroup containerView;
    public GameContentLayout gameLayout;
    public ViewGroup parentView;
    public GameContainerView gameImageView;
    /**
     * Becomes true only when showContainer attaches the container; reset and close set it back to
     * false.
     */
    public boolean showing = false;

    /**
     * Bound to the main looper, so bridge callbacks posted through it touch views on the UI thread
     * whichever thread constructed the presenter.
     */
    public final Handler mainHandler;
    public GameContainerConfigBean configBean;
    public Vibrator vibrator;
    public Callback listener;

    public GameContainerPresenter() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void setConfigBean(GameContainerConfigBean configBean) {
        this.configBean = configBean;
    }

    @Override
    public boolean attachView(@NonNull View root, ChatPageView chatView) {
        host = chatView;
        parentView = (ViewGroup) root;
        Context context = host.getContext();
        if (context == null) {
            return false;
        }
        rootView = LayoutInflater.from(context).inflate(R.layout.bbiixx, null);
        gameImageView = rootView.findViewById(R.id.bbzzss);
        gameImageView.setOnClickListener(new ClickDispatcher(this, 6));
        // Builds the WebView now so that showContainer finds it ready, unless reset has run since.
        initWebView();
        return false;
    }

    @Override
    public void sendEventToWeb(GameContainerEventMessage message) {
        // Events are dropped silently until a WebView exists and the page has registered a
        // callback under MESSAGE_KEY.
        if (webView == null || jsParams.isEmpty() || !jsParams.containsKey(MESSAGE_KEY)) {
            return;
        }

        String json = message.getWebJson();
        String callback = jsParams.get(MESSAGE_KEY);
        // Passes the registered callback name and the event's JSON to CacheUtils.evaluateJs for
        // this WebView.
        CacheUtils.evaluateJs(webView, callback, null, json);
    }

    @Override
    public void setListener(Callback listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        showContainer();
    }

    public final void initWebView() {
        // Without a host or a context nothing is built, and webView and containerView keep their
        // previous values.
        if (host == null) return;
        final Context context = host.getContext();
        if (context == null) return;

        // Inflating with a null parent drops the root's layout params, which is why explicit
        // MATCH_PARENT params are set below.
        containerView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.bbbbpp, null);
        gameLayout = containerView.findViewById(R.id.bbddyy);
        webView = containerView.findViewById(R.id.bbzzrr);
        // A transparent background with zero alpha lets the chat page show through wherever the
        // game draws nothing.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getBackground().setAlpha(0);
        containerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        DialogFactoryProvider provider = SessionHolder.getInstance().session;
        FragmentActivity activity = host.getActivity();
        CacheWebView view = webView;
        // Throws if no session is set. At that point webView is already assigned but has no
        // bridge, so a failure here leaves a half-built container.
        Objects.requireNonNull(provider);
        jsBridge = new JsBridge(activity, view);
        jsBridge.host = new GameStateCallback(this) {
            @Override
            public void onJsonParams(String jsonParams) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonParams);
                    // Stores the pair taken from two fields of the JSON; optString yields an empty
                    // string for a missing field instead of throwing.
                    jsParams.put(jsonObject.optString(StringDecoder.a("","")), jsonObject.optString(StringDecoder.a("","")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onVibrate() {
                // The Vibrator is fetched on the first vibrate request and cached in the field for
                // later requests.
                if (vibrator == null) {
                    vibrator = CommonsSDK.getVibrator(context);
                }

                try {
                    // API 26 and later take a VibrationEffect; older releases use the deprecated
                    // vibrate(long). Both paths give a 200 ms pulse.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        VibrationEffect vibe = VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE);
                        vibrator.vibrate(vibe);
                    } else {
                        vibrator.vibrate(200);
                    }
                } catch (Exception e) {
                    AppUtils.logError(e.toString());
                }
            }

            @Override
            public void onJsCallback(String jsonData) {
                // Posted to mainHandler so the work runs on the UI thread.
                mainHandler.post(new TaskRunnable(this, jsonData, 28));
            }

            @Override
            public void onJsMessage(String jsonMesage) {
                // Null or empty messages are ignored before any parsing.
                if (TextUtils.isEmpty(jsonMesage)) {
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(jsonMesage);
                    // Only the message's type field is read, and that type is handed to the main
                    // thread.
                    String type = jsonObject.optString(StringDecoder.a("",""));
                    mainHandler.post(new SwitchTask(this, type, 19));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        // Registered here, before showContainer calls loadUrl. A WebView exposes an interface to a
        // page only when it was added before that page loaded.
        webView.addJavascriptInterface(jsBridge, StringDecoder.a("",""));
    }

    @Override
    public void setBottomMargin(int bottomMargin) {
        if (gameLayout != null && parentView.indexOfChild(containerView) >= 0) {
            ViewGroup.MarginLayoutParams lp = ((ConstraintLayout.LayoutParams) gameLayout.getLayoutParams());
            lp.setMargins(0, 0, 0, bottomMargin);
            gameLayout.setLayoutParams(lp);
        }
    }

    /**
     * Tears everything down. A destroyed WebView cannot be used again, so the field is nulled;
     * showContainer then sees the missing piece and rebuilds.
     */
    public final void reset() {
        if (webView != null) {
            webView.removeAllViews();
            webView.setTag(null);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }

        if (containerView != null) {
            containerView.removeAllViews();
            // Uses parentView without a null check, so once a container exists reset expects
            // attachView to have set the parent.
            parentView.removeView(containerView);
            gameLayout = null;
            containerView = null;
        }

        jsParams.clear();

        if (jsBridge != null) {
            // Detaching the host stops late bridge callbacks from reaching this presenter.
            jsBridge.host = null;
            jsBridge = null;
        }

        showing = false;
    }

    @Override
    public GameContainerConfigBean getConfigBean() {
        return configBean;
    }

    public final void showContainer(){
        // If any of the three pieces is missing, the whole container is rebuilt from scratch.
        if (containerView == null || webView==null || parentView==null) {
            reset();
            initWebView();
        }

        // A show while the container is already attached does nothing, so repeated show calls
        // neither reload the page nor rerun the callback.
        if (parentView.indexOfChild(containerView) < 0) {
            parentView.addView(containerView);

            if (webView!=null && configBean != null) {
                String url = configBean.url;
                // Skips the load when no URL is configured or when CacheWebView reports that it is
                // already loading this URL.
                if (!TextUtils.isEmpty(url) &&  !webView.isLoading(url)) {
                    webView.loadUrl(url);
                }
            }

            // Right after a rebuild jsParams is empty, so no callback runs. When the container is
            // re-added after close, the page's registered load callback runs again.
            if(!jsParams.isEmpty() && jsParams.containsKey(LOAD_KEY)){
                String callback = jsParams.get(LOAD_KEY);
                CacheUtils.evaluateJs(webView, callback, null, "");
            }
            // Set even when there was no URL to load.
            showing = true;
        }
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void setGameImage(String gameImage){
        if(gameImageView==null){
            return;
        }
        gameImageView.setGameImage(gameImage);
    }

    public interface Callback {
    }

    // The bridge's host (made in initWebView): TaskRunnable (28) reads the game data through owner,
    // SwitchTask (19) the game's state through this$0; both are this presenter.
    public abstract static class GameDataCallback extends JsBridge.JsBridgeHost {
        public final GameContainerPresenter owner;

        public GameDataCallback(GameContainerPresenter owner) {
            this.owner = owner;
        }
    }

    public abstract static class GameStateCallback extends GameDataCallback {
        public final GameContainerPresenter this$0;

        public GameStateCallback(GameContainerPresenter owner) {
            super(owner);
            this$0 = owner;
        }
    }

    // the game asks for attention: its entry shows while the game itself is not shown
    public static void showRedPoint(GameContainerPresenter presenter) {
        // Does nothing while the game is shown or before attachView has found the entry view.
        if (!presenter.showing && presenter.gameImageView != null) {
            presenter.gameImageView.setVisibility(View.VISIBLE);
        }
    }

    // hands the page the load callback it registered again, as showContainer does
    public void refresh() {
        // Unlike showContainer, this neither attaches the container nor changes showing.
        if (webView != null && jsParams.containsKey(LOAD_KEY)) {
            CacheUtils.evaluateJs(webView, jsParams.get(LOAD_KEY), null, "");
        }
    }

    // the game closes itself: its container leaves the room's view
    public void close() {
        // Only detaches the container; the WebView and jsParams stay alive, unlike release, which
        // destroys them.
        removeContainer(this);
        showing = false;
    }

    public static void removeContainer(GameContainerPresenter presenter) {
        // Does nothing if any piece is missing or if the container is not currently a child of
        // parentView.
        if (presenter.containerView != null &&
                presenter.webView != null &&
                presenter.parentView != null &&
                presenter.parentView.indexOfChild(presenter.containerView) >= 0) {
            presenter.parentView.removeView(presenter.containerView);
        }
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        PageLifecycleHandlers.onDestroyPage(this);
    }

    @Override
    public void release() {
        reset();
    }

    @Override
    public boolean onBackPressed(boolean consume) {
        // Consumes the back press whenever the game is shown. With consume set to true, release
        // also runs and sets showing to false, so the next back press returns false and is not
        // consumed.
        if (showing) {
            if (consume) {
                release();
            }
            return true;
        }
        return false;
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        PageLifecycleHandlers.onPausePage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        PageLifecycleHandlers.onResumePage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        PageLifecycleHandlers.onStartPage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        PageLifecycleHandlers.onStopPage(this);
    }
}
