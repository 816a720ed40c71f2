/*
 * Reacts to short-video generation on the video edit activity. An error dismisses the loading
 * view, logs the message and code, and shows a toast. Completion counts only for the task the host
 * currently holds. In that case it posts the video info and a RecordFragment placeholder event,
 * then finishes the screen.
 */
package app.live.ui;

import com.highlive.live.R;
import com.hl.shortvideo.ShortVideoGenerateManager;
import com.hl.shortvideo.presenter.VidInfo;

import events.EventDispatcher;
import app.live.ui3.RecordFragment;
import app.text.TextDecoder;
import app.report4.AppUtils;
import live.room.VideoEditActivity;

public class ShortVideoGenerateListener implements ShortVideoGenerateManager.GenerateListener {

	public final VideoEditActivity host;

	public ShortVideoGenerateListener(VideoEditActivity host) {
		this.host = host;
	}

	@Override
	public void onError(ShortVideoGenerateManager.GenerateTask task, int errorCode, String errorMsg) {
		host.dismissLoading();
		String logTag = TextDecoder.decode("", "");
		String logMessage = TextDecoder.decode("", "") + errorMsg + TextDecoder.decode("", "") + errorCode;
		AppUtils.logErrorWithTag(logTag, logMessage);
		host.showToastRes(R.string.hhooqq);
	}

	@Override
	public void onComplete(ShortVideoGenerateManager.GenerateTask task) {
		AppUtils.logErrorWithTag(TextDecoder.decode("", ""), TextDecoder.decode("", "")
				+ host.generateTask.hashCode() + TextDecoder.decode("", "") + task.hashCode());
		// The identity comparison ignores callbacks from other tasks. The output path is stored
		// even when prepareVidInfo returns null, but posting and finishing happen only when it is
		// non-null.
		if (host.generateTask == task) {
			host.dismissLoading();
			VidInfo vidInfo = task.prepareVidInfo();
			if (vidInfo != null) {
				EventDispatcher.getDefault().post(vidInfo);
				EventDispatcher.getDefault().post(new RecordFragment.Placeholder());
				host.finishWithTransition();
			}
			host.editSession.editVideoInfo.outputPath = task.config.outputPath;
		}
	}
}
