/*
 * Builds the legion notice dialog from the current legion held in LegionManager. The dialog is a
 * full-width, centered, transparent window that cannot be closed by touching outside it. A legion
 * with role 1 opened in mode 1 gets an editable field limited to 300 characters, a live counter
 * and a submit button wired to NameSubmitListener. Any other role or mode gets read-only scrolling
 * text that shows the notice or a fallback string. With no current legion the views stay as the
 * layout defines them.
 */
package app.legion;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.highlive.live.R;
import com.hl.legionmodel.LegionBasicInfo;

import app.handlers.ClickDispatcher;
import app.assets.ResourceHelper;
import app.util2.ViewVisibility;
import app.ui.dialog.SafeDialog;
import app.util8.ToastCompat;
import app.widget5.LabelImageView;
import app.widget5.NestedScrollTextView;

public class TextInputDialogFactory {

    /** The short name the legion home binding calls. */
    public static SafeDialog create(Context context, int mode) {
        return createTextInputDialog(context, mode);
    }

    public static SafeDialog createTextInputDialog(Context context, final int mode) {

        final SafeDialog dialog = new SafeDialog(context, R.style.wwdd);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.rrbb);
        Window window = dialog.getWindow();
        // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.horizontalMargin = 0;
        lp.verticalMargin = 0;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        LegionManager lm = LegionManager.INSTANCE;
        final LegionBasicInfo legionBasicInfo = LegionManager.currentLegion;

        final NestedScrollTextView textTextView = dialog.findViewById(R.id.iiooqq);
        final ProgressBar progressBar = dialog.findViewById(R.id.eehhll);

        final TextView submitButton = (AppCompatTextView) dialog.findViewById(R.id.iiggtt);
        final AppCompatEditText editEditText = dialog.findViewById(R.id.bbkkee);
        final AppCompatTextView wordsNumber = dialog.findViewById(R.id.iiiixx);
        LabelImageView closeImageView = dialog.findViewById(R.id.ddkkii);
        // The close button is wired before the legion check, so it is set even when no legion is
        // current.
        closeImageView.setOnClickListener(new ClickDispatcher(dialog, 14));

        if (null != legionBasicInfo) {

            boolean modeInput = false;

            if (1 == legionBasicInfo.role &&
                    mode == 1) {
                modeInput = true;

                // Holds the notice as it was when the dialog opened; NameSubmitListener receives
                // this value when it is constructed, so it keeps the starting text whatever is
                // edited later.
                final String[] originName = {""};

                if (!TextUtils.isEmpty(legionBasicInfo.notice)) {
                    originName[0] = legionBasicInfo.notice;
                    editEditText.setText(originName[0]);
                    // The counter starts at the existing notice's length, or at 0 when there is no
                    // notice.
                    wordsNumber.setText(ResourceHelper.getInstance().getFormattedString(
                            R.string.ddccxx, legionBasicInfo.notice.length()));
                } else {
                    wordsNumber.setText(ResourceHelper.getInstance().getFormattedString(R.string.ddccxx, 0));
                    originName[0] = "";
                }

                editEditText.setVisibility(View.VISIBLE);
                wordsNumber.setVisibility(View.VISIBLE);
                textTextView.setVisibility(View.GONE);
                submitButton.setVisibility(View.VISIBLE);

                // Re-entry guard: setText inside afterTextChanged fires the watcher again, and
                // this flag makes that nested call return at once instead of recursing.
                boolean[] needCutOff = {false};

                editEditText.addTextChangedListener(new ViewVisibility.TextWatcherAdapter() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        if (needCutOff[0]) {
                            return;
                        }
                        needCutOff[0] = true;
                        // Example: pasting up to 310 characters keeps the first 300, sets the
                        // counter to 300, puts the cursor at 300 and shows a toast; a text of
                        // exactly 300 characters also takes this branch and shows the toast.
                        if (s.length() >= 300) {
                            editEditText.setText(s.toString().substring(0, 300));
                            wordsNumber.setText(ResourceHelper.getInstance().getFormattedString(
                                    R.string.ddccxx,300));
                            editEditText.setSelection(300);
                            ToastCompat.showResToast(context, R.string.ddccww, Toast.LENGTH_SHORT);
                        } else {
                            wordsNumber.setText(ResourceHelper.getInstance().getFormattedString(
                                    R.string.ddccxx, s.length()));
                        }
                        needCutOff[0] = false;
                    }
                });

                submitButton.setOnClickListener(new NameSubmitListener(
                        editEditText, originName[0], context, progressBar,
                        closeImageView, legionBasicInfo, dialog));
            }

            // The read-only path, taken whenever the role or mode check did not enable input.
            if (!modeInput) {
                // An empty or null notice shows the fallback string instead.
                textTextView.setAppText(TextUtils.isEmpty(legionBasicInfo.notice) ?
                        ResourceHelper.getInstance().getString(R.string.ddccvv) :
                        legionBasicInfo.notice);
                // Lets a long notice scroll inside the text view.
                textTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
                editEditText.setVisibility(View.GONE);
                wordsNumber.setVisibility(View.GONE);
                textTextView.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.GONE);
            }
        }

        return dialog;
    }

    public interface MemberRef {
    }

    public interface DialogCallback {
    }
}
