/*
 * Popup that sizes to its content, takes no focus and shows one of two tip strings chosen by
 * tipType. Drop-down display is deferred by posting a PendingActionRunnable to the anchor.
 */
package ui.popup2;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.marquee.PendingActionRunnable;
import app.widget5.SafePopupWindow;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class TipPopupWindow extends SafePopupWindow {

    public static final int DEFAULT_VALUE = (int) (0);

    public TipPopupWindow(Context context, int tipType) {
        super(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.aaxxtt, null);
        LMTextView tip = (LMTextView)view.findViewById(R.id.iinnff);
        int tipres;
        // A tipType of 1 selects the first string; any other value, including DEFAULT_VALUE 0,
        // selects the second.
        if (tipType == 1) tipres = R.string.ccrruu;
        else tipres = R.string.ccrrvv;

        tip.setAppText(tipres );
        setContentView(view);
        setTouchable(true);
        setFocusable(false);
        setOutsideTouchable(true);
        // On older platform versions a PopupWindow only dismisses on outside touches when a
        // background drawable is set, so one is supplied alongside setOutsideTouchable.
        setBackgroundDrawable(new BitmapDrawable());
        view.setLayoutParams(new ViewGroup.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
        // Both specs of 0 mean UNSPECIFIED, so the view is measured at its natural size and that
        // size is known before showing.
        view.measure(0, 0);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Showing is deferred by posting to the anchor rather than done inside this call.
        anchor.post(new PendingActionRunnable(this, anchor, 2));
    }

}
