package app.ui7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GenderFilterDialogTest {

    @Test
    public void tapHandsTheChoiceOnAndClosingFreesTheFilterButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Object> events = new ArrayList<>();
        // GenderFilterClickListener opens it with the saved gender and sets both listeners after construction
        GenderFilterDialog dialog = new GenderFilterDialog(activity, GenderFilterDialog.GENDER.MALE);
        dialog.genderListener = gender -> events.add(gender);
        dialog.dismissListener = d -> events.add("dismissed");
        dialog.show();

        // one item per choice, in GENDER order; the current one is shown selected
        ViewGroup items = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(3, items.getChildCount());
        assertFalse(items.getChildAt(GenderFilterDialog.GENDER.ALL.ordinal()).isSelected());
        assertTrue(items.getChildAt(GenderFilterDialog.GENDER.MALE.ordinal()).isSelected());
        assertFalse(items.getChildAt(GenderFilterDialog.GENDER.FEMALE.ordinal()).isSelected());

        // a tap reports the choice and closes; the dismiss listener (which clears the fragment's dialog) runs
        items.getChildAt(GenderFilterDialog.GENDER.FEMALE.ordinal()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(2, events.size());
        assertEquals(GenderFilterDialog.GENDER.FEMALE, events.get(0));
        assertEquals("dismissed", events.get(1));
    }
}
