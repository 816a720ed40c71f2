/*
 * Builds a full-width, bottom-anchored dialog of bind actions for one social account and shows it
 * from the constructor. The constructor does nothing unless context, account and callback are all
 * non-null, leaving every field null in that case. One DialogButtonListener, given the dialog
 * itself, serves the top row, the bottom row and a third layout. The top row is hidden when
 * hideBindOption is set, and the bottom row with its title is shown only for accounts that are
 * neither phone nor email.
 */
package app.bind;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.ui.dialog.SafeDialog;
import app.lang.KeyCombiner;
import app.listener2.Callback;

import com.highlive.live.R;
import com.hl.user.account.social.presenter.util.SnsNameUtils;
import com.hl.user.account.social.presenter.util.SocialConst;
import com.hl.user.account.social.view.BO.SnsAccountBO;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.net3.UserManager;
import sns.binding.SnsBinder;

public class SnsBindDialog
        extends SafeDialog {
    public Context context = null;
    public SnsAccountBO account = null;
    public SnsBinder callback = null;
    public Callback listener = null;

    public ViewGroup topLayout = null;
    public ViewGroup bottomLayout = null;

    public LMTextView titleText = null;
    public boolean hideBindOption;

    public SnsBindDialog(Context context, SnsAccountBO account, SnsBinder callback, Callback listener, boolean hideBindOption) {
        super(context, R.style.kkrr);
        if (context != null && account != null && callback != null) {
            this.context = context;
            this.account = account;
            this.callback = callback;
            // The listener is the only argument not checked for null, so it may be stored as null.
            this.listener = listener;
            this.hideBindOption = hideBindOption;
            // Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested before
            // setContentView.
            requestWindowFeature(1);
            setContentView(R.layout.wwaa);
            setCanceledOnTouchOutside(true);
            Window view = getWindow();
            WindowManager.LayoutParams params = view.getAttributes();
            // Gravity 80 is Gravity.BOTTOM; width -1 and height -2 are MATCH_PARENT and
            // WRAP_CONTENT, so the dialog spans the screen width at the bottom with its content's
            // height.
            view.setGravity(80);
            params.x = 0;
            params.y = 0;
            params.width = -1;
            params.height = -2;
            view.setAttributes(params);
            DialogButtonListener clickListener = new DialogButtonListener(this);
            this.topLayout = ((ViewGroup) findViewById(R.id.ddyygg));
            this.topLayout.setOnClickListener(clickListener);
            // When hideBindOption is false, the top row is made visible if the user's login type
            // code is 108 or the account id differs from the SNS name parsed from that code;
            // otherwise its visibility stays as the layout set it.
            if (this.hideBindOption) {
                topLayout.setVisibility(View.GONE);
            } else if (UserManager.instance.getUser().loginType.typeCode == 108 ||
                    !this.account.accountId.equals(SnsNameUtils.parseSnsName("" + UserManager.instance.getUser().loginType.typeCode))) {
                topLayout.setVisibility(View.VISIBLE);
            }

            this.bottomLayout = ((ViewGroup) findViewById(R.id.eeccxx));
            this.bottomLayout.setOnClickListener(clickListener);
            this.titleText = ((LMTextView) findViewById(R.id.jjiidd));


            if ((!this.account.accountId.equals(SocialConst.SnsName.Phone.name)) &&
                    (!this.account.accountId.equals(SocialConst.SnsName.Email.name))) {
                // 0 is View.VISIBLE; the title text then depends on whether openId equals the
                // combined key.
                this.bottomLayout.setVisibility(0);
                if (this.account.openId.equals(KeyCombiner.combine("", ""))) {
                    this.titleText.setAppText(R.string.hhiioo);
                } else {
                    this.titleText.setAppText(R.string.hhiipp);
                }
            }
            ((ViewGroup) findViewById(R.id.eeddvv)).setOnClickListener(clickListener);
            // Shown only for an Activity context that is not finishing and a dialog not already
            // showing; with any other context the dialog is built but not shown.
            if ((this.context != null) && ((this.context instanceof Activity)) && (!((Activity) this.context).isFinishing()) && (!isShowing())) {
                show();
            }
        }
    }


}
