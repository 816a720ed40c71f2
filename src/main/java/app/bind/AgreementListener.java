/*
 * Handles title-bar clicks on the email-input bind screen: a click of type 2 closes the hosting
 * BindActivity with its transition, but only when the fragment is attached to an activity of that
 * type that is not finishing.
 */
package app.bind;

import android.view.View;

import account.social.activity.BindActivity;

import com.hl.user.account.social.view.ui.EmailBindInputemailFrg;

import app.login2.TitleBarView;

public class AgreementListener implements TitleBarView.ComponentClickListener {

    public final EmailBindInputemailFrg frg;

    public AgreementListener(EmailBindInputemailFrg frg){
        this.frg = frg;
    }
    @Override
    public void onComponentClick(View v, byte clickType) {
        if (clickType == 2) {
            if(frg.getActivity() != null && !frg.getActivity().isFinishing()
                    && frg.getActivity() instanceof BindActivity) {
                BindActivity activity = (BindActivity)frg.getActivity();
                activity.finishWithTransition();
            }
        }
    }
}
