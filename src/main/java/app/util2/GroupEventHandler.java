/*
 * Callback that acts only on code 1. It files a user-message report against reportId, with the
 * current user as reporter and the result text as content. It shows a toast when the report call
 * returns status 1, and records the report with ReportTracker.
 */
package app.util2;

import android.app.Activity;

import com.highlive.live.R;

import app.bridge2.NotifyBridge;
import app.bridge2.ReportTracker;
import app.listener2.Callback;
import app.net3.UserManager;
import app.task5.MainHandler;
import app.util8.ToastCompat;
import live.room.ContributeApi;

/**
 * 功能：用户消息举报回调
 */
public class GroupEventHandler implements Callback {

	public final String reportId;
	public final Activity activity;


	public GroupEventHandler(NotifyBridge parent, String reportId, Activity activity) {
		this.reportId = reportId;
		this.activity = activity;

	}


	@Override
	public void onResult(int code, final Object msg) {
		if (code != 1)
			return;

		String message = "";

		// A result that is not a String becomes empty content.
		if (msg instanceof String)
			message = (String)msg;

		final String content = message;

		final String recverId = reportId;

		ContributeApi.report("", UserManager.instance.getUserId(), recverId, ContributeApi.REPORT_TYPE.USER_MSG.getValue(), content,
				//回调处理业务逻辑
				new Callback() {
					@Override
					public void onResult(int status, Object msg) {
						if (status == 1)
						{
							// The toast is posted through MainHandler instead of being shown
							// inside the report callback.
							MainHandler.post2(new Runnable() {
								@Override
								public void run() {
									ToastCompat.showResToast(activity, R.string.hhbbuu, 0);
								}
							});
						}
					}
				});

		// Runs as soon as the report has been started and does not wait for its outcome.
		ReportTracker.track(reportId, (String)msg);
	}
}
