/*
 * Item decoration that gives every RecyclerView item a fixed gap below it and no space on the
 * other sides.
 */
package app.guild.broadcast;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.guild.GuildPage;

import app.util8.DisplayUtils;

public class BottomSpaceDecoration extends RecyclerView.ItemDecoration {

    public BottomSpaceDecoration(GuildPage guildPage) {
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The 16 dp gap is converted to pixels for the display density, and set() replaces all
        // four sides that the superclass call filled in.
        int marginBottom = DisplayUtils.dpToPx(16.0F);
        outRect.set(0, 0, 0, marginBottom);
    }
}
