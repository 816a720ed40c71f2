/*
 * Shows a VIP progress card inflated from a layout: a level label, a value label, a progress bar,
 * a count text under it, and an optional tag bubble above the bar that follows the fill position.
 * setProgressStyle has to be called before setInfo, because setInfo reads style.bottomTextVisible.
 * A one-shot layout listener caches the bar width and the bubble's left limits after the bar's
 * first layout. setInfo places the bubble from those cached numbers, so an earlier call sees them
 * as 0.
 */
package app.vip;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dispatch.ChatHelper;
import app.format.TextHelper;
import app.util8.DisplayUtils;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.tallavik.immsgmodel.BaseContent;

public class VipProgressView extends FrameLayout {

    public TextView levelText,valueText,topText, progressText;
    public ProgressBar progressBar;
    public ProgressStyle style;
    public Context context;
    public ViewGroup root;
    /**
     * Filled by the first layout of progressBar; maxLeft and minLeft clamp the bubble's start
     * margin.
     */
    public int maxLeft;
    public int minLeft;
    public int valueWidth;
    public int progressWidth;

    public static class ProgressStyle{
        public int gradientStartColor;
        public int gradientEndColor;
        public int progressColor;
        public int textColor;
        public int textSize;
        public int bottomTextColor;
        public int bottomTextSize;
        public int height;
        public boolean bottomTextVisible;
    }

