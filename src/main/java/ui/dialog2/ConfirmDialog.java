/*
 * Shows a small cancelable dialog from layout wwbb whose two clickable views both just dismiss it,
 * with a rounded background panel and a fixed width.
 */
package ui.dialog2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.util8.DisplayUtils;
import util.strings.StringDecoder;
import app.ui.dialog.SafeDialog;
import widget.IconView;
import app.widget5.RoundRectDrawable;

public class ConfirmDialog extends SafeDialog implements View.OnClickListener {
    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.iimm);
    }

    /**
     * Both handled ids lead to dismiss; a click from any other view that uses this listener does
     * nothing.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.aayyqq) {
            dismiss();
        } else if (id == R.id.hhpphh) {
            dismiss();
        }
    }

    @Override // app.ui.dialog.SafeDialog, android.app.Dialog
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wwbb);
        ((IconView) findViewById(R.id.aayyqq)).setOnClickListener(this);
        ((LMTextView) findViewById(R.id.hhpphh)).setOnClickListener(this);
        // Gives the aayyrr view a rounded shape in a decoded colour, with a 10 dp size converted
        // to pixels by DisplayUtils.
        findViewById(R.id.aayyrr).setBackgroundDrawable(new ShapeDrawable(new RoundRectDrawable(0, -1, Color.parseColor(StringDecoder.decode("", "")), DisplayUtils.dpToPx(10.0f))));
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The width is 288 dp in pixels, and height -2 is WindowManager.LayoutParams.WRAP_CONTENT,
        // so the window is as tall as its content; the attributes take effect only once set back
        // with setAttributes.
        attributes.width = DisplayUtils.dpToPx(288.0f);
        attributes.height = -2;
        window.setAttributes(attributes);
    }
}
