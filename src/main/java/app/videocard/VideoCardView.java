/*
 * Renders one game item as a clickable video card. The constructor inflates the layout and caches
 * its child views, and bindCard fills them from a GameItem each time the card is bound. Binding
 * starts a FrescoImageView image request and shows or hides the tag, app label, cover, placeholder
 * and extra tag views depending on which item fields are empty. It also swaps the title and label
 * text when the item reports a count. Two hooks set from outside shape the behavior: the
 * visibility check decides whether image views are told they are visible, and the action callback
 * receives capture updates and clicks.
 */
package app.videocard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.assets.ResourceHelper;
import app.dispatch.ChatHelper;
import app.flash.FlashView;
import app.homecard.CardActionCallback;
import app.homecard.VisibilityCheck;
import app.lifecycle.FlashStyle;
import app.listener2.Callback;
import app.util2.LocaleHelper;
import app.util8.DisplayUtils;
import app.widget5.FrescoImageView;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;
import app.widget5.SafeImageView;
import app.widget5.VideoLabelView;

import com.highlive.live.R;
import com.hl.homepage.view.card.BaseCard;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import live.room.GameItem;

public class VideoCardView extends FrameLayout {

    /**
     * Reports ready by default, so images load as visible until setPageShowListener replaces it;
     * bindCard also treats a null checker as ready.
     */
    public VisibilityCheck visibilityChecker = new VisibilityCheck() {
        @Override
        public boolean isReady() {
            return true;
        }
    };

    /**
     * Stays null until setOnVideoCardListener is called. Every use checks for null, so capture
     * updates and clicks are silently dropped without a listener.
     */
    public CardActionCallback videoCardListener;

