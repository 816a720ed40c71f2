/*
 * Handles a tap on one emotion tile: it closes the host fragment's emotion dialog, shows a toast
 * and stops when offline, and otherwise reports a stats event and sends a request for the chosen
 * emotion. The adapter, item and position are fixed at construction, but the adapter's listener is
 * read only at click time. That listener is cast to AudioChatBaseFragment.EmotionListener, whose
 * outer fragment supplies the dialog, room id, enabled state and page key.
 */
package com.hl.live.activity.adapter;

import app.live.ui.ItemInfo;
import app.live.ui.EmptyMarker;

import android.app.Application;
import android.view.View;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.util.NetworkUtil;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import app.live.room.AudioChatBaseFragment;
import app.live.room.NoOpResultListener;

import app.util.MessageUtils;

import app.format.TextHelper;

import app.AppRuntime;

import analytics.StatsReporter;

import app.request3.KeyedRequest;

import util.strings.StringDecoder;

// - 表情点击监听器
public class AudioEmotionClickListener implements View.OnClickListener {
    // 所属适配器
    public final AudioEmotionAdapter adapter;
    // 表情信息
    public final ItemInfo sessionInfo;
    // 位置
    public final int position;

    // - 构造函数
    public AudioEmotionClickListener(AudioEmotionAdapter adapter, ItemInfo sessionInfo, int i) {
        this.adapter = adapter;
        this.sessionInfo = sessionInfo;
        // Zero-based adapter index; the stats event records it one-based.
        this.position = i;
    }

    // - 点击事件
    @Override
    public void onClick(View view) {
        // 1. - 有效性检查：有点击事件监听器
        EmptyMarker listener = adapter.listener;
        // With no listener set the tap does nothing, not even closing the dialog.
        if (listener != null) {
            ItemInfo sessionInfo = this.sessionInfo;
            int i = this.position;
            // Requires the adapter's listener to be an EmotionListener; any other EmptyMarker
            // throws ClassCastException here.
            AudioChatBaseFragment.EmotionListener emotionListener = (AudioChatBaseFragment.EmotionListener) listener;
            LMDialogFragmentProxy proxy = emotionListener.outer.emotionDialog;
            // The dialog is dismissed before the network check, so it closes even when sending is
            // refused.
            if (proxy != null) {
                // 关闭弹窗
                proxy.dismiss();
            }
            String empty = MessageUtils.EMPTY;
            Application appRuntime = AppRuntime.application;
            boolean yes = NetworkUtil.isConnected();
            int amount;
            // 无网络时提示并放弃发送
            if (!yes) {
                Application application = AppRuntime.application;
                amount = 0;
                TextHelper.showToastApp(R.string.eessnn, application, 0);
            } else {
                amount = 1;
            }
            // amount works as a go flag: 0 after the offline toast, 1 when connected.
            if (amount != 0) {
                // 2. - 上报并发送表情
                StatsReporter reporter = StatsReporter.fromName(StringDecoder.decode("", ""));

                String userIdKey = StringDecoder.decode("", "");
                String userId = UserManager.instance.getUserId();
                // Null ids are reported as empty strings.
                if (userId == null) userId = "";
                reporter.put(userIdKey, userId);

                String roomIdKey = StringDecoder.decode("", "");
                String roomId = emotionListener.outer.roomId;
                if (roomId == null) roomId = "";
                reporter.put(roomIdKey, roomId);

                String itemKey = StringDecoder.decode("", "");
                // Records the position one-based, e.g. the third tile (position 2) is reported as
                // 3; the key this returns is used for the next value.
                String itemKey2 = TextHelper.putIntWithKey(i + 1, reporter.values, itemKey, "", "");

                int flag = 1;
                boolean enable = emotionListener.outer.isEnabled();
                // Both branches assign flag, so the initial 1 is always overwritten: 1 when the
                // fragment is enabled, 2 otherwise.
                if (enable)
                    flag = 1;
                else
                    flag = 2;
                // Adds the flag and also passes the reporter itself; this is the last value added
                // before the request is built.
                TextHelper.putIntAndRun(flag, reporter.values, itemKey2, reporter);

                // 发送表情请求
                AudioChatBaseFragment fragment = emotionListener.outer;
                String roomId1 = fragment.roomId;
                int count = sessionInfo.count;
                NoOpResultListener resultListener = new NoOpResultListener(fragment);
                // The request carries the room id and the item's count, with a result listener
                // bound to the fragment; the page key is set before sending.
                KeyedRequest request = new KeyedRequest(roomId1, count, resultListener);
                String key = fragment.getPageKey();
                request.pageKey = key;
                HttpManager.getInstance().send(request);
            }
        }
    }
}
