package com.valnelor.video.chat.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Looper;
import android.view.View;

import app.gift.guide.GuideDismissListener;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideState2Test {

    @Test
    public void guideShowsOnceAndLeavesOnItsButtons() {
        GuideState2 guide = new GuideState2();
        assertTrue(guide.canShow());

        // the room shows the dialog and marks it shown
        guide.updateState(4, 0);
        assertTrue(guide.isShowing());
        assertFalse(guide.canShow());

        // the dialog's close button: no longer showing, and not shown again
        guide.updateState(2, 0);
        assertFalse(guide.isShowing());
        assertFalse(guide.canShow());
    }

    @Test
    public void dismissingTheDialogClosesTheGuideOnce() {
        GuideState2 guide = new GuideState2();
        guide.updateState(4, 0);
        new GuideDismissListener(guide).onDismiss(null);
        assertTrue(guide.closed);
        assertEquals(2, guide.state);
        assertFalse(guide.isShowing());
        assertFalse(guide.canShow());
        assertFalse(guide.isReady());

        // closed already (the mask view, reason 5): the dismiss keeps that reason
        GuideState2 masked = new GuideState2();
        masked.close(5);
        new GuideDismissListener(masked).onDismiss(null);
        assertEquals(5, masked.state);
    }

    @Test
    public void fadesViewsInAndOut() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setVisibility(View.GONE);

        // shown: visible at once, fully opaque at the end
        GuideState2.startAnimation(view, true, null, 200);
        assertEquals(View.VISIBLE, view.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1f, view.getAlpha(), 0.001f);

        // hidden: fades to nothing and tells the listener when done (which hides the view)
        boolean[] ended = {false};
        GuideState2.animateVisibility(view, false, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ended[0] = true;
            }
        }, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0f, view.getAlpha(), 0.001f);
        assertTrue(ended[0]);

        // no view: nothing happens
        GuideState2.startAnimation(null, true, null, 200);
    }
}
