/*
 * Gives each item of the YouTube video list a 12 dp bottom gap, converted to pixels.
 */
package app.youtube.list;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelor.video.chat.youtube.uplive.fragment.YouTubeVideoListFragment;

import app.util8.DisplayUtils;

public class VideoListItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * No reference to the fragment is kept, and every item gets the same offset.
     */
    public VideoListItemDecoration(YouTubeVideoListFragment recentListFragment) {
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);


        outRect.bottom = DisplayUtils.dpToPx(12.0F);


    }
}
