/*
 * Hosts one matched game. onCreate reads the match result and the game from the Intent, starts a
 * LivePusherBase client for the user and the match, and loads the game's description URL into a
 * CacheWebView wrapped by WebViewBridge. showMatchDialog keeps left and right tallies and picks
 * the MatchResultDialog's state from opponentQuit, acceptClicked, noRetry and subType. onResume
 * replays it when a show is pending. Clicks from the dialogs return through onClick, where
 * confirming sends a MatchRequest. onRemoteVideoEnd greys out the confirm button, and
 * onBackPressed throttles presses, then exits, reloads a page or asks through MatchHintDialog.
 */
package gamematch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import app.net3.UserManager;

import app.anchor.dialog.AnchorInfoDialog;
import dialogs.DialogQueue;
import app.bridge2.PermissionUtils;
import app.format.TextHelper;
import app.launch.DialogPanel;
import app.net6.AppConfig;
import request.MatchRequest;
import app.mirovan.MiroVan;
import app.recording.LivePusherBase;
import app.web.CacheWebView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.util.NetworkUtil;
import com.hl.game.match.dao.GameBean;
import com.hl.game.match.message.GameMatchConstants;

import game.match.MatchEventHandler;
import game.match.IgnoreResultCallback;

import handlers.EventRecorder;
import handlers.MatchWebViewClient;

import util.strings.StringDecoder;

import base.BaseActivity;

import events.EventBus;

import java.net.URLDecoder;
import java.util.HashMap;

