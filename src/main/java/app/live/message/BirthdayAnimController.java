/*
 * Prepares a birthday animation message for the live chat. The constructor looks up a sticker URL
 * in the preloaded sticker list and falls back to a fixed static URL when it finds none. When
 * delayedSend is set, it also schedules a message on the main thread, built from the current user
 * and that URL. The callback field is read at send time, and AnnounceTask reads delayedSend and
 * userName from the same instance.
 */
package app.live.message;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.net3.HashBucket;
import app.net3.UserManager;

import com.hl.show.pages.photo.camera.face.StickerBean;
import com.tallavik.immsgmodel.BirthdayAnimMsgContent;

import app.bootstrap.UrlUtils;
import sticker2.StickerPreloader;
import app.util2.ChatUtils;
import app.live.room.LiveChatController;
import util.strings.StringDecoder;
import app.dispatch.ChatHelper;

public class BirthdayAnimController {

    /**
     * Empty marker type; every send site casts it to LiveChatController.BirthdayAnimListener, so
     * other implementations fail with ClassCastException.
     */
    public interface BirthdayAnimCallback {

    }

    /**
     * 备用静态通道
     */
    public static final String defaultStickerUrl = ChatUtils.initialized
            ? StringDecoder.decode("", "")
            : ChatHelper.appendStringsAndSuffix(new StringBuilder(), UrlUtils.staticMainHost, "", "");

    public static final String stickerId = StringDecoder.decode(ChatUtils.initialized ? "" : "", "");

    /**
     * 主线程handler
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 为true时延时2500ms发送生日动画
     */
    public boolean delayedSend;

    /**
     * 相关用户名字
     */
    public String userName;
    /**
     * 动画贴纸地址
     */
    public String stickerUrl;

    /**
     * 回调接口
     */
    public BirthdayAnimCallback callback;

    public BirthdayAnimController(boolean delayedSend, String userName, BirthdayAnimCallback callback) {
        this.delayedSend = delayedSend;
        this.userName = userName;
        this.callback = callback;
        if (delayedSend) {
            // stickerUrl is read inside this runnable 2500 ms later, so by then it holds the value
            // resolved at the end of the constructor rather than null.
            this.handler.postDelayed(new Runnable() {

                @Override
                public void run() {

                    HashBucket cell = UserManager.instance.getUser();
                    BirthdayAnimMsgContent model = new BirthdayAnimMsgContent(cell.label, cell.note, cell.key, stickerUrl);
                    // Read at run time, so setting callback to null before the delay ends cancels
                    // the send.
                    BirthdayAnimCallback listener = BirthdayAnimController.this.callback;
                    if (listener != null) {
                        ((LiveChatController.BirthdayAnimListener) listener).outer.onSendMessage(model);
                    }
                }
            }, 2500);

        }

        // 检索stickerId
        String tag = StickerPreloader.TAG;
        StickerPreloader preloader = StickerPreloader.Holder.instance;
        String id = stickerId;
        String url = null;
        if (!TextUtils.isEmpty(id)) {
            // The preloader's list is scanned under its own lock; an empty id skips the scan, and
            // the first sticker whose id matches wins.
            synchronized (preloader.stickersLock) {
                if (preloader.stickers != null && preloader.stickers.size() > 0) {
                    for (StickerBean sticker : preloader.stickers) {
                        if (id.equals(sticker.id)) {
                            url = sticker.url;
                            break;
                        }
                    }
                }
            }
        }
        this.stickerUrl = url;

        // 如果stickerUrl是空，则使用静态通道
        if (TextUtils.isEmpty(this.stickerUrl)) {
            this.stickerUrl = defaultStickerUrl;
        }
    }


}
