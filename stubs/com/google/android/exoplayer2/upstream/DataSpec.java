// Stand-in for ExoPlayer's upstream classes in the 2.8 form that the project's cache proxy uses (generic
// TransferListener, DefaultHttpDataSourceFactory, CacheDataSourceFactory; com.google.android.exoplayer:exoplayer-core
// 2.8.x is not served, and later releases dropped these forms). DataSpec: the part of a resource to read.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

public final class DataSpec {
    public final Uri uri;
    public final long absoluteStreamPosition;
    /** The number of bytes to read, or -1 for all to the end. */
    public final long length;
    public final String key;

    public DataSpec(Uri uri, long absoluteStreamPosition, long length, String key) {
        this.uri = uri;
        this.absoluteStreamPosition = absoluteStreamPosition;
        this.length = length;
        this.key = key;
    }
}
