/*
 * Dialog view binder that fills a text view with a formatted count string and makes the confirm
 * button dismiss the dialog through SwitchDismissListener with argument 0.
 */
package app.dialog10;

import android.view.View;
import android.widget.TextView;

import app.assets.ResourceHelper;
import app.format.TextHelper;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public final class CountTextBinder implements BaseDialog.ViewBinder {
    public final boolean hasContent;
    public final int count;

    public CountTextBinder(boolean hasContent, int count) {
        this.hasContent = hasContent;
        this.count = count;
    }

    @Override
    public final void bindView(BaseDialog dialog, View view) {
        bind(dialog, view);
    }

    public final void bind(BaseDialog dialogHelper, View rootView) {
        boolean hasContent = this.hasContent;
        int contentId = this.count;
        // Both views are cast to LMTextView, so the layout must hold that type at these ids or the
        // cast throws.
        TextView contentView = (LMTextView) rootView.findViewById(R.id.bbzzff);
        TextView confirmBtn = (LMTextView) rootView.findViewById(R.id.eegg);
        // Text is set only when hasContent is true and count is positive. For example, count 5
        // formats string hhuugg with TextHelper.concatIntString(5, ...), while count 0 or a false
        // flag leaves the layout's text unchanged.
        if (hasContent && contentId > 0) {
            contentView.setText(ResourceHelper.getInstance().getFormattedString(R.string.hhuugg, TextHelper.concatIntString(contentId, "")));
        }
        // The confirm listener is attached even when no text was set.
        confirmBtn.setOnClickListener(new SwitchDismissListener(dialogHelper, 0));
    }
}
