/*
 * Lays out a pet pendant as a ViewGroup with five children in fixed order: content text bubble
 * (index 0), decoration image (1), platform image (2), pet image (3) and close button (4).
 * onMeasure and onLayout find each child by that index, so the add order in the constructor must
 * not change. The pendant is a pendantWidth by pendantHeight square placed below the content and
 * decoration. Text wider than the pendant widens the view by extraWidth, which getPetWidth and
 * getValidRect subtract to report only the pet area.
 */
package app.pet.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.dispatch.ClickDispatcher;
import app.util8.DisplayUtils;
import app.widget5.LoadingImageView;
import app.widget5.SafeImageView;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

/**
 * 挂饰
 */
@SuppressLint("ViewConstructor")
public class PetPendantView extends ViewGroup {

    public String petUrl;//宠物图片
    public String platformUrl;//平台图片
    public String content;//挂饰文案
    public int pendantHeight = 0;//挂饰高
    public int pendantWidth = 0;//挂饰宽
    /**
     * Sum of the measured heights of the visible text and decoration children, reset on every
     * onMeasure. getValidRect starts the pet area this far below the top.
     */
    public int contentHeight = 0;//内容摆放高度
    public final Context context;
    /**
     * Recomputed in each onMeasure from how far the text plus its margin exceeds pendantWidth. It
     * is zero when the text fits or is hidden.
     */
    public int extraWidth;//文案超出挂饰宽度的部分
    /**
     * A single RectF reused by every getValidRect call, so a returned rect is overwritten by the
     * next call.
     */
    public final RectF validRect = new RectF();

    static {
        StringDecoder.decode("", "");
    }

    public static String contentTag = StringDecoder.decode("", "");
    public static String imageTag = StringDecoder.decode("", "");
    public static String petUrlTag = StringDecoder.decode("", "");
    public static String platformUrlTag = StringDecoder.decode("", "");//平台图片
    public static String closeTag = StringDecoder.decode("", "");

    public PetPendantView(Context context, String petUrl, String platformUrl, String content, PendantOptions pendantOptions) {
        super(context);
        this.petUrl = petUrl;
        this.content = content;
        this.context = context;
        this.platformUrl = platformUrl;
        initPendantSize();
        //指定view的顺序
        LMTextView contentView = initContentView(context);//内容
        initMarkImageView(context);//装饰图
        initPlatformImageView();//平台标识
        initPetImageView();//上层宠物图
        // The bubble starts GONE, so at first it is not measured or laid out and adds nothing to
        // contentHeight or extraWidth.
        contentView.setVisibility(GONE);//内容框先隐藏
        // Added last so it gets index 4 and draws above the images.
        initCloseButton();//关闭按钮

    }

    private void initPendantSize() {
        // Both sides are 86 dp, for example 258 px at density 3. This is the exact size given to
        // the platform and pet images in onMeasure.
        pendantHeight = DisplayUtils.dpToPx(86);
        pendantWidth = DisplayUtils.dpToPx(86);
    }

    private View initCloseButton() {
        ImageView closeButton = new ImageView(context);
        closeButton.setImageResource(R.drawable.eebbbb);
        closeButton.setOnClickListener(new ClickDispatcher(this, closeButton, 13));
        closeButton.setTag(closeTag);
        // Adding with a width and height gives the button fixed 16 by 16 dp layout params.
        addView(closeButton, DisplayUtils.dpToPx(16), DisplayUtils.dpToPx(16));
        return closeButton;
    }

    public interface PendantCloseListener {

    }

    private LMTextView initContentView(Context context) {
        int dp12 = DisplayUtils.dpToPx(12);
        int dp3 = DisplayUtils.dpToPx(3);
        LMTextView view = new LMTextView(context);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        // Long text is cut to two lines with an ending ellipsis once onMeasure limits its width.
        view.setMaxLines(2);
        view.setPadding(dp12, dp3, dp12, dp3);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setBackgroundResource(R.drawable.eebbmm);
        view.getPaint().setTextSize(DisplayUtils.dpToPx(12));
        if (null != content) {
            view.setText(content);
        }
        view.setTag(contentTag);//文案
        // PendantLayoutParams is required here because onMeasure and onLayout cast child 0's
        // params to it. Its 10 dp left margin offsets the bubble and counts toward textWidth.
        PendantLayoutParams extendedPendantLayoutParams = new PendantLayoutParams(generateDefaultLayoutParams());
        extendedPendantLayoutParams.leftMargin = DisplayUtils.dpToPx(10);
        addView(view, extendedPendantLayoutParams);
        return view;
    }


    private void initMarkImageView(Context context) {
        LoadingImageView imageView = new LoadingImageView(context, null);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(R.drawable.eebbnn);
        imageView.setTag(imageTag);//透明图层
        addView(imageView);
    }

    private void initPlatformImageView() {
        SafeImageView platformImageView = new SafeImageView(context);
        // TextUtils.isEmpty treats null and "" alike, so a null URL is replaced by "" before
        // loadImage.
        if (!TextUtils.isEmpty(platformUrl)) {
            platformImageView.loadImage(platformUrl, -1);
        } else {
            platformImageView.loadImage("", -1);
        }
        platformImageView.setTag(platformUrlTag);
        addView(platformImageView);
    }