    public VideoCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes defStyleAttr 0 so that all view setup lives in the three-argument constructor.
        this(context, attrs, 0);
    }

    public FrescoImageView videoPlayer;

    public VideoLabelView videoInfoView;

    public SafeImageView tagView;

    public FlashView titleText;

    public LMTextView appLabelText;

    public SafeImageView coverImage;

    public View coverBackground;

    public Group labelGroup;

    public View topLeftLabelBackground;

    public View labelContainer, labelBackground;

    public LoadingImageView extraTagView;

    public View placeholderView;

    public VideoCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Inflates the card layout with attachToRoot true, then looks up the children; each id
        // must exist in that layout, or later calls on the fields throw.
        super(context, attrs, defStyleAttr, 0);

        LayoutInflater.from(context).inflate(R.layout.bbxxnn, this, true);
        videoPlayer = findViewById(R.id.ddaaxx);
        videoInfoView = findViewById(R.id.ffwwdd);
        tagView = findViewById(R.id.jjrrll);
        titleText = findViewById(R.id.jjnnss);
        // The title size is fixed once here; bindCard changes the title's text and flash style but
        // never its size.
        titleText.setTextSize(14f);

        appLabelText = findViewById(R.id.jjrryy);
        coverImage = findViewById(R.id.ccyycc);
        coverBackground = findViewById(R.id.ttww);
        labelGroup = findViewById(R.id.eeggyy);

        SafeImageView labelImg = findViewById(R.id.left_label_img);
        TextView labelText = findViewById(R.id.left_label_txt);
        LabelImageView labelStrip = findViewById(R.id.ddppdd);
        topLeftLabelBackground = findViewById(R.id.top_left_label_layout_bg);

        placeholderView = findViewById(R.id.ggiitt);

        ((Group) findViewById(R.id.dduuzz))
                .setReferencedIds(new int[]{R.id.label_layout_bg, R.id.label_txt});
        // Both groups get their members in code, so one setVisibility on labelGroup hides the
        // top-left background, image and text together.
        labelGroup.setReferencedIds(new int[]{R.id.top_left_label_layout_bg, R.id.left_label_img, R.id.left_label_txt});
        labelContainer = findViewById(R.id.dduuzz);
        labelBackground = findViewById(R.id.label_layout_bg);
        SafeImageView labelImg2 = findViewById(R.id.dduuxx);
        LMTextView labelText2 = findViewById(R.id.label_txt);
        SafeImageView labelStrip2 = findViewById(R.id.dduuyy);
        extraTagView = findViewById(R.id.hhmmgg);
    }

    private void setLabelBackground(Drawable colorDrawable) {
        labelBackground.setBackground(colorDrawable);
    }

    /**
     * Resets and rebinds every conditional view on each call, so a reused card keeps nothing from
     * the previous item. The index is the zero-based position.
     */
    public void bindCard(final GameItem card, final int index) {
        labelGroup.setVisibility(GONE);
        videoInfoView.setVisibility(VISIBLE);

        FrescoImageView.ImageInfo2 request = ChatHelper.setImageFailure(videoPlayer, true);
        request.url = BaseCard.getImageUrl(card);
        // Stores a one-based position, so the third card (index 2) gets 3.
        request.sourceType = index + 1;
        request.timestamp = System.currentTimeMillis();

        // Visibility is sampled once at bind time; a later change in the checker does not reach
        // this request.
        videoPlayer.setIsVisibleToUser(visibilityChecker == null ? true : visibilityChecker.isReady());
        videoPlayer.setSource(1);
        videoPlayer.setImageSource(request, new Callback() {

            @Override
            public void onResult(int resultCode, Object data) {
                // Only result code 1 is forwarded, with data cast to ImageInfo2; other codes are
                // ignored.
                if (resultCode == 1) {
                    FrescoImageView.ImageInfo2 resultRequest = (FrescoImageView.ImageInfo2) data;
                    if (videoCardListener != null) {
                        videoCardListener.onCaptureUpdated(resultRequest);
                    }
                }
            }
        });

        if (TextUtils.isEmpty(card.rawTag)) {
            tagView.setVisibility(GONE);
        } else {
            tagView.setVisibility(VISIBLE);
            tagView.setIsVisibleToUser(visibilityChecker == null ? true : visibilityChecker.isReady());
            tagView.loadImage(card.rawTag, 0);
        }

        // The margin is adjusted only under ConstraintLayout params: 8dp when the tag is hidden
        // and 1dp when it is shown, so the title sits beside the tag.
        if (titleText.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) titleText.getLayoutParams();
            lp.setMarginStart(DisplayUtils.dpToPx(tagView.getVisibility() == GONE ? 8.0f : 1.0f));
            titleText.setLayoutParams(lp);
        }

        // Default title; the count branch below overwrites it with hintText.
        titleText.setText(card.sizeText);

        // Stays null when bannerInfo is absent, and FlashStyle.fromFlash still receives it.
        app.net3.BadgeStyle meta = null;
        if (card.bannerInfo != null) {
            meta = card.bannerInfo.meta;
        }
        titleText.applyFlashConfig(FlashStyle.fromFlash(meta), FlashStyle.ofColorAnimated(Color.WHITE, true));
        videoInfoView.setFrom(1);

        videoInfoView.setVideoDataInfo(card);

        if (TextUtils.isEmpty(card.channel)) {
            appLabelText.setVisibility(GONE);
        } else {
            appLabelText.setVisibility(VISIBLE);
            appLabelText.setAppText(card.channel);
        }
        // For counted items, the app label shows sizeText instead of the channel. It stays hidden
        // if the channel was empty. The title switches to hintText in plain white, and the
        // background drawable is cleared.
        if (card.hasCount()) {
            coverImage.setVisibility(VISIBLE);
            float cornerRadius = ResourceHelper.getInstance().getDimensionPixelSize2(R.dimen.hhjj);
            coverImage.setCornerRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
            coverImage.loadImage(card.iconText, 0);
            appLabelText.setAppText(card.sizeText);
            titleText.setText(card.hintText);
            titleText.setFlashConfig(new FlashStyle(new int[]{Color.WHITE}, true, 0, 0, null, null));
            coverBackground.setBackgroundResource(0);
            placeholderView.setVisibility(GONE);
            // Under an RTL layout, the info view is hidden for counted cards; otherwise it keeps
            // the VISIBLE set at the start of bindCard.
            if (LocaleHelper.isRtlLayout()) {
                videoInfoView.setVisibility(GONE);
            }
        } else {
            coverImage.setVisibility(GONE);
            coverBackground.setBackgroundResource(R.drawable.ddvvss);
            placeholderView.setVisibility(VISIBLE);
        }

        // Requires the !hasCount() check, so the extra tag never shows together with the cover
        // image.
        if (!TextUtils.isEmpty(card.titleText) && CommonsSDK.isTagEnabled()
                && !card.hasCount()) {
            extraTagView.setVisibility(VISIBLE);
            extraTagView.loadWithCallback(card.titleText, 0, null);
        } else {
            extraTagView.setVisibility(GONE);
        }

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the capture when the user clicks rather than at bind time, so it reflects
                // the image loaded by then.
                Bitmap bitmap = videoPlayer.getCapture();
                if (videoCardListener != null) {
                    videoCardListener.onItemClicked(card, bitmap, index);
                }
            }
        });
    }


    /**
     * The listener is read when each callback fires, so setting it after bindCard still takes
     * effect.
     */
    public void setOnVideoCardListener(CardActionCallback listener) {
        this.videoCardListener = listener;
    }

    /**
     * The checker is read only inside bindCard, so a new one applies from the next bind.
     */
    public void setPageShowListener(VisibilityCheck checker) {
        this.visibilityChecker = checker;
    }
}
