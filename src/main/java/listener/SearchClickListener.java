package listener;

import android.view.View;

import com.highlive.live.R;
import com.valnelor.video.chat.youtube.uplive.dialog.YouTubeVideoListDialog;
import com.valnelor.video.chat.youtube.uplive.fragment.YouTubeVideoSearchListFragment;

/**
 * The YouTube video list dialog's search button: opens the search page over the tab pages (as LMWalletDialog opens its
 * rule page), with the back button in place of the search button.
 */
public class SearchClickListener implements View.OnClickListener {
    public final YouTubeVideoListDialog dialog;

    public SearchClickListener(YouTubeVideoListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.tabLayout.setVisibility(View.GONE);
        dialog.viewPager.setVisibility(View.GONE);
        dialog.searchButton.setVisibility(View.GONE);
        dialog.backButton.setVisibility(View.VISIBLE);
        dialog.searchListFragment = new YouTubeVideoSearchListFragment(dialog.pageManager);
        dialog.getFragmentManager().beginTransaction().replace(R.id.fragment_container, dialog.searchListFragment)
                .commitAllowingStateLoss();
    }
}