public class MatchGameActivity extends BaseActivity implements WebViewBridge.WebCallback, View.OnClickListener,
        MatchEventHandler.MatchHost, LivePusherBase.DelegateCallbacks, MatchResultDialog.Callback {
    /**
     * Intent extra keys: start2 writes them and onCreate reads them, so both sides must use these
     * same constants.
     */
    public static final String EXTRA_GAME_BEAN = StringDecoder.decode("", "");
    public static final String EXTRA_MATCH_SUCCESS = StringDecoder.decode("", "");
    /**
     * Built once when the class is initialised. The eeggqq click starts its URL from this value.
     */
    public static final String BASE_URL = AppConfig.getDefaultHost() + StringDecoder.decode("", "");
    public RelativeLayout rootLayout;
    public CacheWebView webView;
    public WebViewBridge webViewBridge;
    public GameMatchConstants.MatchSuccessBean matchSuccess;
    public LivePusherBase chatClient;
    public MatchResultDialog matchDialog;

    public GameBean gameBean;
    public MatchEventHandler matchPresenter;

    /**
     * When true, onBackPressed finishes at once in both the web-page and the dialog branch.
     */
    public boolean canExit = false;
    public MatchHintDialog exitDialog;
    /**
     * Static, so it is shared by every instance: a press in a new instance within 1500 ms of the
     * last press in any instance is ignored.
     */
    public static long lastBackPressTime;
    /**
     * When true, onResume calls showMatchDialog again with pendingType and pendingSubType. While
     * it is set, showMatchDialog also undoes its own tally increment.
     */
    public boolean pendingShow = false;
    public int pendingType;
    public int pendingSubType;

    public boolean isWebPage = false;

    /**
     * Running tallies of dialogs shown with type -1 (left) and type 1 (right). Both are passed to
     * setMatchState.
     */
    public int leftCount;
    public int rightCount;
    /**
     * Set when showMatchDialog shows the dialog and cleared only by the ggttss click. While it is
     * true, further showMatchDialog calls return early.
     */
    public boolean dialogShown = false;
    public boolean acceptClicked = false;
    /**
     * Set by onRemoteVideoEnd. Once set, every later dialog takes the first state branch in
     * showMatchDialog.
     */
    public boolean opponentQuit = false;

    public boolean isPaused = false;
    public boolean noRetry = false;
    /** Set by the match events. */
    public boolean joined;
    public boolean ready;
    public boolean waitingMatch;
    public AnchorInfoDialog statusHolder;
    public DialogQueue dialogQueue;

    /**
     * Type and subType are stored before any early return, so onResume can replay them. The dialog
     * is built only once, and later calls reuse it without updating its resultType or matchResult.
     * For example, with type -1 and pendingShow true, leftCount goes up and straight back down, so
     * a replayed dialog is not counted twice. Showing also clears pendingShow and sets
     * dialogShown.
     */
    public final void showMatchDialog(int type, int subType) {
        // 设置类型和参数，准备好显示
        this.pendingType = type;
        this.pendingSubType = subType;

        if (matchDialog == null) { // 对战弹窗未创建
            GameMatchConstants.MatchSuccessBean matchSuccessBean = matchSuccess;
            MatchResultDialog dialog = new MatchResultDialog();
            dialog.resultType = type;
            dialog.matchResult = matchSuccessBean;
            dialog.clickListener = this;
            matchDialog = dialog;
        }
        // An early return here leaves the tallies untouched and records no events.
        if (matchDialog.isVisible() || dialogShown) {
            return;
        }

        if (type == -1) {
            leftCount++;
            if (pendingShow) {
                leftCount--;
            }

            EventRecorder.record((byte) 4, 5, gameBean.iconUrl);
        } else if (type == 1) {
            rightCount++;
            if (pendingShow) {
                rightCount--;
            }

            EventRecorder.record((byte) 5, 6, gameBean.iconUrl);
        }
        dialogShown = true;
        pendingShow = false;
        EventRecorder.record((byte) 6, 7, gameBean.iconUrl);

        // State choice: opponentQuit wins and gets kkss/eeqqll with false. Without it, not having
        // accepted or noRetry gives kkss/eeqqll when subType is 3 and bbllyy/eeqqjj otherwise.
        // Having accepted with retries allowed gives bbllzz/eeqqmm. The first two branches reset
        // acceptClicked.
        if (opponentQuit && matchDialog != null) {
            acceptClicked = false;
            matchDialog.setMatchState(type, leftCount, rightCount, R.drawable.kkss, R.string.eeqqll, false);
        } else if (!acceptClicked || noRetry) {
            if (subType == 3) {
                acceptClicked = false;
                matchDialog.setMatchState(type, leftCount, rightCount, R.drawable.kkss, R.string.eeqqll, false);
            } else {
                matchDialog.setMatchState(type, leftCount, rightCount, R.drawable.bbllyy, R.string.eeqqjj, true);
                acceptClicked = false;
            }
        } else {
            matchDialog.setMatchState(type, leftCount, rightCount, R.drawable.bbllzz, R.string.eeqqmm, true);
        }
        // The callback is reassigned on every show, not only when the dialog is created.
        matchDialog.callback = this;
        matchDialog.show(getSupportFragmentManager(), StringDecoder.decode("", ""));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eexx);
        webView = (CacheWebView) findViewById(R.id.kkbbgg);
        rootLayout = (RelativeLayout) findViewById(R.id.ccaahh);
        Intent intent = getIntent();
        if (intent != null) {
            matchSuccess = intent.getParcelableExtra(EXTRA_MATCH_SUCCESS);
            gameBean = intent.getParcelableExtra(EXTRA_GAME_BEAN);
        }
        // finish() does not stop this method, so without a match result the web view setup below
        // still runs and matchPresenter is still created.
        if (matchSuccess == null) {
            finish();
        } else {
            String userId = UserManager.instance.getUserId();
            // The duration is turned into text by string concatenation, so a duration of 42 gives
            // the room id "42".
            String roomId = matchSuccess.duration + "";
            chatClient = MiroVan.createSimplePayment(userId, roomId, 0,
                    false, false, 0);
            chatClient.start();
            // The delegate is this activity, which is how onRemoteVideoEnd and the other callbacks
            // below arrive.
            chatClient.setDelegate(this);
        }

        // 设置游戏url
        if (gameBean != null && !TextUtils.isEmpty(gameBean
                .description)) {
            // This static call turns on remote contents debugging for every WebView in the
            // process, not only this one.
            WebView.setWebContentsDebuggingEnabled(true);
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            String url = gameBean.description;
            webView.loadUrl(url);
            webViewBridge = new WebViewBridge(webView, this);

            // The page loads while the view stays invisible. MatchWebViewClient is handed this
            // activity.
            webView.setVisibility(View.INVISIBLE);

            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webView.setListener(new MatchWebViewClient(this));
        } else {
            finish();
        }

        matchPresenter = new MatchEventHandler(this, mainHandler);
    }

    public static String buildSignSource(HashMap<String, String> params) {
        return buildQueryString(params);
    }

    /**
     * Joins only the URL-decoded values, never the keys, in the order NetworkUtil.sortedKeys
     * returns. An empty map gives "". Because of URLDecoder, "a%2Bb" contributes "a+b" and "a+b"
     * contributes "a b".
     */
    public static String buildQueryString(HashMap<String, String> params) {
        String query = "";
        for (String key : NetworkUtil.sortedKeys(params.keySet())) {
            query = TextHelper.concat(query, URLDecoder.decode(params.get(key)));
        }
        return query;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (chatClient != null) {
            chatClient.stop();
        }
        // Unregisters only if registered, so onDestroy also works when matchPresenter never
        // registered.
        if (matchPresenter != null && EventBus.getDefault().isRegistered(matchPresenter)) {
            EventBus.getDefault().unregister(matchPresenter);
        }
        // The cache (disk files included) and history are cleared before destroy. The field is
        // then nulled so nothing uses the destroyed view.
        if (webView != null) {
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
    }

    public static void start2(Context context, GameMatchConstants.MatchSuccessBean bean, GameBean gameBean) {
        Intent intent = new Intent(context, MatchGameActivity.class);
        // NEW_TASK lets this start from a Context that is not an Activity. The launch itself goes
        // through PermissionUtils with the media permission set.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(MatchGameActivity.EXTRA_MATCH_SUCCESS, bean);
        intent.putExtra(MatchGameActivity.EXTRA_GAME_BEAN, gameBean);
        PermissionUtils.startWithPermissions(context, intent, PermissionUtils.PERMISSIONS_MEDIA,
                new boolean[] { true, true, false });
    }

    @Override
    public void onBackPressed() {
        long curTime = System.currentTimeMillis();
        // lastBackPressTime is updated even for ignored presses. Presses at 0, 1000 and 2000 ms
        // therefore all count as fast after the first, because each gap is 1000 ms.
        boolean isFastClick = curTime - lastBackPressTime < 1500;
        lastBackPressTime = curTime;

        if (isFastClick) {
            return;
        }

        if (isWebPage) {
            if (canExit) {
                finish();
                return;
            }
            // In web-page mode, back without canExit loads a fixed URL in the web view instead of
            // leaving.
            String url = StringDecoder.decode("", "");
            webView.loadUrl(url);
        } else {
            if (canExit) {
                finish();
                return;
            }

            // exitDialog is replaced on every such press. The aayyzz click dismisses whichever
            // instance it holds last.
            exitDialog = new MatchHintDialog();
            exitDialog.clickListener = this;
            if (!exitDialog.isVisible()) {
                exitDialog.show(getSupportFragmentManager(), StringDecoder.decode("", ""));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingShow) {
            showMatchDialog(pendingType, pendingSubType);
        }
    }

    @Override
    public void onClick(View v) {
        // The button ids come from MatchResultDialog and MatchHintDialog, which both use this
        // activity as their listener.
        int id = v.getId();
        if (id == R.id.ggttss) {
            // Clearing dialogShown lets the next showMatchDialog call show the dialog again. Only
            // the first click changes the button's text and background.
            dialogShown = false;
            if (!acceptClicked) {
                acceptClicked = true;
                // confirmButton can still be null, so the guard is needed before styling it.
                if (matchDialog.confirmButton != null) {
                    matchDialog.confirmButton.setAppText(R.string.eeqqoo);
                    matchDialog.confirmButton.setBackgroundResource(R.drawable.bbllyy);
                }
            }

            // The clicked view stays disabled after the request is sent. The result goes to
            // IgnoreResultCallback wrapping matchPresenter.
            v.setEnabled(false);
            EventRecorder.record((byte) 4, 2, gameBean.iconUrl);
            MatchRequest request = new MatchRequest(false, gameBean.iconUrl, matchSuccess.title,
                    new IgnoreResultCallback(matchPresenter));
            HttpManager.getInstance().execute(request);
        } else if (id == R.id.eeggqq) {
            EventRecorder.record((byte) 4, 3, gameBean.iconUrl);
            // URL: BASE_URL, a decoded segment, the account id and the game's iconUrl added
            // through appendBuilderWithKey, and then the user id. It opens full-screen in a
            // DialogPanel over the game's backgroundUrl.
            StringBuilder builder = new StringBuilder(BASE_URL);
            builder.append(StringDecoder.decode("", ""));
            TextHelper.appendBuilderWithKey(builder, UserManager.instance.getUser().accountId, "", "");
            TextHelper.appendBuilderWithKey(builder, gameBean.iconUrl, "", "");
            builder.append(UserManager.instance.getUserId());
            DialogPanel dialog = new DialogPanel(null);
            dialog.setUrl(builder.toString());
            dialog.backgroundUrl = gameBean.backgroundUrl;
            dialog.fullScreen = true;
            dialog.showDialog(getSupportFragmentManager(), "");
        } else if (id == R.id.aallee) {
            EventRecorder.record((byte) 4, 1, gameBean.iconUrl);
            // The match dialog is dismissed first, then the normal back logic runs, including its
            // 1500 ms throttle.
            if (matchDialog != null && matchDialog.isVisible()) {
                matchDialog.dismiss();
            }
            onBackPressed();
        } else if (id == R.id.aazzbb) {
            finish();
        } else if (id == R.id.aayyzz) {
            exitDialog.dismiss();
        }
    }

    public void onRemoteMuteChanged(String uid, boolean muted) {

    }

    @Override
    public void onRemoteAvCount(String uid, boolean isVideoFrame) {

    }

    @Override
    public void onLinkRoomSuccess() {

    }

    @Override
    public void onMixSuccess() {

    }

    @Override
    public boolean onRemoteVideoBegin(String uid) {
        return false;
    }

    @Override
    public void onRemoteVideoEnd(String uid) {
        // The flag is set even when no dialog is attached, so a later showMatchDialog picks the
        // opponent-quit state. An attached dialog gets the same eeqqll/kkss look and a disabled
        // button.
        opponentQuit = true;
        if (matchDialog != null && matchDialog.isAdded()) {
            if (matchDialog.confirmButton != null) {
                matchDialog.confirmButton.setAppText(R.string.eeqqll);
                matchDialog.confirmButton.setBackgroundResource(R.drawable.kkss);
                matchDialog.confirmButton.setEnabled(false);
            }
        }
    }

    /**
     * Leave, volume, stream, metric and disconnect callbacks do nothing here. A room disconnect
     * changes neither opponentQuit nor the dialog.
     */
    @Override
    public void onRemoteLeave(int reason, String uid, String param1, long param2, long param3,
            long param4) {

    }

    @Override
    public void onRemoteAudioVolume(String uid, int volume, int totalVolume) {

    }

    @Override
    public void onRemoteStreamUrl(String s, String s1) {

    }

    @Override
    public void onRemoteMetric(String s, String s1, Double aDouble) {

    }

    @Override
    public void onRoomDisconnect(int i, String s) {

    }

}
