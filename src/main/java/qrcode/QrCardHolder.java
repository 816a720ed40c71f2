/*
 * Holds the views and data of one QR business card and fills them in. The caller assigns the view
 * fields first. bindCard then writes the user's name, a logo slot rendered to a bitmap, a follow
 * icon, a date line and an entry-time line. loadAvatar encodes avatarUrl into a QR bitmap for the
 * avatar view. cardInfo is read from UserManager once, when the holder is built, so later user
 * changes are not seen.
 */
package qrcode;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.AppRuntime;
import app.bridge2.FollowConstants;
import app.dispatch.ChatHelper;
import app.lang.KeyCombiner;
import app.listener2.Callback;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.net6.ErrorReporter;
import app.util2.BackgroundUtils;
import app.util8.DisplayUtils;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.hl.common.listener.QRCardUserFaceLoadLis;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

/**
 * 封装 通用 二维码名片 中UI 逻辑的类
 */
public class QrCardHolder {

    // 名片类型
    public QRCardUserFaceLoadLis.QRCardType cardType;

    public LMTextView nameText;
    public LMTextView dateText;
    public LMTextView descText;
    public LMTextView extraText;
    public AppCompatImageView qrImage, logoImage;
    // 名片头像
    public LabelImageView normalAvatar;
    public BitmapSafeImageView vipAvatar;
    public BitmapSafeImageView avatar;
    @Nullable
    public String avatarUrl;
    public Bitmap avatarBitmap;
    @Nullable
    public String subtitle;

    public View captureView;

    /**
     * Snapshot of the signed-in user taken in the constructor; bindCard reads every value it
     * displays from here.
     */
    public RoomInfo cardInfo;

    /**
     * Receives the captured card bitmap from QrCardImageListener; if it is null, the capture is
     * discarded.
     */
    public QRCardUserFaceLoadLis loadListener;

    public QrCardHolder(@Nullable String avatarUrl, @Nullable String subtitle,
                        QRCardUserFaceLoadLis.QRCardType cardType) {
        this.avatarUrl = avatarUrl;
        this.subtitle = subtitle;
        this.cardType = cardType;
        cardInfo = UserManager.instance.getUser();
    }

