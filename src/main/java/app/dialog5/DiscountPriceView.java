/*
 * A price tile showing a commodity's coin count, an optional bonus line and a money description,
 * with colour highlighting for one firstCharge value. setupView reads a Commodity's string fields,
 * parses gold and containFree as integers, and writes the derived values into the three text views
 * found by the constructor. A touch listener built around this view is attached once, at
 * construction.
 */
package app.dialog5;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.commodity.Commodity;
import app.dispatch.ChatHelper;
import util.strings.StringDecoder;
import widget.IconView;

public class DiscountPriceView extends RelativeLayout {

    public LMTextView countView;
    public LMTextView originView;
    public LMTextView titleView;
    public IconView iconView;

    public DiscountPriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscountPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.bbzzhh, this);
        countView = (LMTextView) findViewById(R.id.ggqqqq);
        originView = (LMTextView) findViewById(R.id.bbrree);
        titleView = (LMTextView) findViewById(R.id.ggrraa);
        iconView = (IconView) findViewById(R.id.ggqqkk);

        setOnTouchListener(new CameraUtils(this));
    }

    public void setupView(Commodity commodity) {
        // A null commodity leaves the views as they are.
        if(commodity == null) return;

        boolean highlight = false;
        // Highlighting requires firstCharge to be non-empty and equal to one fixed decoded value.
        if (!TextUtils.isEmpty(commodity.firstCharge) && StringDecoder.decode("","").equals(commodity.firstCharge)) {
            highlight = true;
        }

        if (highlight) {
            // ColorStateList takes the first state set that matches, so pressed is listed before
            // the empty set, which matches every state.
            int[][] states = {{android.R.attr.state_pressed}, {}};
            int[] colors = {R.color.iizz, R.color.jjaa};
            ColorStateList colorStateList = new ColorStateList(states, colors);
            originView.setTextColor(colorStateList);
            titleView.setTextColor(colorStateList);
            countView.setTextColor(colorStateList);
        }

        int free = 0;
        // The bonus line is hidden when containFree is empty, and also when it parses to 0 or
        // cannot be parsed, since free then stays 0.
        if (TextUtils.isEmpty(commodity.containFree)) {
            originView.setVisibility(View.GONE);
        } else {
            try {
                free = Integer.parseInt(commodity.containFree);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (free == 0) {
                originView.setVisibility(View.GONE);
            } else {
                // Otherwise the line shows a fixed prefix followed by the raw containFree string.
                ChatHelper.appendStringAndSetText(new StringBuilder().append(StringDecoder.decode("","")), commodity.containFree, originView);
            }
        }


        // A gold value that cannot be parsed counts as 0.
        int gold = 0;
        try {
            gold = Integer.parseInt(commodity.gold);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        int cur = gold;
        // The bonus is subtracted only when gold exceeds it. Gold 120 with free 20 shows 100; gold
        // 20 with free 50 shows 20 unchanged.
        if (cur > free) {
            cur -= free;
        }
        countView.setAppText(String.valueOf(cur));
        titleView.setAppText(commodity.moneyDesc);
    }

}
