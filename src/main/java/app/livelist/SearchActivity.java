/*
 * Hosts the search page in a single fragment created by UiProvider.factory, forwards activity
 * results to it, and reports time from the last resume to stop. Search fragments can leave a
 * pendingAction that runPendingAction runs at most once. Closing the page resets
 * HomeTabFragment.pageSettling.
 */
package app.livelist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.highlive.live.R;
import com.hl.search.fragment.SearchFragment;

import app.util2.LocaleHelper;

import app.bridge3.UiProvider;

import util.strings.StringDecoder;

import statusbar.StatusBarHeightHelper;

import statusbar.StatusBarUtils;

import app.ui7.HomeTabFragment;

import base.BaseActivity;

import app.preview.gl.AppHelper;

public class SearchActivity extends BaseActivity {

    /**
     * Kept so onActivityResult can forward results; it stays null until onCreate adds it.
     */
    public Fragment contentFragment;

    /**
     * Reset in each onResume and read in onStop, so only the last visible stretch is measured.
     */
    public long startTime5 = System.currentTimeMillis();

    // What is left to do once the search page has closed (the search fragments run it after finish()).
    public Runnable pendingAction;

    public boolean hasPendingAction() {
        return pendingAction != null;
    }

    /**
     * The field is cleared before the action runs. The action therefore runs once, and a new
     * pendingAction set while it runs is kept instead of being wiped.
     */
    public void runPendingAction() {
        Runnable action = pendingAction;
        pendingAction = null;
        if (action != null) {
            action.run();
        }
    }

    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SearchActivity.class);

        if (LocaleHelper.isRtlLayout()){
            intent.putExtra(StringDecoder.decode("", ""), true);
        }else {
            intent.putExtra(StringDecoder.decode("", ""),true);
        }

        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK on
        // Android, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (contentFragment != null) {
            contentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ffuu);
        contentFragment = new SearchFragment();
        contentFragment = UiProvider.factory.newDefaultFragment(); // set search dynamically
        final View container = findViewById(R.id.aappnn);
        // commitAllowingStateLoss lets the add go ahead even if state has already been saved, but
        // the transaction can then be lost on restore.
        getSupportFragmentManager().beginTransaction().add(R.id.aappnn, contentFragment, StringDecoder.decode("", "")).commitAllowingStateLoss();
        AppHelper.reportBasicFourFields(1,"","","","");

        StatusBarUtils.setWindowStatusBarColor(getWindow(), Color.WHITE);
        // The status bar height is measured before immersive mode is applied to the container.
        StatusBarHeightHelper.measureStatusBarHeight(this);
        StatusBarUtils.enableImmersive(container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HomeTabFragment.pageSettling = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        startTime5 = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only positive spans since the last resume are recorded, using record kind 1.
        long delt = System.currentTimeMillis() - startTime5;
        if (delt > 0)
            AppHelper.buildRecordValues(1, delt);

    }
}
