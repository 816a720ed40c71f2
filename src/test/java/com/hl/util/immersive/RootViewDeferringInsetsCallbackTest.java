package com.hl.util.immersive;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.WindowInsetsAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import statusbar.StatusBarUtils;

@RunWith(RobolectricTestRunner.class)
public class RootViewDeferringInsetsCallbackTest {

    private static WindowInsetsCompat insets(int navBottom, int imeBottom) {
        return new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, navBottom))
                .setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, imeBottom))
                .build();
    }

    @Test
    public void rootIsPaddedByNavigationBarAndKeyboardButTheKeyboardWaitsForItsAnimation() {
        View root = new FrameLayout(RuntimeEnvironment.getApplication());
        StatusBarUtils.enableImmersive(root);

        ViewCompat.dispatchApplyWindowInsets(root, insets(40, 0));
        assertEquals(40, root.getPaddingBottom());

        // while the keyboard slides in, only the navigation bar pads the root (its children follow the keyboard)
        WindowInsetsAnimation ime = new WindowInsetsAnimation(WindowInsetsCompat.Type.ime(), new LinearInterpolator(), 200);
        root.dispatchWindowInsetsAnimationPrepare(ime);
        ViewCompat.dispatchApplyWindowInsets(root, insets(40, 300));
        assertEquals(40, root.getPaddingBottom());

        // when it ends, the last insets are applied with the keyboard
        root.dispatchWindowInsetsAnimationEnd(ime);
        assertEquals(300, root.getPaddingBottom());

        // an animation of another kind (the status bar) does not hold the keyboard back
        WindowInsetsAnimation bars = new WindowInsetsAnimation(WindowInsetsCompat.Type.statusBars(), new LinearInterpolator(), 200);
        root.dispatchWindowInsetsAnimationPrepare(bars);
        ViewCompat.dispatchApplyWindowInsets(root, insets(40, 320));
        assertEquals(320, root.getPaddingBottom());
    }
}
