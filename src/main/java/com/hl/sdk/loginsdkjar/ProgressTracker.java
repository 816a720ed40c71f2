/*
 * Tracks upload progress for one request and reports it to the request's callback when that
 * callback is a ProgressListener. Writers raise bytesDone and totalBytes, and notifyProgress
 * reports the done and total counts, either directly or posted through the Handler.
 */
package com.hl.sdk.loginsdkjar;

import android.os.Handler;

public class ProgressTracker
{
    public final Request request;
    public final Handler handler;
    public final long chunkSize;
    public long bytesDone;
    public long lastReported;
    public long totalBytes;

    public ProgressTracker(Handler handler, Request request)
    {
        this.request = request;
        this.handler = handler;
        chunkSize = DeviceInfo2.defaultChunkSize.get();
    }

    public void notifyProgress()
    {
        // Nothing is sent unless bytes have arrived since the last report.
        if(bytesDone > lastReported)
        {
            final long done;
            final long total;
            Request.ResponseListener callback;
            // A report needs a positive total; with totalBytes at 0 nothing is sent and
            // lastReported stays behind, so a later call tries again.
            if((callback = request.callback) != null && (total = totalBytes) > 0L && callback instanceof Request.ProgressListener)
            {
                // The counts are copied into finals so that a posted Runnable reports the values
                // of this call, not later ones.
                done = bytesDone;
                final Request.ProgressListener progressCallback = (Request.ProgressListener)callback;
                if(handler == null)
                {
                    progressCallback.onProgress(done, total);
                }
                else handler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressCallback.onProgress(done, total);
                    }
                });

                // This is updated when the report is posted, not when it runs, so later calls do
                // not queue the same counts again.
                lastReported = bytesDone;
            }
        }
    }
}
