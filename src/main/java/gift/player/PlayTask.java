/*
 * Runs one gift playback request from a GiftPlayerBase on a GiftPlayer. It checks the dispatcher's
 * bean and device checks, both cached resources and the gift's playState, then chooses the enabled
 * mode, applies layout, initializes the runtime and hands the code to GiftPlayer.handleResult. If
 * init in enabled mode returns a code at or below -20000, it reports that and retries once with
 * enabled off.
 */
package gift.player;

import app.download3.CacheManager;
import app.gift.anim.LookupUtil;
import app.media.CodecSupport;
import com.valnelor.video.chat.gift.EvriNixItemBean;
import com.dalbebex.dalbebex.runtime.VVGiftPlayerRuntime;

import java.util.List;

public class PlayTask implements Runnable {

    public final GiftPlayer player;

    public final GiftPlayerBase request;

    public PlayTask(GiftPlayer player, GiftPlayerBase request) {
        this.player = player;
        this.request = request;

    }

    @Override
    public void run() {
        EvriNixItemBean gift = request.gift;
        String resourcePath = request.resourcePath;
        String resourceKey = request.resourceKey;
        String resourceUrl = request.resourceUrl;
        String resourceTag = request.resourceTag;
        List<ItemCallback> queue = request.queue;


        // Set first so any event below, including the missing-resource one, is sent with this
        // gift.
        this.player.giftItem = gift;
        int ret = 0;

        // With no callback the task does nothing at all, not even logging.
        if(player.callback != null)
        {
            if(player.callback.rejectNullBean(gift))
            {
                AppLog.logMessage(GiftPlayer.TAG, LookupUtil.lookup("", ""), true);
                return;
            }
            boolean validDevice = player.callback.checkDeviceValid();
            if(!validDevice)
            {
                AppLog.logMessage(GiftPlayer.TAG, LookupUtil.lookup("", ""), true);
                return;
            }
            // 礼物动画资源没有下载成功，则不播放
            String tertiary = CacheManager.CATEGORY_TERTIARY;
            CacheManager cacheManager = CacheManager.HOLDER.instance;
            // Both the resource path and key must have cached content; if either is missing the
            // task reports GiftEvent(1, 1, 0, 0, enabled) and stops.
            boolean isDownloaded = cacheManager.hasContent(resourcePath) && cacheManager.hasContent(resourceKey);
            if(!isDownloaded)
            {
                GiftEvent giftEvent = new GiftEvent(1, 1, 0, 0, player.enabled);
                if (player.callback != null) {
                    player.callback.notifyListener(player.giftItem, giftEvent);
                }
                return;
            }

            player.layoutParams = LayoutConfig.parse(resourceUrl);
            // Falls back to a default LayoutConfig, so applyRendererLayout never takes its null
            // branch after this point.
            if(player.layoutParams == null)
            {
                player.layoutParams = new LayoutConfig();
            }
            // Only playState 0 is played, and it is moved to 2 before init, so running the same
            // bean again is logged and skipped.
            if(player.giftItem.playState == 0)
            {
                player.giftItem.playState = 2;
                if (!player.hardwareAccel)
                {
                    player.enabled = false;
                    player.applyRendererLayout();
                    ret = VVGiftPlayerRuntime.initializeWrapper(GiftPlayer.debugMode, resourcePath, player.enabled, resourceKey, player.enabled, player.giftItem.toString(), player.rendererListener);
                }
                else
                {
                    boolean isNot67000 = (player.giftItem.featureCode != 67000);
                    // Example: featureCode 67000 turns enabled off even when a decoder exists; any
                    // other code follows hasDecoder.
                    player.enabled =  isNot67000 && true && CodecSupport.hasDecoder();
                    player.applyRendererLayout();
                    ret = VVGiftPlayerRuntime.initializeWrapper(GiftPlayer.debugMode,resourcePath, player.enabled, resourceKey, player.enabled, player.giftItem.toString(), player.rendererListener);

                }

                // Example: init returns -20005 in enabled mode; onGiftResult gets GiftEvent(2,
                // -20005, 2, 67000, true) directly, not through notifyListener, then the retry's
                // code goes to handleResult with enabled false.
                if(player.enabled == true && ret <= -20000)
                {
                    GiftEvent giftEvent = new GiftEvent(2, ret, 2, 67000, player.enabled);
                    if (player.callback != null) {
                        GiftEventListener listener = player.callback.listener;
                        if (listener != null) {
                            listener.onGiftResult(player.giftItem, giftEvent);
                        }
                    }

                    // retry the initialization with enabled turned off
                    player.enabled = false;
                    player.applyRendererLayout();
                    ret = VVGiftPlayerRuntime.initializeWrapper(GiftPlayer.debugMode,  resourcePath, player.enabled,  resourceKey, player.enabled,  player.giftItem.toString(),player.rendererListener);
                    player.handleResult(ret, resourceTag, queue);
                    AppLog.logEvent(GiftPlayer.TAG,LookupUtil.lookup("", "") + ret , true);
                    return;
                }

                player.handleResult(ret,  resourceTag, queue);
            }
            else
            {
                AppLog.logMessage(GiftPlayer.TAG, LookupUtil.lookup("", ""), true);
            }
        }
    }
}
