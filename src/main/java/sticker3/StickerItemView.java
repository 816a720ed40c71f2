/*
 * A FrameLayout tile for one sticker. It inflates its child views, binds a StickerModel through
 * setupView and draws that model's status byte through setStatus. The status lives on the model,
 * so getStatus reads it back from data and gives 2 when data is null. The dialog's listeners
 * branch on that value: 1 or 5 applies the sticker, and 2 or 3 starts a download and sets 4.
 * setStatus shows 5 with the selected mark, 2 and 3 with a status icon, and 4 dimmed with the
 * progress ring.
 */
package sticker3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.widget5.CoverImageView;
import widget.IconView;

public class StickerItemView extends FrameLayout {
    public IconView statusIcon;
    public View selectedMark;
    public CoverImageView typeBadge;
    /**
     * Starts as an empty model so that setStatus during initViews has somewhere to store the
     * status.
     */
    public StickerModel data = new StickerModel();
    public CircularProgressView progressRing;
    public CoverImageView iconImage;
    public View border;
    public Context context;
    public IconView coverIcon;
    public LMTextView coverText;


    public StickerItemView(@NonNull Context context) {
        super(context);
        initViews(context);
    }


    public StickerItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Clears the error overlay that showError puts up; setStatus never hides it.
     */
    public void hideOverlay() {
        coverIcon.setVisibility(INVISIBLE);
        coverText.setVisibility(INVISIBLE);
    }

    public StickerItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * All constructors run this, so the cover views start hidden and the status starts at 1.
     */
    public final void initViews(Context context) {

        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.bbuuuu, this);

        selectedMark = findViewById(R.id.hhnnnn);
        border = findViewById(R.id.hhnnii);
        iconImage = findViewById(R.id.hhnnss);
        statusIcon = findViewById(R.id.hhnnvv);
        progressRing = findViewById(R.id.hhnntt);
        coverIcon = findViewById(R.id.fffftt);
        coverText = findViewById(R.id.ffffuu);
        typeBadge = findViewById(R.id.bbaaii);
        coverIcon.setVisibility(INVISIBLE);
        coverText.setVisibility(INVISIBLE);

        setStatus((byte) 1);

    }

    /**
     * Swaps the status icon for the cover icon and text; both stay visible until hideOverlay.
     */
    public void showError(String error) {
        statusIcon.setVisibility(INVISIBLE);
        coverIcon.setVisibility(VISIBLE);
        coverText.setVisibility(VISIBLE);
        coverText.setAppText(error);


    }

    public StickerModel getData() {
        return data;
    }

    public Object getImgTag() {
        if(null == iconImage) return null;
        return iconImage.getTag();
    }

    public byte getStatus() {
        // A missing model reads as status 2.
        return data == null? 2: data.getStatus();
    }

    public void setDownloadProgress(float progress) {
        progressRing.setProgress(progress);
    }

    /**
     * Writes the status to the model and then draws whatever the model reports back. A value
     * outside 1 to 5 leaves the views as they were.
     */
    public void setStatus(byte status) {
        
        if (data != null) {
            data.setStatus(status);
            byte itemStatus = data.getStatus();
            switch (itemStatus) {
                case 1:
                    statusIcon.setVisibility(GONE);
                    progressRing.setVisibility(GONE);
                    // Status 1 is drawn like 5, but without the selected mark.
                    selectedMark.setVisibility(INVISIBLE);
                    border.setAlpha(1f);
                    iconImage.setAlpha(1f);
                    break;
                case 5:
                    statusIcon.setVisibility(GONE);
                    progressRing.setVisibility(GONE);
                    selectedMark.setVisibility(VISIBLE);
                    border.setAlpha(1f);
                    iconImage.setAlpha(1f);
                    break;
                case 3:
                    statusIcon.setVisibility(VISIBLE);
                    progressRing.setVisibility(GONE);
                    selectedMark.setVisibility(INVISIBLE);
                    border.setAlpha(1f);
                    iconImage.setAlpha(1f);
                    statusIcon.setImageResource(R.mipmap.aaqq);
                    break;
                case 2:
                    statusIcon.setVisibility(VISIBLE);
                    progressRing.setVisibility(GONE);
                    selectedMark.setVisibility(INVISIBLE);
                    statusIcon.setImageResource(R.mipmap.aarr);
                    border.setAlpha(1f);
                    iconImage.setAlpha(1f);
                    break;
                case 4:
                    statusIcon.setVisibility(GONE);
                    progressRing.setVisibility(VISIBLE);
                    selectedMark.setVisibility(INVISIBLE);
                    // Status 4 dims the border and image to 40% while the ring shows progress.
                    border.setAlpha(0.4f);
                    iconImage.setAlpha(0.4f);
                    break;
            }
        }

        
    }

    /**
     * A null model is ignored, and the previous model stays bound.
     */
    public void setupView(StickerModel model) {

       
        if (model == null) {
            return;
        }
        this.data = model;

        // The constant id gets a built-in icon, no type badge, no image load and no tag.
        if ((StringDecoder.decode("", "")).equals(data.id)) {

            iconImage.setImageResource(R.mipmap.aass);
            if(typeBadge != null) {
                typeBadge.setVisibility(GONE);
            }
            return;
        }

        iconImage.loadImage(model.getBitmapPath(), R.drawable.eevvdd, null);
        // The tag keeps the bitmap path and can be read back through getImgTag.
        iconImage.setTag(model.getBitmapPath());

        if(typeBadge != null) {
            // The badge shows only for the one type matched here, case-insensitively; data.type
            // must not be null.
            if (data.type.equalsIgnoreCase(StringDecoder.decode("", ""))) {
                typeBadge.setVisibility(VISIBLE);
            } else
                typeBadge.setVisibility(GONE);
        }

    }
}
