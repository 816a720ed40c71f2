// Stand-in for the Facebook SDK (com.facebook.android:facebook-*; served, but the project calls members that the
// published SDK does not have, so the SDK is not a dependency here). Sign-in, sharing, app events and instrument
// reports are services, not rebuilt. ProgressOutputStream: counts the bytes written for a batch;
// a(callback, stream) tells a progress callback of the batch how far the stream has come.
package com.facebook;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ProgressOutputStream extends FilterOutputStream {
    private final GraphRequestBatch batch;
    private final long maxProgress;
    private long batchProgress;

    public ProgressOutputStream(OutputStream out, GraphRequestBatch batch, long maxProgress) {
        super(out);
        this.batch = batch;
        this.maxProgress = maxProgress;
    }

    @Override
    public void write(int oneByte) throws IOException {
        out.write(oneByte);
        batchProgress++;
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        out.write(buffer, offset, length);
        batchProgress += length;
    }

    public static void a(GraphRequestBatch.Callback callback, ProgressOutputStream stream) {
        if (callback instanceof GraphRequestBatch.OnProgressCallback) {
            ((GraphRequestBatch.OnProgressCallback) callback).onBatchProgress(stream.batch, stream.batchProgress, stream.maxProgress);
        }
    }
}
