// Stand-in for ExoPlayer's upstream classes in the 2.8 form that the project's cache proxy uses (generic
// TransferListener, DefaultHttpDataSourceFactory, CacheDataSourceFactory; com.google.android.exoplayer:exoplayer-core
// 2.8.x is not served, and later releases dropped these forms). CacheDataSource: reads through its upstream source. The SimpleCache stand-in keeps no data (the project
// never makes a cache), so every read goes upstream.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

public final class CacheDataSource implements DataSource {
    private final SimpleCache cache;
    private final DataSource upstream;

    public CacheDataSource(SimpleCache cache, DataSource upstream) {
        this.cache = cache;
        this.upstream = upstream;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        return upstream.open(dataSpec);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return upstream.read(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        upstream.close();
    }
}
