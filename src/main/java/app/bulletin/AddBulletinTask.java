/*
 * Checks a bulletin on the thread pool and, if it passes, submits it with a BulletinSaveRequest
 * whose result goes to AddBulletinCallback. The checks run in order: missing bulletin, invalid
 * bulletin, empty URL, equal to the pending submission, then sensitive words. The first failure
 * ends the task. Toasts are posted through the presenter's handler instead of being shown from
 * this thread.
 */
package app.bulletin;

import android.text.TextUtils;

import app.AppRuntime;
import app.logging.LogHolder;
import util.strings.StringDecoder;
import app.util2.ChatUtils;
import app.util8.ToastCompat;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.valnelor.video.chat.wordcheck.WordChecker;

public class AddBulletinTask implements Runnable {
	public final BulletinPresenterImpl presenter;
	public final BulletinInfo bulletin;
	public final String h5Url;
	public final boolean out;
	public final boolean notifyView;

	public AddBulletinTask(BulletinPresenterImpl presenter, BulletinInfo bulletin,
						   String h5Url, boolean out, boolean notifyView) {
		this.presenter = presenter;
		this.bulletin = bulletin;
		this.h5Url = h5Url;
		this.out = out;
		this.notifyView = notifyView;
	}

	@Override
	public void run() {
		// Failures are reported in two ways: with ChatUtils.initialized a toast is posted,
		// otherwise the problem is only logged. The next two checks repeat the same pattern.
		if (bulletin == null) {
			if (ChatUtils.initialized) {
				presenter.handler.post(new Runnable() {
					@Override
					public void run() {
						ToastCompat.showToast(AppRuntime.application,
								StringDecoder.decode("", ""), 1);
					}
				});
			} else {
				LogHolder.log(StringDecoder.decode("", ""),
						StringDecoder.decode("", ""));
			}
			return;
		}

		if (!bulletin.isValid()) {
			if (ChatUtils.initialized) {
				presenter.handler.post(new Runnable() {
					@Override
					public void run() {
						ToastCompat.showToast(AppRuntime.application,
								StringDecoder.decode("", ""), 1);
					}
				});
			} else {
				LogHolder.log(StringDecoder.decode("", ""),
						StringDecoder.decode("", ""));
			}
			return;
		}

		if (TextUtils.isEmpty(h5Url)) {
			if (ChatUtils.initialized) {
				presenter.handler.post(new Runnable() {
					@Override
					public void run() {
						ToastCompat.showToast(AppRuntime.application,
								StringDecoder.decode("", ""), 1);
					}
				});
			} else {
				LogHolder.log(StringDecoder.decode("", ""),
						StringDecoder.decode("", ""));
			}
			return;
		}

		// 与正在提交的公告相同时不重复提交
		if (presenter.pending != null && bulletin.equals(presenter.pending)) {
			LogHolder.log(StringDecoder.decode("", ""),
					StringDecoder.decode("", ""));
			return;
		}

		boolean checkedContent = WordChecker.getInstance().hasSensitiveWord(bulletin.text);
		// Unlike the earlier checks, a sensitive-word hit always posts the R.string.aayyll toast
		// and also logs.
		if (checkedContent) {
			presenter.handler.post(new Runnable() {
				@Override
				public void run() {
					ToastCompat.showResToast(AppRuntime.application, R.string.aayyll, 0);
				}
			});

			LogHolder.log(StringDecoder.decode("", ""),
					StringDecoder.decode("", ""));
			return;
		}

		// out selects request type 2, otherwise 1; UpdateInfoTask always uses 2.
		int type = out ? 2 : 1;
		// The stored info is cleared and this bulletin is marked pending before sending. An equal
		// bulletin is then rejected by the duplicate check until pending is cleared, which only a
		// successful delete or UpdateInfoTask does.
		BulletinPresenterImpl.saveInfo(presenter, null);
		presenter.pending = bulletin;
		BulletinSaveRequest request = new BulletinSaveRequest(h5Url, bulletin, type, new AddBulletinCallback(this));
		HttpManager.getInstance().send(request);
	}
}
