/*
 * Implements the bulletin presenter. Public methods queue AddBulletinTask or UpdateInfoTask on a
 * thread pool or send requests directly, and those tasks and callbacks read and write this
 * object's public fields. current is the last successfully saved bulletin, pending is the one last
 * submitted, and entries maps bulletin ids to their saved text. current, info and entries are
 * persisted per user in PrefsStore so that restoreState can submit them again. The view is held
 * weakly and receives results, some of them posted through handler.
 */
package app.bulletin;

import android.os.Handler;
import android.text.TextUtils;

import app.AppRuntime;
import app.util6.StringCodec;
import app.settings3.PrefsStore;
import app.listener2.Callback;
import app.net3.UserManager;
import app.search.net.GiftInfo;
import app.search.net.SearchRequest;
import util.strings.StringDecoder;
import app.task5.ThreadPools;
import app.util2.ChatUtils;

import com.hl.common.http.HttpManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BulletinPresenterImpl implements BulletinPresenter {
	public static final String TAG = BulletinPresenterImpl.class.getCanonicalName();
	public static final String KEY_ENTRY_KEY = StringDecoder.decode("", "");
	public static final String KEY_ENTRY_VALUE = StringDecoder.decode("", "");

	/**
	 * A weak reference does not keep the view alive, so get() may return null and each use checks
	 * for that.
	 */
	public WeakReference<BulletinView> view = null;
	public Handler handler;
	public BulletinInfo current = null;
	public BulletinInfo pending = null;
	public GiftInfo info;
	public List<BulletinInfo.BulletinRes> bulletins = new ArrayList<>();
	/**
	 * Maps each bulletin id to the text last saved for it; loadBulletins copies these into the
	 * list's value fields and drops ids the server no longer returns.
	 */
	public HashMap<String, String> entries = new HashMap<>();

	public BulletinPresenterImpl(BulletinView view, Handler handler) {
		this.view = new WeakReference<>(view);
		this.handler = handler;

		// Hands this presenter to the view during construction.
		view.onResult(this);
	}

	// SelectionListener<view>: a view attaches to the presenter (onSelect) and leaves it (onReset).
	@Override
	public void onSelect(BulletinView item) {
		this.view = new WeakReference<>(item);
	}

	@Override
	public void onReset() {
		if (view != null) {
			// Clears the reference's target but leaves the field non-null, so get() returns null
			// until onSelect attaches a new view.
			view.clear();
		}
	}

	@Override
	public void addBulletin(String h5Url, final BulletinInfo bulletin, final boolean notifyView, final boolean out) {
		ThreadPools.postToPool(new AddBulletinTask(this, bulletin, h5Url, out, notifyView));
	}

	@Override
	public void updateInfo(String h5Url, GiftInfo info) {
		ThreadPools.postToPool(new UpdateInfoTask(this, info, h5Url));
	}

	@Override
	public GiftInfo getInfo() {
		return info;
	}

	@Override
	public int getCurrentIndex() {
		if (current == null) {
			return -1;
		}

		int dataPosition = -1;
		// Linear search for current by res.id; the first match wins.
		for (int i = 0; i < bulletins.size(); i++) {
			BulletinInfo.BulletinRes r = bulletins.get(i);
			if (TextUtils.equals(current.res.id, r.id)) {
				dataPosition = i;
				break;
			}
		}

		// The position is shifted by one, or by two when info is set. Example: current at list
		// index 3 returns 5 with info and 4 without. An id missing from the list gives 1 with info
		// and 0 without.
		return info != null ? dataPosition + 2 : dataPosition + 1;
	}

	@Override
	public void deleteBulletin(String h5Url, boolean hasInfo) {
		// An empty URL throws when ChatUtils.initialized is set and is otherwise ignored.
		if (TextUtils.isEmpty(h5Url)) {
			if (ChatUtils.initialized) {
				throw new IllegalArgumentException(StringDecoder.decode("", ""));
			}
			return;
		}

		// There is nothing to delete when no bulletin is current and the info block is not being
		// removed.
		if (current == null && !hasInfo) {
			return;
		}

		SearchRequest request = new SearchRequest(h5Url, hasInfo ? 2 : 1, new Callback() {
			@Override
			public void onResult(int code, Object body) {
				// Success clears current and pending and stores an empty current string, so
				// restoreCurrent then finds nothing; info and entries are left alone. Failure
				// reports DEL to the view.
				if (code == 1) {
					if (current != null) {
						current = null;
					}
					pending = null;
					persistCurrent();
				} else if (code == 2) {
					dispatchOperation(BulletinPresenterImpl.this, BulletinInfo.BulletinOps.DEL);
				}
			}
		});

		HttpManager.getInstance().send(request);
	}

	@Override
	public void loadBulletins() {
		BulletinFetchRequest request = new BulletinFetchRequest(new Callback() {
			@Override
			public void onResult(final int code, final Object body) {
				// The result is handled on the handler's thread and dropped if the view has gone.
				handler.post(new Runnable() {
					@Override
					public void run() {
						BulletinView v = view != null ? view.get() : null;
						if (v == null) {
							return;
						}

						if (code == 1) {
							BulletinFetchRequest.FetchResult r = body instanceof BulletinFetchRequest.FetchResult
																 ? (BulletinFetchRequest.FetchResult) body : null;
							if (r != null) {
								bulletins = r.bulletins;
								info = r.info;

								// Matches saved texts against the fresh list. Example: entries {a:
								// x, z: y} with list ids [a, b] sets a's value to x and removes z.
								// The pruned map is not written back to prefs here.
								Iterator<Map.Entry<String, String>> it = entries.entrySet().iterator();
								while (it.hasNext()) {
									Map.Entry<String, String> entry = it.next();
									String id = entry.getKey();

									boolean findIt = false;
									int findIndex = 0;
									// The scan has no break, so when ids repeat the last match
									// gets the value.
									for (int i = 0; i < bulletins.size(); i++) {
										BulletinInfo.BulletinRes b = bulletins.get(i);
										if (TextUtils.equals(b.id, id)) {
											findIt = true;
											findIndex = i;
										}
									}

									if (findIt) {
										BulletinInfo.BulletinRes b = bulletins.get(findIndex);
										b.value = entry.getValue();
									} else {
										it.remove();
									}
								}

								v.showBulletins(true, bulletins);
								return;
							}
						}

						// A code-1 result whose body is not a FetchResult falls through here and
						// shows nothing.
						if (code == 2) {
							v.showBulletins(false, null);
						}
					}
				});
			}
		});

		HttpManager.getInstance().send(request);
	}

	@Override
	public void restoreState(String h5Url) {
		// Entries load first; the other two steps each queue a network task, and the pool decides
		// which runs first.
		restoreEntries();
		restoreCurrent(h5Url);
		restoreInfo(h5Url);
	}

	private void restoreEntries() {
		PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
		// The key is built per user from the user id and KEY_BULLETIN_ENTRIES. Existing map
		// entries are kept and overwritten by id, and a JSON error stops the loop but keeps the
		// entries already read.
		String entryStr = prefs.getString(androidx.browser.trusted.p_2.c(prefs, UserManager.instance.getUserId())
				.append(StringCodec.decode("", "")).append(PrefsStore.KEY_BULLETIN_ENTRIES).toString(), "");
		if (!TextUtils.isEmpty(entryStr)) {
			try {
				JSONArray entriesJson = new JSONArray(entryStr);
				if (entriesJson.length() != 0) {
					for (int i = 0; i < entriesJson.length(); i++) {
						JSONObject entryJson = entriesJson.getJSONObject(i);
						String id = entryJson.optString(KEY_ENTRY_KEY);
						String content = entryJson.optString(KEY_ENTRY_VALUE);
						entries.put(id, content);
					}
				}
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
		}
	}

	private void restoreCurrent(String h5Url) {
		PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
		String bulletinStr = prefs.getString(androidx.browser.trusted.p_2.c(prefs, UserManager.instance.getUserId())
				.append(StringCodec.decode("", "")).append(PrefsStore.KEY_BULLETIN_CURRENT).toString(), "");
		if (!TextUtils.isEmpty(bulletinStr)) {
			BulletinInfo currentBulletin = BulletinInfo.parse(bulletinStr);
			// A valid saved bulletin is submitted again with out and notifyView both false.
			// Success then updates state and reports ADD but does not call onBulletinAdded.
			if (currentBulletin.isValid()) {
				ThreadPools.postToPool(new AddBulletinTask(this, currentBulletin, h5Url, false, false));
			}
		}
	}

	private void restoreInfo(String h5Url) {
		PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
		String infoStr = prefs.getString(androidx.browser.trusted.p_2.c(prefs, UserManager.instance.getUserId())
				.append(StringCodec.decode("", "")).append(PrefsStore.KEY_BULLETIN_INFO).toString(), "");
		if (!TextUtils.isEmpty(infoStr)) {
			// If parsing fails part way, the task is still queued with the fields set so far and
			// defaults for the rest.
			GiftInfo info = new GiftInfo();
			if (!TextUtils.isEmpty(infoStr)) {
				try {
					JSONObject obj = new JSONObject(infoStr);
					info.type = obj.optInt(StringDecoder.decode("", ""));
					info.title = obj.optString(StringDecoder.decode("", ""));
					info.desc = obj.optString(StringDecoder.decode("", ""));
					info.link = obj.optString(StringDecoder.decode("", ""));
				} catch (JSONException ex) {
					ex.printStackTrace();
				}
			}

			ThreadPools.postToPool(new UpdateInfoTask(this, info, h5Url));
		}
	}

	@Override
	public List<BulletinInfo.BulletinRes> getBulletins() {
		return bulletins;
	}

	@Override
	public BulletinInfo getCurrent() {
		return current;
	}

	/**
	 * An empty string marks that no bulletin is current, and restoreCurrent skips it.
	 */
	public final void persistCurrent() {
		if (current == null) {
			PrefsStore.getInstance(AppRuntime.application).putCurrentJson(UserManager.instance.getUserId(), "");
		} else {
			PrefsStore.getInstance(AppRuntime.application).putCurrentJson(UserManager.instance.getUserId(),
					current.toJson());
		}
	}

	public static void dispatchOperation(BulletinPresenterImpl presenter, BulletinInfo.BulletinOps ops) {
		BulletinView view = presenter.view.get();
		if (view != null) {
			view.onOperation(ops);
		}
	}

	/**
	 * Null info stores an empty string; a JSON error also leaves json empty, so the same empty
	 * value is written.
	 */
	public static void saveInfo(BulletinPresenterImpl presenter, GiftInfo info) {
		String json = "";
		if (info == null) {
			PrefsStore.getInstance(AppRuntime.application).putInfoJson(UserManager.instance.getUserId(), "");
		} else {
			PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
			String userId = UserManager.instance.getUserId();
			JSONObject obj = new JSONObject();
			try {
				obj.put(StringDecoder.decode("", ""), info.type);
				obj.put(StringDecoder.decode("", ""), info.title);
				obj.put(StringDecoder.decode("", ""), info.desc);
				obj.put(StringDecoder.decode("", ""), info.link);
				json = obj.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			prefs.putInfoJson(userId, json);
		}
	}

	/**
	 * Called by AddBulletinCallback on success. current becomes a clone of the bulletin, and its
	 * text is recorded under its id in entries and in the first list item with that id. Then
	 * current and the whole entries array are persisted.
	 */
	public void addBulletinSuccess(BulletinInfo bulletin, boolean notifyView) {
		this.current = bulletin.clone();
		this.entries.put(this.current.res.id, this.current.text);
		for (int i = 0; i < this.bulletins.size(); i++) {
			BulletinInfo.BulletinRes r = this.bulletins.get(i);
			if (TextUtils.equals(this.current.res.id, r.id)) {
				r.value = this.current.text;
				break;
			}
		}
		persistCurrent();

		JSONArray entriesJson = new JSONArray();
		for (Map.Entry<String, String> entry : this.entries.entrySet()) {
			JSONObject json = new JSONObject();
			try {
				json.put(KEY_ENTRY_KEY, entry.getKey());
				json.put(KEY_ENTRY_VALUE, entry.getValue());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			entriesJson.put(json);
		}
		PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
		String userId = UserManager.instance.getUserId();
		String entriesStr = entriesJson.toString();
		prefs.putString(androidx.browser.trusted.p_2.c(prefs, userId).append(StringCodec.decode("", ""))
				.append(PrefsStore.KEY_BULLETIN_ENTRIES).toString(), entriesStr);

		// onBulletinAdded receives the argument passed in, not the clone held in current.
		if (notifyView) {
			BulletinView view = this.view != null ? this.view.get() : null;
			if (view != null) {
				view.onBulletinAdded(bulletin);
			}
		}
	}
}
