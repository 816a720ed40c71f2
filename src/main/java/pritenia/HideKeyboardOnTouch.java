/*
 * Touch listener that hides the soft keyboard tied to the recipient input of
 * LMPriteNiaGiveFragment.
 */
package pritenia;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.hl.user.bag.game.LMPriteNiaGiveFragment;

import util.strings.StringDecoder;

public class HideKeyboardOnTouch implements View.OnTouchListener
{
    
    public final LMPriteNiaGiveFragment fragment;
    
    public HideKeyboardOnTouch(LMPriteNiaGiveFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        // Any failure, such as a missing service or view, is logged and ignored so touch handling
        // continues.
        try
        {
            ((InputMethodManager) fragment.hostActivity.getSystemService(StringDecoder.decode("", "")))
                    .hideSoftInputFromWindow(fragment.recipientInput.getWindowToken(), 0);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }
    
}
