/*
 * Shows a product's summary image, a scrolling brief text, an archived badge and a background
 * color. It hides itself when there is no data or the summary is incomplete. The marquee restarts
 * whenever the view becomes visible and after each new text, and stops when the view is hidden.
 */
package app.gift;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.highlive.live.R;

import app.dialog4.DelayMarqueeTextView;

import app.widget5.LabelImageView;

import app.chat.model.ChatItemWrapper;
import app.chat.model.Product;

import app.gift3.PlaybackNotifier;

import app.listener2.MediaUtils;

import util.strings.StringDecoder;

public class GiftDescView extends ConstraintLayout {

    public DelayMarqueeTextView descText;
    public LabelImageView giftImage;
    public LabelImageView badgeImage;

    public PlaybackNotifier.Player data;

    public GiftDescView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftDescView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.bbjjrr, this);
        giftImage = findViewById(R.id.eevvpp);
        descText = findViewById(R.id.eevvqq);
        badgeImage = findViewById(R.id.ddhhoo);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // descText can still be null if this runs before the constructor has looked it up, so the
        // marquee calls are skipped then.
        if (descText == null) return;
        if (visibility == View.VISIBLE) {
            // Stopping before starting restarts the scroll from the beginning instead of leaving
            // it mid-way.
            descText.stopMarquee();
            descText.startMarquee();
        } else {
            descText.stopMarquee();
        }
    }

    public void setData(PlaybackNotifier.Player data) {
        // The data is stored even when null, before the view hides itself.
        this.data = data;
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        Product product = null;
        if (data instanceof Product) {
            product = (Product) data;
        } else {
            // Any Player that is not a Product is cast to ChatItemWrapper.
            product = ((ChatItemWrapper) data).content;
        }
        if (product == null || !product.isSummaryComplete()) {
            descText.stopMarquee();
            setVisibility(GONE);
        } else {
            giftImage.loadImage(product.summaryA, -1, null);
            descText.setAppText(product.brief);
            // The badge shows only for statuses that Product.isArchivedCode accepts.
            badgeImage.setVisibility(Product.isArchivedCode(product.status) ? VISIBLE : GONE);
            // Posted to descText's queue, so the restart runs after the current pass that set the
            // new text.
            descText.post(new Runnable() {
                @Override
                public void run() {
                    //重启走马灯
                    descText.stopMarquee();
                    descText.startMarquee();
                }
            });
            // summaryB gets a fixed prefix when it lacks one, and is then parsed by
            // MediaUtils.parseColor with R.color.yyww alongside.
            if (!TextUtils.isEmpty(product.summaryB)) {
                if (product.summaryB.startsWith(StringDecoder.decode("", ""))) {
                    setBackgroundColor(MediaUtils.parseColor(product.summaryB, R.color.yyww));
                } else {
                    setBackgroundColor(MediaUtils.parseColor(StringDecoder.decode("", "") + product.summaryB, R.color.yyww));
                }
            }
        }
    }

    public void setOnGiftDescImageLayoutListener(GiftDescImageLayoutListener listener) {
    }

    public interface GiftDescImageLayoutListener {

    }
}
