package app.login2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import app.ui.dialog.SafeDialog;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

/**
 * The dialog a page shows once its appeal against a ban was sent (the result of ContainerActivity, that
 * ForbidDialog opens): the ban text and the answer to the appeal. Closing it ends the page for the types
 * ForbidDialog ends it for (2, 3).
 */
public class AppealDialog extends SafeDialog implements View.OnClickListener {

    /** Where the dialog was opened from. */
    public enum Type {
        FROM_APPEALED
    }

    public final Activity activity;
    public final String message;
    public final Type from;
    public final String result;
    public final int type;

    public AppealDialog(Activity activity, String message, Type from, String result, int type) {
        super(activity);
        this.activity = activity;
        this.message = message;
        this.from = from;
        this.result = result;
        this.type = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_appeal);
        setCancelable(false);
        LMTextView messageView = (LMTextView) findViewById(R.id.txt_appeal_message);
        LMTextView resultView = (LMTextView) findViewById(R.id.txt_appeal_result);
        Button confirmButton = (Button) findViewById(R.id.btn_appeal_confirm);
        messageView.setAppText(message);
        resultView.setAppText(result);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if ((type == 2 || type == 3) && activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
