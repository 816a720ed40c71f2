package app.live.callback;

import android.view.MotionEvent;
import android.view.View;

import app.live.ui3.WebPageFragment;

/** Touch on the overlay around the web page: a tap there closes the page (through the page's finish callback, as its close action does). */
public class DialogTouchListener implements View.OnTouchListener {
    public final WebPageFragment fragment;

    public DialogTouchListener(WebPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            fragment.onLoadData();
        }
        return true;
    }
}