    public VipProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VipProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context){
        this.context = context;
        // With attachToRoot true, inflate returns this view itself, so root is the FrameLayout
        // holding the inflated children.
        root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.vip_progress_view,this,true);

        topText = root.findViewById(R.id.vip_top_text);
        levelText = root.findViewById(R.id.vip_level_text);
        valueText = root.findViewById(R.id.vip_value_text);
        progressBar = root.findViewById(R.id.vip_progress_bar);
        progressText = root.findViewById(R.id.vip_progress_text);

        // Skipped in the layout editor preview, so the cached widths stay 0 there.
        if (!isInEditMode()){
            progressBar.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    progressWidth = progressBar.getWidth();
                    valueWidth = valueText.getWidth();
                    // maxLeft is the right edge minus end padding and the value label width;
                    // minLeft is start padding plus 6dp plus half the level label width.
                    maxLeft = getWidth() - getPaddingEnd() - valueWidth;
                    int levelTextWidth = levelText.getWidth();
                    minLeft = getPaddingStart() + DisplayUtils.dpToPx(6f) + levelTextWidth / 2;
                    // Removed after its first call, so later resizes do not refresh these cached
                    // widths.
                    progressBar.removeOnLayoutChangeListener(this);
                }
            });
        }

    }

    public void setInfo(@Nullable BaseContent.VipLevelInfo info){
        if (info == null) {
            return;
        }
        if (root == null) {
            return;
        }
        // rank 2 selects the first of two decoded prefixes for the labels.
        boolean vipLevel = info.rank == 2;
        String lv = vipLevel ? StringDecoder.decode("", "") : StringDecoder.decode("", "");

        StringDecoder.decode("", "");
        StringDecoder.decode("", "");

        // points is the bar's maximum and coins its progress, both cast to int.
        progressBar.setMax((int) info.points);
        progressBar.setProgress((int) info.coins);
        TextHelper.setTextFromBuilder(
                TextHelper.newBuilder(lv)
                , info.extraOne, levelText);
        // When extraThree is 1, the value label uses a separate decoded prefix instead of the
        // level prefix.
        if (info.extraThree==1){
            TextHelper.setTextFromBuilder(
                    new StringBuilder().append(StringDecoder.decode("", ""))
                    , info.extraTwo, valueText);
        }else {
            TextHelper.setTextFromBuilder(
                    TextHelper.newBuilder(lv)
                    , info.extraTwo, valueText);
        }
        // The bubble appears only when bottom text is enabled and tagEight starts with one of two
        // decoded prefixes; the first prefix gets the primary background, the other the secondary
        // one.
        if(style.bottomTextVisible && !TextUtils.isEmpty(info.tagEight)
                && (info.tagEight.startsWith(StringDecoder.decode("", "")) || info.tagEight.startsWith(StringDecoder.decode("", "")))){
            topText.setVisibility(VISIBLE);
            topText.setText(info.tagEight);
            if (info.tagEight.startsWith(StringDecoder.decode("", ""))){
                topText.setBackgroundResource(R.drawable.bg_vip_top_text_primary);
            }else {
                topText.setBackgroundResource(R.drawable.bg_vip_top_text_secondary);
            }

            String text = topText.getText().toString();
            TextPaint paint = new TextPaint();
            if (topText != null) {
                paint.setTextSize(topText.getTextSize());
            }
            int textWidth = (int) paint.measureText(text);
            // The cast requires topText to sit directly in a ConstraintLayout.
            ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) topText.getLayoutParams();
            // The bubble is centred over the fill end: coins 30, points 100, bar 300px, level
            // label 60px, 6dp = 18px and text 40px give 90 + 60 + 18 - 20 = 148; with points 0 the
            // ratio is NaN or infinite, which the int cast turns into 0 or Integer.MAX_VALUE
            // before the clamps.
            float v = info.coins * 1.0f / info.points;
            int progressWidth = this.progressWidth;
            int marginStart = (int) (progressWidth * v);
            int width = levelText.getWidth();
            marginStart = marginStart + width + DisplayUtils.dpToPx(6f) - textWidth / 2;
            // Past maxLeft, the margin is pulled back by the value width and another 7dp; then
            // anything below minLeft is raised to minLeft.
            if (marginStart > maxLeft) {
                marginStart = (maxLeft - valueWidth) - DisplayUtils.dpToPx(7f);
            }
            if (marginStart < minLeft){
                marginStart = minLeft;
            }
            params.setMarginStart(marginStart);
            topText.setLayoutParams(params);
        }else {
            topText.setVisibility(GONE);
        }
        // Bottom text is coins followed by a decoded string appended through ChatHelper, then
        // points.
        StringBuilder sb = new StringBuilder();
        ChatHelper.appendLongAndDecoded(sb,info.coins,"","");
        progressText.setText(sb
                .append(info.points).toString());
    }


    /**
     * Null is ignored; the style is stored before the root check so setInfo can still read it.
     */
    public void setProgressStyle(@Nullable ProgressStyle style){
        if (style == null) {
            return;
        }
        this.style = style;
        if (root == null) {
            return;
        }

        // TextView.setTextSize(float) treats these sizes as sp.
        levelText.setTextSize(style.textSize);
        levelText.setTextColor(this.style.textColor);
        valueText.setTextSize(this.style.textSize);
        valueText.setTextColor(this.style.textColor);

        // Expects a LayerDrawable with a GradientDrawable track at index 0 and a ScaleDrawable
        // wrapping a GradientDrawable fill at index 1; any other shape throws, and the colour
        // changes are silently skipped.
        try {
            LayerDrawable layerDrawable = (LayerDrawable) progressBar.getProgressDrawable();
            GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.getDrawable(0);
            ScaleDrawable clipDrawable = (ScaleDrawable) layerDrawable.getDrawable(1);
            gradientDrawable.setColor(this.style.progressColor);
            GradientDrawable gradientDrawable2 = (GradientDrawable) clipDrawable.getDrawable();
            gradientDrawable2.setColors(new int[]{this.style.gradientStartColor,this.style.gradientEndColor});
        } catch (Exception e) {
        }

        // Height is changed on the existing params object without setLayoutParams, so it applies
        // only when a later layout pass runs.
        ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
        layoutParams.height = this.style.height;

        progressText.setTextColor(this.style.bottomTextColor);
        progressText.setTextSize(this.style.bottomTextSize);
        progressText.setVisibility(this.style.bottomTextVisible ? VISIBLE : GONE);
    }

    /**
     * Only toggles visibility; the next setInfo call sets it again from style and tagEight.
     */
    public void setTopTextVisible(boolean visible){
        if (topText == null) {
            return;
        }
        topText.setVisibility(visible ? VISIBLE : GONE);
    }
}
