/*
 * Shows tabbed user lists, for the signed-in user or for another user passed in. The static start
 * helpers write the page kind, page type, optional user and a source into the intent; onCreate
 * reads them back with defaults, builds up to four tabs (recommend, friends, following, followers)
 * whose list fragments receive the same page type and user, hands them to TabPagerAdapter and the
 * TabIndicator, then selects the tab matching the requested kind. The activity is registered on
 * the EventDispatcher from onCreate to onDestroy so follow events can prune the following and
 * followers lists.
 */
package app.ui7;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ad.model.AnalyticsReporter;
import app.bridge2.FollowConstants;
import app.bridge2.FollowConstants.PageKind;
import app.bridge2.FollowConstants.PageType;
import app.feed.handlers.FinishClickListener;
import app.feed.handlers.PageChangeListener;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.widget5.LabelImageView;
import app.user.list.FollowItem;
import app.assets.ResourceHelper;
import base.BaseActivity;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.hl.user.fra.FollowFra;
import com.hl.user.fra.GroupFra;
import com.hl.user.fra.RecommendFra;

import indicator.TabIndicator;

import java.util.ArrayList;
import java.util.List;

import util.strings.StringDecoder;

import events.EventDispatcher;

public class UserListActivity extends BaseActivity {

    static {
        StringDecoder.decode("", "");
    }

    public static final String PAGE_TYPE_KEY =
            StringDecoder.decode("", "");

    public static final String PAGE_KIND_KEY =
            StringDecoder.decode("", "");

    public static final String USER_INFO_KEY =
            StringDecoder.decode("", "");

    /**
     * An alias of PAGE_KIND_KEY, so writing either name sets the same extra.
     */
    public static final String EXTRA_PAGE_KIND = PAGE_KIND_KEY;

    
    /**
     * Defaults that onCreate overwrites from the intent.
     */
    public PageKind pageKind = PageKind.RECOMMEND;
    public PageType pageType = PageType.ME;
    public RoomInfo userInfo = null;
    public LabelImageView backView;
    public TabIndicator tabLayout;
    public ViewPager viewPager;
    public int sourceType;

    public RecommendFra recommendFragment;
    public FollowFra friendFragment;
    public FollowFra followersFragment;
    public FollowFra followingFragment;
    public PageCallback pageCallback;

    /**
     * Tabs in display order; an index in this list is the ViewPager page index.
     */
    public List<UserListActivity.TabInfo> tabs;

    public interface PageCallback{
        
    }

    /**
     * No page type is written here, so onCreate falls back to the signed-in user's followers.
     */
    public static void startFollowers(Activity activity, int source){
        Intent intent = new Intent(activity, UserListActivity.class);
        intent.putExtra(PAGE_KIND_KEY, PageKind.FOLLOWERS);
        intent.putExtra(StringDecoder.decode("", ""), source);
        activity.startActivity(intent);
    }

    /** Opens the list on its default page. */
    public static void start(Context context, int source){
        startPage(context, PageKind.RECOMMEND, source);
    }

    public static void startPage(Context context, PageKind kind, int source){
        Intent intent = new Intent(context, UserListActivity.class);
        intent.putExtra(PAGE_KIND_KEY, kind);
        intent.putExtra(PAGE_TYPE_KEY, PageType.ME);
        intent.putExtra(StringDecoder.decode("", ""), source);
        context.startActivity(intent);
    }

    /**
     * Chooses whose lists open: a user matching the signed-in id, or a null user, yields page type
     * ME with no user extra, so onCreate reads the signed-in user from UserManager; any other user
     * is sent as a parcel with type OTHER. A null context returns without starting anything.
     */
    public static void startWithUser(Context context, PageKind kind, RoomInfo user, int source){
        if(context==null){
            return;
        }

        Intent intent = new Intent(context, UserListActivity.class);
        intent.putExtra(PAGE_KIND_KEY, kind);
        intent.putExtra(StringDecoder.decode("", ""), source);
        if(user!=null&&TextUtils.equals(user.getUid(), UserManager.instance.getUserId())){
            //查看自己的：当前用户的信息全部从UserManager中获取
            intent.putExtra(PAGE_TYPE_KEY, PageType.ME);
        }else if(user!=null){
            //查看其他人（包括相互关注中的对方好友）:信息从user传递过来
            intent.putExtra(USER_INFO_KEY, user);
            intent.putExtra(PAGE_TYPE_KEY, PageType.OTHER);
        }else{
            intent.putExtra(PAGE_TYPE_KEY, PageType.ME);
        }

        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ddii);

