/*
 * A dialog whose only confirm button dismisses it. The layout is set in onCreate, so the button
 * lookup must follow setContentView or findViewById returns null.
 */
package app.bind;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.ui.dialog.SafeDialog;

public class SimpleDialog extends SafeDialog {

    public SimpleDialog(Context activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_simple);
        LMTextView button = (LMTextView) findViewById(R.id.tv_confirm);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
