/*
 * Defines a cancelable dialog that only inflates a full-width, content-height layout. It looks up
 * no views, and its click handler does nothing.
 */
package app.cardfeed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import app.common.util.StringHelper;

public class EmptyDialog extends LMDialogFragmentProxy implements View.OnClickListener {

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.setLayout(R.layout.bbkkqq, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The builder is wrapped in DialogParams with the argument 2. The tag and the cancelable
        // flag are set on that wrapper, which then builds the dialog.
        BaseDialog.DialogParams params = new BaseDialog.DialogParams(builder, 2);
        params.tag = StringHelper.convert("", "");
        params.setCancelable(true);
        return params.build();
    }

    @Override
    public void onClick(View v) {

    }
}
