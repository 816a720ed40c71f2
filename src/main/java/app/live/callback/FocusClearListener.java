/*
 * On touch down, resets the owning LivePrepareFragment's title box background and tag, deselects
 * both options, re-reads the price from the description field and sends event 9 to the fragment;
 * other touch actions do nothing.
 */
package app.live.callback;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.highlive.live.R;

import util.strings.StringDecoder;
import app.live.ui3.LivePrepareFragment;
import app.util2.BackgroundUtils;

/**
 * Touch listener that resets the option selection and reads the price input on touch down.
 */
public class FocusClearListener implements View.OnTouchListener {
    public final LivePrepareFragment owner;

    public FocusClearListener(LivePrepareFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.titleBox.setBackgroundResource(R.drawable.ffbbqq);
            owner.titleBox.setTag(StringDecoder.decode("", ""));
            owner.option1.setSelected(false);
            owner.option2.setSelected(false);

            // An empty field clears its hint and sets the price to 0; otherwise the text goes
            // through parseLongOrZero.
            if (TextUtils.isEmpty(owner.descEdit.getText().toString())) {
                owner.descEdit.setAppHint("");
                owner.price = 0L;
            } else {
                owner.price = BackgroundUtils.Parsers.parseLongOrZero(owner.descEdit.getText().toString());
            }

            owner.sendEvent(9);
        }
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }
}
