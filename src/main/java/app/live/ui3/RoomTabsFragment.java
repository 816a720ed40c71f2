/*
 * Shows a panel of ranking pages for one user, with a header and a tab strip, on top of a host
 * activity. onViewCreated reads the arguments, fills the name header and builds tabItems, then
 * hands the list to MyPagerAdapter. The adapter makes a RankFragment for type 4 and a
 * RankListFragment for every other type. applyTab sets the action button and the header image for
 * the chosen tab type, and onClick shows shareInfo.text in a DialogPanel. hostActivity8, set in
 * onAttach, decides how setPanelVisible changes the host and which flag the list pages get.
 */
package app.live.ui3;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.chat3.FragmentHostActivity;

import app.group.dialog.RankFragment;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import indicator.TabIndicator;

import app.config10.RemoteConfig;

import settings.AppSettings;

import java.util.ArrayList;

import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;

import live.room.LiveRoomActivity;


import app.launch.DialogPanel;

import app.live.callback.DialogCloseListener;
import app.live.callback.UserNickUpdateListener;

import app.net3.RequestHelper;

import app.assets.ResourceHelper;

import app.codec.TextHelper;

import app.lang.KeyCombiner;

public class RoomTabsFragment extends BaseFra implements View.OnClickListener {

    /**
     * Bundle keys that onViewCreated reads back; a caller puts its values under these same
     * constants.
     */
    public static final String ARG_USER_ID = KeyCombiner.combine("", "");
    public static final String ARG_NICKNAME = KeyCombiner.combine("", "");
    public static final String ARG_SOURCE_ID = KeyCombiner.combine("", "");
    public static final String ARG_MODE = KeyCombiner.combine("", "");
    public static final String ARG_AUTO_PLAY = KeyCombiner.combine("", "");

    public View rootView;

    public LMTextView tipView;

    public LoadingImageView shareImageView;


    public String userId;
    public String nickname;
    public String sourceId;

    public ViewPager viewPager;
    public TabIndicator tabIndicator;
    public Activity hostActivity8;

    public int mode;
    public int defaultTab = 2;

    public boolean autoPlay;

    /**
     * Feeds both the header image URL in applyTab and the dialog text in onClick; while it is
     * null, the dialog is not shown and the image gets an empty URL.
     */
    public ShareInfo shareInfo;

    public View actionButton;

    public interface ChangeListener {
    }

    public static class ShareInfo {
        public String imageUrl;
        public String text;
    }

    public static class TabItem {
        public int type;
        public String title;

        public TabItem(int type, String title) {
            this.type = type;
            this.title = title;
        }
    }

    /**
     * Built in onViewCreated before the adapter is set, so getCount and getPageTitle can index it
     * directly; a position is the index of a TabItem here.
     */
    public ArrayList<TabItem> tabItems;

    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabItems.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Only this type lookup is guarded: a null, empty or too-short list falls back to type
            // 0, which takes the RankListFragment path below.
            TabItem tabItem = tabItems == null || tabItems.isEmpty() || tabItems.size() <= position ? null : tabItems.get(position);
            int type = tabItem != null ? tabItem.type : 0;
            // Type 4 gets the plain rank page, which receives only the user id.
            if (type == 4) {
                String userId = RoomTabsFragment.this.userId;
                RankFragment rankFragment = new RankFragment();
                Bundle bundle = new Bundle();
                bundle.putString(RankFragment.ARG_USER_ID, userId);
                rankFragment.setArguments(bundle);
                return rankFragment;
            }
            String strPrimary = RoomTabsFragment.this.userId;
            String strSecondary = RoomTabsFragment.this.nickname;
            String strExtra = RoomTabsFragment.this.sourceId;

