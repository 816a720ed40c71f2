/*
 * Wraps a SafeDialog for token entry and builds it in the constructor: centred, 288 dp wide,
 * closable by an outside touch. The close view is wired to CloseClickListener, the text field to
 * ChargeLauncherListener and the submit button to SubmitClickListener, and each receives this
 * object. Those listeners read and change the public fields here. The main one is submitting,
 * which SubmitClickListener sets and which then makes both close and submit clicks return early.
 */
package app.ui9;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.dialog.SafeDialog;
import app.util8.DisplayUtils;
import app.lang.KeyCombiner;

import com.highlive.live.R;

/**
 * Input dialog for entering tokens.
 * Supports token input with submit validation.
 */
public class InputDialog {

    public Context context;
    public InputListener listener;
    public SafeDialog dialog;
    public EditText inputField;
    public View closeButton;
    public TextView submitButton;
    public View progressView;
    /**
     * Becomes true once SubmitClickListener starts a verification; from then on, close and submit
     * clicks are ignored.
     */
    public boolean submitting = false;

    static {
        KeyCombiner.combine("", "");
    }

    /** Marker for the object notified when a token is submitted. */
    public interface InputListener {
    }

    public InputDialog(Context context, InputListener listener) {
        this.context = context;
        this.listener = listener;
        createDialog();
    }

    private void createDialog() {
        dialog = new SafeDialog(context, R.style.aaddtt);
        // requestWindowFeature has to run before setContentView below, otherwise Android throws an
        // AndroidRuntimeException.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Zeroing the decor view's padding lets the content fill the 288 dp width set below.
        window.getDecorView().setPadding(0, 0, 0, 0);
        dialog.setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DisplayUtils.dpToPx(288.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // getAttributes returns the window's own attribute object, so the width and height set on
        // it are already part of the window when they are applied here.
        dialog.onWindowAttributesChanged(params);

        dialog.setContentView(R.layout.sscc);

        closeButton = dialog.findViewById(R.id.ccvvjj);
        closeButton.setOnClickListener(new CloseClickListener(this));

        inputField = dialog.findViewById(R.id.bbkkpp);
        inputField.addTextChangedListener(new ChargeLauncherListener(this));

        progressView = dialog.findViewById(R.id.gglluu);

        submitButton = dialog.findViewById(R.id.ffbbvv);
        submitButton.setEnabled(false); // Disable submit button by default
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * Does nothing when no view in the dialog has focus or the service lookup returns null.
     * Otherwise it hides the soft keyboard for the focused view's window. CloseClickListener and
     * SubmitClickListener call it before dismissing or submitting.
     */
    public final void hideKeyboard() {
        View currentFocus = dialog.getCurrentFocus();
        if (currentFocus == null) {
            return;
        }

        // The returned object is cast to InputMethodManager, so this name must resolve to the
        // input method service or the cast throws.
        String inputServiceName = KeyCombiner.combine("", "");
        InputMethodManager imm = (InputMethodManager) context.getSystemService(inputServiceName);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    /** Check if dialog is currently showing. */
    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }
}
