// Stand-in for ExoPlayer's upstream classes in the 2.8 form that the project's cache proxy uses (generic
// TransferListener, DefaultHttpDataSourceFactory, CacheDataSourceFactory; com.google.android.exoplayer:exoplayer-core
// 2.8.x is not served, and later releases dropped these forms). CacheDataSource: reads from the cache when it holds
// the resource, else from its upstream source; a whole resource read from upstream (from position 0 to its end) is
// written through to a file that the cache takes when all of it has come.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class CacheDataSource implements DataSource {
    private final SimpleCache cache;
    private final DataSource upstream;

    private RandomAccessFile cachedFile;
    private long cachedRemaining;

    private String key;
    private File part;
    private FileOutputStream partOut;
    private long expectedLength;
    private long written;
    private boolean ended;

    public CacheDataSource(SimpleCache cache, DataSource upstream) {
        this.cache = cache;
        this.upstream = upstream;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        key = dataSpec.key != null ? dataSpec.key : dataSpec.uri.toString();
        File cached = cache != null ? cache.getCachedFile(key) : null;
        if (cached != null) {
            cachedFile = new RandomAccessFile(cached, "r");
            long available = Math.max(0, cachedFile.length() - dataSpec.absoluteStreamPosition);
            cachedFile.seek(dataSpec.absoluteStreamPosition);
            cachedRemaining = dataSpec.length != -1 ? Math.min(dataSpec.length, available) : available;
            return cachedRemaining;
        }
        expectedLength = upstream.open(dataSpec);
        if (cache != null && dataSpec.absoluteStreamPosition == 0 && dataSpec.length == -1) {
            part = cache.startFile();
            partOut = new FileOutputStream(part);
        }
        return expectedLength;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (cachedFile != null) {
            if (cachedRemaining == 0) {
                return -1;
            }
            int read = cachedFile.read(buffer, offset, (int) Math.min(length, cachedRemaining));
            if (read > 0) {
                cachedRemaining -= read;
            }
            return read;
        }
        int read = upstream.read(buffer, offset, length);
        if (partOut != null) {
            if (read == -1) {
                ended = true;
            } else if (read > 0) {
                try {
                    partOut.write(buffer, offset, read);
                    written += read;
                } catch (IOException e) {
                    dropPart();
                }
            }
        }
        return read;
    }

    @Override
    public void close() throws IOException {
        if (cachedFile != null) {
            cachedFile.close();
            cachedFile = null;
            return;
        }
        try {
            upstream.close();
        } finally {
            if (partOut != null) {
                partOut.close();
                partOut = null;
                if (expectedLength == -1 ? ended : written == expectedLength) {
                    cache.commitFile(key, part);
                } else {
                    part.delete();
                }
                part = null;
            }
        }
    }

    private void dropPart() throws IOException {
        partOut.close();
        partOut = null;
        part.delete();
        part = null;
    }
}
