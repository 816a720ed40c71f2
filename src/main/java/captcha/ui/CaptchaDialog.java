/*
 * Shows the same CaptchaFragment inside a dialog instead of an activity. The constructor stores
 * the CaptchaInfo in the proxy's extras, and createDialog builds a themed dialog from the captcha
 * layout. onRestoreState reads the info back from the extras, wraps it in a fragment argument
 * bundle and commits the fragment into the dialog's container. The fragment's dismissListener
 * dismisses the dialog on any code, and onEnter clears the shared CaptchaState.shown flag.
 */
package captcha.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.highlive.live.R;
import com.hl.common.captcha.CaptchaInfo;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import captcha.CaptchaCodeListener;
import captcha.CaptchaState;
import captcha.CaptchaStrings;

public class CaptchaDialog extends LMDialogFragmentProxy implements BaseDialog.KeyListener {
    public static final String ARG_INFO;
    public CaptchaFragment captchaFragment;

    static {
        CaptchaStrings.decode("", "");
        ARG_INFO = CaptchaStrings.decode("",
                "");
    }

    /**
     * The info is stored as a Serializable in the extras bundle so that onRestoreState can read it
     * again later.
     */
    public CaptchaDialog(@NonNull CaptchaInfo captchaInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(CaptchaStrings.decode("",
                ""), captchaInfo);
        setExtras(bundle);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.tag = CaptchaStrings.decode("",
                "");
        builder.type = 7;
        builder.themeResId = R.style.CaptchaDialog;
        builder.setContentView(R.layout.dialog_captcha, -2, -2);
        return builder.build();
    }

    @Override
    public void onRestoreState(Bundle savedState) {
        // The info is read under ARG_INFO. If nothing is stored under that key, getSerializable
        // returns null and the fragment receives a null info.
        CaptchaInfo captchaInfo = (CaptchaInfo) getExtras().getSerializable(ARG_INFO);
        CaptchaFragment captchaFragment = new CaptchaFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CaptchaFragment.ARG_CAPTCHA_INFO, captchaInfo);
        captchaFragment.setArguments(bundle);
        this.captchaFragment = captchaFragment;
        // Any code closes the dialog, including the 1 that CaptchaFragment.cancel sends.
        captchaFragment.dismissListener = new CaptchaCodeListener() {
            @Override
            public void onCode(int code) {
                dismiss();
            }
        };
        getFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, captchaFragment).commit();
    }

    @Override
    public void onEnter() {
        CaptchaState.shown.set(false);
    }

    @Override
    public boolean onKey(BaseDialog dialog, int keyCode, KeyEvent event) {
        // 不拦截按键事件
        return false;
    }
}
