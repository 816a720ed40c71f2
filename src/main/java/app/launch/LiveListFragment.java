/*
 * A fragment lists pages of feed entries in a pull-to-refresh list and lets the user mark entries,
 * by their key, with a favorite icon. loadPage asks RequestHelper for one page of pageSize
 * entries, and the callback posts message 201 to handler. On status 1, handler replaces the list
 * when page is 1 and appends to it otherwise, then shows or hides the empty text. The nested
 * adapter keeps the marked keys in selectedTags and mirrors them into a per-user key-value store
 * through updateStoredTags. It also records toggled keys in addedTags and cancelledTags, which
 * onDestroyView reduces to one flag for ReportHelper.
 */
package app.launch;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.AppRuntime;
import gift.player.AppLog;
import app.feed.handlers.ReportHelper;
import app.format.TextHelper;
import app.listener2.Callback;
import app.prefs.MmkvStore;
import app.pulltorefresh.PullRefreshLayout;
import app.pulltorefresh.PullToRefresh;
import app.ui7.UserProfileLauncher;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;

import app.net3.FeedEntry;
import app.net3.RequestHelper;
import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.util.NetworkUtil;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import util.strings.StringDecoder;

public class LiveListFragment extends BaseFra
		implements PullToRefresh.RefreshListener {

	static {
		StringDecoder.decode("", "");
	}

	/**
	 * Read in onCreate, so the first loadPage in onCreateView depends on onCreate having run
	 * before it.
	 */
	public String userId;
	/**
	 * One-based page number: onRefresh resets it to 1, onLoadMore raises it before requesting, and
	 * handler compares it with 1 to decide whether to replace the list.
	 */
	public int page;
	public int pageSize;
	public PullRefreshLayout refreshLayout;
	/**
	 * Copied into the adapter only when onCreateView builds the view, so assigning it after that
	 * does not reach the existing adapter.
	 */
	public ItemSelectListener listener;
	public View rootView;
	public TagAdapter2 adapter;

	public View emptyView;
	public LMTextView emptyText;

	public LiveListFragment() {
		this.pageSize = 20;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.userId = UserManager.instance.getUserId();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is built once per fragment instance and returned again on later calls, so the
		// adapter, its selection state and the first page load are not recreated when the view is.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_list, container, false);
			refreshLayout = (PullRefreshLayout) rootView.findViewById(R.id.refresh_list);
			// BOTH enables pull-down, which calls onRefresh, and pull-up, which calls onLoadMore.
			refreshLayout.setMode(PullToRefresh.Mode.BOTH);
			refreshLayout.setOnRefreshListener(this);
			refreshLayout.requestDisallowInterceptTouchEvent(true);

			adapter = new TagAdapter2(this.hostActivity);

			if (listener != null) {
				adapter.listener = listener;
			}
			((ListView) refreshLayout.getRefreshableView()).setAdapter(adapter);
			emptyView = rootView.findViewById(R.id.loading_view);
			emptyText = (LMTextView) rootView.findViewById(R.id.empty_text);

			if (this.hostActivity != null && this.hostActivity instanceof TimeSettingActivity) {
				TimeSettingActivity activity = (TimeSettingActivity) this.hostActivity;
			}

			// The loading view stays visible until the first 201 message hides it.
			emptyView.setVisibility(View.VISIBLE);
			page = 1;
			loadPage(page);

		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		if (adapter != null) {
			s40.g_2.c().q(adapter);
		}

		// 1: only removals, 2: only additions, 3: both; 999 means nothing changed
		int flag = 999;
		// Example: one key added and none removed gives flag 2; toggling the same key twice takes
		// it back out of addedTags, so flag stays 999 and nothing is reported.
		if (adapter.cancelledTags.size() > 0 && adapter.addedTags.size() > 0) {
			flag = 3;
		} else if (adapter.addedTags.size() > 0) {
			flag = 2;
		} else if (adapter.cancelledTags.size() > 0) {
			flag = 1;
		}
		if (flag != 999) {
			ReportHelper.reportNineValues(3, 2, 999, 999, 999, 999, 999, 999, flag);
		}

	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * The no-argument Handler uses the Looper of the thread that constructs the fragment, so page
	 * results are applied to views there and not on the thread that calls onResult.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 201: page result posted by loadPage
			if (msg.what == 201) {
				emptyView.setVisibility(View.GONE);
				// Runs for every status, so the spinner stops even when the list is left unchanged
				// because arg1 is not 1.
				refreshLayout.finishLoading();
				if (msg.arg1 == 1) {
					List<FeedEntry> feeds = (List<FeedEntry>) msg.obj;
					if (feeds != null) {
						// Clearing only for page 1 is what makes a refresh replace the list while
						// load-more appends to it.
						if (page == 1 && adapter.items != null) {
							adapter.items.clear();
							adapter.notifyDataSetChanged();
						}
						// Example: on page 1 with no entries returned, the list was just cleared,
						// so count is 0 and the empty text shows; on page 3 with none returned but
						// 40 already listed, count is 40 and it stays hidden.
						int count = feeds.size();
						count += adapter.getCount();
						if (count == 0) {
							emptyText.setVisibility(View.VISIBLE);
							emptyText.setAppText(R.string.list_empty);
						} else {
							emptyText.setVisibility(View.INVISIBLE);
						}
						adapter.items.addAll(feeds);
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
	};

	@Override
	public void onRefresh(PullToRefresh refreshView) {
		page = 1;
		loadPage(page);
	}

	public final void loadPage(int page) {
		// The callback only packs status and result into a message, so it can run on any thread
		// without touching views.
		RequestHelper.sendPage(2, userId, page, pageSize, new Callback() {

			@Override
			public void onResult(int status, Object obj) {
				Message message = handler.obtainMessage(201);
				message.arg1 = status;
				message.obj = obj;
				handler.sendMessage(message);
			}
		});
	}

	@Override
	public void onLoadMore(PullToRefresh refreshView) {
		// Pre-increment moves page from 1 to 2 before the request, so handler sees page other than
		// 1 and appends instead of clearing.
		loadPage(++page);
	}

	public interface ItemSelectListener {
		// TagAdapter2 tells it that a tag was picked or dropped and how many are picked now
		void onSelectionChanged(boolean added, int count);
	}

	/**
	 * Binds feed entries to rows and owns the favorite selection: clicks change selectedTags, each
	 * change is written back through updateStoredTags, and the listener is told after each
	 * favorite click.
	 */
	public static class TagAdapter2 extends BaseAdapter implements View.OnClickListener {

		public MmkvStore prefs;
		public Context context;

		/**
		 * Keys of entries marked favorite; getView and onClick read and change it inside
		 * synchronized blocks on the list object.
		 */
		public ArrayList<String> selectedTags;
		public List<FeedEntry> items;
		public List<String> delTitles;
		public ItemSelectListener listener;
		/**
		 * Keys toggled since the adapter was made; a second toggle of the same key removes it, so
		 * each list holds only net changes.
		 */
		public ArrayList<String> cancelledTags = new ArrayList<>();
		public ArrayList<String> addedTags = new ArrayList<>();

		public TagAdapter2(Context ctx) {
			this.items = new ArrayList<>();
			context = ctx;

			// The store name ends with the user id, giving each user a separate store.
			String spName = StringDecoder.decode("", "") + UserManager.instance.getUserId();
			prefs = MmkvStore.create(ctx, spName);
			String tags = prefs.kv.getString(StringDecoder.decode("", ""), "");
			StringDecoder.decode("", "");
			StringDecoder.decode("", "");
			String[] tagArray = tags.split(StringDecoder.decode("", ""));
			selectedTags = new ArrayList<>();
			selectedTags.clear();
			delTitles = new ArrayList<>();
			// Splitting an empty stored value yields one empty element, so this check keeps
			// selectedTags empty when nothing is stored.
			if (tagArray != null && tagArray.length > 0 && !TextUtils.isEmpty(tagArray[0])) {
				for (int i = 0; i < tagArray.length; i++) {
					selectedTags.add(tagArray[i]);
				}
			}

			s40.g_2.c().o(this);

			AppRuntime.application.getApplicationContext();
			if (!NetworkUtil.isConnected()) {
				String logMsg = StringDecoder.decode("", "");
				AppLog.logEvent(logMsg);
			}

		}

		/**
		 * Rewrites the stored tag list: 1 adds a tag (or all selected tags when empty),
		 * 2 removes a tag, 3 replaces the list with the titles to keep.
		 */
		public final void updateStoredTags(int code, @Nullable String tag) {
			String spKey = StringDecoder.decode("", "");
			MmkvStore prefs = this.prefs;
			// Parses the stored string the same way as the constructor, so tempTags starts as the
			// list already stored.
			String existingTags = prefs.kv.getString(spKey, "");
			StringDecoder.decode("", "");
			StringDecoder.decode("", "");
			String[] parts = existingTags.split(StringDecoder.decode("", ""));

			ArrayList<String> tempTags = new ArrayList<>();
			tempTags.clear();

			if (parts != null && parts.length > 0 && !TextUtils.isEmpty(parts[0])) {
				for (int i = 0; i < parts.length; i++) {
					tempTags.add(parts[i]);
				}
			}

			StringBuilder sb = new StringBuilder();
			// The set drops duplicates, so re-adding a stored key does not repeat it, and the
			// written order follows set iteration rather than insertion.
			HashSet<String> tagSet = new HashSet<>(tempTags);

			if (1 == code) {
				// With an empty tag, every key in selectedTags is merged into the stored set;
				// onClick and onEventMainThread use this form after adding to selectedTags.
				if (!tag.isEmpty()) {
					tagSet.add(tag);
				} else {
					tagSet.addAll(selectedTags);
				}
				if (tagSet.size() > 0) {
					for (String s : tagSet) {
						sb.append(TextHelper.newBuilder(s)
								.append(StringDecoder.decode("", ""))
								.toString());
					}
				}
			} else if (2 == code) {
				// Code 2 edits the raw stored string instead of the set: replaceAll treats the tag
				// plus separator text as a regular expression and deletes its matches.
				if (!tag.isEmpty() && !TextUtils.isEmpty(existingTags)) {
					String replacement = existingTags.replaceAll(
							TextHelper.newBuilder(tag)
									.append(StringDecoder.decode("", ""))
									.toString(),
							"");
					replacement = replacement.replaceAll(StringDecoder.decode("", ""), "");
					sb = new StringBuilder(replacement);
				}
			} else if (3 == code) {
				// Code 3 stores delTitles plus one extra entry and resets selectedTags to that
				// same set, so memory and store agree afterwards.
				if (delTitles != null) {
					tagSet.clear();
					tagSet.addAll(delTitles);
					tagSet.add(StringDecoder.decode("", ""));
					if (tagSet.size() > 0) {
						synchronized (tagSet) {
							Iterator<String> iterator = tagSet.iterator();
							while (iterator.hasNext()) {
								String t = iterator.next();
								sb.append(t + StringDecoder.decode("", ""));
							}
						}
					}
					selectedTags.clear();
					selectedTags.addAll(tagSet);
				}
			}

			StringDecoder.decode("", "");
			StringDecoder.decode("", "");
			MmkvStore prefs2 = this.prefs;
			// Each call ends with a single write of sb, so the stored string is rebuilt as a whole
			// rather than patched.
			SharedPreferences.Editor editor = prefs2.edit();
			String resultKey = StringDecoder.decode("", "");
			editor.putString(resultKey, sb.toString());
			editor.apply();
		}

		@Override
		public int getCount() {
			return items != null ? items.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids come from the key's hash, so two different keys can share an id.
			return items.get(position).info.key.hashCode();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FeedEntry feed = this.items.get(position);
			ViewHolder2 holder = null;
			// New rows are inflated and get their click listeners once; recycled rows recover
			// their holder from the view tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_list_entry, null);
				holder = new ViewHolder2();
				holder.container = convertView.findViewById(R.id.item_container);
				holder.container.setOnClickListener(this);
				holder.avatar = (LabelImageView) convertView.findViewById(R.id.item_avatar);
				holder.contentView = convertView.findViewById(R.id.item_content);
				holder.nameText = (LMTextView) convertView.findViewById(R.id.item_name);
				holder.countText = (LMTextView) convertView.findViewById(R.id.item_count);
				holder.descText = (LMTextView) convertView.findViewById(R.id.item_desc);
				holder.actionArea = convertView.findViewById(R.id.item_action_area);
				holder.favoriteIcon = (BitmapSafeImageView) convertView.findViewById(R.id.item_favorite);
				holder.favoriteIcon.setOnClickListener(this);
				holder.divider = convertView.findViewById(R.id.item_divider);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder2) convertView.getTag();
			}
			if (holder != null && feed != null) {
				holder.avatar.setVirefiedType(feed.info.accountType);
				holder.avatar.loadImage(feed.info.note, R.drawable.default_avatar, null);
				// Each clickable view carries the entry key as its tag, so onClick finds the entry
				// without a position lookup.
				holder.avatar.setTag(feed.info.key);
				holder.container.setTag(feed.info.key);
				holder.favoriteIcon.setTag(feed.info.key);
				holder.nameText.setAppText(feed.info.nickname);
				holder.descText.setText(feed.info.sign);
				TextView tv = holder.countText;
				StringBuilder countSb = new StringBuilder();
				VcallUtils.setTextWithCount(countSb, feed.info.count, "", tv);
				boolean isSelected = false;
				// The icon is set on every bind from selectedTags, so a recycled row never keeps
				// the previous entry's icon.
				if (this.selectedTags != null) {
					synchronized (this.selectedTags) {
						isSelected = this.selectedTags.contains(feed.info.key);
					}
				}
				AppCompatImageView positionOfSelectFavor = holder.favoriteIcon;
				if (isSelected) {
					positionOfSelectFavor.setImageResource(R.drawable.ic_favorite_on);
				} else {
					positionOfSelectFavor.setImageResource(R.drawable.ic_favorite_off);
				}
				// Only the last row hides its divider; with 20 items that is position 19.
				if (position == this.items.size() - 1) {
					holder.divider.setVisibility(View.INVISIBLE);
				} else {
					holder.divider.setVisibility(View.VISIBLE);
				}
			}
			return convertView;
		}

		@Override
		public void onClick(View v) {
			int id = v.getId();
			// A container click opens a profile, a favorite click toggles selection, and any other
			// id is ignored.
			if (id != R.id.item_container) {
				boolean addTag = false;
				if (id != R.id.item_favorite) {
					return;
				}
				if (v instanceof BitmapSafeImageView) {
					BitmapSafeImageView checkBox = (BitmapSafeImageView) v;
					String tag = (String) checkBox.getTag();
					if (this.selectedTags != null) {
						synchronized (this.selectedTags) {
							// addTag is true when the key is already selected, and in that case
							// this click removes it.
							addTag = this.selectedTags.contains(tag);
						}
					}
					// The icon flips at once, before the selection and the store are updated.
					if (addTag) {
						checkBox.setImageResource(R.drawable.ic_favorite_off);
					} else {
						checkBox.setImageResource(R.drawable.ic_favorite_on);
					}

					// The value put is 1 for a removal and 2 for an addition.
					ContentValues clickParams = VcallUtils.newValues("", "");
					clickParams.put(VcallUtils.putIntAndGet(addTag ? 1 : 2, clickParams,
							StringDecoder.decode("", ""), "", ""), Integer.valueOf(3));
					if (!TextUtils.isEmpty(tag)) {
						if (addTag) {
							if (this.selectedTags != null && this.selectedTags.size() > 0) {
								synchronized (this.selectedTags) {
									this.selectedTags.remove(tag);
								}
								updateStoredTags(2, tag);
							}

							// Toggling the same key again cancels its earlier entry, keeping
							// cancelledTags a net list.
							if (this.cancelledTags.contains(tag)) {
								this.cancelledTags.remove(tag);
							} else {
								this.cancelledTags.add(tag);
							}

						} else {
							if (this.selectedTags == null) {
								this.selectedTags = new ArrayList<>();
							}
							synchronized (this.selectedTags) {
								this.selectedTags.add(tag);
							}
							// Passing an empty tag merges all of selectedTags into the store, not
							// only the key just added.
							updateStoredTags(1, "");
							if (this.addedTags.contains(tag)) {
								this.addedTags.remove(tag);
							} else {
								this.addedTags.add(tag);
							}
						}
					}
					// The count passed to the listener is the size of delTitles, and added is true
					// for a removal and false for an addition.
					if (addTag && this.listener != null) {
						int size = this.delTitles.size();
						ItemSelectListener callback = this.listener;
						callback.onSelectionChanged(true, size);
						return;
					} else if (!addTag && this.listener != null) {
						int size = this.delTitles.size();
						ItemSelectListener callback2 = this.listener;
						callback2.onSelectionChanged(false, size);
					}
				}
			} else {
				Object tag = v.getTag();
				if (tag != null) {
					// The row's key is handed to UserProfileLauncher to open that profile.
					UserProfileLauncher.launch(context, tag.toString(), null, 0, true);
				}

			}
		}

		/**
		 * Reloads selectedTags from the store, adds the event's tag, writes the merged set back,
		 * notifies the listener with false and redraws the rows so the icons match.
		 */
		public void onEventMainThread(TagEvent event) {
			String spKey = StringDecoder.decode("", "");
			MmkvStore prefs = this.prefs;
			String userTags = prefs.kv.getString(spKey, "");
			String sep = StringDecoder.decode("", "");
			String[] tagArray = userTags.split(sep);

			// A new list object replaces selectedTags here instead of the old one being cleared.
			this.selectedTags = new ArrayList<>();
			this.selectedTags.clear();

			if (tagArray != null) {
				if (tagArray.length > 0 && !TextUtils.isEmpty(tagArray[0])) {
					for (int i = 0; i < tagArray.length; i++) {
						this.selectedTags.add(tagArray[i]);
					}
				}
			}

			this.selectedTags.add(event.tag);
			updateStoredTags(1, "");
			int size = this.delTitles.size();
			ItemSelectListener callback = this.listener;
			callback.onSelectionChanged(false, size);
			this.notifyDataSetChanged();
		}

		/**
		 * Caches the row's child views so getView does not call findViewById again for recycled
		 * rows.
		 */
		public static class ViewHolder2 {
			public View container;
			public LabelImageView avatar;
			public View contentView;
			public LMTextView nameText;
			public TextView countText;
			public TextView descText;
			public View actionArea;
			public BitmapSafeImageView favoriteIcon;
			public View divider;
		}
	}

	public static class TagEvent {
		public String tag;

		/**
		 * Only tag is kept; isRecommend is not stored.
		 */
		public TagEvent(boolean isRecommend, String tag) {
			this.tag = tag;
		}
	}
}
