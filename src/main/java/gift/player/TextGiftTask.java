/*
 * Gift effect task whose only visual is one line of text rendered to a bitmap: the formatted
 * string built from the gift's displayName is drawn into a screen-wide layout 36 dp tall.
 * isEnabled puts one such bitmap in queue. If canStart allows, startAnimation adds a second bitmap
 * when the queue still holds exactly one item, then runs onDone at once on the calling thread.
 * isSkippable, isLooping and isVisible check or resolve the gift's resource paths.
 */
package gift.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.valnelor.video.chat.gift.EvriNixItemBean;

import java.util.ArrayList;
import java.util.List;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.download3.CacheManager;
import app.format.TextHelper;
import app.gift.anim.LookupUtil;
import app.util8.DisplayUtils;

// 送礼特效 — 纯文案展示任务
public class TextGiftTask extends GiftPlayerBase {

    public static final String TAG = LookupUtil.lookup("", "");

    @Override
    public boolean isSkippable() {
        if (this.gift == null) {
            AppLog.logMessage(TAG, LookupUtil.lookup("", ""), true);
            return false;
        }
        String key = TextHelper.newBuilder(PathUtils.resolvePath(this.gift.giftId))
                .append(LookupUtil.lookup("", ""))
                .toString();
        if (CacheManager.InstanceHolder.instance.hasContent(key)) {
            this.resourceTag = key;
            return true;
        }
        AppLog.logMessage(TAG, LookupUtil.lookup("", ""), true);
        return false;
    }

    @Override
    public boolean isLooping() {
        if (this.gift == null) {
            return false;
        }
        Pair<String, String> paths = PathUtils.resolvePathPair(this.gift.giftId);
        if (paths != null) {
            String a = (String) paths.first;
            String b = (String) paths.second;
            CacheManager mgr = CacheManager.InstanceHolder.instance;
            if (mgr.hasContent(a) && mgr.hasContent(b)) {
                this.resourcePath = a;
                this.resourceKey = b;
                return true;
            }
        }
        AppLog.logMessage(TAG, LookupUtil.lookup("", ""), true);
        return false;
    }

    @Override
    public boolean isVisible() {
        if (this.gift == null) {
            return false;
        }
        this.resourceUrl = PathUtils.resolveKeyPath(this.gift.giftId);
        return true;
    }

    @Override
    public boolean isEnabled() {
        if (this.gift == null) {
            return false;
        }
        List<ItemCallback> queue = new ArrayList();
        addTextBitmap(queue);
        this.queue = queue;
        return true;
    }

    @Override
    public void startAnimation(Runnable onDone) {
        EvriNixItemBean gift = this.gift;
        if (gift == null) {
            return;
        }
        if (!canStart()) {
            AppLog.logMessage(TAG, LookupUtil.lookup("", ""), true);
            reportProgress(gift, 1, 0);
            return;
        }
        AppLog.logDebug(TAG, LookupUtil.lookup("", ""), true);

        List<ItemCallback> queue = this.queue;
        // Only a queue of exactly one item, as isEnabled leaves it, gets a second text bitmap; a
        // null queue or any other size is left unchanged.
        if (queue != null && queue.size() == 1) {
            addTextBitmap(queue);
        }
        onDone.run();
    }

    /**
     * Reads this.gift without a null check, so callers must check it first, as isEnabled and
     * startAnimation do; each call appends one item and returns true.
     */
    public final boolean addTextBitmap(List<ItemCallback> queue) {
        EvriNixItemBean gift = this.gift;
        ItemCallback ic = new ItemCallback();
        ic.source = ItemCallback.Source.LOCAL;
        ic.key = ic.tag = LookupUtil.lookup("", "");

        String text = ResourceHelper.getInstance()
                .getFormattedString(R.string.ddzzbb, gift.displayName);

        int screenWidth = DisplayUtils.getScreenWidth();
        int px36 = DisplayUtils.dpToPx(36.0f);
        Context ctx = AppRuntime.application.getApplicationContext();

        View layout = LayoutInflater.from(ctx).inflate(R.layout.aayyaa, null);
        ((TextView) layout.findViewById(R.id.hhvvtt)).setText(text);

        // Both specs are EXACTLY, so the view is forced to the screen width and to 36 dp; on a
        // screen 1080 px wide the bitmap is 1080 by dpToPx(36) px.
        layout.measure(
                MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(px36, MeasureSpec.EXACTLY));
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
        // The bitmap takes the size just set by layout from the measurement, and the view is drawn
        // straight onto a canvas over it, with no parent or window.
        Bitmap bm = LMBitmapHelper.createBitmap(1, layout.getWidth(), layout.getHeight());
        layout.draw(new Canvas(bm));
        ic.bitmap = bm;
        queue.add(ic);
        return true;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onStop2() {
    }
}
