/*
 * Wraps an output stream so that each write is forwarded and then counted twice: against the
 * current request's tracker and against a total for the whole RequestList. Request trackers report
 * through ProgressTracker.notifyProgress. The batch total goes to each ProgressCallback registered
 * on the list. Both kinds of report happen at most once per chunk of bytes, with a forced report
 * when a target is reached and a final report on close. setRequest must switch the current request
 * before that request's body is written.
 */
package com.hl.sdk.loginsdkjar;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;

public class ProgressOutputStream2 extends FilterOutputStream implements RequestAware {
   public final RequestList requestList;
   public final Map<Request, ProgressTracker> trackers;
   /**
    * The batch reporting step, taken from DeviceInfo2.defaultChunkSize at construction.
    */
   public final long chunkSize;
   public Request currentRequest;
   public ProgressTracker currentTracker;
   public long bytesWritten;
   public long lastFlushedBytes;
   /**
    * The expected byte total for the batch; reaching it forces a report even in the middle of a
    * chunk.
    */
   public long flushThreshold;

   public ProgressOutputStream2(OutputStream out, RequestList requestList, Map<Request, ProgressTracker> trackers, long totalMaxProgress) {
      super(out);
      this.requestList = requestList;
      this.trackers = trackers;
      this.flushThreshold = totalMaxProgress;
      this.chunkSize = DeviceInfo2.defaultChunkSize.get();
   }

   @Override
   public void setRequest(Request request) {
        // A request missing from the map gets no tracker, so its bytes count only toward the batch
        // total.
        this.currentTracker = request != null ? this.trackers.get(request) : null;
        this.currentRequest = request;
   }

   public final void trackWrite(long byteCount) {
      ProgressTracker tracker = this.currentTracker;
      if(tracker != null) {
         tracker.bytesDone += byteCount;
         // For example, with chunkSize 65536 and lastReported 0, the tracker reports once
         // bytesDone reaches 65536 or its totalBytes, whichever comes first.
         if(tracker.bytesDone >= tracker.lastReported + tracker.chunkSize || tracker.bytesDone >= tracker.totalBytes) {
            tracker.notifyProgress();
         }
      }

      this.bytesWritten += byteCount;
      // The batch uses the same throttle: with lastFlushedBytes at 65536, the next report comes at
      // 131072 bytes or at flushThreshold.
      if(this.bytesWritten >= this.lastFlushedBytes + this.chunkSize || this.bytesWritten >= this.flushThreshold) {
         this.flushProgress();
      }

   }

   public final boolean checkCancelled() throws IOException {
      // This always returns false and the write methods ignore the result, so it never stops a
      // write.
      return false;
   }

   @Override
   public void close() throws IOException {
      // If closing the wrapped stream throws, the final reports below are skipped.
      super.close();
      Iterator iterator = this.trackers.values().iterator();

      while(iterator.hasNext()) {
         ProgressTracker tracker = (ProgressTracker)iterator.next();
         // notifyProgress sends only when bytes have arrived since its last report, so trackers
         // that are already up to date stay silent.
         tracker.notifyProgress();
      }

      this.flushProgress();
   }

   public final void flushProgress() {
      // A report is sent only when bytes have arrived since the last one, so repeated calls send
      // nothing new.
      if(this.bytesWritten > this.lastFlushedBytes) {
         Iterator iterator = this.requestList.callbacks.iterator();

         while(iterator.hasNext()) {
            RequestList.Callback callback = (RequestList.Callback)iterator.next();
            // Plain Callback entries are skipped; only a ProgressCallback receives the counts.
            if(callback instanceof RequestList.ProgressCallback) {
               ((RequestList.ProgressCallback)callback).onProgress(this.requestList, this.bytesWritten, this.flushThreshold);
            }
         }

         this.lastFlushedBytes = this.bytesWritten;
      }

   }




   @Override
   public void write(byte[] buffer) throws IOException {
      this.checkCancelled();
      // Bytes are counted only after the wrapped write returns, so a write that throws is not
      // reported as progress.
      this.out.write(buffer);
      this.trackWrite((long)buffer.length);
   }




   @Override
   public void write(byte[] buffer, int offset, int length) throws IOException {
      this.checkCancelled();
      this.out.write(buffer, offset, length);
      this.trackWrite((long)length);
   }




   @Override
   public void write(int oneByte) throws IOException {
      this.checkCancelled();
      this.out.write(oneByte);
      this.trackWrite(1L);
   }
}
