/*
 * Boost screen container: it sets the activity layout, attaches an ActivityFinishClickListener to
 * the back button, and puts a new BoostListFragment into the fragment container.
 */
package app.boost;

import android.os.Bundle;
import android.view.View;

import app.dialogs.ActivityFinishClickListener;

import com.highlive.live.R;

import app.widget5.BitmapSafeImageView;

import base.BaseActivity;

public class HostActivity extends BaseActivity {
    public View contentHeader;
    public BitmapSafeImageView backButton;
    public static final int INITIAL_STATE = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_boost);
        this.backButton = (BitmapSafeImageView)this.findViewById(R.id.back_button);
        this.contentHeader = this.findViewById(R.id.header_view);
        this.backButton.setOnClickListener(new ActivityFinishClickListener(this));
        BoostListFragment fragment = new BoostListFragment();
        // commitAllowingStateLoss commits even if the activity state was already saved. Each
        // onCreate call replaces the container's contents with a new fragment.
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }
}
