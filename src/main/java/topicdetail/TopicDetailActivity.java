/*
 * Shows one topic's detail page: the launchers put the topic id and title into the intent, and
 * onCreate reads them through readPageType. If either is empty, onCreate finishes the page;
 * otherwise it binds the header views and builds a two-tab pager of video list fragments. Topic
 * header data arrives through onResult, which fills the views and stores the item in topicInfo,
 * and the click handlers for favorite, share and the live-room button do nothing until that item
 * is set. Favorite changes for the matching topic id update the icon through onEventMainThread, an
 * app-bar listener gates pull-to-refresh in both fragments, and time from onResume to onStop is
 * recorded when pageType is 1.
 */
package topicdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.user.topic.fragment.TopicDetailVideoListFragment;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.preview.gl.AppHelper;
import app.live.ui3.ShareDialog;
import app.report.ReportUtil;
import app.request.remote.SyncRequest;
import widget.IconView;
import app.widget5.ServerImageView;
import app.assets.ResourceHelper;
import callback2.ResultListener;
import indicator.TabIndicator;
import live.room.GameItem;
import live.room.LiveRoomActivity;
import base.BaseActivity;
import model.pair.NamedCount;
import events.EventDispatcher;
import topicmodel.Item;
import topicmodel.TopicModel;
import app.net6.ShareHandler;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;
import listeners.FavoriteResultListener;
import listener.BackClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the favorite, share and live-room views, and as the
 * ResultListener that receives the topic Item.
 */
