package app.dialog10;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;

import com.highlive.live.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThreeChoiceClickListenerTest {

    @Test
    public void eachChoiceReportsItsCodeAndCloses_cancelOnlyCloses() {
        final List<String> log = new ArrayList<>();
        Dialog dialog = new Dialog(RuntimeEnvironment.getApplication()) {
            @Override
            public void dismiss() {
                log.add("dismiss");
            }
        };
        ThreeChoiceClickListener listener =
                new ThreeChoiceClickListener((code, result) -> log.add(code + ":" + result), dialog);

        // PosterStepCallback: 4 opens the music picker, 3 sends the poster
        int[] ids = {R.id.jjrrvv, R.id.jjrrtt, R.id.jjrruu, View.NO_ID};
        for (int id : ids) {
            View button = new View(RuntimeEnvironment.getApplication());
            button.setId(id);
            listener.onClick(button);
        }
        assertEquals(List.of("1:4", "dismiss", "1:3", "dismiss", "dismiss"), log);
    }
}
