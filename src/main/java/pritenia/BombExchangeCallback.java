/*
 * Handles the result of an item exchange request for LMPriteNiaExchangeFragment. The outcome is
 * moved onto the fragment's UI handler and the exchanging flag is cleared. The item count is then
 * updated on success, or a message is shown on failure.
 */
package pritenia;

import com.highlive.live.R;
import com.hl.user.bag.game.LMPriteNiaExchangeFragment;

import app.listener2.Callback;
import app.format.TextHelper;
import app.AppRuntime;
import app.preview.gl.AppHelper;

public class BombExchangeCallback implements Callback
{
    public final LMPriteNiaExchangeFragment fragment;
    
    public BombExchangeCallback(LMPriteNiaExchangeFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onResult(final int type, final Object result)
    {
        // Posting defers all fragment and view access to the thread of uiHandler, whichever thread
        // delivers the result.
        fragment.uiHandler.post(new Runnable() {
            
            @Override
            public void run()
            {
                // Once the host activity is finishing, the result is dropped and exchanging stays
                // set.
                if (fragment.isActivityFinishing())
                {
                    return;
                }
                
                fragment.exchanging = false;
                
                // Success needs both type 1 and an Integer result, which becomes the item's new
                // count; a String result is shown as is, and anything else falls back to a generic
                // message resource.
                if (type == 1 && result instanceof Integer)
                {
                    fragment.item.count = (Integer) result;
                    s40.g_2.c().j(fragment.item);
                    twitter4j.c_2.p(R.string.eeeeww, fragment.hostActivity, 0);
                }
                else if (result instanceof String)
                {
                    AppHelper.showText(((String) result));
                }
                else
                {
                    ((TextHelper) null).showToast(R.string.ffaakk, AppRuntime.getContext(), 0);
                }
            }
        });
    }
}
