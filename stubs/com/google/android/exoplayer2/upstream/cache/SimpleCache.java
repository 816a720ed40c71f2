// Stand-in for ExoPlayer's upstream classes in the 2.8 form that the project's cache proxy uses (generic
// TransferListener, DefaultHttpDataSourceFactory, CacheDataSourceFactory; com.google.android.exoplayer:exoplayer-core
// 2.8.x is not served, and later releases dropped these forms). SimpleCache: the cache of the project's proxy; the project only holds one (and never makes one).
package com.google.android.exoplayer2.upstream.cache;

public class SimpleCache {
}