        pageKind = (PageKind) getIntent().getSerializableExtra(PAGE_KIND_KEY);
        if(pageKind==null){
            pageKind = PageKind.RECOMMEND;
        }

        pageType = (PageType)getIntent().getSerializableExtra(PAGE_TYPE_KEY);

        if(pageType ==null){
            pageType = PageType.ME;
        }

        // The source is 2 when the intent carries none; it is used only in the analytics report
        // below.
        sourceType = getIntent().getIntExtra(StringDecoder.decode("", ""), 2);

        userInfo = getIntent().getParcelableExtra(USER_INFO_KEY);
        // Type ME always shows the signed-in user even if a user parcel was sent, and an OTHER
        // request without a parcel is turned into ME.
        if(userInfo==null||pageType==PageType.ME){
            userInfo = UserManager.instance.getUser();
            pageType = PageType.ME;
        }


        tabs = new ArrayList<>();

        // The recommend tab is added only while the signed-in user's attackCount is below 500,
        // e.g. 499 shows it and 500 hides it.
        boolean isShow = UserManager.instance.getUser().attackCount< 500;
        if (isShow){
            // Recommend tab
            String fromUserId = userInfo == null || TextUtils.isEmpty(userInfo.getUid()) ? "" : userInfo.getUid();
            String myUserId = UserManager.instance.getUserId();
            recommendFragment = new RecommendFra();
            Bundle args1 = new Bundle();
            args1.putString(StringDecoder.decode("", ""), myUserId);
            args1.putString(StringDecoder.decode("", ""), fromUserId);
            recommendFragment.setArguments(args1);
            tabs.add(new TabInfo(ResourceHelper.getInstance().getString(R.string.hhvvff), recommendFragment,
                    0));
        }

        // The friends tab depends on a global switch; the following and followers tabs below are
        // always added, so the list holds two to four tabs.
        if(CommonsSDK.isFriendTabEnabled()) {
            // Friends tab
            friendFragment = new FollowFra();
            Bundle args2 = new Bundle();
            args2.putSerializable(StringDecoder.decode("", ""), FollowConstants.FollowType.FRIEND);
            args2.putSerializable(PAGE_KIND_KEY, FollowConstants.PageKind.FRIEND);
            // Each list fragment gets its follow type, its page kind, the page type and the viewed
            // user, so one FollowFra class serves all three lists.
            args2.putSerializable(StringDecoder.decode("", ""), pageType);
            args2.putParcelable(StringDecoder.decode("", ""), userInfo);
            friendFragment.setArguments(args2);
            tabs.add(new TabInfo(ResourceHelper.getInstance().getString(R.string.eessbb), friendFragment,
                    4));
        }

        // Following tab
        followingFragment = new FollowFra();
        Bundle args3 = new Bundle();
        args3.putSerializable(StringDecoder.decode("", ""), FollowConstants.FollowType.FOLLOWING);
        args3.putSerializable(PAGE_KIND_KEY, FollowConstants.PageKind.FOLLOWING);
        args3.putSerializable(StringDecoder.decode("", ""), pageType);
        args3.putParcelable(StringDecoder.decode("", ""), userInfo);
        followingFragment.setArguments(args3);
        tabs.add(new TabInfo(ResourceHelper.getInstance().getString(R.string.eeyyvv), followingFragment,
                1));

