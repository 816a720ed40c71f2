/*
 * Runs on the main thread after a recommended room was found and passes the GameItem and the
 * activity to the NotifyBridge held in AppRuntime.tracker through sendBagDirect.
 */
package app.net6;

import android.app.Activity;

import app.AppRuntime;
import app.bridge2.NotifyBridge;

import live.room.GameItem;

public class RecommendShowTask implements Runnable {
    public final RecommendResultListener owner;
    public final GameItem bag;

    public RecommendShowTask(RecommendResultListener recommendResultListener, GameItem gameItem) {
        this.owner = recommendResultListener;
        this.bag = gameItem;
    }

    @Override
    public void run() {
        RecommendResultListener recommendResultListener = this.owner;
        Activity activity = recommendResultListener.activity;
        GameItem gameItem = this.bag;
        int requestCode = recommendResultListener.requestCode;
        // AppRuntime.tracker must be a NotifyBridge, or the cast throws.
        if (activity != null && gameItem != null) {
            ((NotifyBridge) AppRuntime.tracker).sendBagDirect(activity, gameItem, null, null, -1, (byte) 7, (byte) 7);
        }
    }
}
