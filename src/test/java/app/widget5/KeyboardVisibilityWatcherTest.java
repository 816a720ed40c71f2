package app.widget5;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyboardVisibilityWatcherTest {

    @Test
    public void heightChangesOver300pxAreTheKeyboardShowingOrHiding() {
        final Rect frame = new Rect(0, 0, 1080, 2000);
        final List<String> events = new ArrayList<>();
        KeyboardVisibilityWatcher watcher = KeyboardVisibilityWatcher.attach(null,
                new KeyboardVisibilityWatcher.KeyboardListener() {
                    @Override
                    public void onKeyboardHidden(int height) {
                        events.add("hidden " + height);
                    }

                    @Override
                    public void onKeyboardShown(int height) {
                        events.add("shown " + height);
                    }
                });
        watcher.rootView = new View(RuntimeEnvironment.getApplication()) {
            @Override
            public void getWindowVisibleDisplayFrame(Rect outRect) {
                outRect.set(frame);
            }
        };

        watcher.layoutListener.onGlobalLayout(); // first layout: 2000 visible is the base
        frame.bottom = 1900;
        watcher.layoutListener.onGlobalLayout(); // 100 less: not the keyboard
        frame.bottom = 1650;
        watcher.layoutListener.onGlobalLayout(); // 350 less than the base
        assertEquals(350, KeyboardVisibilityWatcher.keyboardHeight);
        frame.bottom = 1300;
        watcher.layoutListener.onGlobalLayout(); // 350 less again
        frame.bottom = 1650;
        watcher.layoutListener.onGlobalLayout(); // 350 more
        frame.bottom = 1900;
        watcher.layoutListener.onGlobalLayout(); // 250 more: ignored
        assertEquals(Arrays.asList("shown 350", "shown 350", "hidden 350"), events);
        assertEquals(350, KeyboardVisibilityWatcher.keyboardHeight);
    }
}
