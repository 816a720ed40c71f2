/*
 * The rows are built in code, one TextView per GENDER value in declaration order. select stores
 * the choice, tells genderListener, and then dismisses the dialog, and the dismiss runs
 * dismissListener through a wrapper.
 */
package app.ui7;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The home page's gender filter: one choice of all / male / female; the current one is shown
 * selected, a tap hands the choice to {@link #genderListener} and closes the dialog.
 */
public class GenderFilterDialog extends Dialog {

    public enum GENDER {
        ALL, MALE, FEMALE
    }

    /** Told the gender the user picked. */
    public interface OnGenderSelectListener {
        void onGenderSelected(GENDER gender);
    }

    public GENDER gender;
    public OnGenderSelectListener genderListener;
    public DialogInterface.OnDismissListener dismissListener;

    public GenderFilterDialog(Context context, GENDER gender) {
        super(context);
        // A null gender starts as ALL.
        this.gender = gender == null ? GENDER.ALL : gender;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // This is 16dp in pixels: at density 2.0 it is 32.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        for (final GENDER option : GENDER.values()) {
            TextView item = new TextView(context);
            // The row's label is the enum's own name, such as "MALE".
            item.setText(option.name());
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            // The rows are marked only here, and a pick closes the dialog, so they are never
            // marked again.
            item.setSelected(option == this.gender);
            item.setTypeface(null, option == this.gender ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(option);
                }
            });
            layout.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        setContentView(layout);
        setCanceledOnTouchOutside(true);
        // The wrapper reads dismissListener when the dialog closes, so the field can be set after
        // construction. Dialog keeps a single dismiss listener, so calling setOnDismissListener
        // from outside would replace this wrapper.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }
            }
        });
    }

    /**
     * genderListener hears the choice before dismiss() starts closing the dialog.
     */
    public final void select(GENDER option) {
        gender = option;
        if (genderListener != null) {
            genderListener.onGenderSelected(option);
        }
        dismiss();
    }
}
