package app.login2;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TitleBarTest {

    @Test
    public void iconIsHiddenUntilShownAndEachButtonReachesItsCallback() {
        TitleBar bar = new TitleBar(RuntimeEnvironment.getApplication(), null);
        // the login screens show the icon button themselves when they want it
        assertEquals(View.GONE, bar.rightButton.getVisibility());

        final StringBuilder calls = new StringBuilder();
        bar.setTitleClickListener(new TitleBar.TitleClickListener() {
            @Override public void onRightTextClick() { calls.append("text,"); }
            @Override public void onBackClick() { calls.append("back,"); }
        });
        bar.rightButton.setVisibility(View.VISIBLE);
        bar.rightButton.performClick();
        bar.rightText.performClick();
        assertEquals("back,text,", calls.toString());
    }
}
