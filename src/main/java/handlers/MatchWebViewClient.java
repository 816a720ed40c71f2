/*
 * Web view client for the match game page. When progress reaches 100, the native root layout is
 * hidden and the web view is shown. A URL that starts with the bridge's script handler prefix is
 * treated as a command from the page. The prefix is stripped, and the rest is matched in turn
 * against the close, share, log, load, state, error and result keys. The matching branch acts on
 * MatchGameActivity through bridge.callback. Command URLs return true, and other URLs go to the
 * parent class.
 */
package handlers;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import anchor.AnchorDialogCreator;
import app.util8.DigestUtil;
import app.net3.UserManager;
import dialogconfig.AnchorDialogParams;
import app.dialog.config.DialogConfig;
import dialogs.DialogQueue;
import app.storage.PageEventListener;

import gamematch.MatchGameActivity;
import gamematch.WebViewBridge;

import com.hl.game.match.message.GameMatchConstants;

import util.strings.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchWebViewClient extends PageEventListener {

    public final MatchGameActivity activity;

    public MatchWebViewClient(MatchGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(WebView view, int newProgress) {
        // Only the final progress value swaps the views; earlier values leave the native layout
        // showing.
        if (newProgress == 100) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            activity.rootLayout.setVisibility(View.GONE);
            activity.webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        final String SCRIPT_HANDLER = WebViewBridge.KEY_SCRIPT_HANDLER;
        if (url.startsWith(SCRIPT_HANDLER)) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");

            WebViewBridge bridge = activity.webViewBridge;
            // Each command first copies the activity's match result onto the bridge, so the load
            // and result branches read the current match.
            GameMatchConstants.MatchSuccessBean matchBean = bridge.matchBean = activity.matchSuccess;
            // replaceFirst treats the prefix as a regular expression and removes only its first
            // match, so the command key is left at the start of url for the checks below.
            url = url.replaceFirst(SCRIPT_HANDLER, "");

            // Query parameters for every branch are read from this parsed remainder, not from the
            // original URL.
            Uri uri = Uri.parse(url);
            // Close: builds a script from a decoded start plus a JSON message holding a decoded
            // value and a data object with the match id, player1's nickname, the number 1, the
            // channel id and a signature. The script is then loaded into the web view.
            if (url.startsWith(WebViewBridge.KEY_SCRIPT_CLOSE)) {
                MatchGameActivity gameActivity = (MatchGameActivity) bridge.callback;
                JSONObject message = new JSONObject();
                StringBuilder script = new StringBuilder(StringDecoder.decode("", ""));
                try {
                    message.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    JSONObject data = new JSONObject();
                    data.put(StringDecoder.decode("", ""), gameActivity.matchSuccess.matchId);
                    data.put(StringDecoder.decode("", ""), gameActivity.matchSuccess.player1.nickname);
                    data.put(StringDecoder.decode("", ""), 1);
                    data.put(StringDecoder.decode("", ""), gameActivity.matchSuccess.channelId);
                    // The signature is a digest of SIGN_PREFIX, the sign source that
                    // buildSignSource makes from these four map entries, and SIGN_SUFFIX.
                    HashMap params = new HashMap<>();
                    params.put(StringDecoder.decode("", ""), gameActivity.matchSuccess.matchId);
                    params.put(StringDecoder.decode("", ""), gameActivity.matchSuccess.player1.nickname);
                    params.put(StringDecoder.decode("", ""), gameActivity.matchSuccess.channelId);
                    params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    data.put(StringDecoder.decode("", ""),
                            DigestUtil.digest(GameMatchConstants.SIGN_PREFIX
                                    + MatchGameActivity.buildSignSource(params)
                                    + GameMatchConstants.SIGN_SUFFIX));
                    message.put(StringDecoder.decode("", ""), data);
                    script.append(message).append(StringDecoder.decode("", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a JSON error the command still returns true, but joined and ready keep
                    // their values and no script is loaded.
                    return true;
                }
                // joined and ready are cleared only after the script has been built without error.
                gameActivity.joined = false;
                gameActivity.ready = false;
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                gameActivity.webView.loadUrl(script.toString());
            } else if (url.startsWith(WebViewBridge.KEY_SCRIPT_SHARE)) {
                // Share: a user dialog opens only if the userId parameter is non-empty, differs
                // from the signed-in user's uid, and isPaused is false. It records an event with
                // source 3, type 5 and the game id, and replaces the activity's DialogQueue. The
                // non-cancelable config is built from the user id and the match owner's room id
                // and name.
                final String userId = uri.getQueryParameter(StringDecoder.decode("", ""));
                MatchGameActivity gameActivity = (MatchGameActivity) bridge.callback;
                if (!UserManager.instance.getUser().getUid().equals(userId)
                        && !gameActivity.isPaused && !TextUtils.isEmpty(userId)) {
                    EventRecorder.record((byte) 3, 5, gameActivity.gameBean.gameId);
                    gameActivity.dialogQueue = new DialogQueue(gameActivity);
                    GameMatchConstants.User owner = gameActivity.matchSuccess.owner;
                    DialogConfig config = DialogConfig.create(userId, owner.roomId, owner.roomName);
                    AnchorDialogParams dialogParams = new AnchorDialogParams();
                    dialogParams.userId = userId;
                    dialogParams.creator = new AnchorDialogCreator();
                    dialogParams.showReport = false;
                    // DialogCallback sets isPaused while this dialog is shown, and that blocks the
                    // share branch from opening a second one.
                    dialogParams.listener = new DialogCallback(gameActivity);
                    config.params = dialogParams;
                    config.cancelable = false;
                    gameActivity.dialogQueue.show(config);
                }
            } else if (url.startsWith(WebViewBridge.KEY_SCRIPT_LOG)) {
                // Log: a type of 1 passes false as the first argument of setMuteOutput, and any
                // other number passes true.
                final int type = Integer.valueOf(uri.getQueryParameter(StringDecoder.decode("", "")));
                ((MatchGameActivity) bridge.callback).chatClient.setMuteOutput(type != 1, true);
            } else if (url.startsWith(WebViewBridge.KEY_SCRIPT_LOAD)) {
                try {
                    // Load: an empty value, or one equal to a decoded sentinel, shows the match
                    // dialog with 1 and 0. Any other value is URL-decoded and parsed as a JSON
                    // array.
                    String event = uri.getQueryParameter(StringDecoder.decode("", ""));
                    if(!TextUtils.isEmpty(event) && !event.equals(StringDecoder.decode("", ""))) {
                        event = URLDecoder.decode(event, StringDecoder.decode("", ""));
                        // 得到json的数组
                        JSONArray userJsonArray = new JSONArray(event);
                        String myName = matchBean.player1.nickname;
                        // The loop stops at the entry whose string under a decoded key equals
                        // player1's nickname and takes that entry's round value as myRound. Each
                        // entry before it overwrites foeRound. For entries A with 2, B with 4 and
                        // the player with 3, myRound is 3 and foeRound is 4. If the player's entry
                        // comes first, foeRound stays 0.
                        int myRound = 0;
                        int foeRound = 0;
                        // 转json对象
                        for(int index = 0;index < userJsonArray.length();index ++){
                            JSONObject introduceJson = userJsonArray.getJSONObject(index);
                            if(introduceJson.getString(StringDecoder.decode("", "")).equals(myName)){
                                myRound = Integer.valueOf(userJsonArray.getJSONObject(index).getString(StringDecoder.decode("", "")));
                                break;
                            }
                            foeRound = Integer.valueOf(userJsonArray.getJSONObject(index).getString(StringDecoder.decode("", "")));
                        }

                        MatchGameActivity gameActivity = (MatchGameActivity) bridge.callback;
                        // canExit is set before the dialog in both load branches; myRound is
                        // passed negated, so 3 becomes -3.
                        gameActivity.canExit = true;
                        gameActivity.showMatchDialog(-myRound, foeRound);
                    } else {
                        MatchGameActivity gameActivity = (MatchGameActivity) bridge.callback;
                        gameActivity.canExit = true;
                        gameActivity.showMatchDialog(1, 0);
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                    }
                } catch (JSONException e) {
                    // If parsing or decoding fails, the error is printed, no dialog is shown and
                    // canExit is left unchanged.
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (url.startsWith(WebViewBridge.KEY_SCRIPT_STATE)) {
                ((MatchGameActivity) bridge.callback).isWebPage = true;
            } else if (url.startsWith(WebViewBridge.KEY_SCRIPT_ERROR)) {
                /** 无用 */
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                uri.toString();
            } else if (url.startsWith(WebViewBridge.KEY_SCRIPT_RESULT)) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                uri.toString();
                // Result: a value from 1 to 4 records an event with source 3, that value as the
                // type, and the game id of the bridge's match. Other numbers record nothing. An
                // empty value or the decoded sentinel is not parsed.
                String result = uri.getQueryParameter(StringDecoder.decode("", ""));
                if(!TextUtils.isEmpty(result) && !result.equals(StringDecoder.decode("", ""))) {
                    if(Integer.valueOf(result) == 1){
                        EventRecorder.record((byte) 3, 1, bridge.matchBean.game.gameId);
                    } else if(Integer.valueOf(result) == 2){
                        EventRecorder.record((byte) 3, 2, bridge.matchBean.game.gameId);
                    } else if(Integer.valueOf(result) == 3){
                        EventRecorder.record((byte) 3, 3, bridge.matchBean.game.gameId);
                    } else if(Integer.valueOf(result) == 4){
                        EventRecorder.record((byte) 3, 4, bridge.matchBean.game.gameId);
                    }
                }
            }
        } else {
            // Only URLs without the script handler prefix reach the parent class, so only here can
            // the method return something other than true.
            return super.shouldOverrideUrlLoading(view, url);
        }
        // Every command URL, recognised or not, is reported as handled.
        return true;
    }

}
