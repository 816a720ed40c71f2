// Stand-in for ExoPlayer's upstream classes in the 2.8 form that the project's cache proxy uses (generic
// TransferListener, DefaultHttpDataSourceFactory, CacheDataSourceFactory; com.google.android.exoplayer:exoplayer-core
// 2.8.x is not served, and later releases dropped these forms). DataSource: reads the part of a resource that a DataSpec names.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public interface DataSource {
    /** Opens the source; returns the number of bytes that can be read, or -1 when unknown. */
    long open(DataSpec dataSpec) throws IOException;

    /** Reads up to length bytes; returns -1 at the end. */
    int read(byte[] buffer, int offset, int length) throws IOException;

    void close() throws IOException;

    interface Factory {
        DataSource createDataSource();
    }
}
