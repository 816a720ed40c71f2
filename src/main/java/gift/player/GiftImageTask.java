/*
 * Gift effect task that shows a card built from two downloaded images. startAnimation fetches both
 * image URLs with a one-second timeout message on a background handler, stores the results in
 * bitmap1 and bitmap2, and runs onDone only if canStart allows. isEnabled renders a fixed-size
 * card to a bitmap, choosing title and images by displayType, and makes it the single LOCAL entry
 * of queue. isSkippable and isLooping check the cache for the gift's resources and record the
 * matching keys in inherited fields.
 */
package gift.player;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.live.utils.CommonsSDK;
import com.valnelor.video.chat.gift.EvriNixItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.AppRuntime;
import app.download3.CacheManager;
import app.format.TextHelper;
import app.gift.anim.LookupUtil;
import app.widget5.LabelImageView;

// 送礼特效 — 礼物图片展示任务
public class GiftImageTask extends GiftPlayerBase {

    public static final String TAG = LookupUtil.lookup("", "");
    /**
     * bitmap1 and bitmap2 are filled only by the load callback in startAnimation; while either is
     * null, isEnabled draws the aawwnn placeholder in its place.
     */
    public Bitmap bitmap1;
    public Bitmap bitmap2;

    public GiftImageTask() {
        this.bitmap1 = null;
        this.bitmap2 = null;
        // The inherited worker thread must be started before its looper is read, because
        // HandlerThread.getLooper returns null for a thread that is not alive and the
        // BitmapHandler is bound to that looper.
        this.workThread.start();
        this.workHandler = new BitmapHandler(this.workThread.getLooper());
    }

