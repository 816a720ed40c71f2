/*
 * Turns download task updates into calls on its TrackDownloader's listener, posted to the
 * downloader's handler. A retryable task reports completion with the stored path and marks the
 * track type 1. State 2 forwards progress together with the downloader's volume. A done task
 * reports failure and marks type 2 unless the track is already 3. Both ending branches reset
 * startTime to 0.
 */
package app.media3;

import app.download3.DownloadListener2;
import app.download3.DownloadTask;
import util.strings.StringDecoder;

public class ResultHandler implements DownloadListener2 {
   public final TrackDownloader downloader;
   /**
    * This fixed path is given to onComplete; it is set at construction and not taken from the
    * task.
    */
   public final String path;

   public ResultHandler(TrackDownloader downloader, String path) {
      this.downloader = downloader;
      this.path = path;
   }

   @Override
   public void onTaskUpdated(final DownloadTask task) {
      if(this.downloader.handler != null) {
         this.downloader.handler.post(new Runnable() {
            @Override
            public void run() {
               // The branches are checked in this order, so a task that matches more than one case
               // takes the first match.
               if(task.isRetryable()) {
                  ResultHandler.this.downloader.listener.onComplete(ResultHandler.this.path);
                  ResultHandler.this.downloader.track.type = 1;
                  System.currentTimeMillis();
                  long lag = ResultHandler.this.downloader.startTime;
                  // startTime goes back to 0 once the download ends, whichever way it ends.
                  ResultHandler.this.downloader.startTime = 0L;
               } else if(task.state == 2) {
                  if(ResultHandler.this.downloader.listener != null) {
                     String key = TrackDownloader.tag;
                     StringDecoder.a("", "");
                     task.progress();
                     // Progress is truncated to int before it is passed with the volume.
                     ResultHandler.this.downloader.listener.onVolumeChanged((int)task.progress(), ResultHandler.this.downloader.volume);
                  }
               } else if(task.isDone()) {
                  String key = TrackDownloader.tag;
                  androidx.appcompat.widget.c_2.A(new StringBuilder().append(StringDecoder.a("", "")), task.retryCount, key);
                  ResultHandler.this.downloader.listener.onFailed();
                  // Type 3 is what WatermarkPresenter.release sets, so a released download keeps 3
                  // instead of being marked failed.
                  if(ResultHandler.this.downloader.track.type != 3) {
                     ResultHandler.this.downloader.track.type = 2;
                  }
                  System.currentTimeMillis();
                  long lag = ResultHandler.this.downloader.startTime;
                  ResultHandler.this.downloader.startTime = 0L;
               }

            }
         });
      }

   }
}
