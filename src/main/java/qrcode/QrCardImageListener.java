/*
 * Finishes a QR card once the avatar image load ends, whether it failed or succeeded. Both paths
 * first run loadAvatar. In its callback they bind the card and put the avatar picture on the
 * normal or VIP view according to cardType. They then render captureView off screen and pass the
 * snapshot to loadListener. If loadAvatar's preconditions fail, its callback never runs and no
 * card is delivered.
 */
package qrcode;

import android.graphics.Bitmap;
import android.view.View;

import com.highlive.live.R;
import com.hl.common.listener.QRCardUserFaceLoadLis;
import com.hl.live.utils.classload.ImageUtils;

import app.chat6.StateHolder;
import app.listener2.Callback;

public class QrCardImageListener implements ImageUtils.ImageLoadListener {
    public final QrCardHolder card;

    public QrCardImageListener(QrCardHolder card) {
        this.card = card;
    }

    @Override
    public void onLoadingFailed(String s, View view, StateHolder failReason) {
        // On failure a fallback drawable stands in for the avatar picture; every other step
        // matches onLoadingComplete.
        QrCardHolder.loadAvatar(card, new Callback() {
            @Override
            public void onResult(int code, Object obj) {
                QrCardHolder.bindCard(card);
                // cardType must be non-null, since equals is called on it; any type other than
                // NORMAL uses vipAvatar.
                if (card.cardType.equals(QRCardUserFaceLoadLis.QRCardType.NORMAL)) {
                    card.normalAvatar.setImageResource(R.drawable.eejjyy);
                } else {
                    card.vipAvatar.setImageResource(R.drawable.eejjyy);
                }
                // UNSPECIFIED specs let captureView take its own wanted size. Laying it out at the
                // origin with that size is needed before its drawing cache can hold the whole
                // card.
                card.captureView.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                );
                card.captureView.layout(0, 0,
                        card.captureView.getMeasuredWidth(),
                        card.captureView.getMeasuredHeight());
                card.captureView.buildDrawingCache();
                Bitmap cardBitmap = card.captureView.getDrawingCache();
                QRCardUserFaceLoadLis listener = card.loadListener;
                if (listener != null) listener.onCardLoaded(cardBitmap);
            }
        });
    }

    @Override
    public void onLoadingComplete(String s, View view, final Bitmap bitmap) {
        QrCardHolder.loadAvatar(card,
                new Callback() {
                    @Override
                    public void onResult(int code, Object obj) {
                        // Runs from the MainHandler post in ImageLoadCallback, after avatarBitmap
                        // is already set and shown.
                        QrCardHolder.bindCard(card);
                        if (card.cardType.equals(QRCardUserFaceLoadLis.QRCardType.NORMAL)) {
                            card.normalAvatar.setImageBitmap(bitmap);
                        } else {
                            card.vipAvatar.setImageBitmap(bitmap);
                        }
                        card.captureView.measure(
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        );
                        card.captureView.layout(0, 0,
                                card.captureView.getMeasuredWidth(),
                                card.captureView.getMeasuredHeight());
                        card.captureView.buildDrawingCache();
                        Bitmap cardBitmap = card.captureView.getDrawingCache();
                        QRCardUserFaceLoadLis listener = card.loadListener;
                        if (listener != null) listener.onCardLoaded(cardBitmap);
                    }
                });
    }
}
