/*
 * Builds a vertical index strip from a list of letters and reports which entry a finger is over.
 * setLetterList rebuilds the children with a leading entry drawn as a 12 dp icon, then one text
 * view per letter, all with weight 1 so they share the height. Touches map the y position
 * proportionally onto the letters list and call the listener, with isTouched false only on the
 * lifting touch.
 */
package app.legion.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

import app.widget5.BitmapSafeImageView;

import app.assets.ResourceHelper;

import app.util8.DisplayUtils;

import util.strings.StringDecoder;

public class LetterIndexBar extends LinearLayout implements View.OnTouchListener {
    public LetterChangeListener listener;
    /**
     * Mirrors the child views one to one, including the leading icon entry at index 0.
     */
    public List<String> letters = new ArrayList<>();


    public LetterIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterIndexBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        setOnTouchListener(this);
    }

    public final void selectLetterAt(View v, MotionEvent event) {
        int choose = (int) (event.getY());
        final int h = v.getHeight();
        // Index is letter count times y divided by height, clamped to the list: with 28 entries,
        // height 560 and y 100, 2800 / 560 gives entry 5, and dragging above or below the strip
        // picks the first or last entry. The list must be non-empty, as it is once setLetterList
        // has run.
        int powNum = (letters.size() * choose) / h;

        if (powNum < 0) {
            powNum = 0;
        } else if (powNum >= letters.size()) {
            powNum = letters.size() - 1;
        }
        String key = letters.get(powNum);
        boolean inside = (MotionEvent.ACTION_UP != event.getAction());

        if (null != listener) {
            listener.onLetterSelected(key, inside);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Down, move and up are consumed so the whole gesture stays on this bar, and up also
        // clears the background; other actions such as cancel go to the default handling without
        // notifying the listener.
        boolean usedEvent = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                selectLetterAt(v, event);
                break;

            case MotionEvent.ACTION_MOVE:
                selectLetterAt(v, event);
                break;

            case MotionEvent.ACTION_UP:
                this.setBackgroundColor(Color.TRANSPARENT);
                selectLetterAt(v, event);
                break;

            default:
                usedEvent = super.onTouchEvent(event);
                break;
        }

        return usedEvent;
    }

    public void setLetterList(List<String> letters) {
        this.letters.clear();
        removeAllViews();

        this.letters.add(StringDecoder.a("", ""));
        this.letters.addAll(letters);

        for (String key : this.letters) {
            if (key.equals(StringDecoder.a("", ""))) {
                BitmapSafeImageView iv = new BitmapSafeImageView(getContext());
                iv.setImageResource(R.drawable.ccccuu);
                LayoutParams param = new LayoutParams(DisplayUtils.dpToPx(12), DisplayUtils.dpToPx(12), 1);
                iv.setLayoutParams(param);
                this.addView(iv);
            } else {
                LMTextView tv = new LMTextView(getContext());
                tv.setText(key);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(ResourceHelper.getInstance().getColor(R.color.vvrr));
                LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT, 1);
                tv.setLayoutParams(param);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                this.addView(tv);
            }
        }
    }

    public void setOnIndexChangedListener(LetterChangeListener listener) {
        this.listener = listener;
    }

    public interface LetterChangeListener {
        void onLetterSelected(String letter, boolean isTouched);
    }
}
