package pay2;

import android.view.View;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;

import app.util2.Analytics;

public class PayDialogButtons implements BaseDialog.OnBindViewListener {
    public final BasePayController owner;

    public PayDialogButtons(BasePayController o) {
        owner = o;
    }

    @Override
    public void bindDialogView(final BaseDialog dialog, View view) {
        view.findViewById(R.id.iivvaa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (owner.lastRequest != null && owner.lastCallback != null) {
                    owner.lastCallback.purchase(false, owner.lastRequest);
                }

                Analytics.report(7011);
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.iiffyy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.report(7012);
                dialog.dismiss();
            }
        });
    }
}
