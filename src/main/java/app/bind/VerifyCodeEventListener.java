/*
 * Forwards title-bar clicks to the hosting BindActivity's right-title handler. Only component
 * position 2 is handled, and only while the fragment has an activity that is not finishing and is
 * a BindActivity; every other case is ignored silently.
 */
package app.bind;

import android.view.View;

import account.social.activity.BindActivity;

import app.login2.TitleBarView;

import com.hl.user.account.social.view.ui.EmailBindVerifiCodeFrg;

public class VerifyCodeEventListener implements TitleBarView.ComponentClickListener {
    public final EmailBindVerifiCodeFrg frag;

    public VerifyCodeEventListener(EmailBindVerifiCodeFrg frag) {
        this.frag = frag;
    }

    @Override
    public void onComponentClick(View relativeView, byte componentPosition) {
        if (componentPosition == 2) {
            if (frag.getActivity() == null) {
                return;
            } else if (frag.getActivity().isFinishing()) {
                return;
            }
            if (frag.getActivity() instanceof BindActivity) {
                ((BindActivity) frag.getActivity()).onTitleRightClick();
            }
        }
    }
}
