package app.dialog14;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import app.ui.dialog.SafeDialog;

// A tip dialog on a tinted background: confirm and cancel each close it and tell its listener.
public class ColorTipDialog extends SafeDialog {
    public static final int DEFAULT_FLAG = 0;

    // The caller's listener; the click listeners read it in the form the caller handed in.
    public interface TipListener {
    }

    // Posted on the event hub when the tip is cancelled.
    public static class Marker2 {
    }

    public final TipListener listener;
    public final int backgroundColor;

    public ColorTipDialog(Context context, TipListener listener, int backgroundColor) {
        super(context);
        this.listener = listener;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void show() {
        if (getWindow() != null && getWindow().getDecorView().findViewById(android.R.id.button1) == null) {
            buildContent();
        }
        super.show();
    }

    private void buildContent() {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER);
        Button confirm = new Button(getContext());
        confirm.setId(android.R.id.button1);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(new ConfirmClickListener(this));
        Button cancel = new Button(getContext());
        cancel.setId(android.R.id.button2);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new CancelClickListener2(this));
        root.addView(cancel);
        root.addView(confirm);
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        }
    }
}
