/*
 * A confirm dialog whose two buttons both just dismiss it; onCreate inflates the layout and then
 * sizes the window to 362 dp wide, with its height wrapping the content.
 */
package app.dialog10;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.highlive.live.R;

import app.ui.dialog.SafeDialog;
import app.util8.DisplayUtils;

public class ConfirmDialog extends SafeDialog {


    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.aaeegg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oozz);
        // Window sizing is applied after setContentView and relies on getWindow returning a window
        // here.
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DisplayUtils.dpToPx(362);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        // Both click targets do the same thing, and neither reports a result to any caller.
        findViewById(R.id.xxjj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.aakkzz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
