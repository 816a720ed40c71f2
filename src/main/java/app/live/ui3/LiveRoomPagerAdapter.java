/*
 * Pages through the rooms of one live-room list, named by listKey, with one LiveRoomFragment per
 * page; the page count and the room data come from the shared HomePageDataMgr instance. The
 * constructor builds the fragment for the starting index ahead of time and caches it in the
 * fragments map, keyed by item id. getItem reuses a cached fragment or makes a new one.
 * instantiateItem then attaches that page's room and stores its key in PrefsStore. destroyItem
 * removes both the cache entry and the fragment. With stableIds set, item ids come from room key
 * plus position, and getItemPosition finds each fragment again by room key whenever onDataChanged
 * calls notifyDataSetChanged.
 */
package app.live.ui3;

import android.content.ContentValues;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.hl.dynamic.presenter.bo.UserBO;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.livesdk.ChatFraSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.AppRuntime;
import app.settings3.PrefsStore;
import com.hl.homepage.presenter.DataSource2;
import feed.FeedItem;
import app.trace.TraceLog;
import live.room.GameItem;
import liveroom.LiveRoomActivity;
import live.room2.LiveRoomFragment;
import util.strings.StringDecoder;
import app.text.TextDecoder;

public class LiveRoomPagerAdapter extends FragmentPagerAdapter implements HomePageDataMgr.DataChangeListener {
	public HomePageDataMgr dataMgr = HomePageDataMgr.Holder.INSTANCE;
	/**
	 * Starting page position, used by the constructor and by getCurrentFragment to look up the
	 * cached fragment.
	 */
	public int index = 0;
	/**
	 * When true, getCurrentFragment returns null; only the constructor writes it here, setting it
	 * false.
	 */
	public boolean consumed = false;
	public String listKey = StringDecoder.decode("", "");
	/**
	 * Keys come from getItemId, so when stableIds is set a key depends on the room key as well as
	 * the position.
	 */
	public HashMap<Long, LiveRoomFragment> fragments = new HashMap<>();
	public int roomPage = 0;
	public boolean stableIds = false;
	public FragmentManager fragmentManager = null;
	public ChatFraSdk.ChatSessionCallback chatSdk;
	/**
	 * Read only when stableIds is false; when true, getItemPosition returns -2 (POSITION_NONE), so
	 * every page is rebuilt on notifyDataSetChanged.
	 */
	public boolean keepPositions = false;

	public LiveRoomPagerAdapter(FragmentManager fm, int index, int roomPage, String listKey, boolean stableIds, ChatFraSdk.ChatSessionCallback chatSdk) {
		super(fm);
		this.fragmentManager = fm;
		this.index = index;
		this.stableIds = stableIds;

		LiveRoomFragment liveRoomFragment = new LiveRoomFragment();
		this.listKey = listKey;
		this.consumed = false;
		this.roomPage = roomPage;
		this.chatSdk = chatSdk;
		// May return null, in which case the fragment gets no room and the stored current-room key
		// is left as it was.
		GameItem room = dataMgr.loadRoom(HomePageDataMgr.DataType.LIVE_ROOM, this.listKey, this.index, roomPage);
		liveRoomFragment.roomData = room;
		if (room != null){
			PrefsStore.getInstance(AppRuntime.application).putString(PrefsStore.KEY_CURRENT_ROOM, room.gameKey);
		}
		liveRoomFragment.isFirstLoad = false;
		liveRoomFragment.chatListener = this.chatSdk;
		// With stableIds set, getItemId needs the data manager to already hold this room;
		// otherwise the key falls back to the plain position.
		this.fragments.put(this.getItemId(this.index), liveRoomFragment);
	}

	public LiveRoomFragment getCurrentFragment() {
		// Looks up the starting index's entry, not the page the pager is showing now.
		return this.consumed ? null : this.fragments.get(this.getItemId(this.index));
	}

	public void buildUserValues(UserBO userBO) {
		StringDecoder.decode("", "");
		ContentValues contentValues = new ContentValues();
		contentValues.put(StringDecoder.decode("", ""), 2);
		String tagKey = StringDecoder.decode("", "");
		String str = "";
		// tags must be non-null; an empty list falls back to a decoded default instead.
		if (userBO.tags.size() > 0) {
			str = userBO.tags.get(0);
		} else {
			str = StringDecoder.decode("", "");
		}
		if (str == null) {
			str = "";
		}
		if (!TextUtils.isEmpty(str)) {
			str = str.replace(TextDecoder.decode("", ""), TextDecoder.decode("", ""));
		}
		contentValues.put(tagKey, str);

		String nameKey = StringDecoder.decode("", "");
		String str2 = "";
		if(userBO.userName == null) {
			str2 = "";
		} else {
			str2 = userBO.userName;
		}
		if (!TextUtils.isEmpty(str2)) {
			str2 = str2.replace(TextDecoder.decode("", ""), TextDecoder.decode("", ""));
		}
		contentValues.put(nameKey, str2);
		// Stores 1 when the birthday differs from the decoded value and 2 when it matches; a null
		// birthday gives 1, because equals returns false for null.
		contentValues.put(StringDecoder.decode("", ""), !StringDecoder.decode("", "").equals(userBO.birthday) ? 1 : 2);
		contentValues.put(StringDecoder.decode("", ""), 0);
	}

	@Override
	public void onDataChanged() {
		StringDecoder.decode("", "");
		StringDecoder.decode("", "");
		// Makes the pager call getCount again and call getItemPosition for each live fragment.
		notifyDataSetChanged();
	}

