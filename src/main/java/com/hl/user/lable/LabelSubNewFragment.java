/*
 * Reports whether this HomeVideoFragment page counts as the selected tab, and only while its
 * activity is alive. Outside HomeActivity it always counts as selected. Inside HomeActivity both
 * the parent tab (or any parent that is not a HomeTabBaseFragment) and userVisible2 must agree,
 * and with no parent it is never selected. loadData simply defers to the superclass.
 */
package com.hl.user.lable;

import app.ui7.HomeVideoFragment;
import live.room.HomeActivity;

import androidx.fragment.app.FragmentActivity;

import com.hl.user.fra.HomeTabBaseFragment;

public class LabelSubNewFragment extends HomeVideoFragment {
    @Override
    public boolean isTabSelected() {
        if (!isActivityAlive()) {
            return false;
        }
        FragmentActivity activity =  getActivity();
        if (!(activity instanceof HomeActivity)) {
            return true;
        }
        boolean isTab = false;
        if(getParentFragment() != null){
            if(getParentFragment() instanceof HomeTabBaseFragment){
                isTab = ((HomeTabBaseFragment)getParentFragment()).isTabSelected();
            }else{
                isTab = true;
            }
        }
        return isTab && userVisible2;
    }

    @Override
    public void loadData(boolean showLoading) {
        super.loadData(showLoading);
    }
}