    /**
     * qrImage must already be laid out, because its width and height size the off-screen logo
     * slot; at zero size there is nothing to draw into the drawing cache.
     */
    public static void bindCard(QrCardHolder card) {
        card.nameText.setAppText(card.cardInfo.nickname);

        AppCompatImageView qrImage = card.qrImage;
        // Inflated with no parent, so it is never attached; the manual measure and layout calls
        // below are what give it a size.
        View logoSlot = View.inflate(AppRuntime.application.getApplicationContext(),
                R.layout.aagguu, null);
        RoomInfo cardInfo = card.cardInfo;
        final String indiGender = cardInfo.gender;
        final String shopName = cardInfo.shopName;
        String sdkInt = ErrorReporter.osVersion;
        final BitmapSafeImageView imageView = (BitmapSafeImageView) logoSlot.findViewById(
                R.id.ccaazz);
        final TextView mshopText = (LMTextView) logoSlot.findViewById(
                R.id.ffwwvv);
        BackgroundUtils.setBackgroundForState(logoSlot.findViewById(R.id.ccaayy), indiGender);
        // A result of -1 selects the text-only layout.
        int iconId = RoomInfo.getLevelIcon(indiGender, 3);
        // 没有图标时只显示文字
        if (iconId == -1) {
            // The text-only slot uses half the QR width. For qrImage 200x100: slotW 100, slotH
            // 100, badgeW 85, left and top 7, right 93, bottom 92, and the text size comes from
            // 42.
            int slotW = qrImage.getWidth() / 2;
            int slotH = qrImage.getHeight();
            logoSlot.measure(slotW, slotH);
            logoSlot.layout(0, 0, slotW, slotH);
            int badgeW = 6 * slotH / 7;
            // 居中
            int badgeLeft = (slotW - badgeW) / 2;
            int badgeTop = (slotH - badgeW) / 2;
            int badgeRight = slotW - badgeLeft;
            int badgeBottom = badgeTop + badgeW;
            imageView.setVisibility(View.GONE);
            mshopText.measure(badgeRight - badgeLeft, badgeBottom - badgeTop);
            mshopText.layout(badgeLeft, badgeTop, badgeRight, badgeBottom);
            mshopText.setTextSize(DisplayUtils.spToPxWithContext(AppRuntime.application, badgeW / 2));
            mshopText.setText(shopName);
        } else {
            // A square icon of 6/7 the height is centred in the left half, and the text takes the
            // right half with the same margin. For 200x100: iconSize 85, half 100, icon 7..92,
            // text 107..193, text size from 68.
            int logoW = qrImage.getWidth();
            int logoH = qrImage.getHeight();
            logoSlot.measure(logoW, logoH);
            logoSlot.layout(0, 0, logoW, logoH);
            int iconSize = logoH * 6 / 7;
            int half = logoW / 2;
            int iconLeft = (half - iconSize) / 2;
            int iconTop = (logoH - iconSize) / 2;
            int iconRight = iconLeft + iconSize;
            int iconBottom = iconTop + iconSize;
            int textLeft = half + iconLeft;
            int textRight = logoW - iconLeft;
            int textH = iconBottom - iconTop;
            imageView.measure(iconRight - iconLeft, textH);
            imageView.layout(iconLeft, iconTop, iconRight, iconBottom);
            mshopText.measure(textRight - textLeft, textH);
            mshopText.layout(textLeft, iconTop, textRight, iconBottom);
            imageView.setImageResource(iconId);
            mshopText.setTextSize(DisplayUtils.spToPxWithContext(AppRuntime.application,
                    iconSize * 4 / 5));
            mshopText.setText(shopName);
        }
        // qrImage shows a snapshot of the slot's drawing cache, not a live view.
        logoSlot.buildDrawingCache();
        Bitmap slotBitmap = logoSlot.getDrawingCache();
        qrImage.setImageBitmap(slotBitmap);

        FollowConstants.setIcon(card.logoImage, (int) card.cardInfo.iconType);

        LMTextView dateSlot = card.dateText;
        StringBuilder dateBuilder = new StringBuilder();
        dateBuilder.append(KeyCombiner.combine("", ""));
        ChatHelper.appendStringAndSetText(dateBuilder, card.cardInfo.shopUrl, dateSlot);

        // allowEnter, or no times at all, shows the fixed string. An empty startTime alone shows
        // endTime only. Otherwise endTime and startTime are combined. startTime and endTime must
        // be non-null.
        if (card.cardInfo.allowEnter) {
            card.descText.setAppText(R.string.ffaacc);
        } else {
            if (card.cardInfo.startTime.isEmpty() && card.cardInfo.endTime
                    .isEmpty()) {
                card.descText.setAppText(R.string.ffaacc);
            } else if (card.cardInfo.startTime.isEmpty() && !card.cardInfo.endTime
                    .isEmpty()) {
                card.descText.setAppText(
                        card.cardInfo.endTime);
            } else {
                // Also reached when startTime is set but endTime is empty.
                LMTextView timeSlot = card.descText;
                StringBuilder timeBuilder = new StringBuilder();
                VcallUtils.appendStringPair(timeBuilder, card.cardInfo.endTime, "", "");
                ChatHelper.appendStringAndSetText(timeBuilder, card.cardInfo.startTime,
                        timeSlot);
            }
        }
    }

    // 将 avatarUrl 生成二维码图片后显示在 avatar 上
    public static void loadAvatar(QrCardHolder card, Callback callback) {
        // Does nothing, and never calls callback, unless avatar exists with a positive laid-out
        // width and avatarUrl is non-empty; that width becomes the QR side in pixels.
        if (card.avatar != null && card.avatar.getWidth() > 0) {
            if (!TextUtils.isEmpty(card.avatarUrl)) {
                QrCodeHelper.generate(card.avatarUrl, card.avatar.getWidth(),
                        new ImageLoadCallback(card, callback));
            }
        }
    }
}
