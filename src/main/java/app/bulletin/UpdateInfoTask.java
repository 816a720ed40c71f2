/*
 * Saves the info block on the thread pool in place of any current bulletin. It clears current and
 * pending and persists that change, stores the info locally, then sends a save request of type 2
 * with no bulletin.
 */
package app.bulletin;

import android.text.TextUtils;

import app.search.net.GiftInfo;
import util.strings.StringDecoder;
import app.util2.ChatUtils;

import com.hl.common.http.HttpManager;

public class UpdateInfoTask implements Runnable {
	public final BulletinPresenterImpl presenter;
	public final GiftInfo info;
	public final String h5Url;

	public UpdateInfoTask(BulletinPresenterImpl presenter, GiftInfo info, String h5Url) {
		this.presenter = presenter;
		this.info = info;
		this.h5Url = h5Url;
	}

	@Override
	public void run() {
		// Missing info or a missing URL throws when ChatUtils.initialized is set and otherwise
		// ends the task quietly.
		if (info == null) {
			if (ChatUtils.initialized) {
				throw new NullPointerException(StringDecoder.decode("", ""));
			}
			return;
		}

		if (TextUtils.isEmpty(h5Url)) {
			if (ChatUtils.initialized) {
				throw new IllegalArgumentException(StringDecoder.decode("", ""));
			}
			return;
		}

		if (presenter.current != null) {
			presenter.current = null;
		}
		presenter.pending = null;
		presenter.persistCurrent();

		// The info is stored before the request, so it stays saved even if the request fails.
		BulletinPresenterImpl.saveInfo(presenter, info);
		BulletinSaveRequest request = new BulletinSaveRequest(h5Url, null, 2, new UpdateInfoCallback(this));

		HttpManager.getInstance().send(request);
	}
}
