// Stand-in for ExoPlayer's upstream classes in the 2.8 form that the project's cache proxy uses (generic
// TransferListener, DefaultHttpDataSourceFactory, CacheDataSourceFactory; com.google.android.exoplayer:exoplayer-core
// 2.8.x is not served, and later releases dropped these forms). DefaultHttpDataSourceFactory: makes sources that read over HTTP(S) with java.net.HttpURLConnection, asking
// for the DataSpec's byte range and telling the listener of each transfer.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DefaultHttpDataSourceFactory implements DataSource.Factory {
    private final String userAgent;
    private final TransferListener<? super DataSource> listener;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    private final boolean allowCrossProtocolRedirects;

    public DefaultHttpDataSourceFactory(String userAgent, TransferListener<? super DataSource> listener,
                                        int connectTimeoutMillis, int readTimeoutMillis,
                                        boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.listener = listener;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }

    @Override
    public DataSource createDataSource() {
        return new HttpDataSource();
    }

    private final class HttpDataSource implements DataSource {
        private HttpURLConnection connection;
        private InputStream input;
        private long bytesRemaining;

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            URL url = new URL(dataSpec.uri.toString());
            for (int redirects = 0; ; redirects++) {
                connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(connectTimeoutMillis);
                connection.setReadTimeout(readTimeoutMillis);
                connection.setInstanceFollowRedirects(false);
                if (userAgent != null) {
                    connection.setRequestProperty("User-Agent", userAgent);
                }
                if (dataSpec.absoluteStreamPosition != 0 || dataSpec.length != -1) {
                    String range = "bytes=" + dataSpec.absoluteStreamPosition + "-";
                    if (dataSpec.length != -1) {
                        range += dataSpec.absoluteStreamPosition + dataSpec.length - 1;
                    }
                    connection.setRequestProperty("Range", range);
                }
                int code = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                // Any code from 300 to 308 that has a Location header is followed here, 304, 305
                // and 306 included, while ExoPlayer's DefaultHttpDataSource follows only 300 to
                // 303, 307 and 308. After 20 hops this stub falls through and throws a
                // response-code IOException, where ExoPlayer throws NoRouteToHostException.
                if (code >= 300 && code <= 308 && location != null && redirects < 20) {
                    URL next = new URL(url, location);
                    if (!allowCrossProtocolRedirects && !next.getProtocol().equals(url.getProtocol())) {
                        throw new IOException("Cross-protocol redirect to " + next);
                    }
                    connection.disconnect();
                    url = next;
                    continue;
                }
                if (code < 200 || code > 299) {
                    connection.disconnect();
                    // A code outside 200 to 299 throws a plain IOException here, where ExoPlayer
                    // throws its HttpDataSource.InvalidResponseCodeException, which carries the
                    // code and headers.
                    throw new IOException("Response code " + code + " for " + url);
                }
                long skip = code == 200 ? dataSpec.absoluteStreamPosition : 0;
                input = connection.getInputStream();
                while (skip > 0) {
                    long skipped = input.skip(skip);
                    if (skipped <= 0) {
                        throw new IOException("Could not skip to the asked position");
                    }
                    skip -= skipped;
                }
                long contentLength = connection.getContentLengthLong();
                if (dataSpec.length != -1) {
                    bytesRemaining = dataSpec.length;
                } else {
                    bytesRemaining = contentLength == -1 ? -1 : contentLength - (code == 200 ? dataSpec.absoluteStreamPosition : 0);
                }
                if (listener != null) {
                    listener.onTransferStart(this, dataSpec);
                }
                return bytesRemaining;
            }
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            if (length == 0) {
                return 0;
            }
            if (bytesRemaining == 0) {
                return -1;
            }
            int toRead = bytesRemaining == -1 ? length : (int) Math.min(length, bytesRemaining);
            int read = input.read(buffer, offset, toRead);
            if (read == -1) {
                return -1;
            }
            if (bytesRemaining != -1) {
                bytesRemaining -= read;
            }
            if (listener != null) {
                listener.onBytesTransferred(this, read);
            }
            return read;
        }

        @Override
        public void close() throws IOException {
            try {
                if (input != null) {
                    input.close();
                }
            } finally {
                boolean opened = connection != null;
                if (connection != null) {
                    connection.disconnect();
                }
                input = null;
                connection = null;
                if (opened && listener != null) {
                    listener.onTransferEnd(this);
                }
            }
        }
    }
}
