/*
 * Frame holding a three-column RecyclerView that fills it, used as a panel whose height follows
 * the soft keyboard. Both constructors build the list the same way through initList.
 */
package app.chat4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util8.DisplayUtils;
import app.widget5.KeyboardVisibilityWatcher;

public class GridPanel extends FrameLayout {
    public RecyclerView list;

    public GridPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initList();
    }

    public final void initList() {
        this.list = new RecyclerView(getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        this.list.setLayoutManager(layoutManager);
        this.list.setBackgroundColor(-7197);
        addView(this.list, -1, -1);
    }

    public int getPanelHeight() {
        // When a keyboard height is known, the panel is 50 dp shorter than the keyboard; for
        // example, 800 px minus 150 px at density 3 gives 650 px. When no height is known, the
        // panel is 200 dp tall.
        return KeyboardVisibilityWatcher.keyboardHeight > 0 ? KeyboardVisibilityWatcher.keyboardHeight - DisplayUtils.dpToPx(50.0f) : DisplayUtils.dpToPx(200.0f);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    public GridPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initList();
    }
}
