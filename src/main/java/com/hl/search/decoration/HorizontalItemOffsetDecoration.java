/*
 * Adds horizontal spacing around items of a RecyclerView laid out by a LinearLayoutManager: every
 * item gets the offset on its trailing side, and the first item also gets it on its leading side.
 * This gives equal gaps between items and at both ends. In right-to-left layouts the two sides
 * swap. The offset is a caller-given dp value or a 6dp default, converted to pixels.
 */
package com.hl.search.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.json.SessionHolder;
import app.util2.RtlUtils;
import app.util8.DisplayUtils;

import java.util.Objects;

public class HorizontalItemOffsetDecoration extends RecyclerView.ItemDecoration
{



    public int offset;
    public static final int ITEM_OFFSET;
    /**
     * ITEM_OFFSET is converted once, at class load, after requiring a non-null session; a null
     * session makes the class fail to initialise.
     */
    static
    {
        Objects.requireNonNull(SessionHolder.getInstance().session);
        ITEM_OFFSET = DisplayUtils.dpToPx(6.0F);
    }

    public HorizontalItemOffsetDecoration()
    {
        offset =ITEM_OFFSET;

    }

    public
    HorizontalItemOffsetDecoration(float dp)
    {
        offset = DisplayUtils.dpToPx(dp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager))
        {
            return;
        }
        int position = ((LinearLayoutManager) layoutManager).getPosition(view);
        // 从右到左布局时左右间距互换
        if (RtlUtils.isRtlLayout())
        {
            // Example with offset 18px and three items, left to right: item 0 gets left 18 and
            // right 18, items 1 and 2 get right 18, so every gap is 18px.
            if (position == 0)
            {
                outRect.right = offset;
            }
            outRect.left = offset;
        }
        else
        {
            if (position == 0)
            {
                outRect.left = offset;
            }
            outRect.right = offset;
        }
    }
}
