package chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContextHolderTest {

    @Test
    public void closeListenerEndsTheHostScreenAsCancelled() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ColHolder part = new ColHolder();
        host.getSupportFragmentManager().beginTransaction().add(part, ColHolder.TAG).commitNow();

        // a part not (or no longer) in a screen: nothing to close, no crash
        new ColCancelListener(new ContextHolder.Owner(new ColHolder())).onDismiss();
        assertFalse(host.isFinishing());

        new ColCancelListener(new ContextHolder.Owner(part)).onDismiss();
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(host).getResultCode());
    }
}
