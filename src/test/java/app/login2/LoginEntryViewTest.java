package app.login2;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginEntryViewTest {

    @Test
    public void entryOpensTheFormAndEachOptionCallsItsOwnMethod() {
        LoginEntryView view = new LoginEntryView(RuntimeEnvironment.getApplication(), null);
        final StringBuilder calls = new StringBuilder();
        view.setOnLoginListener(new LoginEntryView.LoginListener() {
            @Override public void onEntryClicked() { calls.append("entry,"); }
            @Override public void onThirdOptionClicked() { calls.append("third,"); }
            @Override public void onSecondOptionClicked() { calls.append("second,"); }
            @Override public void onFirstOptionClicked() { calls.append("first,"); }
        });

        // the entry button hides itself and shows the login form
        view.entryView.performClick();
        assertEquals(View.GONE, view.entryView.getVisibility());
        assertEquals(View.VISIBLE, view.formView.getVisibility());

        // each login option reaches the listener method of the same rank
        view.secondOption.performClick();
        view.thirdOption.performClick();
        view.firstOption.performClick();
        assertEquals("entry,second,third,first,", calls.toString());
    }
}
