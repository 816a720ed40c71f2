/*
 * Fills a BaseDialog's content view from two flags, choosing one of three text setups; the first
 * flag wins when both are set. It then attaches a SwitchDismissListener to the image view and a
 * SwitchDismissListenerB to the third text view, each built with the dialog and 2.
 */
package app.dialog10;

import android.view.View;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.assets.ResourceHelper;
import app.widget5.LoadingImageView;

public final class ViewBinder implements BaseDialog.ViewBinder {
    public final boolean showFirst;
    public final boolean showSecond;

    public ViewBinder(boolean showFirstTip, boolean showSecondTip) {
        this.showFirst = showFirstTip;
        this.showSecond = showSecondTip;
    }

    @Override
    public final void bindView(BaseDialog dialog, View contentView) {
        boolean showFirstTip = this.showFirst;
        boolean showSecondTip = this.showSecond;
        LMTextView tv0 = contentView.findViewById(R.id.eell);
        LMTextView tv1 = contentView.findViewById(R.id.eejj);
        LMTextView tv2 = contentView.findViewById(R.id.eekk);
        LoadingImageView iv = contentView.findViewById(R.id.aakkxx);
        // With the first flag set, tv0 and tv1 get hhuunn and hhuumm whatever the second flag is,
        // so (true, true) takes this branch. With only the second flag set, they get iioo and
        // iinn. With neither, tv0 shows ggww and tv1 is hidden.
        if(showFirstTip) {
            tv0.setVisibility(View.VISIBLE);
            tv0.setAppText(R.string.hhuunn);
            ResourceHelper rh = ResourceHelper.getInstance();
            // Here tv1's text is resolved through ResourceHelper into a string, whereas the other
            // branches pass resource ids directly.
            String text = rh.getString(R.string.hhuumm);
            tv1.setAppText(text);
        }
        else if(showSecondTip) {
            tv0.setVisibility(View.VISIBLE);
            tv0.setAppText(R.string.iioo);
            tv1.setAppText(R.string.iinn);
        }
        else {
            tv0.setVisibility(View.VISIBLE);
            tv0.setAppText(R.string.ggww);
            // Only the no-flag case changes tv1's visibility, and the other branches leave it as
            // the layout defines it.
            tv1.setVisibility(View.GONE);
        }
        // Both listeners are attached in every case, after the text setup.
        iv.setOnClickListener(new SwitchDismissListener(dialog, 2));
        tv2.setOnClickListener(new SwitchDismissListenerB(dialog, 2));
    }
}
