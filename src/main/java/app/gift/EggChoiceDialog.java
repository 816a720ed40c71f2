/*
 * Builds a centred, cancelable dialog from a fixed layout and wires its three controls: a
 * selectable image that starts selected and gets a ToggleSelectListener, plus
 * SelectConfirmListener and DismissListener on two other views, each of which receives both this
 * dialog and that same image.
 */
package app.gift;

import android.content.Context;
import android.view.Gravity;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;

import util.strings.StringDecoder;
import app.ui2.ToggleSelectListener;
import app.widget5.LabelImageView;

public class EggChoiceDialog extends LMDialogProxy {

    public ChoiceListener choiceListener;

    public interface ChoiceListener {
    }


    public EggChoiceDialog(Context context) {
        super(context);
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.tag = StringDecoder.a("", "");
        // -1 and -2 are the values of Android's MATCH_PARENT and WRAP_CONTENT layout constants.
        builder.setContentView(R.layout.iiee, -1, -2);
        builder.gravity = Gravity.CENTER;
        builder.setCancelable(true);
        return builder.build();
    }

    @Override
    public void onCreate2() {
        final LabelImageView checkBox = (LabelImageView) findViewById2(R.id.ddhhww);
        // The image is selected before any listener is attached, so every handler below first sees
        // it in the selected state.
        checkBox.setSelected(true);
        checkBox.setOnClickListener(new ToggleSelectListener(this,checkBox));
        findViewById2(R.id.iiffmm).setOnClickListener(new SelectConfirmListener(this, checkBox));
        findViewById2(R.id.iiffkk).setOnClickListener(new DismissListener(this, checkBox));
    }
}
