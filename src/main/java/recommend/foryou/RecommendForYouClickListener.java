/*
 * Shared click listener whose onClick reads the recommend fragment's PAGE_SOURCE constant into a
 * local and takes no other action.
 */
package recommend.foryou;

import android.view.View;

import com.valnelor.video.chat.recommend.LiveVideoRecommendForYouFragment;

public final class RecommendForYouClickListener implements View.OnClickListener {
    /**
     * Holds no state, so one instance can serve every view.
     */
    public static final RecommendForYouClickListener INSTANCE = new RecommendForYouClickListener();

    @Override
    public final void onClick(View view) {
        String pageSource = LiveVideoRecommendForYouFragment.PAGE_SOURCE;
    }
}
