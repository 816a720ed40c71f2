package app.skin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ContextThemeWrapper;

import com.highlive.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SkinViewTest {

    private static int shown(SkinView tab) {
        return shadowOf(tab.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tabShowsThePictureOfItsState() {
        SkinView tab = new SkinView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat));
        int select = R.drawable.ic_new_home_select_1555924441;
        int normal = R.drawable.ic_new_home_normal_1555923777;

        // as the bottom bar sets up its home tab: selected picture shown now, normal one only kept
        tab.updateResource(true, select, true);
        tab.updateResource(false, normal, false);
        assertEquals(select, shown(tab));

        // another tab chosen, then this one again (the bar's selectTab)
        tab.setSelected(false);
        assertEquals(normal, shown(tab));
        tab.setSelected(true);
        assertEquals(select, shown(tab));
    }

    @Test
    public void stateWithoutPictureKeepsTheShownOne() {
        SkinView tab = new SkinView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat));
        int normal = R.drawable.ic_new_home_normal_1555923777;
        tab.updateResource(false, normal, true);

        tab.setSelected(true);
        assertEquals(normal, shown(tab));
    }
}
