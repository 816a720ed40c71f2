/*
 * Watches a sticker download started from the live room activity. If the room is destroyed or
 * finishing, or its controller is active, the sticker's cache entry is marked invalid and a delete
 * is requested. Otherwise, once a task reaches state 4 and the cache reports the file present, an
 * ActionTask with action 6 is posted to the main thread.
 */
package app.live.ui;

import app.download3.CacheManager;
import app.download3.DownloadListener2;
import app.download3.DownloadTask;
import app.ui2.ActionTask;
import util.strings.StringDecoder;
import live.room.LiveRoomActivity;
import sticker3.StickerModel;

public class DownloadStatusListener implements DownloadListener2 {
  public final LiveRoomActivity activity;
  public final StickerModel download;

  public DownloadStatusListener(LiveRoomActivity activity, StickerModel download) {
    this.activity = activity;
    this.download = download;
  }

  @Override public void onTaskUpdated(DownloadTask task) {
    if (activity.destroyed || activity.isFinishing() || activity.isControllerActive()) {
      CacheManager.InstanceHolder.INSTANCE.markInvalid(download.url);
      CacheManager.InstanceHolder.INSTANCE.requestDelete(download.url);
      return;
    }
    if (task.state == 4
        && CacheManager.InstanceHolder.INSTANCE.isCached(download.url, StringDecoder.decode("", ""), download.id, false)) {
      activity.mainHandler.post(new ActionTask(this, download, 6));
    }
  }
}
