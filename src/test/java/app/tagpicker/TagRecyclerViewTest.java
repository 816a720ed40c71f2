package app.tagpicker;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TagRecyclerViewTest {

    @Test
    public void wrapsATagThatDoesNotFitToTheNextRow() {
        TagRecyclerView tags = new TagRecyclerView(RuntimeEnvironment.getApplication());
        // tags as TagViewFactory adds them: 40 px wide with 5 px side margins, so 50 px each
        for (int i = 0; i < 2; i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(40, 20);
            lp.setMargins(5, 0, 5, 0);
            tags.addView(new View(RuntimeEnvironment.getApplication()), lp);
        }
        View gone = new View(RuntimeEnvironment.getApplication());
        gone.setVisibility(View.GONE);
        tags.addView(gone, new LinearLayout.LayoutParams(40, 20));
        // and as TopicFlowRenderer adds them: plain layout params, taller
        View third = new View(RuntimeEnvironment.getApplication());
        tags.addView(third, new ViewGroup.LayoutParams(50, 30));

        // 120 px holds two tags (100 px); the third (50 px) goes to a second row
        tags.measure(MeasureSpec.makeMeasureSpec(120, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals(120, tags.getMeasuredWidth());
        assertEquals(20 + 30, tags.getMeasuredHeight());

        tags.layout(0, 0, 120, 50);
        assertEquals(5, tags.getChildAt(0).getLeft());
        assertEquals(55, tags.getChildAt(1).getLeft());
        assertEquals(0, tags.getChildAt(1).getTop());
        assertEquals(0, third.getLeft());
        assertEquals(20, third.getTop());
        assertEquals(30, third.getHeight());
    }
}
