/*
 * Base for tabs nested inside another tab, whose selection also depends on their parent and their
 * own visibility hint; loading is a no-op by default.
 */
package com.hl.user.fra;

import androidx.fragment.app.FragmentActivity;

import app.AppRuntime;

import app.util2.ActivityLifecycleTracker2;

import live.room.HomeActivity;

import java.util.Objects;

public abstract class HomeTabChildBaseFragment extends HomeTabBaseFragment{

    @Override
    public boolean isTabSelected(){
        if (!isActivityAlive()){
            return false;
        }
        FragmentActivity activity = getActivity();
        Objects.requireNonNull((ActivityLifecycleTracker2) AppRuntime.tracker);
        if (!(activity instanceof HomeActivity)){
            return true;
        }
        if (!((getParentFragment() != null
                && (!(getParentFragment() instanceof HomeTabBaseFragment)
                || ((HomeTabBaseFragment) getParentFragment()).isTabSelected()))
                && userVisible2)){
            return false;
        }
        return true;
    }

    @Override
    public void loadData(boolean refresh) {}
}
