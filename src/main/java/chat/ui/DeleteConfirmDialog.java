package chat.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import chatutil.DialogUtils;

/**
 * Asks whether to delete a picture or video picked for the leave-message form (SobotPostMsgFragment's
 * PhotoOptionListener): shows the question, a confirm button (id btn_pick_photo, what the caller deletes on)
 * and a cancel button (id btn_pick_cancel), both handed to the caller's click listener. position is the
 * picked item it asks about.
 */
public class DeleteConfirmDialog extends Dialog {
    public int position;
    public final String tip;
    public final View.OnClickListener clickListener;

    public DeleteConfirmDialog(Context context, String tip, View.OnClickListener clickListener) {
        super(context);
        this.tip = tip;
        this.clickListener = clickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView tipView = new TextView(context);
        tipView.setText(tip);
        content.addView(tipView);
        content.addView(button(context, "btn_pick_photo", android.R.string.ok));
        content.addView(button(context, "btn_pick_cancel", android.R.string.cancel));
        setContentView(content);
    }

    private Button button(Context context, String idName, int textId) {
        Button button = new Button(context);
        button.setId(DialogUtils.getResourceId(context, "id", idName));
        button.setText(textId);
        button.setOnClickListener(clickListener);
        return button;
    }
}
