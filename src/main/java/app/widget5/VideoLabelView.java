/*
 * Label row that shows text built from a game item's flags or share type, either as a plain
 * icon-and-text strip or as a gradient tag with its own icon, text and trapezoid backgrounds.
 * initViews inflates the layout and caches its child views; setVideoDataInfo picks the style and
 * fills the chosen views. The gradient style is used only when setFrom has set 1 and the item's
 * label is level 4, so setFrom must come first. Parsed colours and the label title stay in fields
 * across calls.
 */
package app.widget5;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.util6.StringCodec;
import app.dispatch.ChatHelper;
import app.util8.DisplayUtils;
import live.room.GameItem;
import app.vcall.ninebeam.VcallUtils;

public class VideoLabelView extends LinearLayout {

    public static final String TAG = StringCodec.decode("", "");
    public LoadingImageView iconView;
    public String labelTitle = "";
    public boolean isGradientLabel = false;
    /**
     * Integer.MIN_VALUE is 0x80000000, black at half alpha, which holds until a label colour is
     * parsed.
     */
    public int startColor = Integer.MIN_VALUE;
    public int endColor = Integer.MIN_VALUE;
    public LMTextView labelText;
    public LinearLayout textContainer;
    public LinearLayout gradientContainer;
    public GradientTrapezoidView gradientView;
    public BitmapSafeImageView iconImage;
    public int sourceFrom;

    public VideoLabelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VideoLabelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public GradientTrapezoidView shaderView;
    public TextView tagText;
    public TextView labelTextView;
    public RelativeLayout labelContainer;

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bbxxuu, this);
        iconView = (LoadingImageView) findViewById(R.id.bbllpp);
        labelText = (LMTextView) findViewById(R.id.jjttaa);
        textContainer = (LinearLayout) findViewById(R.id.kkaann);
        gradientContainer = (LinearLayout) findViewById(R.id.iieekk);
        gradientView = (GradientTrapezoidView) findViewById(R.id.iieemm);
        shaderView = (GradientTrapezoidView) findViewById(R.id.iieeoo);
        tagText = (TextView) findViewById(R.id.iieenn);
        iconImage = (BitmapSafeImageView) findViewById(R.id.iieejj);
        labelTextView = (TextView) findViewById(R.id.iieell);
        labelContainer = (RelativeLayout) findViewById(R.id.ggwwww);
        // When the inflated layout already shows the gradient container, the same shader setup as
        // the gradient branch of setVideoDataInfo is applied here.
        if (gradientContainer.getVisibility() == View.VISIBLE) {
            textContainer.setVisibility(View.GONE);
            shaderView.mirrored = true;
            shaderView.updateRadii();
            shaderView.invalidate();
            shaderView.setShaderColor(new int[]{Integer.MIN_VALUE, Integer.MIN_VALUE});
        }
    }

    public void setFrom(int from) {
        this.sourceFrom = from;
    }

    public void setVideoDataInfo(GameItem item) {
        // A missing item or any missing core view makes the call do nothing.
        if (item == null || labelText == null || iconView == null || gradientContainer == null || textContainer == null) {
            return;
        }
        GameItem.LabelInfo labelInfo = item.getLabelInfo();
        boolean thisIsNewLabel = (sourceFrom == 1) && labelInfo != null && labelInfo.labelLevel == 4;
        isGradientLabel = thisIsNewLabel;

        if (isGradientLabel) {
            String color = labelInfo.labelColor;
            labelTitle = labelInfo.labelIcon;
            try {
                // labelColor must split into exactly two colour strings; any other count leaves
                // startColor and endColor at earlier values, possibly from a previous item. A null
                // or unparsable colour lands in the catch and both become 0x99000000, black at
                // reduced alpha.
                String[] colors = color.split(StringCodec.decode("", ""));
                if (colors.length == 2) {
                    startColor = Color.parseColor(colors[0].trim());
                    endColor = Color.parseColor(colors[1].trim());
                }
            } catch (Exception e) {
                e.printStackTrace();
                startColor = 0x99000000;
                endColor = 0x99000000;
                androidx.browser.trusted.p_2.e("", "", new StringBuilder(), e, TAG);
            }
        }

        if (isGradientLabel) {
            // Returning here leaves isGradientLabel and the parsed colours updated but both
            // containers as they were.
            if (labelTextView == null || iconImage == null || shaderView == null) {
                return;
            }
            gradientContainer.setVisibility(VISIBLE);
            textContainer.setVisibility(GONE);

            shaderView.mirrored = true;
            shaderView.updateRadii();
            shaderView.invalidate();
            shaderView.setShaderColor(new int[]{Integer.MIN_VALUE, Integer.MIN_VALUE});

            GradientTrapezoidView gradient = gradientView;
            if (gradient != null) {
                // The view's own colour array is written in place, so it needs at least two
                // entries.
                int[] colors = gradient.gradientColors;
                colors[0] = startColor;
                colors[1] = endColor;
                gradient.invalidate();
            }
            setTagText(labelTitle);
            // With the flag set, the text comes from flags and the icon changes; otherwise
            // shareType supplies the text.
            if (item.hasFlagSet()) {
                VcallUtils.setTextWithCount(new StringBuilder(), item.flags, "", labelTextView);
                iconImage.setImageResource(R.drawable.ffddmm);
            } else {
                VcallUtils.setTextWithCount(new StringBuilder(), item.shareType, "", labelTextView);
                iconImage.setImageResource(R.drawable.ffddpp);
            }
            // UNSPECIFIED specs measure the label at its natural width, which sizes the container:
            // e.g. a 40-pixel text at density 3 gives 40 + 81 = 121 pixels wide by 60 high,
            // shifted 9 pixels toward the start by the negative margin.
            int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            labelTextView.measure(w, h);
            int width = labelTextView.getMeasuredWidth();
            int imageWidth = DisplayUtils.dpToPx(27.0F);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageWidth + width, DisplayUtils.dpToPx(20.0F));
            layoutParams.setMarginStart(-DisplayUtils.dpToPx(3.0F));
            labelContainer.setLayoutParams(layoutParams);
        } else {
            gradientContainer.setVisibility(GONE);
            textContainer.setVisibility(VISIBLE);
            // The plain style fills its text strip from flags or shareType the same way, with its
            // own pair of icons.
            if (item.hasFlagSet()) {
                ChatHelper.appendAndSetText(new StringBuilder(), item.flags, "", labelText);
                iconView.setImageResource(R.drawable.ffddoo);
            } else {
                ChatHelper.appendAndSetText(new StringBuilder(), item.shareType, "", labelText);
                iconView.setImageResource(R.drawable.ffddqq);
            }
        }
    }

    private void setTagText(String text) {
        if (tagText != null) {
            tagText.setText(text);
        }
    }

}
