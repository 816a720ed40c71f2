/*
 * Shows a two-page ranking screen. The back button closes it, the help button opens a web screen,
 * and a tab indicator drives a pager whose pages come from the inner adapter. onCreate reads the
 * intent extras for the starting tab, the target id and auto-click, then builds the tab list.
 * After that it attaches the adapter and indicator and selects the starting page. The adapter
 * reads the activity's tab list for its page count and titles, so that list must be filled before
 * the adapter is set on the pager.
 */
package app.group.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.events.PagerPageReportListener;

import com.highlive.live.R;
import com.hl.user.fra.BaseFra;

import indicator.TabIndicator;

import java.util.ArrayList;

import app.widget5.EmojiViewPager;
import widget.IconView;

import base.BaseActivity;

import app.launch.WebActivity;

import app.format.TextHelper;
import app.assets.ResourceHelper;
import util.strings.StringDecoder;

public class RankActivity extends BaseActivity implements View.OnClickListener {
    public static final String EXTRA_TAB_TYPE = StringDecoder.decode("", "");
    public static final String EXTRA_TARGET_ID = StringDecoder.decode("", "");
    public static final String EXTRA_AUTO_CLICK = StringDecoder.decode("", "");
    public String targetId = StringDecoder.decode("", "");
    /**
     * Tab type from the intent. 1 maps to page 0 and 2 maps to page 1; 0 or any other value leaves
     * the pager on page 0.
     */
    public int initialTab = 0;
    public EmojiViewPager viewPager;
    public TabIndicator tabLayout;
    /**
     * Tab descriptors. Their count is the adapter's page count and each one's source text is that
     * page's title.
     */
    public ArrayList<BaseFra.PendingTag> tabs;

    static {
        StringDecoder.decode("", "");
    }

    /**
     * Builds the address handed to the web screen by concatenating through TextHelper.
     */
    public static String buildKey() {
        return TextHelper.appendStrings(new StringBuilder(), "", "");
    }

    /**
     * Only the target id extra is set, so a screen opened this way starts on page 0 and does not
     * auto-click help.
     */
    public static void launch(Context ctx, String userId) {
        Intent intent = new Intent(ctx, RankActivity.class);
        intent.putExtra(EXTRA_TARGET_ID, userId);
        ctx.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iiaaww) {
            // 返回
            finish();
        } else if (id == R.id.iiccnn) {
            // The web screen is not started while this activity is finishing or destroyed, for
            // example when a help click is still queued after back was pressed.
            if (!destroyed && !isDestroyed() && !isFinishing()) {
                WebActivity.startWithHeader(this, buildKey(), false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ffhh);
        IconView backButton = (IconView) findViewById(R.id.iiaaww);
        backButton.setOnClickListener(this);
        TextView titleView = (TextView) findViewById(R.id.iiccss);
        titleView.setText(R.string.bbuubb);
        View helpButton = findViewById(R.id.iiccnn);
        helpButton.setOnClickListener(this);
        tabLayout = (TabIndicator) findViewById(R.id.iiccrr);
        viewPager = (EmojiViewPager) findViewById(R.id.jjttww);
        // 根据参数自动点击
        if (getIntent() != null && getIntent().getBooleanExtra(EXTRA_AUTO_CLICK, false)) {
            // The click runs synchronously inside onCreate, before the pager is built, so the web
            // screen opens on top of this one straight away.
            helpButton.performClick();
        }
        initialTab = getIntent().getIntExtra(EXTRA_TAB_TYPE, 0);
        targetId = getIntent().getStringExtra(EXTRA_TARGET_ID);
        tabs = new ArrayList<>();
        tabs.add(new BaseFra.PendingTag(2, ResourceHelper.getInstance().getString(R.string.eezzii)));
        tabs.add(new BaseFra.PendingTag(3, ResourceHelper.getInstance().getString(R.string.eezzgg)));
        // If either view is missing from the layout, the screen keeps only its header with no
        // pages, though intent values and tabs are already stored.
        if (viewPager == null || tabLayout == null) {
            return;
        }
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnPageChangeListener(new PagerPageReportListener(this));
        int currentPosition = 0;
        if (initialTab > 0) {
            // Example: EXTRA_TAB_TYPE 2 gives currentPosition 1, the second tab. A value of 1, 0
            // or 5 leaves it at 0.
            switch (initialTab) {
                case 1:
                    currentPosition = 0;
                    break;
                case 2:
                    currentPosition = 1;
                    break;
                default:
                    break;
            }
        }
        viewPager.setCurrentItem(currentPosition);
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public Fragment getItem(int position) {
            // With two tabs, page 0 gets the item list and page 1 the feed list.
            // FragmentPagerAdapter keeps created fragments in the FragmentManager, so getItem runs
            // only when a page's fragment does not exist there yet.
            if (position == 0) {
                return new ItemListFragment();
            } else {
                return new FeedListFragment();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).source;
        }
    }
}
