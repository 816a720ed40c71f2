package com.hl.user.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseChangeableDialogTest {

    private static void collectButtons(View view, List<Button> out) {
        if (view instanceof Button) {
            out.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectButtons(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void confirmRunsItsListenerAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();
        // as ItemListFragment sets it: a message, a cancel button, a confirm button under the confirm names
        BaseChangeableDialog.Config cfg = new BaseChangeableDialog.Config();
        cfg.message = "Remove?";
        cfg.cancelTextRes = android.R.string.cancel;
        cfg.confirmTextRes = android.R.string.yes;
        cfg.confirmListener = v -> events.add("confirm");
        NormalChangeableDialog dialog = NormalChangeableDialog.create(activity, cfg,
                BaseChangeableDialog.ViewType.WHITE, "");
        dialog.onDismissListener = d -> events.add("dismissed");
        dialog.showDialog();
        assertTrue(dialog.isShowing());

        // showing again while it shows makes no second dialog
        Dialog shown = dialog.dialog;
        dialog.show4();
        assertSame(shown, dialog.dialog);

        List<Button> buttons = new ArrayList<>();
        collectButtons(shown.getWindow().getDecorView(), buttons);
        assertEquals(2, buttons.size());
        assertEquals(activity.getText(android.R.string.cancel), buttons.get(0).getText());
        assertEquals(activity.getText(android.R.string.yes), buttons.get(1).getText());

        buttons.get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("[confirm, dismissed]", events.toString());
    }

    @Test
    public void buttonWithoutListenerStillDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();
        // as RecordListActivity sets it: the listener under "callback", the text under "buttonRes"; no cancel button
        BaseChangeableDialog.Builder b = new BaseChangeableDialog.Builder();
        b.title = "Delete";
        b.buttonRes = android.R.string.ok;
        b.callback = v -> events.add("callback");
        NormalChangeableDialog dialog = NormalChangeableDialog.create(activity, b, BaseChangeableDialog.ViewType.BLACK, "");
        dialog.show();
        List<Button> buttons = new ArrayList<>();
        collectButtons(dialog.dialog.getWindow().getDecorView(), buttons);
        assertEquals(1, buttons.size());
        buttons.get(0).performClick();
        assertEquals("[callback]", events.toString());
        assertFalse(dialog.isShowing());

        // PrivilegeClickListener: text via setButtonText and no listener; the tap only closes the dialog
        BaseChangeableDialog.DialogParams p = new BaseChangeableDialog.DialogParams();
        p.setButtonText(android.R.string.ok);
        dialog = NormalChangeableDialog.create(activity, p, BaseChangeableDialog.ViewType.WHITE, "");
        dialog.show();
        buttons.clear();
        collectButtons(dialog.dialog.getWindow().getDecorView(), buttons);
        buttons.get(0).performClick();
        assertFalse(dialog.isShowing());
    }
}
