/*
 * Receives callbacks from the game page through the JS bridge and turns them into actions on the
 * shared AudioWebGameManager. Each callback first logs its raw params. Work that changes views,
 * the user's count or the host is posted to the manager's main-thread handler. The create and join
 * failure callbacks send a stats report at once, on the calling thread. Player join and exit
 * events reach the host only while the manager's bridge is non-null.
 */
package com.hl.live.audio.webgame;

import app.net.json.JsBridge;
import app.net3.UserManager;
import util.strings.StringDecoder;
import app.util.MessageUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WebGameBridge extends JsBridge.JsBridgeHost {

    public final AudioWebGameManager gameController;

    public WebGameBridge(AudioWebGameManager controller) {
        this.gameController = controller;
    }

    @Override
    public void closePage2(String params) {
        AudioWebGameManager.log(StringDecoder.decode("", "") + params);
        gameController.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only gameState 1 closes the game. In any other state, a close request from the
                // page is ignored.
                if (gameController.gameState == 1) {
                    gameController.close();
                }
            }
        });
    }

    @Override
    public void onAudioGameCreateRoomFailed2(String params) {
        AudioWebGameManager.log(StringDecoder.decode("", "") + params);
        // The report is sent at once on the calling thread with the same arguments as the
        // join-failure report. Unlike a join failure, no close can follow.
        MessageUtils.sendGameResultStats(9, gameController.gameId, "",
                UserManager.instance.getUser().getUid(), gameController.gameId, 0, params); // 创建失败
    }

    @Override
    public void onAudioGameEnd2(String params) {
        AudioWebGameManager.log(StringDecoder.decode("", "") + params);
        gameController.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // In state 1 the whole game closes. In any other state, the host is told that only
                // the current user exited.
                if (gameController.gameState == 1) {
                    gameController.close();
                } else {
                    if (gameController.bridge != null)
                        ((HostGameListener) gameController.bridge).onUserExit(UserManager.instance.getUserId());
                }
            }
        });
    }

    @Override
    public void onAudioGameGoldChange2(final String params) {
        AudioWebGameManager.log(StringDecoder.decode("", "") + params);
        gameController.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    String uid = jsonObject.optString(StringDecoder.decode("", ""));
                    int count = jsonObject.optInt(StringDecoder.decode("", ""));
                    // The comparison ignores case. A gold change for any other player leaves the
                    // stored count untouched.
                    if (uid.equalsIgnoreCase(UserManager.instance.getUserId()))
                        UserManager.instance.setCount(count);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onAudioGameJoinRoomFailed2(final String params) {
        AudioWebGameManager.log(StringDecoder.decode("", "") + params);
        MessageUtils.sendGameResultStats(9, gameController.gameId, "",
                UserManager.instance.getUser().getUid(), gameController.gameId, 0, params);
        gameController.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    // A missing error code reads as 0, so only an explicit 1500 closes the game.
                    // Any other join failure is reported above and leaves the game open.
                    int err_code = jsonObject.optInt(StringDecoder.decode("", ""));
                    if (err_code == 1500) gameController.close();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onAudioGameUserExit2(final String params) {
        AudioWebGameManager.log(StringDecoder.decode("", "") + params);
        gameController.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    String uid = jsonObject.optString(StringDecoder.decode("", ""));
                    // The same cast as in close(); bridge must hold a HostGameListener.
                    if (gameController.bridge != null) ((HostGameListener) gameController.bridge).onUserExit(uid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onAudioGameUserJoin2(final String params) {
        AudioWebGameManager.log(StringDecoder.decode("", "") + params);
        gameController.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    String uid = jsonObject.optString(StringDecoder.decode("", ""));
                    if (gameController.bridge != null) ((HostGameListener) gameController.bridge).onUserJoin(uid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onAudioGameUserList2(String params) {
        AudioWebGameManager.log(StringDecoder.decode("", "") + params);
    }
}
