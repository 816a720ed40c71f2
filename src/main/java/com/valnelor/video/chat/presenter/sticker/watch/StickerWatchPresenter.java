/*
 * Shows the viewer's sticker layer from a list of PayloadModel. showStickerList defers the list
 * into pendingStickers while an interaction panel, team PK or the layer's keyboard is up, and
 * showPendingStickers replays it later. Otherwise it clears the layer, adds or updates a
 * StickerItemView per valid entry according to getStickerState, and after the next layout moves
 * each sticker to its stored position ratio, clamped to stay inside the layer. attachView must run
 * first, since it uses stickerLayer without a null check.
 */
package com.valnelor.video.chat.presenter.sticker.watch;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.highlive.live.R;

import app.chat.sticker.StickerItemView;
import app.chat.sticker.StickerKeyboardLayout;
import app.json.model.PayloadModel;
import app.live.room.LiveRoomFragment3;

import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;
import sticker.watch.StickerWatchCallback;

import java.util.List;

/**
 * 上墙便签贴图view
 */
public class StickerWatchPresenter implements IStickerWatchPresenter {

    public ChatPageView fragment;

    // 推送的数据缓存起来，等关闭内置键盘再展示
    public int pendingType = 0;
    /**
     * Only the latest deferred list is kept; a new deferral replaces it and a successful replay
     * clears it.
     */
    public List<PayloadModel> pendingStickers;
    public StickerKeyboardLayout stickerLayer;

    @Override
    public boolean attachView(@NonNull View rootView, ChatPageView fragment) {
        this.fragment = fragment;
        stickerLayer = rootView.findViewById(R.id.kkaarr);
        stickerLayer.setOnKeyBordListener(new StickerWatchCallback(this));
        return false;
    }

    @Override
    public boolean showStickerList(List<PayloadModel> stickers, int type) {
        // Null input, no layer or a negative type returns true: there is nothing to defer.
        if (stickers == null || stickerLayer == null || type < 0) {
            return true;
        }

        // 如果互动窗口打开/PK期间等特殊情况，暂时缓存推送，等互动窗口关闭再处理
        if (((LiveRoomFragment3) fragment).isPanelShowing() || ((LiveRoomFragment3) fragment).isTeamPkActive() || stickerLayer.keyboardShown) {
            // Returning false tells showPendingStickers to keep the list for another try.
            pendingType = type;
            pendingStickers = stickers;
            return false;
        }

        if (stickerLayer.getVisibility() != View.VISIBLE) {
            // An empty list never makes the layer visible; it only clears the views below and
            // returns.
            if (stickers.size() != 0)
                stickerLayer.setVisibility(View.VISIBLE);
        }
        // 清除
        stickerLayer.removeAllViews();

        // 如果推送为空，只处理关闭
        if (stickers.size() == 0) {
            return true;
        }

        // 初始化
        for (PayloadModel sticker : stickers) {
            // duration carries the sticker type, the same mapping that StickerUpPresenter's
            // collectStickers writes; entries of other types are skipped.
            int stickerType = sticker.duration;
            if (stickerType == 1102) {
                String stickerId = sticker.title;
                String cover = sticker.cover;
                String label = sticker.label;
                if (TextUtils.isEmpty(stickerId)) {
                    continue;
                }
                // getStickerState 1 adds a new view, 2 updates the found view's background and
                // text; any other state leaves the entry alone.
                int state = stickerLayer.getStickerState(stickerId);
                if (state == 1) {
                    stickerLayer.addView(new StickerItemView(stickerLayer.context, stickerId, 1102, cover, label, false, null));
                } else if (state == 2) {
                    StickerItemView item = stickerLayer.findStickerView(stickerId);
                    if (item != null) {
                        item.setBackgroundUri(cover);
                        item.setContent(label);
                    }
                }
            } else if (stickerType == 1101) {
                String stickerId = sticker.title;
                String cover = sticker.cover;
                if (TextUtils.isEmpty(stickerId)) {
                    continue;
                }
                int state = stickerLayer.getStickerState(stickerId);
                if (state == 1) {
                    stickerLayer.addView(new StickerItemView(stickerLayer.context, stickerId, 1101, cover, null, false, null));
                } else if (state == 2) {
                    StickerItemView item = stickerLayer.findStickerView(stickerId);
                    if (item != null) {
                        item.setBackgroundUri(cover);
                    }
                }
            }
        }
        // Positioning waits for the next layout so the layer and its children have measured sizes;
        // the listener removes itself, so this runs once per call.
        stickerLayer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                stickerLayer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 更新位置
                for (PayloadModel sticker : stickers) {
                    String stickerId = sticker.title;
                    float ratioX = sticker.ratio;
                    float ratioY = sticker.scale;
                    if (TextUtils.isEmpty(stickerId)) {
                        continue;
                    }
                    int childCount = stickerLayer.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View child = stickerLayer.getChildAt(i);
                        if (child instanceof StickerItemView && stickerId.equals(((StickerItemView) child).getStickerId())) {
                            // maxX is the largest ratio that keeps the child inside the layer:
                            // with layer width 1000 and child width 200 it is 800/1000 = 0.8, so a
                            // ratio of 0.9 is clamped to 0.8 and one of -0.1 to 0.
                            float maxX = (float) (stickerLayer.getMeasuredWidth() - child.getMeasuredWidth())
                                    / stickerLayer.getMeasuredWidth();
                            float maxY = (float) (stickerLayer.getMeasuredHeight() - child.getMeasuredHeight())
                                    / stickerLayer.getMeasuredHeight();
                            // 位置比例限制在0到最大可放置比例之间
                            if (ratioX < 0.0F) {
                                ratioX = 0.0F;
                            }
                            if (ratioX > maxX) {
                                ratioX = maxX;
                            }
                            if (ratioY < 0.0F) {
                                ratioY = 0.0F;
                            }
                            if (ratioY > maxY) {
                                ratioY = maxY;
                            }
                            float targetX = stickerLayer.getMeasuredWidth() * ratioX;
                            float targetY = stickerLayer.getMeasuredHeight() * ratioY;
                            // Translation is the target minus the laid-out left and top, so with
                            // targetX 800 and left 0 the child moves 800 pixels right, whatever
                            // position layout gave it.
                            child.setTranslationX(targetX - child.getLeft());
                            child.setTranslationY(targetY - child.getTop());
                            // Only the first child with a matching id is moved.
                            break;
                        }
                    }
                }
            }
        });
        return true;
    }

    @Override
    public void showPendingStickers() {
        // Runs only while the keyboard is hidden; the layer is made visible even without a pending
        // list.
        if (stickerLayer != null && !stickerLayer.keyboardShown) {
            stickerLayer.setVisibility(View.VISIBLE);
            if (pendingStickers != null) {
                // The pending list is dropped only if showStickerList took it; if it deferred
                // again, the list stays for the next call.
                if (showStickerList(pendingStickers, pendingType)) {
                    pendingStickers = null;
                    pendingType = 0;
                }
            }
        }
    }

    @Override
    public void hideStickers() {
        if (stickerLayer != null) {
            // INVISIBLE keeps the layer in layout, unlike the GONE used by
            // StickerUpPresenter.hideStickers.
            stickerLayer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        // Each lifecycle method passes this presenter to the matching PageLifecycleHandlers call.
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
