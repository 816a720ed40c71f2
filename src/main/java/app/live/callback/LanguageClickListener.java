/*
 * On click, hides the owning fragment's guide image and shows a LanguageSelectionDialog carrying a
 * one-entry argument bundle.
 */
package app.live.callback;

import android.os.Bundle;
import android.view.View;

import com.app.languagetips.LanguageSelectionDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import util.strings.StringDecoder;
import app.live.ui3.LivePrepareFragment;

/**
 * Click listener that hides the guide image and opens the language selection dialog.
 */
public class LanguageClickListener implements View.OnClickListener {
    public final LivePrepareFragment owner;

    public LanguageClickListener(LivePrepareFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.guideImage.setVisibility(View.GONE);

        LMDialogFragmentProxy dialog = new LanguageSelectionDialog();
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
        dialog.setExtras(args);
        // Showing through the child fragment manager ties the dialog to the owning fragment rather
        // than to the activity.
        dialog.show2(owner.getChildFragmentManager(), StringDecoder.decode("", ""));
    }
}
