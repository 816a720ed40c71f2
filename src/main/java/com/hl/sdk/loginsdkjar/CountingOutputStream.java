/*
 * Measures how many bytes a request body would take without writing them anywhere. Each write only
 * adds its length to the current request's tracker and to a running total. setRequest must be
 * called before writing to choose which request is counted. A ProgressTracker is created lazily on
 * the first write for a request and is kept in the map for later.
 */
package com.hl.sdk.loginsdkjar;

import android.os.Handler;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class CountingOutputStream extends OutputStream implements RequestAware
{
    /**
     * One tracker per request; writes made while the current request is null get their own entry
     * under a null key, which HashMap allows.
     */
    public final Map<Request, ProgressTracker> trackers = new HashMap();
    public final Handler handler = null;
    public Request currentRequest;
    public ProgressTracker currentTracker;
    public int bytesWritten;

    // The handler argument is not used; trackers are created without one.
    public CountingOutputStream(Handler handler)
    {
    }

    @Override
    public void setRequest(Request request)
    {
        this.currentRequest = request;
        // A request not seen before gives null here, which makes countBytes create a tracker for
        // it.
        this.currentTracker = request != null ? (ProgressTracker)this.trackers.get(request) : null;
    }

    public void countBytes(long bytes)
    {
        if(this.currentTracker == null)
        {
            this.currentTracker = new ProgressTracker(this.handler, this.currentRequest);
            this.trackers.put(this.currentRequest, this.currentTracker);
        }

        this.currentTracker.totalBytes += bytes;
        // This total runs across all requests; for example, writes of 100 and 28 bytes leave 128.
        this.bytesWritten = (int)((long)this.bytesWritten + bytes);
    }

    @Override
    public void write(byte[] buffer)
    {
        this.countBytes((long)buffer.length);
    }

    @Override
    public void write(byte[] buffer, int offset, int count)
    {
        // The buffer contents are never read; only count is added.
        this.countBytes((long)count);
    }

    @Override
    public void write(int oneByte)
    {
        this.countBytes(1L);
    }
}