            int mode = RoomTabsFragment.this.tabItems.get(position).type;
            boolean flagOne = false;
            // Either of the two live room activity classes counts as a live host.
            if (RoomTabsFragment.this.hostActivity8 instanceof LiveRoomActivity ||
                    RoomTabsFragment.this.hostActivity8 instanceof liveroom.LiveRoomActivity) {
                flagOne = true;
            }
            boolean flagTwo = RoomTabsFragment.this.autoPlay;
            RankListFragment rankListFragment = new RankListFragment();
            rankListFragment.queryValue = strPrimary;
            rankListFragment.titleText = strSecondary;
            rankListFragment.rankType = mode;
            // The live-host check goes into field flagTwo and bundle key ARG_FLAG_ONE, and
            // autoPlay goes into field flagOne and key ARG_FLAG_TWO.
            rankListFragment.flagTwo = flagOne;
            rankListFragment.flagOne = flagTwo;
            Bundle bundle = new Bundle();
            bundle.putString(RankListFragment.ARG_PRIMARY_TEXT, strPrimary);
            bundle.putString(RankListFragment.ARG_SECONDARY_TEXT, strSecondary);
            bundle.putString(RankListFragment.ARG_EXTRA_TEXT, strExtra);
            bundle.putInt(RankListFragment.ARG_RANK_TYPE, mode);
            bundle.putBoolean(RankListFragment.ARG_FLAG_ONE, flagOne);
            bundle.putBoolean(RankListFragment.ARG_FLAG_TWO, flagTwo);
            rankListFragment.setArguments(bundle);
            // Every list page gets the same listener instance, which holds this fragment as owner.
            rankListFragment.callback = RoomTabsFragment.this.listener;
            return rankListFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabItems.get(position).title;
        }
    }

    /**
     * Created with the fragment, so it already exists when the adapter hands it to the first page.
     */
    public ChangeListener listener = new TopRewardCallback(this);

    /** The rank pages' link back to this page: they show the top reward they load in its header (shareInfo, shareImageView). */
    public static class TopRewardCallback implements ChangeListener {
        public final RoomTabsFragment owner;

        public TopRewardCallback(RoomTabsFragment owner) {
            this.owner = owner;
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Kept so the adapter, onClick and setPanelVisible can check the host's class and state.
        this.hostActivity8 = (Activity) context;
    }

    @Override
    public void onClick(View v) {
        if (v == actionButton) {
            // Does nothing once the host is finishing or destroyed, or this panel is not visible,
            // so a dialog is never put on a dead activity.
            if (hostActivity8 == null || hostActivity8.isDestroyed() || hostActivity8.isFinishing() || !isVisible()) {
                return;
            }
            if (shareInfo == null || TextUtils.isEmpty(shareInfo.text)) {
                return;
            }
            DialogPanel dialogPanel = new DialogPanel(null);
            dialogPanel.setText(shareInfo.text);
            dialogPanel.cancelable = true;
            // Shown through the child fragment manager, so the dialog belongs to this panel.
            dialogPanel.showPanel(getChildFragmentManager(), "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only once and returns the same view when the view is created again. The empty
        // listener makes the root clickable, so taps on blank areas of the panel are consumed and
        // do not reach views below it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.aaffvv, container, false);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        return rootView;
    }

    public LMTextView nameView;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the fields keep their defaults: null strings, mode 0 and autoPlay
        // false.
        Bundle args = getArguments();
        if (args != null) {
            userId = args.getString(ARG_USER_ID);
            nickname = args.getString(ARG_NICKNAME);
            sourceId = args.getString(ARG_SOURCE_ID);
            mode = args.getInt(ARG_MODE, 0);
            autoPlay = args.getBoolean(ARG_AUTO_PLAY);
        }

        // The view found here as BitmapSafeImageView is cast again as LabelImageView further down,
        // so its class must be both.
        rootView.findViewById(R.id.hhzzgg).setBackgroundResource(R.color.yyww);
        rootView.findViewById(R.id.eegguu).setOnClickListener(new DialogCloseListener(this));
        BitmapSafeImageView directionView = (BitmapSafeImageView) rootView.findViewById(R.id.ccxxll);
        directionView.setImageResource(R.drawable.ddvvuu);


        LMTextView defaultNameView = (LMTextView) rootView.findViewById(R.id.hhzzyy);
        LMTextView alternateNameView = (LMTextView) rootView.findViewById(R.id.iiaahh);

        LMTextView extraTextView = (LMTextView) rootView.findViewById(R.id.iiaaee);

        // Compact mode uses the second name view; the unused one is hidden, and nameView always
        // points at the one on screen.
        if (CommonsSDK.isCompactMode()) {
            this.nameView = alternateNameView;
            defaultNameView.setVisibility(View.GONE);
        } else {
            this.nameView = defaultNameView;
            alternateNameView.setVisibility(View.GONE);
        }

        // With a nickname, the header shows it in the iieegg format string. Without one, it is
        // left blank and the user is requested by userId, with a UserNickUpdateListener bound to
        // this fragment as the callback.
        if (!TextUtils.isEmpty(nickname)) {
            this.nameView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.iieegg, nickname));
            this.nameView.setTextColor(Color.WHITE);

        } else {
            this.nameView.setAppText("");
            RequestHelper.sendStatus(userId, 0, new UserNickUpdateListener(this));
        }
        this.nameView.setVisibility(View.VISIBLE);

        extraTextView.setVisibility(View.GONE);


        // Modes 1 and 2 turn off rotation on the direction image.
        if (mode == 2 || mode == 1) {
            ((LabelImageView) rootView.findViewById(R.id.ccxxll)).setRotateDirector(false);
        }

        // The button's clicks come back to onClick, which matches on this field.
        actionButton = rootView.findViewById(R.id.ggyypp);
        actionButton.setOnClickListener(this);


        tipView = (LMTextView) rootView.findViewById(R.id.iizznn);
        shareImageView = (LoadingImageView) rootView.findViewById(R.id.ggvvrr);

        viewPager = (ViewPager) rootView.findViewById(R.id.iiccvv);
        tabIndicator = (TabIndicator) rootView.findViewById(R.id.iiccrr);

        // Shows the panel before the tabs are built; this also turns chat and video off on a live
        // room host.
        setPanelVisible(true);
        tabItems = new ArrayList<>();
        // Fixed positions: types 5, 1, 2 and 7 fill positions 0 to 3. Only the main, global and
        // local app variants add type 3 at position 4, type 4 at position 5 and, if the remote
        // switch allows, type 6 at position 6.
        tabItems.add(new TabItem(5, ResourceHelper.getInstance().getString(R.string.ggssgg)));
        tabItems.add(new TabItem(1, ResourceHelper.getInstance().getString(R.string.ggooee)));
        tabItems.add(new TabItem(2, ResourceHelper.getInstance().getString(R.string.ggoojj)));
        tabItems.add(new TabItem(7, ResourceHelper.getInstance().getString(R.string.ggoohh)));
        if (CommonsSDK.isMainApp() || CommonsSDK.isGlobalApp() || CommonsSDK.isLocalApp()) {
            tabItems.add(new TabItem(3, ResourceHelper.getInstance().getString(R.string.ggooii)));
            tabItems.add(new TabItem(4, ResourceHelper.getInstance().getString(R.string.ggoogg)));
            String settingsValue = AppSettings.value;
            // remote switch: 1 adds the extra tab
            boolean canAlive = RemoteConfig.getInt(TextHelper.decode("", ""),
                    TextHelper.decode("", ""), 1) == 1;
            if (canAlive) {
                tabItems.add(new TabItem(6, ResourceHelper.getInstance().getString(R.string.hhxxqq)));
            }
        }
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // A limit equal to the tab count keeps every page alive once created, so switching tabs
        // never rebuilds a page.
        viewPager.setOffscreenPageLimit(tabItems.size());
        // Opens on position 1, type 1. The page listener is attached only further down, so
        // applyTab is called by hand here to match the opening tab.
        viewPager.setCurrentItem(1);

        applyTab(tabItems.get(1));


        tabIndicator.setViewPager(viewPager);

        tabIndicator.setOnPageChangeListener(new PageChangeListener(this));
        // Mode 2 moves to position 3, type 7. Mode 3 moves to position 4, which is type 3 only in
        // the variants that add the extra tabs. Any other mode stays on position 1.
        if (this.mode == 2) {
            viewPager.setCurrentItem(3, true);
        } else if (this.mode == 3) {
            viewPager.setCurrentItem(4, true);
        }
    }

    /**
     * Needs actionButton, shareImageView and tipView, so it runs only after onViewCreated has
     * found them. Types 1, 3, 4, 6 and 7 hide the button. Type 2 shows it unless in compact mode
     * and fills the header image and tip. Type 5 leaves the button as it was.
     */
    public final void applyTab(TabItem tabItem) {
        int mode = tabItem.type;
        if (mode == 1) {
            actionButton.setVisibility(View.GONE);
        } else if (mode == 2) {
            if (CommonsSDK.isCompactMode()) {
                actionButton.setVisibility(View.GONE);
            } else {
                actionButton.setVisibility(View.VISIBLE);
            }
            // When shareInfo is null, an empty URL is passed along with the ddiixx drawable.
            shareImageView.loadWithCallback(this.shareInfo != null ? this.shareInfo.imageUrl : "", R.drawable.ddiixx, null);
            tipView.setAppText(R.string.iieevv);

        } else if (mode == 3 || mode == 4 || mode == 6 || mode == 7) {
            actionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Hiding keeps the root view up under a FragmentHostActivity; that host is sent a back press
     * instead. A true value disables chat or video on a live room host, and false turns them back
     * on and removes the attached fragment.
     */
    public void setPanelVisible(boolean visible) {
        View view = rootView;
        if (view != null) {
            if (visible) {
                view.setVisibility(View.VISIBLE);
            } else {
                if (!(hostActivity8 instanceof FragmentHostActivity)) {
                    view.setVisibility(View.GONE);
                }
            }
        }

        if (hostActivity8 != null) {
            // The two live room classes are checked one after the other, and each takes its own
            // branch of calls.
            if (hostActivity8 instanceof liveroom.LiveRoomActivity) {
                ((liveroom.LiveRoomActivity) hostActivity8).liveFragment.setChatEnabled(visible ? false : true);
                ((liveroom.LiveRoomActivity) hostActivity8).liveFragment.updateScrollState(visible ? false : true);
                if (!visible) {
                    ((liveroom.LiveRoomActivity) hostActivity8).liveFragment.removeLinkedFragment();
                }
            } else if (hostActivity8 instanceof LiveRoomActivity) {
                ((LiveRoomActivity) hostActivity8).setVideoEnabled(visible ? false : true);
                if (!visible) {
                    ((LiveRoomActivity) hostActivity8).removeOverlayFragment2();
                }
            } else if (hostActivity8 instanceof FragmentHostActivity) {
                if (!visible) {
                    hostActivity8.onBackPressed();
                }
            }
        }
        // Stores the state in userVisible on every call, even when rootView or the host is null.
        this.userVisible = visible;
    }

}
