package dispatch;

import android.view.View;

import com.hl.user.lable.LabelMainFragment;

/** The label page's click handlers by kind: 29, the feature tip's button, flips the tip's switch (LabelMainFragment.toggleFeatureTip). */
public class ClickAction implements View.OnClickListener {
    public final LabelMainFragment fragment;
    public final int kind;

    public ClickAction(LabelMainFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 29) {
            fragment.toggleFeatureTip();
        }
    }
}
