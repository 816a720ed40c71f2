/*
 * Full-screen, centered dialog holding a code input field, a confirm button that starts disabled,
 * a send-code button and a cancel button. onCreate wires each control to its own listener. Those
 * listeners read this dialog's public fields (appContext, dismissCallback, inputField), and
 * inputField is only assigned in onCreate. The back key closes the dialog and tells the live room
 * through dismissCallback, which the code casts to InputPanelCallback.
 */
package app.dialog14;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.highlive.live.R;

import util.strings.StringDecoder;
import app.live.listener.InputPanelCallback;
import app.ui.dialog.SafeDialog;
import app.widget5.BitmapSafeImageView;

public class InputDialog extends SafeDialog implements DialogInterface.OnKeyListener {

    /**
     * Context from the constructor; CodeSubmitListener passes it to hideKeyboard.
     */
    public Context appContext;

    /**
     * May be null, and then onKey and CodeSubmitListener skip every room call; when set, both cast
     * it to InputPanelCallback.
     */
    public DismissCallback dismissCallback;

    public BitmapSafeImageView cancelButton;
    public EditText inputField;
    public TextView confirmButton;
    public TextView sendCodeButton;

    public InputDialog(Context context, DismissCallback dismissCallback) {
        super(context, R.style.aaffoo);
        this.dismissCallback = dismissCallback;
        appContext = context;
    }

    /**
     * Returns true only when some view has focus, the context is non-null, the service lookup
     * gives a manager and that manager reports hiding the keyboard; otherwise returns false.
     */
    public static boolean hideKeyboard(InputDialog inputDialog, Context context) {
        boolean result = false;
        View focus = inputDialog.getCurrentFocus();
        if (focus != null && context != null) {
            InputMethodManager imm = ((InputMethodManager) context.getSystemService(StringDecoder.decode("", "")));
            if (imm != null) {
                result = imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
        return result;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uumm);
        Window window = getWindow();
        // If there is no window, the centering and full-screen sizing are skipped.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            params.x = 0;
            params.y = 0;
            //设置window背景，默认取自theme
            window.setBackgroundDrawable(new ColorDrawable(0x0000000));
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        confirmButton = this.findViewById(R.id.ffwwuu);
        // Starts disabled, so a code can't be submitted until something enables it.
        confirmButton.setEnabled(false);
        sendCodeButton = this.findViewById(R.id.aaaagg);
        cancelButton = findViewById(R.id.ccvvjj);
        inputField = findViewById(R.id.aappzz);
        LinearLayout linearLayout = findViewById(R.id.eerryy);
        linearLayout.setOnClickListener(new SaveClickListener(this));
        inputField.addTextChangedListener(new InputTextWatcher(this));
        sendCodeButton.setOnClickListener(new CloseClickListener2(this));
        cancelButton.setOnClickListener(new CloseClickListener(this));
        confirmButton.setOnClickListener(new CodeSubmitListener(this));
        setOnKeyListener(this);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back is consumed: the dialog closes through super.dismiss, then the room is told. Any
        // other key returns false so the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            super.dismiss();
            if (dismissCallback != null) {
                ((InputPanelCallback) dismissCallback).room.onDialogClosed();
            }
            return true;
        }
        return false;
    }

    /**
     * Marker interface with no methods; the code here casts instances to InputPanelCallback.
     */
    public interface DismissCallback {
    }
}
