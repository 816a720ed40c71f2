/*
 * A label that prefixes the text already set in its layout with a 14dp inline icon. initView runs
 * from both constructors: it inflates the layout, reads the label's current text, prepends two
 * spaces, and lets an ImageSpan replace the first of them, so the icon sits one space before the
 * text.
 */
package app.dialog5;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.assets.ResourceHelper;
import app.util8.DisplayUtils;
import widget.IconView;

public class AdLabelView extends RelativeLayout{//广告标识

    public LMTextView adText = null;

    public AdLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AdLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.bbaarr,this);
        IconView adIcon = (IconView)findViewById(R.id.ccyyll);
        LMTextView adCloseBtn = (LMTextView)findViewById(R.id.jjiimm);
        FrameLayout cpStarLayout = (FrameLayout)findViewById(R.id.ddxx);

        adText = (LMTextView)findViewById(R.id.bbyykk);
        CharSequence originAdText = adText.getText();
        SpannableStringBuilder adSpan = new SpannableStringBuilder("  " + originAdText);
        Drawable icon = ResourceHelper.getInstance().getDrawable(R.drawable.aassbb);
        // An ImageSpan sizes itself from the drawable's bounds, so they must be set before the
        // span is built. With empty bounds the icon would take no space.
        icon.setBounds(0, 0, DisplayUtils.dpToPx(14), DisplayUtils.dpToPx(14));
        ImageSpan span = new ImageSpan(icon);
        // The span covers only index 0, the first added space. EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge out of the span.
        adSpan.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        adText.setAppText(adSpan);
    }

    public int getAdStatus(){
        // Returns 0 on every call; nothing in this view changes it.
        return 0;
    }

}