    private void initPetImageView() {
        SafeImageView petImageView = new SafeImageView(context);
        if (!TextUtils.isEmpty(petUrl)) {
            // The pet image gets a placeholder drawable, while the platform image passes -1.
            petImageView.loadImage(petUrl, R.drawable.eeaass);
        } else {
            petImageView.loadImage("", R.drawable.eeaass);
        }
        petImageView.setTag(petUrlTag);
        addView(petImageView);
    }

    public String getContent() {
        return content;
    }

    /**
     * Adds up the width of each character measured on its own with the view's paint, so spacing
     * between character pairs is not counted. The sum is held in an int, so each addition
     * truncates: three characters of 7.6 px give 7, 14, 21 instead of 22.8. Empty text returns 0.
     */
    public float measureTextWidth(TextView tv) {
        Paint paint = tv.getPaint();
        String str = tv.getText().toString();
        int iRet = 0;
        int len = str.length();
        float[] widths = new float[len];
        for (int i = 0; i < str.length(); i++) {
            char a = str.charAt(i);
            paint.getTextWidths(String.valueOf(a), widths);
            iRet += widths[0];
        }
        return iRet;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(LayoutParams p) {
        // Copies only width and height from p into PendantLayoutParams, with margins starting at
        // 0.
        return new PendantLayoutParams(p);
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Positions children by index using the sizes stored by onMeasure, so it relies on a
        // measure pass having run first.
        int childCount = getChildCount();
        //内容
        if (childCount > 0 && getChildAt(0) instanceof TextView) {
            View childAt = getChildAt(0);
            if (childAt.getVisibility() != View.GONE) {
                PendantLayoutParams layoutParams = (PendantLayoutParams) childAt.getLayoutParams();
                // The bubble sits at its margins from the top-left corner, for example 10 dp from
                // the left and 0 from the top.
                int l = DisplayUtils.dpToPx(0) + layoutParams.leftMargin;
                int t = DisplayUtils.dpToPx(0) + layoutParams.topMargin;
                childAt.layout(l, t, childAt.getMeasuredWidth() + l, t + childAt.getMeasuredHeight());
            }
        }

        //装饰图层
        if (childCount > 1 && getChildAt(1) instanceof LoadingImageView) {
            View imageView = getChildAt(1);
            if (imageView.getVisibility() != View.GONE) {
                View childAt = getChildAt(0);
                // The decoration image is centered within the pendant width: with pendant 258 px
                // and image 90 px, left is 84. Its top is child 0's measured height, which is read
                // even when child 0 is GONE.
                final int viewLL = pendantWidth / 2 - imageView.getMeasuredWidth() / 2;
                final int viewT = childAt.getMeasuredHeight();
                final int viewRR = viewLL + imageView.getMeasuredWidth();
                final int viewB = viewT + imageView.getMeasuredHeight();
                imageView.layout(viewLL, viewT, viewRR, viewB);
            }
        }
        //平台标识
        if (childCount > 2) {
            final View imageView = getChildAt(2);
            View childAt = getChildAt(1);
            final int viewLL = DisplayUtils.dpToPx(0);
            // Platform and pet images share the origin x 0. They sit just below the decoration
            // image when it is visible and at the top otherwise. Both are measured to the exact
            // pendant square, so the pet image, added later, draws over the platform image.
            final int viewT = childAt.getVisibility() != View.GONE ? childAt.getMeasuredHeight() : 0;
            final int viewRR = viewLL + imageView.getMeasuredWidth();
            final int viewB = viewT + imageView.getMeasuredHeight();
            imageView.layout(viewLL, viewT, viewRR, viewB);
        }
        if (childCount > 3) {
            final View imageView = getChildAt(3);
            View childAt = getChildAt(1);
            final int viewLL = DisplayUtils.dpToPx(0);
            final int viewT = childAt.getVisibility() != View.GONE ? childAt.getMeasuredHeight() : 0;
            final int viewRR = viewLL + imageView.getMeasuredWidth();
            final int viewB = viewT + imageView.getMeasuredHeight();
            imageView.layout(viewLL, viewT, viewRR, viewB);
        }
        //关闭按钮
        if (childCount > 4) {
            final View imageView = getChildAt(4);
            View childAt = getChildAt(1);
            final int viewLL = 0;
            // The close button uses the same left edge and top offset as the two image layers.
            final int viewT = childAt.getVisibility() != View.GONE ? childAt.getMeasuredHeight() : 0;
            final int viewRR = viewLL + imageView.getMeasuredWidth();
            final int viewB = imageView.getMeasuredHeight();
            imageView.layout(viewLL, viewT, viewRR, viewB);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        //内容
        int textWidth = 0;
        // Both totals are reset on every pass because they are built up with +=.
        extraWidth = 0;
        contentHeight = 0;
        if (childCount > 0 && getChildAt(0) instanceof TextView) {
            TextView childAt = (TextView) getChildAt(0);
            if (childAt.getVisibility() != View.GONE) {
                PendantLayoutParams layoutParams = (PendantLayoutParams) childAt.getLayoutParams();
                // Text is limited to three quarters of half the screen width: a 1080 px screen
                // gives 540 * 3 / 4 = 405 px.
                int textMaxWidth = DisplayUtils.metrics.widthPixels / 2 * 3 / 4;
                final int sizeSpec = MeasureSpec.makeMeasureSpec(textMaxWidth, MeasureSpec.EXACTLY);
                float textViewWidth = measureTextWidth(childAt);
                // Only text wider than the limit is measured against the 405 px exact spec.
                // measureChild turns that spec into an upper bound for the wrap-content bubble,
                // which then wraps to at most two lines. Shorter text is measured against the
                // parent's own spec.
                if (textViewWidth > textMaxWidth) {
                    measureChild(childAt, sizeSpec, heightMeasureSpec);
                } else {
                    measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
                }
                contentHeight += childAt.getMeasuredHeight();
                // textWidth is the bubble's measured width plus its left margin, for example 300 +
                // 30 = 330 px.
                textWidth += (childAt.getMeasuredWidth());
                textWidth += layoutParams.leftMargin;
            }
        }
        //装饰图
        if (childCount > 1 && getChildAt(1) instanceof LoadingImageView) {
            View childAt = getChildAt(1);
            if (childAt.getVisibility() != View.GONE) {
                measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
                // The decoration height counts toward contentHeight only while the decoration is
                // visible.
                contentHeight += childAt.getMeasuredHeight();
            }
        }
        //平台标识
        if (childCount > 2) {
            final View childAt = getChildAt(2);
            // Both image layers are forced to exactly the pendant square, whatever the parent's
            // spec is.
            childAt.measure(MeasureSpec.makeMeasureSpec(pendantWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(pendantHeight, MeasureSpec.EXACTLY));
            // Each image child adds the text overflow once, so with both present extraWidth is
            // twice the overflow. With textWidth 330 and pendant 258, each adds 72, for 144 in
            // total.
            extraWidth += textWidth > pendantWidth ? textWidth - pendantWidth : 0;

        }
        //宠物图
        if (childCount > 3) {
            final View childAt = getChildAt(3);
            childAt.measure(MeasureSpec.makeMeasureSpec(pendantWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(pendantHeight, MeasureSpec.EXACTLY));
            extraWidth += textWidth > pendantWidth ? textWidth - pendantWidth : 0;
        }
        //关闭按钮
        if (childCount > 4) {
            final View childAt = getChildAt(4);
            // The close button is measured from its fixed 16 dp layout params.
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
        }
        int noExtraWidth = pendantWidth;
        // The parent's spec is not applied to the final size: width is pendantWidth plus
        // extraWidth, for example 258 + 144 = 402, and height is contentHeight plus pendantHeight.
        setMeasuredDimension(noExtraWidth + extraWidth, contentHeight  + pendantHeight);
    }


    public float getPetWidth() {
        // Subtracting extraWidth leaves the pendant part of the laid-out width. This equals
        // pendantWidth when the view is laid out at its measured size.
        return getRight() - extraWidth - getLeft();
    }

    public void setPetUrl(String petUrl) {
        this.petUrl = petUrl;
        // Reloads only when a SafeImageView exists at index 3; otherwise only the field changes.
        if (getChildCount() > 3 && getChildAt(3) instanceof SafeImageView) {
            ((SafeImageView) getChildAt(3)).loadImageFromString(petUrl, -1, null, false);
        }
    }


    public void setPetPlatformUrl(String petPlatform) {
        this.platformUrl = petPlatform;
        if (getChildCount() > 2 && getChildAt(2) instanceof SafeImageView) {
            ((SafeImageView) getChildAt(2)).loadImage(this.platformUrl, -1);
        }
    }

    /**
     * Null becomes "". The text goes to child 0, and child 1, the decoration image, is made
     * visible. The visibility of child 0 itself is left unchanged.
     */
    public void setContent(String con) {
        if (null == con) {
            con = "";
        }
        this.content = con;
        if (getChildCount() > 0 && getChildAt(0) instanceof TextView) {
            ((TextView) getChildAt(0)).setText(con);
            View childAt = getChildAt(1);
            if (null != childAt) {
                childAt.setVisibility(VISIBLE);
            }
        }
    }

    public static class PendantLayoutParams extends MarginLayoutParams {
        public PendantLayoutParams(LayoutParams p) {
            super(p);
        }
    }

    public PendantCloseListener closeListener;

    public void setPetPendantCloseListener(PendantCloseListener pendantCloseListener) {
        this.closeListener = pendantCloseListener;
    }

    public RectF getValidRect() {

        // Reports the pet area in parent coordinates, shifted by the current translation, with the
        // top moved down by contentHeight and the right moved in by extraWidth. For example,
        // bounds (0, 0, 402, 400) with contentHeight 142, extraWidth 144 and no translation give
        // (0, 142, 258, 400).
        validRect.set(getLeft() + getTranslationX(),
                getTop() + contentHeight + getTranslationY(),
                getRight() - extraWidth + getTranslationX(),
                getBottom() + getTranslationY());
        return validRect;
    }
}