    @Override
    public boolean isSkippable() {
        // The cache key is the gift's resolved path plus a fixed suffix; when it is cached it is
        // saved in resourceTag, otherwise a line is logged to file and false is returned.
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
        // Both paths of the pair must be cached; if the pair is null or either path is missing,
        // nothing is stored and the method logs and returns false.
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
    public boolean isEnabled() {
        if (this.gift == null) {
            return false;
        }
        List<ItemCallback> queue = new ArrayList();
        EvriNixItemBean gift = this.gift;
        // The card is inflated with no parent, so it is used only as a drawing source and never
        // added to the screen.
        View layout = LayoutInflater.from(AppRuntime.getContext()).inflate(R.layout.llcc, null);
        ViewGroup group = (ViewGroup) layout.findViewById(R.id.ccoodd);
        LabelImageView labelImageView = (LabelImageView) layout.findViewById(R.id.bbqqhh);
        LabelImageView labelImageView2 = (LabelImageView) layout.findViewById(R.id.jjccee);
        TextView textTitle = (TextView) layout.findViewById(R.id.bbbbdd);

        labelImageView2.setLabelOffsets(1, Color.parseColor(LookupUtil.lookup("", "")));
        labelImageView.setLabelOffsets(1, Color.parseColor(LookupUtil.lookup("", "")));

        // Type 0 shows only the title, falling back to name when title is empty. Type 1 shows
        // bitmap1 and type 2 shows bitmap2 in a single image. Any other value shows both images,
        // with bitmap2 in the first view and bitmap1 in the second. Visibility 0 is VISIBLE and 8
        // is GONE.
        switch (gift.displayType) {
            case 0:
                textTitle.setVisibility(0);
                textTitle.setText(TextUtils.isEmpty(gift.title) ? gift.name : gift.title);
                labelImageView.setVisibility(8);
                labelImageView2.setVisibility(8);
                group.setVisibility(8);
                break;
            case 1:
            case 2:
                group.setVisibility(0);
                if (!TextUtils.isEmpty(gift.title)) {
                    textTitle.setVisibility(0);
                    textTitle.setText(gift.title);
                } else {
                    textTitle.setVisibility(8);
                }
                labelImageView.setVisibility(0);
                if (gift.displayType == 1) {
                    labelImageView.setImageBitmap(this.bitmap1 == null ? LMBitmapHelper.decodeResource(R.drawable.aawwnn) : this.bitmap1);
                } else if (gift.displayType == 2) {
                    labelImageView.setImageBitmap(this.bitmap2 == null ? LMBitmapHelper.decodeResource(R.drawable.aawwnn) : this.bitmap2);
                }
                labelImageView2.setVisibility(8);
                break;
            default:
                group.setVisibility(0);
                if (!TextUtils.isEmpty(gift.title)) {
                    textTitle.setVisibility(0);
                    textTitle.setText(gift.title);
                } else {
                    textTitle.setVisibility(8);
                }
                labelImageView.setVisibility(0);
                labelImageView.setImageBitmap(this.bitmap2 == null ? LMBitmapHelper.decodeResource(R.drawable.aawwnn) : this.bitmap2);
                labelImageView2.setVisibility(0);
                labelImageView2.setImageBitmap(this.bitmap1 == null ? LMBitmapHelper.decodeResource(R.drawable.aawwnn) : this.bitmap1);
                break;
        }

        // The card is measured at exactly 871 px wide and at most 445 px high, then laid out again
        // at its measured size, so the cached bitmap is 871 px wide and up to 445 px tall.
        layout.setLayoutParams(new LinearLayout.LayoutParams(871, 445));
        layout.layout(0, 0, 871, 445);
        int widthMeasure = MeasureSpec.makeMeasureSpec(871, MeasureSpec.EXACTLY);
        int heightMeasure = MeasureSpec.makeMeasureSpec(445, MeasureSpec.AT_MOST);
        layout.measure(widthMeasure, heightMeasure);
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
        layout.buildDrawingCache();
        // The drawing cache becomes the only queue entry; the queue is replaced on every call, and
        // the method returns true whenever gift is set.
        Bitmap bitmapResult = layout.getDrawingCache();
        ItemCallback ic = new ItemCallback();
        ic.source = ItemCallback.Source.LOCAL;
        ic.bitmap = bitmapResult;
        ic.key = ic.tag = LookupUtil.lookup("", "");
        queue.add(ic);
        this.queue = queue;
        return true;
    }

    @Override
    public void startAnimation(final Runnable onDone) {
        if (this.gift == null) {
            return;
        }
        // Index 0 holds the first image URL and index 1 the second, so bitmaps[0] lands in bitmap1
        // and bitmaps[1] in bitmap2.
        final String[] sources = new String[2];
        sources[0] = this.gift.firstImageUrl;
        sources[1] = this.gift.secondImageUrl;
        BitmapCallback callback = new BitmapCallback() {
            @Override
            public void onBitmapsLoaded(Bitmap[] bitmaps) {
                // A result is taken only as a two-element array; a null array, as passed from the
                // catch branch, keeps the previous bitmaps, and single entries may still be null.
                if (bitmaps != null && sources.length == bitmaps.length) {
                    bitmap1 = bitmaps[0];
                    bitmap2 = bitmaps[1];
                }
                // When canStart refuses, progress is reported as (gift, 1, 0) and onDone is never
                // run.
                if (!canStart()) {
                    AppLog.logMessage(LookupUtil.lookup("", ""),
                            LookupUtil.lookup("", ""), true);
                    reportProgress(gift, 1, 0);
                    return;
                }
                AppLog.logDebug(LookupUtil.lookup("", ""),
                        LookupUtil.lookup("", ""), true);
                onDone.run();
            }
        };
        try {
            Bitmap[] bitmaps = new Bitmap[2];
            // Timeout message: continues with whatever bitmaps have loaded after one second
            Message msg = this.workHandler.obtainMessage(100);
            BitmapMessage bm = new BitmapMessage();
            bm.callback = callback;
            bm.bitmaps = bitmaps;
            msg.obj = bm;
            this.workHandler.sendMessageDelayed(msg, 1000L);
            // The timeout message and both GiftImageLoadCallback instances share the same bitmaps
            // array and callback, and the two callbacks share this counter with 2 as the expected
            // total.
            final AtomicInteger count = new AtomicInteger(0);
            for (int i = 0; i < 2; i++) {
                CommonsSDK.loadImage(sources[i],
                        new GiftImageLoadCallback(this, bitmaps, i, count, 2, callback));
            }
        } catch (Exception e) {
            // Any exception while scheduling still goes through the callback with null, so either
            // onDone or the progress report still happens.
            BitmapCallback cb = callback;
            cb.onBitmapsLoaded(null);
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onStop2() {
    }
}
