package listener;

import android.view.View;

import com.valnelor.video.chat.youtube.uplive.dialog.YouTubeVideoListDialog;

/**
 * The YouTube video list dialog's back button: leaves the search page that SearchClickListener opened and shows the
 * tab pages and the search button again.
 */
public class AvatarClickListener implements View.OnClickListener {
    public final YouTubeVideoListDialog dialog;

    public AvatarClickListener(YouTubeVideoListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.searchListFragment != null) {
            dialog.getFragmentManager().beginTransaction().remove(dialog.searchListFragment)
                    .commitAllowingStateLoss();
            dialog.searchListFragment = null;
        }
        dialog.backButton.setVisibility(View.GONE);
        dialog.searchButton.setVisibility(View.VISIBLE);
        dialog.tabLayout.setVisibility(View.VISIBLE);
        dialog.viewPager.setVisibility(View.VISIBLE);
    }
}
