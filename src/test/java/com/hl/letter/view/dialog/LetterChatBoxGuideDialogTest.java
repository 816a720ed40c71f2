package com.hl.letter.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LetterChatBoxGuideDialogTest {

    private static LetterChatBoxGuideDialog show(FragmentActivity host, int[] location, int direction,
            LetterChatBoxGuideDialog.Listener listener) {
        LetterChatBoxGuideDialog dialog = LetterChatBoxGuideDialog.showGuide(host.getSupportFragmentManager(),
                location, 1, direction, listener);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void tapAnywhereClosesTheGuideAndTellsTheListener() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        int[] closed = new int[1];
        LetterChatBoxGuideDialog dialog = show(host, new int[]{300, 500}, View.LAYOUT_DIRECTION_LTR,
                () -> closed[0]++);
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());

        dialog.getView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        assertEquals(1, closed[0]);
    }

    @Test
    public void markerSitsOverTheAnchorInEitherLayoutDirection() {
        // MsgFragment and SwitchRunnable pass getLocationOnScreen (x from the left) and the row's direction
        // the app lays out right-to-left for RTL languages (RtlUtils); the packed test manifest has no supportsRtl
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        for (int direction : new int[]{View.LAYOUT_DIRECTION_LTR, View.LAYOUT_DIRECTION_RTL}) {
            LetterChatBoxGuideDialog dialog = show(host, new int[]{300, 500}, direction, null);
            ViewGroup root = (ViewGroup) dialog.getView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            assertEquals(direction, root.getLayoutDirection());
            View marker = root.getChildAt(0);
            assertTrue(marker.getLeft() <= 300 && 300 < marker.getRight());
            assertTrue(marker.getTop() <= 500 && 500 < marker.getBottom());
            dialog.dismissAllowingStateLoss();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
