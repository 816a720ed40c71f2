/*
 * Contract for a tab bar that selects tabs by position, follows page scrolling and shows or hides
 * its indicator.
 */
package app.tabs2;

import android.view.View;

public interface TabNavigator {
    void setCurrentTab(int position);

    void setOnNavigationClickListener(BottomNavListener navigationClickListener);

    void setTabSelected(boolean isSelected, int position);

    View getTabView(int position);

    void onPageScrolled(int position, int positionOffset, boolean left);

    void hideIndicator();

    void showIndicator();

}
