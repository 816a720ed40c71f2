/*
 * Forwards recorder events to a WatermarkPresenter. Init and record errors report onError, and
 * finish reports onSuccess with the recorder's target path. Each of these three then calls release
 * on the presenter. The work is posted to the presenter's handler, so the listener calls and
 * release run on that handler's thread. With a null handler, nothing past the log line happens.
 */
package app.media3;

import app.logging.FileLogger;
import app.player.Recorder;
import util.strings.StringDecoder;

public class RecorderCallback implements Recorder.RecorderListener {
   public final WatermarkPresenter presenter;

   public RecorderCallback(WatermarkPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onInitError(final Recorder.RecorderError error, String message) {
      int tag = WatermarkPresenter.TAG;
      FileLogger.logMessage("", StringDecoder.a("", "") + error);
      if(this.presenter.handler != null) {
         this.presenter.handler.post(new Runnable() {
            @Override
            public void run() {
               if(RecorderCallback.this.presenter.listener != null) {
                  RecorderCallback.this.presenter.listener.onError();
               }

               // Calling release after an error stops the session and clears the presenter's
               // download task, so no later callback sees a live recorder.
               RecorderCallback.this.presenter.release();
            }
         });
      }

   }

   /**
    * Recorder progress is not forwarded. The listener's onProgress is driven only by
    * onVolumeChanged while the track downloads.
    */
   @Override
   public void onProgress(int value) {
   }

   @Override
   public void onStart() {
      int tag = WatermarkPresenter.TAG;
      FileLogger.logMessage("", StringDecoder.a("", ""));
   }

   @Override
   public void onStop() {
   }

   @Override
   public void onFinish() {
      if(this.presenter.handler != null) {
         this.presenter.handler.post(new Runnable() {
            @Override
            public void run() {
               // The path must be read before release, because release sets presenter.recorder to
               // null. If the recorder is already null, the success report is skipped but release
               // still runs.
               if(RecorderCallback.this.presenter.listener != null && RecorderCallback.this.presenter.recorder != null) {
                  RecorderCallback.this.presenter.listener.onSuccess(RecorderCallback.this.presenter.recorder.recorder.targetPath);
               }

               RecorderCallback.this.presenter.release();
            }
         });
      }

   }

   @Override
   public void onStateChanged(int state) {
   }

   @Override
   public void onRecordError(final Recorder.RecorderError error, final String message) {
      int tag = WatermarkPresenter.TAG;
      FileLogger.logMessage("", StringDecoder.a("", "") + error + StringDecoder.a("", "") + message);
      if(this.presenter.handler != null) {
         this.presenter.handler.post(new Runnable() {
            @Override
            public void run() {
               if(RecorderCallback.this.presenter.listener != null) {
                  RecorderCallback.this.presenter.listener.onError();
               }

               RecorderCallback.this.presenter.release();
            }
         });
      }

   }
}
