// Stand-in for ExoPlayer's upstream classes in the 2.8 form that the project's cache proxy uses (generic
// TransferListener, DefaultHttpDataSourceFactory, CacheDataSourceFactory; com.google.android.exoplayer:exoplayer-core
// 2.8.x is not served, and later releases dropped these forms). CacheDataSourceFactory: makes a CacheDataSource over a new upstream source.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSource;

public final class CacheDataSourceFactory implements DataSource.Factory {
    private final SimpleCache cache;
    private final DataSource.Factory upstreamFactory;

    public CacheDataSourceFactory(SimpleCache cache, DataSource.Factory upstreamFactory) {
        this.cache = cache;
        this.upstreamFactory = upstreamFactory;
    }

    @Override
    public CacheDataSource createDataSource() {
        return new CacheDataSource(cache, upstreamFactory.createDataSource());
    }
}
