/*
 * Shows a paged screen with up to two tabs, a contact list fragment and a group fragment, picked
 * by an integer tab type in the launching intent. The static starters put the type and a user id
 * into the intent, and onCreate reads them back. onCreate builds the title list and the fragment
 * list under the same conditions, so index i of one matches index i of the other, and hands both
 * to TabPagerAdapter. Results delivered to the activity go on to the group fragment's top bar when
 * that fragment exists.
 */
package app.invite;

import app.handlers.TabPageListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.letter.view.fragment.MsgContactFragment;
import com.hl.user.fra.GroupFra;

import indicator.TabIndicator;

import java.util.ArrayList;
import java.util.List;

import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;

import base.BaseActivity;

import app.launch.WebActivity;

import model3.NamedValue;

import app.level.LevelResources;

import util.strings.StringDecoder;

import app.assets.ResourceHelper;

import app.bridge2.FollowConstants.PageType;

public class ChatTabActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the tab type; onCreate reads it back with a default of 0.
     */
    public static final String EXTRA_TAB_TYPE = StringDecoder.decode("", "");
    public static final String EXTRA_USER_ID = StringDecoder.decode("", "");
    public List<Fragment> fragments;
    public GroupFra groupFragment;
    public LabelImageView labelImageView;
    public BitmapSafeImageView right_icon;
    public List<NamedValue> tabTitles;
    public TabIndicator tabIndicator;
    public ViewPager pager;
    /**
     * Tab type from the intent: 0 shows both tabs, 2 shows only the contact list, and any other
     * value shows only the group tab.
     */
    public int tabType = 0;
    public String userId = "";

    /**
     * Opens the screen for the given user id and tab type from any context.
     */
    public static void start(Context context, String str, int type) {
        Intent intent = new Intent(context, ChatTabActivity.class);
        intent.putExtra(EXTRA_TAB_TYPE, type);
        intent.putExtra(EXTRA_USER_ID, str);
        // Intent.FLAG_ACTIVITY_NEW_TASK is added when the context is not an Activity, because
        // starting an activity from such a context needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the contact-only layout (type 2) for the signed-in user, so the caller gets a result
     * under requestCode.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ChatTabActivity.class);
        intent.putExtra(EXTRA_TAB_TYPE, 2);
        intent.putExtra(EXTRA_USER_ID, UserManager.instance.getUserId());
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Type 2 creates no group fragment, so results are forwarded only when the fragment and
        // its top bar exist; super runs afterwards in every case.
        if (!(this.groupFragment == null || this.groupFragment.topBarView == null)) {
            this.groupFragment.topBarView.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // The left label image closes the screen; the right icon opens LevelResources.pageUrl in
        // WebActivity with the header flag set.
        if (vid == R.id.ccxxll) {
            finish();
        } else if (vid == R.id.aaoozz) {
            WebActivity.startWithHeader(this, LevelResources.pageUrl, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ffdd);
        this.tabType = getIntent().getIntExtra(EXTRA_TAB_TYPE, 0);
        // This is null if the caller left the extra out; the user id comparison below then fails
        // and the group tab opens in the OTHER mode.
        this.userId = getIntent().getStringExtra(EXTRA_USER_ID);
        this.labelImageView = (LabelImageView) findViewById(R.id.ccxxll);
        this.right_icon = (BitmapSafeImageView) findViewById(R.id.aaoozz);
        this.right_icon.setOnClickListener(this);
        this.labelImageView.setOnClickListener(this);
        this.tabIndicator = (TabIndicator) findViewById(R.id.hhrroo);
        this.pager = (ViewPager) findViewById(R.id.jjxxss);
        this.pager.addOnPageChangeListener(new TabPageListener(this));
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The title list is created here only when absent, so each new instance appends its tabs
        // to a fresh list.
        if (this.tabTitles == null) {
            this.tabTitles = new ArrayList();
        }
        // Titles and fragments use matching conditions. Type 0 yields titles [aayykk, aayyhh] and
        // fragments [MsgContactFragment, GroupFra]; type 2 yields only the first of each.
        if (this.tabType == 0 || this.tabType == 2) {
            this.tabTitles.add(new NamedValue(ResourceHelper.getInstance().getString(com.highlive.live.R.string.aayykk), 0));
        }
        if (this.tabType != 2) {
            this.tabTitles.add(new NamedValue(ResourceHelper.getInstance().getString(com.highlive.live.R.string.aayyhh), 1));
        }
        List<NamedValue> names = this.tabTitles;
        this.fragments = new ArrayList();
        if (this.tabType == 0 || this.tabType == 2) {
            MsgContactFragment sessionListFra = new MsgContactFragment();
            // Item clicks in the contact list are enabled only in type 2, the layout opened
            // through startForResult.
            boolean z = this.tabType == 2;
            sessionListFra.itemClickEnabled = z;
            this.fragments.add(sessionListFra);
        }
        PageType pageType = PageType.ME;
        int ft;
        // The group fragment gets the ME ordinal when the shown user is the signed-in user, and
        // the OTHER ordinal otherwise.
        if (UserManager.instance.getUserId().equals(this.userId)) {
            pageType.ordinal();
            ft = PageType.ME.ordinal();
        } else {
            ft = PageType.OTHER.ordinal();
        }
        if (this.tabType != 2) {
            this.groupFragment = GroupFra.newInstance(this.userId, ft);
            this.fragments.add(this.groupFragment);
        }
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(supportFragmentManager, names, this.fragments, null);
        this.pager.setAdapter(pagerAdapter);
        this.tabIndicator.setViewPager(this.pager);
    }

    /**
     * Serves pages from two parallel lists. The page count comes from the titles, so the fragment
     * list must hold at least as many entries or getItem throws IndexOutOfBoundsException.
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {
        public List<NamedValue> titles;
        public List<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fragmentManager, List<NamedValue> list, List<Fragment> fragmentList, TabPageListener pageListener) {
            super(fragmentManager);
            this.titles = list;
            this.fragments = fragmentList;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position).name;
        }

        @Override
        public int getCount() {
            return this.titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }
    }
}
