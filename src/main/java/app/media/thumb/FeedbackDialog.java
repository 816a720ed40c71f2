/*
 * Shows a non-cancelable dialog that, when confirmed, posts stored content to a URL together with
 * the current user's uid. Callers pass a Bundle through setArguments. onRestoreState reads the
 * URL, the content and a show-title flag from it, picks one of two string resources for the text
 * view and wires three buttons. In onClick two buttons dismiss the dialog, while the third sends
 * the content through UrlHelper.
 */
package app.media.thumb;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.net3.UserManager;
import util.strings.StringDecoder;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import app.chat6.UrlHelper;

public class FeedbackDialog extends LMDialogFragmentProxy implements View.OnClickListener {

    /**
     * These keys are shared by whoever builds the argument Bundle and by onRestoreState.
     */
    public static final String KEY_URL = StringDecoder.decode("", "");

    public static final String KEY_CONTENT = StringDecoder.decode("", "");

    public static final String KEY_SHOW_TITLE = StringDecoder.decode("", "");

    public FeedbackListener listener;

    public TextView textView;

    public String url;

    public String content;

    public interface FeedbackListener {

        void onSubmitted();
    }

    // ReportDialogCallback's name for setExtras (onRestoreState reads them through getExtras)
    public void setArguments(Bundle args) {
        setExtras(args);
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(this.context);
        builder.title = StringDecoder.decode("", "");
        builder.setLayout(R.layout.mmzz);
        builder.style = 7;
        builder.setCancelable(false);
        return builder.build();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both of these buttons just close the dialog and send nothing.
        if (id == R.id.rrdd || id == R.id.rrbb) {
            dismiss();
        } else if (id == R.id.rree) {
            // Null or empty content makes the submit button a no-op, and the dialog stays open.
            if (TextUtils.isEmpty(content)) {
                return;
            }
            // The dialog is not dismissed here; the callback object is built with a reference to
            // this dialog.
            UrlHelper.getInstance().sendPost(content, UserManager.instance.getUid(), url, new androidx.constraintlayout.core.state.h_2(this, 13));
        }
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        textView = (TextView) findViewById4(R.id.rrcc);
        // Missing keys fall back to empty strings, so a Bundle without content makes submit do
        // nothing.
        url = getExtras().getString(KEY_URL, "");
        content = getExtras().getString(KEY_CONTENT, "");
        // The flag defaults to true, so only an explicit false selects the second string.
        boolean showTitle = getExtras().getBoolean(KEY_SHOW_TITLE, true);
        if (showTitle) {
            androidx.browser.trusted.p_2.d(R.string.aaeeyy, textView);
        } else {
            androidx.browser.trusted.p_2.d(R.string.aaffaa, textView);
        }
        findViewById4(R.id.rrdd).setOnClickListener(this);
        findViewById4(R.id.rrbb).setOnClickListener(this);
        findViewById4(R.id.rree).setOnClickListener(this);
    }

}
