/*
 * Hosts a two-tab screen. It builds two ConversationFragment instances, gives each its own tag
 * string in its arguments, and pages between them with a ViewPager bound to a TabIndicator. Tab
 * titles and fragments are kept in two parallel lists whose order must match, because
 * TabPagerAdapter reads position n from both. onCreate calls g_2.c().o(this) and onDestroy makes
 * the matching q(this) call. When onEventMainThread receives a NamedItem, its name selects which
 * fragment's adapter gets the follow-state update.
 */
package app.live2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import indicator.TabIndicator;

import app.dialog6.DialogClickHandler;

import app.ui3.NamedItem;

import app.assets.ResourceHelper;

import s40.g_2;

import base.BaseActivity;

import data.vip.MessageCallbackData;

import java.util.ArrayList;
import java.util.List;

import util.strings.StringDecoder;

public class ConversationActivity extends BaseActivity {

    public TabIndicator tabLayout;
     public ViewPager viewPager;
     /**
      * Kept as fields so onEventMainThread can reach each fragment's adapter later; they are the
      * same objects placed in the pager's fragment list.
      */
     public ConversationFragment primaryFragment;
     public ConversationFragment secondaryFragment;
    public static void start(Context context) {
        // A null context is ignored rather than failing, and no extras are sent because the
        // activity builds its tabs without input.
        if (context == null) return;
        context.startActivity(new Intent(context, ConversationActivity.class));
    }

    public static final int DEFAULT_TAB = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bbpp);

        findViewById(R.id.eegguu).setOnClickListener(new DialogClickHandler(this, 5));

        findViewById(R.id.hhzzyy).setVisibility(View.GONE);
        LMTextView titleView = findViewById(R.id.iiaahh);
        titleView.setAppText(R.string.ffoo);
        titleView.setVisibility(View.VISIBLE);
        ((LMTextView) findViewById(R.id.iiaaee)).setVisibility(View.GONE);

        this.tabLayout = findViewById(R.id.ggkkmm);
        this.viewPager = findViewById(R.id.ggkkpp);

        // Title order defines tab order: index 0 labels primaryFragment and index 1 labels
        // secondaryFragment, which are added below in the same order.
        List<String> titles = new ArrayList<>();
        titles.clear();
        titles.add(ResourceHelper.getInstance().getString(R.string.ggiiii));
        titles.add(ResourceHelper.getInstance().getString(R.string.ggiigg));

        List<Fragment> fragments = new ArrayList<>();
        fragments.clear();

        // The tag is stored under ConversationFragment.argumentKey; the fragment reads it back in
        // onViewCreated and skips loading when it is empty.
        String primaryTag = StringDecoder.a("", "");
        this.primaryFragment = new ConversationFragment();
        Bundle args1 = new Bundle();
        args1.putString(ConversationFragment.argumentKey, primaryTag);
        this.primaryFragment.setArguments(args1);

        String secondaryTag = StringDecoder.a("", "");
        this.secondaryFragment = new ConversationFragment();
        Bundle args2 = new Bundle();
        args2.putString(ConversationFragment.argumentKey, secondaryTag);
        this.secondaryFragment.setArguments(args2);

        fragments.add(primaryFragment);
        fragments.add(secondaryFragment);

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), titles, fragments);
        this.viewPager.setAdapter(pagerAdapter);
        // The indicator is attached only after setAdapter, so the pager it receives already has
        // its two pages.
        this.tabLayout.setViewPager(this.viewPager);

        // Paired with the q(this) call in onDestroy; both calls receive this activity.
        g_2.c().o(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        g_2.c().q(this);
    }

    /**
     * Returns early unless both the payload and the name are present. The name is compared with
     * two decoded strings in turn: a match on the first updates secondaryFragment's adapter, a
     * match on the second updates primaryFragment's, and any other name is ignored. An adapter
     * stays null until its fragment has created its view, so the update is skipped in that case.
     */
    public void onEventMainThread(NamedItem msg) {
        if (msg.item == null || msg.name == null) {
            return;
        }

        if (TextUtils.equals(msg.name, StringDecoder.a("", ""))) {
            if (secondaryFragment != null) {
                MessageCallbackData info = msg.item;
                if (secondaryFragment.adapter != null && info != null) {
                    secondaryFragment.adapter.updateItem(info);
                }
            }
        } else if (TextUtils.equals(msg.name, StringDecoder.a("", ""))) {
            if (primaryFragment != null) {
                MessageCallbackData info = msg.item;
                if (primaryFragment.adapter != null && info != null) {
                    primaryFragment.adapter.updateItem(info);
                }
            }
        }
    }

    public static class TabPagerAdapter extends FragmentPagerAdapter {
        public List<String> titles;
        public List<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            // The tab count comes from titles alone, so fragments must have at least as many
            // entries; with the lists built in onCreate the count is 2.
            return titles == null ? 0 : titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // A null fragment list yields a blank Fragment instead of failing, so the pager still
            // has a page to show.
            return fragments == null ? new Fragment() : fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
