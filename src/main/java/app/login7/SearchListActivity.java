/*
 * Shows a sectioned, letter-indexed list with a search box and returns the chosen entry to the
 * caller as an activity result. The list comes from XmlCache when that cache already has items;
 * otherwise XmlItemLoader reads it on a secondary thread. Both paths hand the list to
 * ListLoadHandler. The index bar and search box are wired to listener classes that take this
 * activity, and a tap on an entry of type 1 finishes with that entry's title and id.
 */
package app.login7;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;

import app.fragment.MultiCallbackAdapter;
import base.BaseActivity;
import app.legion.view.LetterIndexBar;
import app.lang.KeyCombiner;
import app.listener.ClickToBackListener;
import app.listener.ListLoadHandler;
import app.listener.SearchQueryListener;
import model.ItemDetail;
import app.nav.XmlCache;
import app.nav.XmlItemLoader;
import app.list.sections.ListItem;
import app.list.sections.SectionedListAdapter;
import app.util8.ThreadHandlers;
import app.widget5.BitmapSafeImageView;

import com.highlive.live.R;

import java.util.ArrayList;

public class SearchListActivity extends BaseLiveActivity implements AdapterView.OnItemClickListener {
	static {
		KeyCombiner.combine("", "");
	}

	/**
	 * The extra_title
	 */
	public static final String EXTRA_TITLE = KeyCombiner.combine("", "");
	/**
	 * The extra_id
	 */
	public static final String EXTRA_ID = KeyCombiner.combine("", "");

	/**
	 * The list_view
	 */
	public ListView listView;
	/**
	 * The index_bar
	 */
	public LetterIndexBar indexBar;
	/**
	 * The search_view
	 */
	public SearchView searchView;
	/**
	 * The adapter
	 */
	public SectionedListAdapter adapter;
	/**
	 * The items
	 */
	public ArrayList<ItemDetail> items;
	/**
	 * The search_active
	 */
	public boolean searchActive = false;

	/**
	 * Starts this activity for a result
	 * 
	 * @param activity
	 * @param requestCode
	 * @param flags
	 */
	public static void startForResult(Activity activity, int requestCode, int flags) {
		// A null caller is ignored; the flags travel as an int extra under a decoded key.
		if (activity == null)
			return;
		Intent intent = BaseActivity.createIntent(activity, SearchListActivity.class);
		intent.putExtra(KeyCombiner.combine("", ""), flags);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * On create
	 * 
	 * @param savedInstanceState
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bbww);
		BitmapSafeImageView backButton = (BitmapSafeImageView) findViewById(R.id.ddjjdd);
		backButton.setOnClickListener(new ClickToBackListener(this));
		listView = (ListView) findViewById(R.id.ffeekk);
		listView.setOnItemClickListener(this);
		indexBar = (LetterIndexBar) findViewById(R.id.ddbbtt);
		searchView = (SearchView) findViewById(R.id.hhccvv);
		indexBar.setOnIndexChangedListener(new MultiCallbackAdapter(this));
		searchView.setOnQueryTextListener(new SearchQueryListener(this));
		ListLoadHandler loadHandler = new ListLoadHandler(this);

		// Use the cached list when present, otherwise load it in the background
		if (XmlCache.items != null && XmlCache.items.size() > 0) {
			// A clone of the cached list goes to the handler with event 1 directly on the current
			// thread, so no background load is started.
			loadHandler.onResult(1, (ArrayList) XmlCache.items.clone());
		} else {
			XmlItemLoader runnable = new XmlItemLoader(loadHandler);
			ThreadHandlers.postSecondary(runnable);
		}
	}

	/**
	 * On item click
	 * 
	 * @param adapterView
	 * @param view
	 * @param position
	 * @param id
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		ListItem item0 = null;
		// While a search filter is active, positions refer to filteredItems, so the lookup has to
		// switch lists to read the entry that was actually tapped.
		if (adapter.filtered) {
			item0 = (ListItem) adapter.filteredItems.get(position);
		} else {
			item0 = (ListItem) adapter.items.get(position);
		}
		// Only entries of type 1 can be picked; a tap on any other type leaves the activity open.
		if (item0.type != 1)
			return;
		String displayTitle = item0.sortKey;
		String param = item0.extra;
		Intent resultIntent = new Intent();
		resultIntent.putExtra(EXTRA_TITLE, displayTitle);
		resultIntent.putExtra(EXTRA_ID, param);
		// -1 is Activity.RESULT_OK; the title comes from the entry's sortKey and the id from its
		// extra field.
		setResult(-1, resultIntent);
		finishWithTransition();
	}

	/** The back button (ClickToBackListener): leaves the page with nothing picked. */
	public void onCloseClick() {
		finishWithTransition();
	}
}
