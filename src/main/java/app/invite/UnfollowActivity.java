/*
 * Hosts two tabs, a chat list and a follow list, each in its own fragment, inside a pager with
 * paging disabled. onCreate builds the title bar, the two tab titles and the fragments, hands them
 * to TabPagerAdapter and links the pager to the tab indicator. It also registers the activity as
 * ConversationManager's conversation view, and onDestroy clears that registration.
 * scrollFragmentsToTop and refreshFragments reach into both fragments, so they depend on onCreate
 * having created them.
 */
package app.invite;

import app.chat.ui.UnFollowFollowRefreshRunnable;
import app.chat.ui.UnFollowRefreshRunnable;

import android.app.Dialog;
import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.widget5.ControllablePager;
import app.handlers.ToolbarActionListener;
import app.login2.TitleBarView;
import app.assets.ResourceHelper;
import app.chat.sync.ConversationManager;
import indicator.TabIndicator;
import model3.NamedValue;

import com.highlive.live.R;
import com.hl.letter.view.fragment.UnFollowChatFragment;
import com.hl.letter.view.fragment.UnFollwFollwFragment;

import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;
import util.strings.StringDecoder;

public class UnfollowActivity extends BaseActivity implements ConversationManager.ConversationView {

    public static final int DEFAULT_MODE = 0;
    public TitleBarView titleBar = null;
    public TabIndicator tabLayout;
    public ControllablePager viewPager;
    public UnFollowChatFragment chatFragment;
    public UnFollwFollwFragment followFragment;
    public List<NamedValue> tabTitles;
    public List<Fragment> fragments;
    public Dialog dialog = null;

    /**
     * For each fragment that shows a tip, clears the flag, scrolls its content back to the top and
     * hides its progress view. Both fragments are then refreshed whether or not a tip was showing.
     */
    public void scrollFragmentsToTop() {
        if (chatFragment.tipVisible) {
            chatFragment.tipVisible = false;
            chatFragment.contentContainer.scrollTo(0, 0);
            chatFragment.progressContainer.setVisibility(View.GONE);
        }
        chatFragment.refreshList();
        if (followFragment.tipVisible) {
            followFragment.tipVisible = false;
            followFragment.contentContainer.scrollTo(0, 0);
            followFragment.progressContainer.setVisibility(View.GONE);
        }
        followFragment.refreshList();
    }

    /**
     * Posts each refresh to that fragment's own handler, so it runs later on that handler's thread
     * rather than inside this call.
     */
    public void refreshFragments() {
        chatFragment.handler.post(new UnFollowRefreshRunnable(chatFragment));
        followFragment.handler.post(new UnFollowFollowRefreshRunnable(followFragment));
    }

    @Override
    public void onBackPressed() {
        // The result is set before finishing so the caller receives RESULT_OK once this activity
        // closes.
        this.setResult(RESULT_OK);
        finishWithTransition();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eeyy);
        StringDecoder.decode("", "");
        new ContentValues();
        titleBar = findViewById(R.id.eeffgg);
        titleBar.showBackButton();
        titleBar.setupMenuView(titleBar.getContext());
        titleBar.showCenterTitle();
        titleBar.setTitleText(ResourceHelper.getInstance().getString(R.string.iiqqss));
        titleBar.setOnComponentClicked(new ToolbarActionListener(this));
        tabLayout = findViewById(R.id.jjkkss);
        viewPager = findViewById(R.id.jjxxss);

        viewPager.setPagingEnabled(false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Titles are added to the list rather than replacing it, so the two new titles come after
        // any already there. The pager's tab count comes from this list.
        if (tabTitles == null) {
            tabTitles = new ArrayList<>();
        }
        tabTitles.add(new NamedValue(ResourceHelper.getInstance().getString(R.string.ddnnrr), 0));
        tabTitles.add(new NamedValue(ResourceHelper.getInstance().getString(R.string.ddnnss), 1));
        fragments = new ArrayList<>();

        // Fragments are added in the same order as the titles, with chat at position 0 and follow
        // at position 1, because the adapter pairs titles and fragments by index.
        fragments.add(chatFragment = new UnFollowChatFragment());
        fragments.add(followFragment = new UnFollwFollwFragment());
        TabPagerAdapter adapter = new TabPagerAdapter(fragmentManager, tabTitles, fragments, null);

        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        String tag = ConversationManager.TAG;
        // Registers this activity with the ConversationManager singleton. onDestroy sets the field
        // back to null so the manager doesn't keep a finished activity.
        ConversationManager.Holder.instance.conversationView = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        String tag = ConversationManager.TAG;
        ConversationManager.Holder.instance.conversationView = null;
    }


    /**
     * Serves fixed fragment instances by position; getItem returns the prebuilt instance instead
     * of creating a new one.
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {
        public List<NamedValue> titles;
        public List<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fm, List<NamedValue> nameValues, List<Fragment> fragments, ToolbarActionListener listener) {
            super(fm);
            this.titles = nameValues;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            // The count comes from the titles, so the titles and fragments lists must have the
            // same length, or getItem would go out of range.
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab label is the name of the NamedValue at that position.
            return titles.get(position).name;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }


}
