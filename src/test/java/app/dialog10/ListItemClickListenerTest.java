package app.dialog10;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;

import com.highlive.live.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListItemClickListenerTest {

    private final List<String> results = new ArrayList<>();
    private int dismissed;

    private void click(int id) {
        Dialog dialog = new Dialog(RuntimeEnvironment.getApplication()) {
            @Override
            public void dismiss() {
                dismissed++;
            }
        };
        ListItemClickListener listener = new ListItemClickListener(
                (code, result) -> results.add(code + ":" + result), Arrays.asList("a", "b", "c"), dialog);
        View view = new View(RuntimeEnvironment.getApplication());
        view.setId(id);
        listener.onClick(view);
    }

    @Test
    public void eachRowReportsItsChoiceAndClosesTheDialog() {
        click(R.id.eeddyy);
        click(R.id.eeddzz);
        click(R.id.eeeeaa);
        click(R.id.eeddxx);
        click(R.id.eeeebb);
        assertEquals(Arrays.asList("1:a", "1:b", "1:c", "1:", "2:"), results);
        assertEquals(5, dismissed);

        // cancel only closes; a view the dialog doesn't know does nothing
        click(R.id.hhffnn);
        assertEquals(6, dismissed);
        click(View.NO_ID);
        assertEquals(6, dismissed);
        assertEquals(5, results.size());
    }
}
