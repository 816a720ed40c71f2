/*
 * Inflates the emoji page layout and gives its RecyclerView an 8-column grid, with a 9 dp top
 * offset on each item. The pager adapter then sets an EmjItemAdapter on the public recyclerView
 * field.
 */
package com.hl.letter.view.emoji;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;

import app.util8.DisplayUtils;

class EmjGridView extends FrameLayout {
    public RecyclerView recyclerView;
    public EmjGridView(@NonNull Context context) {
        super(context);
        View.inflate(context, R.layout.yyyy,this);
        recyclerView = findViewById(R.id.bbhhqq);
        recyclerView.setLayoutManager(new GridLayoutManager(context,8));
        int itemOffset = DisplayUtils.dpToPx(9.0f);
        GifItemOffsetDecoration itemOffsetDecoration = new GifItemOffsetDecoration();
        itemOffsetDecoration.topOffset = itemOffset;
        recyclerView.addItemDecoration(itemOffsetDecoration);
    }
}