        // Follower tab
        followersFragment = new FollowFra();
        Bundle args4 = new Bundle();
        args4.putSerializable(StringDecoder.decode("", ""), FollowConstants.FollowType.FOLLOWERS);
        args4.putSerializable(PAGE_KIND_KEY, FollowConstants.PageKind.FOLLOWERS);
        args4.putSerializable(StringDecoder.decode("", ""), pageType);
        args4.putParcelable(StringDecoder.decode("", ""), userInfo);
        followersFragment.setArguments(args4);
        tabs.add(new TabInfo(ResourceHelper.getInstance().getString(R.string.eeyyuu), followersFragment,
                2));

        backView = (LabelImageView) findViewById(R.id.bbyy);
        tabLayout = (TabIndicator) findViewById(R.id.bbppoo);
        viewPager = (ViewPager) findViewById(R.id.jjxxss);

        backView.setOnClickListener(new FinishClickListener(this));
        tabLayout.setOnClickListener(new DismissClickListener(this));

        // A limit of 4 covers every tab, since there are at most four, so the pager keeps all of
        // them when the user switches.
        viewPager.setOffscreenPageLimit(4);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), null);
        // The adapter takes this activity's tab list in place of its own empty one, so tab order
        // here is page order.
        pagerAdapter.tabs = tabs;
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));

        // Right after setAdapter the current page is 0; the report sends 2 when exactly three tabs
        // exist and 1 otherwise, e.g. recommend, following and followers without friends gives 2.
        if (viewPager.getCurrentItem() == 0) {
            if (this.tabs.size() == 3) {
                AnalyticsReporter.reportSimple(sourceType, 2, userInfo.getUid());
            } else {
                AnalyticsReporter.reportSimple(sourceType, 1, userInfo.getUid());
            }
        }

        // Picks the first tab whose fragment matches the requested kind and keeps index 0 when
        // none does, e.g. RECOMMEND with the recommend tab hidden opens whichever tab is first.
        if(viewPager!=null){
            //设置需要跳转的页面
            if(pageKind!=null){
                int index = 0;
                for(int i=0;i<tabs.size();i++){
                    if( ((pageKind== PageKind.KINGDOM||pageKind== PageKind.FAMILY)&&tabs.get(i).fragment instanceof GroupFra)
                            ||(pageKind== PageKind.FRIEND&&tabs.get(i).fragment== friendFragment)
                            ||(pageKind== PageKind.FOLLOWERS&&tabs.get(i).fragment== followersFragment)
                            ||(pageKind== PageKind.FOLLOWING&&tabs.get(i).fragment== followingFragment)
                            ||(pageKind== PageKind.RECOMMEND&&tabs.get(i).fragment instanceof RecommendFra)
                            ){
                        index = i;
                        break;
                    }
                }
                viewPager.setCurrentItem(index);
            }
        }
        
        EventDispatcher.getInstance().register(this);
    }

    /**
     * A tab's title and the fragment shown on its page.
     */
    public static class TabInfo {
        public String title;
        public Fragment fragment;

        public TabInfo(String title, Fragment fragment, int tabType) {
            this.title = title;
            this.fragment = fragment;
        }
    }

    /**
     * Serves pages straight from the tabs list; getItem returns the prebuilt fragments rather than
     * creating them on demand.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public List<UserListActivity.TabInfo> tabs = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm, FinishClickListener userInfoListener) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public Fragment getItem(int position) {
            return tabs.get(position).fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of onCreate.
        EventDispatcher.getInstance().unregister(this);
    }

    /**
     * Only events with pending equal to 1 are handled: the user is removed from the following and
     * followers lists, for whichever fragments exist, and a toast confirms.
     */
    public void onEventMainThread(FollowItem event) {
        if(event.pending!=1){
            return;
        }
        if(followingFragment!=null){
            followingFragment.removeUser(event.userId);
        }

        if(followersFragment!=null){
            followersFragment.removeUser(event.userId);
        }

        showToastText(ResourceHelper.getInstance().getString(R.string.aaffmm));
    }

}