	@Override
	public void destroyItem(ViewGroup container, int index, Object object) {
		super.destroyItem(container, index, object);
		TraceLog.log("", "", "",
				"", "", "");
		fragments.size();
		StringDecoder.decode("", "");
		Objects.toString(object);
		// Drops the cached entry so that getItem builds a fresh fragment for this id later.
		this.fragments.remove(getItemId(index));
		// Skipped when the manager is destroyed or has saved its state; otherwise the removal is
		// run at once instead of being queued.
		if (fragmentManager != null && !fragmentManager.isDestroyed() && !fragmentManager.isStateSaved()) {
			fragmentManager.beginTransaction().remove((Fragment) object).commitAllowingStateLoss();
			fragmentManager.executePendingTransactions();
		}
	}

	@Override
	public int getCount() {
		return this.dataMgr.roomCount(this.listKey);
	}

	@Override
	public Fragment getItem(int i) {
		// A fragment cached by the constructor is reused; a new one gets only the chat listener,
		// because instantiateItem supplies its room.
		Long itemId = getItemId(i);
		LiveRoomFragment liveRoomFragment = this.fragments.get(itemId);
		StringDecoder.decode("", "");
		StringDecoder.decode("", "");
		Objects.toString(liveRoomFragment);
		StringDecoder.decode("", "");
		if (liveRoomFragment == null) {
			liveRoomFragment = new LiveRoomFragment();
			liveRoomFragment.chatListener = this.chatSdk;
		}
		return liveRoomFragment;
	}

	@Override
	public long getItemId(int position) {
		if (this.stableIds) {
			final GameItem room = this.dataMgr.loadRoomAt(HomePageDataMgr.DataType.LIVE_ROOM, this.listKey, position);
			// For example, gameKey "abc" at position 3 hashes "abc3", so the same room at another
			// position gets a different id; a missing room falls back to the position.
			final long h = room == null ? super.getItemId(position) : (room.gameKey + position).hashCode();
			return h;
		}

		return super.getItemId(position);
	}

	@Override
	public int getItemPosition(Object object) {
		if (this.stableIds) {
			final LiveRoomFragment l = (LiveRoomFragment) object;
			// Collect all rooms of the live room list to find the fragment's current position
			HomePageDataMgr.DataType type = HomePageDataMgr.DataType.LIVE_ROOM;
			ArrayList<GameItem> gameItems = null;
			DataSource2 source;
			// type is fixed to LIVE_ROOM, so the liveRoomSources branch is the one taken.
			if (type == HomePageDataMgr.DataType.HOME_PAGE) {
				source = this.dataMgr.homePageSources.get(this.listKey);
			} else {
				source = this.dataMgr.liveRoomSources.get(this.listKey);
			}
			if (source != null) {
				ArrayList data = (ArrayList) source.getData();
				if (!data.isEmpty()) {
					gameItems = new ArrayList<>();
					// Flattens the rooms of every FeedItem, in order, so that an index in
					// gameItems matches a pager position.
					for (int di = 0; di < data.size(); di++) {
						for (int ri = 0; ri < ((FeedItem) data.get(di)).rooms.size(); ri++) {
							gameItems.add((GameItem) ((FeedItem) data.get(di)).rooms.get(ri));
						}
					}
				}
			}
			// -2 is POSITION_NONE: it is returned when there is no source, no data or no match,
			// and the pager then removes the page.
			int rw = -2;
			if (gameItems == null) {
				return rw;
			}
			for (int gi = 0; gi < gameItems.size(); gi++) {
				String tag = LiveRoomActivity.defaultTag;
				StringDecoder.decode("", "");
				String itemKey = gameItems.get(gi).gameKey;
				StringDecoder.decode("", "");
				String currentKey = l.roomData.gameKey;
				// Case-insensitive key match where the first hit wins; the fragment must already
				// have roomData set.
				if (gameItems.get(gi).gameKey.equalsIgnoreCase(l.roomData.gameKey)) {
					rw = gi;
					break;
				}
			}
			String tag = LiveRoomActivity.defaultTag;
			StringDecoder.decode("", "");
			return rw;
		} else if (keepPositions) {
			return -2;
		} else {
			return POSITION_UNCHANGED;
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		StringDecoder.decode("", "");
		StringDecoder.decode("", "");
		final LiveRoomFragment liveRoomFragment = (LiveRoomFragment) super.instantiateItem(container, position);
		// room must be non-null here, since its gameKey is read right away.
		final GameItem room = this.dataMgr.loadRoom(HomePageDataMgr.DataType.LIVE_ROOM, this.listKey, position, this.roomPage);
		StringDecoder.decode("", "");
		StringDecoder.decode("", "");
		String gameKey = room.gameKey;
		StringDecoder.decode("", "");
		liveRoomFragment.roomData = room;
		// Every instantiated page overwrites this key, so it holds the room instantiated last,
		// which need not be the one on screen.
		PrefsStore.getInstance(AppRuntime.application).putString(PrefsStore.KEY_CURRENT_ROOM, room.gameKey);

		this.fragments.put(this.getItemId(position), liveRoomFragment);
		StringDecoder.decode("", "");
		StringDecoder.decode("", "");
		liveRoomFragment.toString();
		StringDecoder.decode("", "");
		StringDecoder.decode("", "");
		fragments.size();
		StringDecoder.decode("", "");
		return liveRoomFragment;
	}
}
