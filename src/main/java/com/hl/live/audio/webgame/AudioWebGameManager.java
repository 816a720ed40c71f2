/*
 * Holds the state of one web game shown in a room: its id, state, URL, container view and the
 * fragment showing the page. It also owns a main-thread Handler that bridge callbacks post to.
 * close() removes the fragment and hides the container. When a host listener is attached, close()
 * also unlinks the host's game controller and restores the host's normal layout. The bridge field
 * is cast to HostGameListener, so anything stored there must have that type.
 */
package com.hl.live.audio.webgame;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.live.room.AudioChatBaseFragment;
import app.report4.AppUtils;
import util.strings.StringDecoder;

public class AudioWebGameManager { // 游戏Controller

    /**
     * WebGameBridge posts its work here so that close() and host calls run on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AudioGameWebViewFragment fragment;//游戏Fragment
    public static final String logTag = StringDecoder.decode("", "");

    public GameListener bridge; // WebGameBridge和其他Controller通信的

    /** The host's listener of players joining and leaving the game. */
    public GameListener listener;

    public Context context;
    public ViewGroup container;
    public boolean closed = false;

    public String gameId;
    public String gameUrl;
    public String url;
    public Context activity;

    public int gameState;

    public static void log(String msg) {
        AppUtils.logErrorWithTag(logTag, msg);
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    /**
     * gameUrl is kept in both gameUrl and url, and the context in both context and activity.
     * close() casts context to FragmentActivity, so the context passed in must be one.
     */
    public AudioWebGameManager(String gameId, int gameState, Context context, String gameUrl, ViewGroup container) {
        this.gameId = gameId;
        this.gameState = gameState;
        this.context = context;
        this.container = container;
        this.gameUrl = gameUrl;
        this.url = gameUrl;
        this.activity = context;

        log(StringDecoder.decode("", "") + gameId
                + StringDecoder.decode("", "") + gameState
                + StringDecoder.decode("", "") + gameUrl
                + StringDecoder.decode("", ""));
    }

    //游戏结束时调用，移除Fragment，恢复视频布局，重置标记位
    public void close() {
        log(StringDecoder.decode("", ""));
        // A repeated close() skips the removal because the fragment reference is cleared below.
        if (fragment != null) {
            fragment.onLoadData();
            FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
            transaction.remove(fragment);
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state.
            transaction.commitAllowingStateLoss();

            //清除游戏Fragment引用
            fragment = null;
            container.setVisibility(View.GONE);
        }
        if (bridge != null) {
            // The host's controller is unlinked in two steps: first its bridge is cleared, then
            // the reference itself. Afterwards the host's content view, chat container, page index
            // 0 and layout mode 0 are restored.
            AudioChatBaseFragment host = ((HostGameListener) bridge).host;
            if (host.webGameController != null) {
                host.webGameController.bridge = null;
                host.webGameController = null;
            }
            if (host.contentView4 != null)
                host.contentView4.setVisibility(View.VISIBLE);
            if (host.vcallPresenter != null)
                host.vcallPresenter.pageIndex = 0;
            if (host.chatContainer != null)
                host.chatContainer.setVisibility(View.VISIBLE);
            host.switchLayoutMode(0);
        }
        closed = false;
    }


    public interface GameListener {// 和host通信
        void onPlayerJoined(String uid);

        void onPlayerLeft(String uid);
    }
}
