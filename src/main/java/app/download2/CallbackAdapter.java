/*
 * Handles a result in one of two modes, fixed by the constructor used. Mode 0 stores a downloaded
 * page for a DownloadRunnable and signals its progress handler. Mode 1 turns the result into a
 * ChangeSuperManager event posted on the default EventBus.
 */
package app.download2;

import androidx.lifecycle.Lifecycle;

import app.cache.CacheManager;
import app.listener2.Callback;
import app.live.room.ChatConfig;
import app.util8.DigestUtil;

import com.app.message.recovery.runnable.DownloadRunnable;
import com.valnelor.video.chat.msgcontent.ManagerMsgContent;

import eventbus.EventBus;

import events.ChangeSuperManager;

public final class CallbackAdapter implements Callback {
    /**
     * Holds a DownloadRunnable in mode 0 and a ManagerMsgContent in mode 1, so the casts in
     * onResult rely on mode matching the constructor used.
     */
    public final Object target;
    public final String key;
    public final int code;
    public final int mode;

    public CallbackAdapter(final DownloadRunnable manafer, final String md5, final int channelId) {
        mode = 0;
        this.target = manafer;
        this.key = md5;
        this.code = channelId;
    }

    public CallbackAdapter(final int arg, final String content, final ManagerMsgContent managerMsg) {
        mode = 1;
        this.code = arg;
        this.key = content;
        this.target = managerMsg;
    }

    @Override
    public void onResult(final int result, final Object data) {
        // Mode 0 does its work and returns; any other mode falls through to posting the event.
        switch (mode) {
            case 0:
                DownloadRunnable runnable = (DownloadRunnable) target;
                // Once the runnable's lifecycle is DESTROYED nothing is written and no progress
                // message is sent.
                if (runnable.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                    if (result == 1 && data instanceof String) {
                        String content = (String) data;
                        CacheManager cacheManager = runnable.dataHelper;
                        cacheManager.ensureRootDir();
                        cacheManager.ensureCacheDir();
                        // The digest goes to the external page file only if the cache write
                        // succeeded, but progress message 1 is sent either way.
                        if (cacheManager.writeFileText(cacheManager.cachePageFile(key, code), content)) {
                            String digest = DigestUtil.digestHex(content);
                            cacheManager.writeFileText(cacheManager.externalPageFile(key, code), digest);
                        }
                        runnable.progressHandler.sendEmptyMessage(1);
                    } else {
                        // Message 2 covers a result other than 1 and a payload that is not a
                        // String.
                        runnable.progressHandler.sendEmptyMessage(2);
                    }
                }
                return;
        }
        String param = key;
        String format1 = ChatConfig.TAG;
        // The event carries the result, the code, the key and the target's super flag.
        final ChangeSuperManager event = new ChangeSuperManager(result, code, param, ((ManagerMsgContent) target).getIsSuper(), -1);
        EventBus.getDefault().post(event);
    }

}