public class TopicDetailActivity extends BaseActivity implements
		View.OnClickListener, ResultListener {
	public static final String EXTRA_TOPIC_ID = StringDecoder.decode("", "");
	public static final String EXTRA_TOPIC_TITLE = StringDecoder.decode("", "");
	/**
	 * KEY_TOPIC_ID is an alias of EXTRA_TOPIC_ID, so both names read and write the same extra.
	 */
	public static final String KEY_TOPIC_ID = EXTRA_TOPIC_ID;
	public static final String KEY_TOPIC_TYPE = StringDecoder.decode("", "");

	/**
	 * Filled from the intent in readPageType; both must be non-empty or onCreate finishes the
	 * activity before any view field is assigned.
	 */
	public String topicId;
	public String topicName;
	public LMTextView titleView;
	public LMTextView countView;
	public LMTextView descView;
	public ServerImageView coverImage;
	public TabIndicator tabLayout;
	public ViewPager viewPager;
	/**
	 * Tab titles and fragments are index-aligned: MyPagerAdapter serves position i from both
	 * lists, so they must get the same number of entries in the same order.
	 */
	public List<String> tabTitles = new ArrayList<>();
	public List<TopicDetailVideoListFragment> fragments = new ArrayList<>();
	/**
	 * Held apart from the list so the offset listener can reach each fragment's refresh layout
	 * directly.
	 */
	public TopicDetailVideoListFragment firstFragment;
	public TopicDetailVideoListFragment secondFragment;

	/**
	 * Null until onResult receives a non-null item; onClick returns early while it is null.
	 */
	public Item topicInfo;
	public TopicModel topicModel;
	public ShareDialog shareDialog;
	public IconView favoriteButton;
	public AppBarLayout appBarLayout;

	/**
	 * Builds the intent with the page type through the BaseActivity helper, then adds the topic id
	 * and title that readPageType reads back.
	 */
	public static void start(Context context, String topicId, String topicTitle, byte pageType) {
		Intent intent = createIntentWithType(context, TopicDetailActivity.class, pageType);
		intent.putExtra(EXTRA_TOPIC_ID, topicId);
		intent.putExtra(EXTRA_TOPIC_TITLE, topicTitle);
		context.startActivity(intent);
	}

	/**
	 * Pure alias of start with the same arguments.
	 */
	public static void launch(Context context, String topicId, String topicTitle, byte pageType) {
		start(context, topicId, topicTitle, pageType);
	}

	@Override
	public void onResult(Item result) {
		// Drops the result once the activity is finishing or destroyed; loading is dismissed
		// before the null check, so a null result still clears it but leaves topicInfo and the
		// views unchanged.
		if (isFinishing() || isDestroyed())
			return;
		dismissLoading();
		if (result == null) {
			return;
		}
		topicInfo = result;
		titleView.setAppText(ReportUtil.withPrefix(result.title));
		// A count of 0 clears the text instead of showing a formatted zero; a count such as 12 is
		// passed as the format argument of the string resource.
		if (result.count != 0) {
			countView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.iiggbb, result.count));
		} else {
			countView.setAppText("");
		}
		coverImage.loadImage(result.coverUrl, R.drawable.eezzss);

		// A null or empty description hides the view entirely.
		if (TextUtils.isEmpty(result.description)) {
			descView.setVisibility(View.GONE);
		} else {
			descView.setVisibility(View.VISIBLE);
			descView.setAppText(result.description);
		}
		// favoriteState 1 selects one icon and any other value, including 0, selects the other,
		// the same test used in onClick and onEventMainThread.
		if (topicInfo.favoriteState== 1) {
			favoriteButton.setImageResource(R.drawable.eezzpp);
		} else {
			favoriteButton.setImageResource(R.drawable.ffaagg);
		}
	}



	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded only while the share dialog exists and still holds its Dialog.
		if (shareDialog != null && shareDialog.getDialog() != null) {
			shareDialog.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		// Taps that arrive before onResult has stored a topic are ignored.
		if(topicInfo==null || v==null){
			return;
		}

		int id = v.getId();
		if (id == R.id.iiddqq) {//收藏
			showLoadingSafely();
			// Toggles the state: state 1 sends action 0, and any other state sends 1. The request
			// runs through HttpManager with a FavoriteResultListener bound to this activity and
			// that action; the icon is not changed here.
			int favoriteAction = topicInfo.favoriteState != 1 ? 1 : 0;
			String topicId = topicInfo.id;
			FavoriteResultListener listener = new FavoriteResultListener(this, favoriteAction);
			SyncRequest request = new SyncRequest(topicId, favoriteAction, listener);
			HttpManager.getInstance().execute(request);

			// Action 1 reports event 202 and action 0 reports 203.
			int eventId = favoriteAction == 1 ? 202 : 203;

			ReportUtil.reportUploadDetail(eventId, this.topicId, StringDecoder.decode("", ""), 0, 0, StringDecoder.decode("", ""), pageType);


		} else if(id == R.id.iiddpp){
			Fragment shareFragment = shareDialog;
			// The dialog is configured and shown only when it is absent or not currently added, so
			// a second tap while it is showing does not open another copy; the report below runs
			// on every tap.
			if (shareFragment == null || !shareFragment.isAdded()) {
				if (shareDialog == null) {
					// Created once and reused, then reconfigured with the current topic before
					// each show.
					shareDialog = ShareDialog.newInstance(223, 0, 20, 0);
				}
				shareDialog.extra = topicName;
				ShareHandler shareContent = shareDialog.controller;
				if (shareContent != null) {
					shareContent.sourceUrl = topicName;
				}
				shareDialog.type = 223;
				shareDialog.category = 0;
				// topicInfo.shareUrl is handed to a new GameItem through rawJson.access_shareurl
				// with argument 2, and that item is set on the dialog.
				GameItem gameItem = new GameItem("");
				gameItem.rawJson.access_shareurl(topicInfo.shareUrl, 2);
				shareDialog.item = gameItem;
				shareDialog.show(getSupportFragmentManager(), StringDecoder.decode("", ""));
			}

			ReportUtil.reportUploadDetail(204, this.topicId, StringDecoder.decode("", ""), 0, 0, StringDecoder.decode("", ""), pageType);
		} else if(id ==  R.id.eeooll){
			if(topicInfo!=null){
				// Passes the topic id and then the title, in that order, with mode 2.
				final ArrayList<String> sendPath = new ArrayList<String>();
				sendPath.add(topicInfo.id);
				sendPath.add(topicInfo.title);

				LiveRoomActivity.launchWithPaths(this, sendPath, 2);
			}
			ReportUtil.reportUploadDetail(206, this.topicId, StringDecoder.decode("", ""), 0, 0, StringDecoder.decode("", ""), pageType);
		}


	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before any view work; the matching unregister is in onDestroy.
		EventDispatcher.getInstance().register(this);
		setContentView(R.layout.ggff);
		// Must run before the emptiness check because it is what fills topicId and topicName.
		readPageType();
		if (TextUtils.isEmpty(topicId) || TextUtils.isEmpty(topicName)) {
			// On this path no view field is assigned, which is why onDestroy checks appBarLayout
			// for null.
			finishWithTransition();
		} else {
			findViewById(R.id.hhzzpp).setOnClickListener(new BackClickListener(this));
			((LMTextView) findViewById(R.id.hhzzvv)).setAppText(ReportUtil.withPrefix(topicName));
			favoriteButton = findViewById(R.id.iiddqq);
			favoriteButton.setOnClickListener(this);
			findViewById(R.id.iiddpp).setOnClickListener(this);

			titleView = findViewById(R.id.iiddss);
			countView = findViewById(R.id.iiddii);
			descView = findViewById(R.id.iiddaa);
			coverImage = findViewById(R.id.iiddhh);
			findViewById(R.id.eeooll).setOnClickListener(this);
			appBarLayout = findViewById(R.id.ggvv);
			// Removed again in onDestroy.
			appBarLayout.addOnOffsetChangedListener(offsetListener);
			tabLayout = findViewById(R.id.iiddrr);
			viewPager = findViewById(R.id.iiddtt);
			// onResult dismisses this loading indicator.
			showLoadingSafely();
			// Two titles are added in the same order as the fragments below, so fragment type 1
			// pairs with the first title and type 2 with the second.
			VcallUtils.addTextFromId(R.string.iiffoo, tabTitles);
			VcallUtils.addTextFromId(R.string.iiffpp, tabTitles);
			firstFragment = TopicDetailVideoListFragment.newInstance(1, topicId, topicName, pageType);
			secondFragment = TopicDetailVideoListFragment.newInstance(2, topicId, topicName, pageType);
			fragments.add(firstFragment);
			fragments.add(secondFragment);
			MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
			viewPager.setAdapter(pagerAdapter);
			tabLayout.setViewPager(viewPager);

			// Reports event 101 for the page opening.
			ReportUtil.reportUploadDetail(101, topicId, StringDecoder.decode("", ""), 0, 0, StringDecoder.decode("", ""), pageType);
			AppHelper.reportBasicThreeFields(1, topicName, "", "");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventDispatcher.getInstance().unregister(this);
		if(appBarLayout != null){
			appBarLayout.removeOnOffsetChangedListener(offsetListener);
		}

		// The share dialog is dismissed with state loss allowed, and only when it is added and
		// still has a fragment manager; inBackground comes from BaseActivity.
		if(!inBackground){
			Fragment fragment = shareDialog;
			if(fragment != null) {
				if (fragment.isAdded() && shareDialog.getFragmentManager() != null) {
					shareDialog.dismissAllowingStateLoss();
					shareDialog = null;
				}
			}
		}

	}


	/**
	 * Reads the activity's lists directly, so the count and titles always follow the current
	 * contents of fragments and tabTitles.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles.get(position);
		}
	}

	// Pull-to-refresh in the lists is only enabled while the app bar is fully expanded
	public AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
		@Override
		public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
			if (firstFragment != null) {
				boolean topState = verticalOffset == 0;

				SwipeRefreshLayout refreshLayout = firstFragment.refreshLayout;
				if (refreshLayout != null && !refreshLayout.isRefreshing()) {
					refreshLayout.setEnabled(topState);
				}
			}

			if (secondFragment != null) {
				boolean topState = verticalOffset == 0;

				SwipeRefreshLayout refreshLayout = secondFragment.refreshLayout;
				if (refreshLayout != null && !refreshLayout.isRefreshing()) {
					refreshLayout.setEnabled(topState);
				}
			}
		}
	};

	/**
	 * Events carry a topic id in name and a favorite state in count; only an id matching the
	 * loaded topic updates the icon, and count 1 selects the same icon as favoriteState 1.
	 */
	public void onEventMainThread(NamedCount category) {
		if (isFinishing() || isDestroyed() || category == null ) {
			return;
		}
		// Events that arrive before onResult are ignored because there is no id to compare
		// against.
		if(topicInfo!=null){
			String id =category.name;
			if(TextUtils.isEmpty(id) ){
				return;
			}
			int ret =category.count;
			if (TextUtils.equals(topicInfo.id,id)) {
				if(ret ==1){
					favoriteButton.setImageResource(R.drawable.eezzpp);
				}else{
					favoriteButton.setImageResource(R.drawable.ffaagg);
				}
			}

		}

	}

	/**
	 * Start of the visible interval; it is reset on each onResume so each resume-to-stop span is
	 * measured separately.
	 */
	public long startTime8 = System.currentTimeMillis();

	@Override
	public void onResume() {
		super.onResume();
		startTime8 = System.currentTimeMillis();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Only pageType 1 records. For example, a resume at 1000 ms and a stop at 4500 ms passes 8
		// and 3500 to buildRecordValues; a difference of zero or less is skipped.
		if(pageType==1){
			long currentTime=System.currentTimeMillis();
			long diff = currentTime-startTime8;
			if(diff>0){
				AppHelper.buildRecordValues(8,diff);
			}
		}
	}

	/**
	 * Extends the BaseActivity hook to also read the topic id and title, and returns the
	 * superclass result unchanged; a null intent leaves both null, which onCreate treats as empty.
	 */
	@Override
	public boolean readPageType() {
		Intent intent = getIntent();
		if (intent != null) {
			topicId = intent.getStringExtra(EXTRA_TOPIC_ID);
			topicName = intent.getStringExtra(EXTRA_TOPIC_TITLE);
		}
		return super.readPageType();
	}
}
