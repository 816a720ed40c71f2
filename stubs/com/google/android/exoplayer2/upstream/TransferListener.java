// Stand-in for ExoPlayer's upstream classes in the 2.8 form that the project's cache proxy uses (generic
// TransferListener, DefaultHttpDataSourceFactory, CacheDataSourceFactory; com.google.android.exoplayer:exoplayer-core
// 2.8.x is not served, and later releases dropped these forms). TransferListener: told of a source's transfers.
package com.google.android.exoplayer2.upstream;

public interface TransferListener<S> {
    void onTransferStart(S source, DataSpec dataSpec);

    void onBytesTransferred(S source, int bytesTransferred);

    void onTransferEnd(S source);
}
