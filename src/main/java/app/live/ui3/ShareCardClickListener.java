/*
 * Click handler on the QR card screen. It acts only once card data is loaded: it reports a
 * statistic, then asks the app-wide tracker to render a NORMAL QR card from the share link and
 * invite code. When the callback delivers the card bitmap, it saves the image, shows the hheeuu
 * toast and reports a second statistic.
 */
package app.live.ui3;

import android.graphics.Bitmap;
import android.view.View;

import app.AppRuntime;
import app.listener2.MediaUtils;
import app.util2.ActivityLifecycleTracker2;
import app.util8.ToastCompat;

import com.highlive.live.R;
import com.hl.common.listener.QRCardUserFaceLoadLis;

import java.util.Objects;

public class ShareCardClickListener implements View.OnClickListener {
    public final QrCardFragment owner;

    public ShareCardClickListener(QrCardFragment qrCardFragment) {
        this.owner = qrCardFragment;
    }

    @Override
    public void onClick(View view) {
        // Before card data loads, a click does nothing and reports nothing.
        if (this.owner.qrCardData == null) {
            return;
        }
        // The click reports 2 and 1 with the clicked view's id; the save callback below reports 3
        // and 1 with the container's id.
        QrCardFragment.reportStatistics(this.owner.fromType, 2, 1, view.getId());
        ((ActivityLifecycleTracker2) AppRuntime.tracker).showQRCard(this.owner.qrCardData.shareLink, this.owner.qrCardData.inviteCode, QRCardUserFaceLoadLis.QRCardType.NORMAL, new QRCardUserFaceLoadLis() {
            @Override
            public void onFaceLoaded(Bitmap bitmap) {
                QrCardFragment qrCardFragment = owner;
                Objects.requireNonNull(qrCardFragment);
                MediaUtils.saveImage(bitmap, "", "", null);
                ToastCompat.showResToast(AppRuntime.application.getApplicationContext(), R.string.hheeuu, 0);
                // Reported only after the save call has returned.
                QrCardFragment.reportStatistics(qrCardFragment.fromType, 3, 1, qrCardFragment.layoutContainer.getId());
            }
        });
    }
}
