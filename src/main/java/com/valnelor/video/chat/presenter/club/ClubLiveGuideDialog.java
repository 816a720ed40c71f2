/*
 * A full-width, centered dialog that steps through the items of a TelneVelDayInfo one page at a
 * time, showing each item's text and either a still image or an animation. onContentCreated binds
 * the views, reads the item count and draws the first page. The previous and next buttons only
 * change currentIndex and leave all bounds checks and drawing to refreshPage, with currentIndex,
 * itemCount and isLastPage as the shared state. The confirm button records the guide through
 * ConfigManager, as owner or viewer by isOwnerMode, unless the last page was reached, then
 * dismisses the dialog.
 */
package com.valnelor.video.chat.presenter.club;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.drawee.drawable.ScalingUtils;
import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.opensource.svgaplayer.SVGAImageView;

import app.widget3.PageIndicatorView;

import app.telnevel.model.TelneVelDayInfo;
import app.telnevel.model.TelneVelItem;
import app.util8.DisplayUtils;
import app.widget5.LabelImageView;
import app.widget5.SafeImageView;
import context.ConfigManager;
import app.svga.ImageDrawable;
import app.svga.ImageLoader2;
import app.svga.ImageResult;

import util.strings.StringDecoder;

import java.net.MalformedURLException;
import java.net.URL;

public class ClubLiveGuideDialog extends LMDialogProxy implements BaseDialog.ContentListener, View.OnClickListener {
    public LMTextView confirmText;
    public TelneVelDayInfo guideData;
    public SafeImageView guideImageView;
    public LMTextView titleText;
    public LMTextView descriptionText;
    public PageIndicatorView pageIndicator;
    public LabelImageView prevButton;
    public LabelImageView nextButton;
    public LMTextView nameText;
    public int currentIndex = 0;
    public int itemCount = 0;
    /**
     * Set once the last page is shown and never cleared in this class, so paging back afterwards
     * keeps the final confirm label and still skips recording.
     */
    public boolean isLastPage = false;

    public SVGAImageView svgaImageView;

    public boolean isOwnerMode = true;

    public ClubLiveGuideDialog(Context context, TelneVelDayInfo info, boolean isOwnerMode) {
        super(context);
        this.isOwnerMode = isOwnerMode;
        guideData = info;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder customDialogBuilder = new BaseDialog.DialogBuilder(context);
        customDialogBuilder.tag = StringDecoder.decode("", "");
        customDialogBuilder.setContentLayout(
                R.layout.ooee,
                DisplayUtils.getScreenWidth(), -1);
        customDialogBuilder.gravity = Gravity.CENTER;
        customDialogBuilder.contentListener = this;
        // Back and outside taps cannot close the dialog, which leaves the confirm button's
        // dismiss() as the exit this class provides.
        customDialogBuilder.setCancelable(false);
        return customDialogBuilder.build();
    }

    @Override
    public void onContentCreated(BaseDialog baseDialog, View contentView) {
        titleText = (LMTextView) contentView.findViewById(R.id.aallll);
        descriptionText = (LMTextView) contentView.findViewById(R.id.aallkk);
        nameText = (LMTextView) contentView.findViewById(R.id.aallhh);

        confirmText = (LMTextView) contentView.findViewById(R.id.ffssyy);
        confirmText.setOnClickListener(this);
        guideImageView = contentView.findViewById(R.id.aallii);
        guideImageView.setScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        svgaImageView = contentView.findViewById(R.id.aalljj);

        prevButton = contentView.findViewById(R.id.hhmmtt);
        nextButton = contentView.findViewById(R.id.bbiivv);
        pageIndicator = contentView.findViewById(R.id.bbddff);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        currentIndex = 0;
        // itemCount is read once here, and refreshPage clamps currentIndex against this value
        // rather than the live list size.
        itemCount = guideData.items.size();
        pageIndicator.setData(itemCount);
        pageIndicator.setSelectedIndex(0);

        if (isOwnerMode) {
            titleText.setAppText(R.string.aatttt);
        } else {
            titleText.setAppText(R.string.aattuu);
        }

        // Draws page 0, which disables the previous button; with a single item it also marks the
        // last page at once.
        refreshPage();
    }

    @Override
    public void onClick(View v) {
        if (v == confirmText) {
            // Only record the guide when it is closed before the last page was reached
            if (!isLastPage) {
                if (isOwnerMode) {
                    ConfigManager.getInstance().recordOwnerGuide(guideData.label, guideData.count);
                } else {
                    ConfigManager.getInstance().recordViewerGuide(guideData.label, guideData.count);
                }
            }
            dismiss();
        } else if (v == nextButton) {
            // There is no bounds check here; refreshPage pulls the index back, so an extra click
            // past either end just redraws the end page.
            currentIndex += 1;
            refreshPage();
        } else if (v == prevButton) {
            currentIndex += -1;
            refreshPage();
        }
    }

    /**
     * Resets both buttons to enabled and opaque, clamps currentIndex into 0..itemCount-1, dims and
     * disables whichever button sits at an end, then fills the text and image. With 3 items, index
     * 0 dims only previous; two next clicks reach index 2, which dims next, sets isLastPage and
     * switches the confirm label.
     */
    public final void refreshPage() {
        nextButton.setEnabled(true);
        prevButton.setEnabled(true);
        prevButton.setAlpha(1F);
        nextButton.setAlpha(1F);
        if (currentIndex >= itemCount) {
            currentIndex = itemCount - 1;
        }

        if (currentIndex < 0) {
            currentIndex = 0;
        }

        if (currentIndex == 0) {
            prevButton.setAlpha(0.5F);
            prevButton.setEnabled(false);
        }

        if (currentIndex == itemCount - 1) {
            nextButton.setAlpha(0.5F);
            nextButton.setEnabled(false);
            isLastPage = true;
        }

        // Checks the sticky flag rather than the index, so the confirm label stays switched after
        // moving back.
        if (isLastPage) {
            confirmText.setAppText(R.string.aattqq);
        }

        pageIndicator.setSelectedIndex(currentIndex);
        // The name view shows the item's iconUrl field and the description view its link field,
        // while label supplies the image address.
        TelneVelItem item = guideData.items.get(currentIndex);
        nameText.setAppText(item.iconUrl);
        descriptionText.setAppText(item.link);

        String imgUrl = item.label;
        // An address containing the decoded marker goes to the animation view, and any other
        // address goes to the still image view.
        if (imgUrl.contains(StringDecoder.decode("", ""))) {
            svgaImageView.setVisibility(View.VISIBLE);
            guideImageView.setVisibility(View.INVISIBLE);
            // new URL throws MalformedURLException for an address it cannot parse; that is only
            // printed, so no new animation is set.
            try {
                // The load runs asynchronously, and onSuccess sets the drawable on the animation
                // view whenever it arrives, even after further paging.
                ImageLoader2.instance.decodeFromUrl(new URL(imgUrl), new ImageLoader2.ImageLoadListener() {
                    @Override
                    public void onSuccess(@NonNull ImageResult imageResult) {
                        ImageDrawable imageDrawable = new ImageDrawable(imageResult);
                        svgaImageView.setImageDrawable(imageDrawable);
                        svgaImageView.d();
                    }

                    @Override
                    public void onError() {

                    }
                }, null);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else {
            // Hides the animation view and shows the still image loaded from label.
            svgaImageView.setVisibility(View.GONE);
            svgaImageView.e(true);
            guideImageView.setVisibility(View.VISIBLE);
            guideImageView.displayImage(item.label, -1);
        }
    }
}
