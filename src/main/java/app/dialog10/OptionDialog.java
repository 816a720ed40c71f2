/*
 * Builds a centered, untitled dialog that touching outside does not close. It routes clicks from
 * three views in its layout to one external listener. Each click is forwarded with its view
 * unchanged, so the listener tells the options apart by view id.
 */
package app.dialog10;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.highlive.live.R;

import app.ui.dialog.SafeDialog;

public class OptionDialog extends SafeDialog implements View.OnClickListener {
    public View.OnClickListener clickListener;
    public OptionDialog(Context context) {
        super(context);
        // clickListener starts null and must be assigned before any of the three views is clicked,
        // because onClick calls it without a null check.
        clickListener= null;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ccaadd);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        //设置对话框显示的位置
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.drawable.nngg);
        findViewById(R.id.jjddii).setOnClickListener(this);
        findViewById(R.id.jjhhnn).setOnClickListener(this);
        findViewById(R.id.ccvvjj).setOnClickListener(this);
    }




    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        this.clickListener.onClick(v);
    }
}
