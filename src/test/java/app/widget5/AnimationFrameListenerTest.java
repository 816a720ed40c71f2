package app.widget5;

import static org.junit.Assert.assertEquals;

import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnimationFrameListenerTest {

    @After
    public void tearDown() {
        SimpleDraweeView.shutDown();
    }

    @Test
    public void tellsTheEndWhenTheLastFrameShows() {
        SimpleDraweeView.initialize(() -> null);
        AnimatedImageView view = new AnimatedImageView(RuntimeEnvironment.getApplication(), null);
        final StringBuilder calls = new StringBuilder();
        view.callback = new AnimatedImageView.AnimationCallback() {
            @Override public void onAnimationStart() { calls.append("start "); }
            @Override public void onAnimationEnd() { calls.append("end "); }
        };
        // a 5-frame animation: frames 0..4
        AnimationFrameListener listener = new AnimationFrameListener(() -> view, 5);

        listener.onAnimationStart(null);
        listener.onAnimationFrame(null, 0);
        listener.onAnimationFrame(null, 3);
        assertEquals("start ", calls.toString());
        listener.onAnimationFrame(null, 4);
        assertEquals("start end ", calls.toString());
        // a stopped animation is over too
        calls.setLength(0);
        listener.onAnimationStop(null);
        assertEquals("end ", calls.toString());

        // no callback set: nothing to tell, and no crash
        view.callback = null;
        listener.onAnimationFrame(null, 4);
        listener.onAnimationStop(null);
    }
}
