/*
 * Each click flips the selected state of the fragment's backIcon. While the icon is unselected and
 * sourceType is 1 or 2, a toast is shown and the state is kept, so those source types cannot
 * select it. Deselecting always works, and any other source type selects freely.
 */
package solrafen;

import android.view.View;
import android.widget.ImageView;

import com.highlive.live.R;
import com.hl.dynamic.view.fragment.DynamicPublishShareFragment;

import app.AppRuntime;
import app.util8.ToastCompat;

/**
 * Toggles the share button; while unselected, source types 1 and 2 show a toast instead.
 */
public class ShareButtonClickListener implements View.OnClickListener {
    public final DynamicPublishShareFragment fragment;

    public ShareButtonClickListener(DynamicPublishShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!this.fragment.backIcon.isSelected()) { // select状态不改变
            if (this.fragment.sourceType == 1) {
                ToastCompat.showResToast(AppRuntime.application, R.string.iijjrr, 0);
                return;
            } else if (this.fragment.sourceType == 2) {
                ToastCompat.showResToast(AppRuntime.application, R.string.ffjjmm, 0);
                return;
            }
        }

        ImageView icon = this.fragment.backIcon;
        icon.setSelected(!icon.isSelected());
    }
}
