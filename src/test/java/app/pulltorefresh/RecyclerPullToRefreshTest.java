package app.pulltorefresh;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecyclerPullToRefreshTest {

    /** count rows of 100 px */
    private static RecyclerView.Adapter<RecyclerView.ViewHolder> rows(final int count) {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        };
    }

    private static void layOut(View view) {
        view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 500);
    }

    @Test
    public void pullStartsOnlyWhenTheListShowsItsTop() {
        RecyclerPullToRefresh pull = new RecyclerPullToRefresh(RuntimeEnvironment.getApplication(), null) {
            @Override
            protected View createRefreshableView(Context context, AttributeSet attrs) {
                RecyclerView list = new RecyclerView(context, attrs);
                list.setLayoutManager(new LinearLayoutManager(context));
                return list;
            }
        };
        RecyclerView list = (RecyclerView) pull.getRefreshableView();
        assertTrue(pull.isReadyForPullStart()); // no adapter
        list.setAdapter(rows(0));
        assertTrue(pull.isReadyForPullStart());

        list.setAdapter(rows(20));
        layOut(pull);
        assertTrue(pull.isReadyForPullStart());
        list.scrollBy(0, 10); // the first row is partly hidden
        assertFalse(pull.isReadyForPullStart());
        list.scrollBy(0, 300); // the first row is gone
        assertFalse(pull.isReadyForPullStart());
        assertFalse(pull.isReadyForPullEnd());
    }
}
