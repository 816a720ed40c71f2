// Stand-in for ExoPlayer's upstream classes in the 2.8 form that the project's cache proxy uses (generic
// TransferListener, DefaultHttpDataSourceFactory, CacheDataSourceFactory; com.google.android.exoplayer:exoplayer-core
// 2.8.x is not served, and later releases dropped these forms). BandwidthMeter: an estimate of the bit rate.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
    long getBitrateEstimate();
}
