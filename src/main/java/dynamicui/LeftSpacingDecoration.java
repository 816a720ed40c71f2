/*
 * Indents every RecyclerView item by 12dp on its left only. RecyclerView resets the other three
 * offsets to zero, so the right, top and bottom offsets stay at zero.
 */
package dynamicui;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.publish.PublishDynamicActivity;

import app.util8.DisplayUtils;

/**
 * 列表项左侧留 12dp 间隔的装饰
 */
public class LeftSpacingDecoration extends RecyclerView.ItemDecoration {
    public final PublishDynamicActivity host;

    public LeftSpacingDecoration(PublishDynamicActivity host) {
        this.host = host;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = DisplayUtils.dpToPx(12.0f);
    }
}
