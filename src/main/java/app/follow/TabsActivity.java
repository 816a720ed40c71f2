/*
 * Two-tab screen with RecordListFragment and BettingFragment in a ViewPager under a TabIndicator.
 * The start tab comes from remote config, and a colour scheme is applied per tab. The room
 * fragment's callback is a TabsActivityRef, which lets RoomScrollListener change this activity's
 * root background alpha while the list scrolls. The back and record buttons behave as in
 * GridActivity.
 */
package app.follow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.assets.ResourceHelper;
import app.codec.TextHelper;
import app.common.callback.PageChangeListener;
import app.common.util.StringHelper;
import app.config10.RemoteConfig;
import app.exchange.RecordListActivity;
import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;
import app.net3.UserManager;
import activityresult.ActivityResultListener;
import indicator.TabIndicator;
import app.config9.AppConstants;
import app.util2.DialogLauncher;
import app.widget5.LabelImageView;

import com.highlive.live.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import base.BaseActivity;

public class TabsActivity extends BaseActivity implements View.OnClickListener {
	
	public static final int DEFAULT_TAB = 0;
	public TabIndicator tabStrip;
	public ViewPager viewPager;
	public LabelImageView firstIcon;
	public LabelImageView secondIcon;
	
	public RecordListFragment roomFragment;
	public BettingFragment profileFragment;
	
	public List<TabItem> tabs = new ArrayList<>();
	
	public int backgroundAlpha;
	public ConstraintLayout rootLayout;

	public class TabPagerAdapter extends FragmentPagerAdapter {
		
		/**
		 * Replaced by the activity's tabs list in onCreate, so the pager reads the same TabItem
		 * objects.
		 */
		public List<TabItem> items = new ArrayList();
		
		public TabPagerAdapter(FragmentManager fragmentManager, final PageChangeListener listener) {
			super(fragmentManager);
			
		}
		
		public int getCount() {
			return items.size();
		}
		
		public Fragment getItem(int position) {
			return items.get(position).fragment;
		}
		
		public CharSequence getPageTitle(int position) {
			return items.get(position).title;
		}
	}
	
	public static void launch(Context context) {
		context.startActivity(new Intent(context, TabsActivity.class));
	}
	
	
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setContentView(R.layout.bbkkgg);
		roomFragment = new RecordListFragment();
		// Set before the fragment is added to the pager, so scroll callbacks can reach this
		// activity.
		roomFragment.callback = new TabsActivityRef(this);
		tabs.add(new TabItem(ResourceHelper.getInstance().getString(R.string.eenndd), roomFragment, 0));
		profileFragment = new BettingFragment();
		tabs.add(new TabItem(ResourceHelper.getInstance().getString(R.string.eennww), profileFragment, 1));

		String tag = AppConstants.TAG;
		// Remote start tab, defaulting to 0.
		int defaultTab = RemoteConfig.getInt(TextHelper.decode("", ""), TextHelper.decode("", ""), 0);
		rootLayout = (ConstraintLayout) findViewById(R.id.ffffjj);
		((LabelImageView)findViewById(R.id.ddooww)).setOnClickListener(this);
		((LabelImageView)findViewById(R.id.ddooxx)).setOnClickListener(this);
		
		tabStrip = (TabIndicator) findViewById(R.id.ffffoo);
		viewPager = (ViewPager) findViewById(R.id.ffffpp);
		
		firstIcon = (LabelImageView) findViewById(R.id.ddooww);
		secondIcon = (LabelImageView) findViewById(R.id.ddooxx);
		
		TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), null);
		adapter.items = tabs;
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(new PageChangeListener(this));
		// Values at or beyond the tab count fall back to DEFAULT_TAB. For example, a config of 5
		// with 2 tabs opens tab 0.
		if (defaultTab >= tabs.size()) {
			defaultTab = TabsActivity.DEFAULT_TAB;
		}
		viewPager.setCurrentItem(defaultTab);
		tabStrip.setViewPager(viewPager);
	
		// Starts with a fully transparent white background, applied only if the root layout has a
		// background.
		applyBackgroundAlpha(0);
		updateTabStyle(defaultTab);
	}
	
	public final void updateTabStyle(int position) {
		// Position 0 gets one text, indicator and icon scheme, and any other position gets the
		// second scheme.
		if (position == 0) {
			this.tabStrip.setTextColor(R.color.jjmm);
			tabStrip.invalidate();
			tabStrip.setSelectedIndicatorColors(ResourceHelper.getInstance().getColor(R.color.iidd));
			
			firstIcon.setImageResource(R.drawable.ffnn);
			secondIcon.setImageResource(R.drawable.cckkkk);
		} else {
			this.tabStrip.setTextColor(R.color.aaaatt);
			tabStrip.setSelectedIndicatorColors(ResourceHelper.getInstance().getColor(R.color.aaaatt));
			
			firstIcon.setImageResource(R.drawable.ddvvuu);
			secondIcon.setImageResource(R.drawable.cckkll);
		}
	}
	
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.ddooww) {
			finish();
		} else if (id == R.id.ddooxx) {
			DialogFactoryProvider session = SessionHolder.getInstance().session;
			UserManager.instance.getUserId();
			Objects.requireNonNull((DialogLauncher) session);
			UserManager.instance.getUserId();
			RecordListActivity.launch(this);
		}
	}
	
	/** Clamps the alpha to 0..255 and applies it to the root background as white. */
	public final void applyBackgroundAlpha(int alpha) {
		// Nothing changes when the root has no background. After the first call the background is
		// a colour, so later calls keep applying. For example, a dy of 300 becomes 255 and -40
		// becomes 0.
		if (rootLayout != null && rootLayout.getBackground() != null) {
			if (alpha > 255) {
				alpha = 255;
			} else if (alpha < 0) {
				alpha = 0;
			}
			rootLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
		}
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		FragmentManager manager = getSupportFragmentManager();
		// The result is forwarded only to a fragment with this tag that implements
		// ActivityResultListener.
		Fragment fragment = manager.findFragmentByTag(StringHelper.convert("", ""));
		if (null != fragment && fragment instanceof ActivityResultListener) {
			((ActivityResultListener)fragment).onActivityResult(requestCode, resultCode, data);
		}
	}

	
	/**
	 * Pairs a tab title with its fragment for TabPagerAdapter; the dotType argument is not kept.
	 */
	public static class TabItem {
		
		public String title;
		public Fragment fragment;
		
		public TabItem(String title, Fragment fragment, int dotType) {
			this.title = title;
			this.fragment = fragment;
		}
		
	}
}
