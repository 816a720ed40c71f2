/*
 * Displays the tabs and page fragments that its host assigns to the public fields before the view
 * is created. onCreateView inflates the layout only once and keeps it in rootView. Each call then
 * binds a new TabPagerAdapter over those lists through the child fragment manager and links the
 * indicator to the pager.
 */
package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.highlive.live.R;

import app.dialog.ui.TabItem;
import app.dialog.ui.TabPagerAdapter;
import app.live.ui3.WebPageFragment;
import app.widget5.EmojiViewPager;

import indicator.TabIndicator;

import java.util.ArrayList;
import java.util.List;

public class TabFragment extends Fragment {

    public TabIndicator tabLayout;
    public EmojiViewPager viewPager;
    public View rootView;
    public List<TabItem> tabs = new ArrayList<>();
    public List<WebPageFragment> fragments = new ArrayList<>();
    public int position;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is reused when the view is recreated, but the adapter and bindings are
        // rebuilt on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.cckk, container, false);
        }
        tabLayout = rootView.findViewById(R.id.ddhh);
        viewPager = rootView.findViewById(R.id.jjxxtt);
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), tabs, fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // TabActivity passes its type here: position 0 with two tabs opens index 1, while position
        // 1 or a single tab leaves the pager on index 0.
        if (position == 0) {
            if (tabs.size() > 1) {
                viewPager.setCurrentItem(1);
            }
        }
        return rootView;
    }

}
