/*
 * Runs a local NanoHTTPD server that streams media through an ExoPlayer SimpleCache. serve parses
 * the request path as the upstream URL, after removing one leading character when the path starts
 * with a decoded prefix, and reads an optional header for a byte range. It opens a CacheDataSource
 * over a DefaultHttpDataSource for that range and returns a CachedStream that reads from it.
 * Requests for the same URL share one BandwidthEstimator in estimatorsByUrl, which meters the HTTP
 * transfers. When the last open stream for a URL closes with an estimate available, a report is
 * posted through the listener's ping runnable and the entry is dropped.
 */
package app.player.cache;

import android.net.Uri;
import android.os.SystemClock;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.SlidingPercentile;

import app.task5.ThreadPools;
import util.strings.StringDecoder;
import fi.iki.elonen.NanoHTTPD;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheHttpServer extends NanoHTTPD {
    /**
     * Folder name that CacheCleanupRunnable also uses under the storage cache directory; it is set
     * once in the static block.
     */
    public static final String cacheDirName;
    public String baseUserAgent;
    public SimpleCache cache;
    /**
     * Keyed by the request URL string. CachedStream.close looks an entry up by the parsed Uri's
     * string form, kept in cacheKey.
     */
    public final ConcurrentHashMap<String, BandwidthEstimator> estimatorsByUrl;
    /**
     * CacheServerManager sets this. close casts it to ProxyEventAdapter, so any other listener
     * type throws ClassCastException when a report is due.
     */
    public ServerListener listener;

    static {
        StringDecoder.decode("", "");
        cacheDirName = StringDecoder.decode("", "");
    }

    private CacheHttpServer() {
        // Port 0 lets the system pick a free port on start; CacheServerManager.toProxyUrl reads it
        // back with getListeningPort.
        super(0);
        this.estimatorsByUrl = new ConcurrentHashMap<>();
    }

    // Exact key first, then a case-insensitive scan of the header names
    private static String findHeaderIgnoreCase(Map<String, String> headers, String name) {
        // A null header map gives null, the same result as a missing header.
        if (headers == null) {
            return null;
        }
        String value = headers.get(name);
        if (value != null) {
            return value;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (name.equalsIgnoreCase(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }

    @Override
    public NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession request) {
        String encodedUrl = request.getUri();
        if (encodedUrl.startsWith(StringDecoder.decode("", ""))) {
            encodedUrl = encodedUrl.substring(1);
        }
        // A start of 0 reads from the beginning, and an end of -1 means no end was given.
        long[] rangeBounds = {0, -1};
        String rangeHeader = findHeaderIgnoreCase(request.getHeaders(), StringDecoder.decode("", ""));
        if (rangeHeader != null) {
            try {
                String rangeValue = rangeHeader.toLowerCase();
                if (rangeValue.startsWith(StringDecoder.decode("", ""))) {
                    rangeValue = rangeValue.substring(6);
                }
                // Splits on a decoded separator. The first part is the start and the second is the
                // inclusive end, stored +1 so it becomes exclusive. For example, parts "100" and
                // "199" give {100, 200}.
                String[] parts = rangeValue.split(StringDecoder.decode("", ""));
                if (parts.length > 0) {
                    rangeBounds[0] = Long.valueOf(parts[0]);
                }
                if (parts.length > 1) {
                    rangeBounds[1] = Long.valueOf(parts[1]) + 1;
                }
            } catch (Exception e) {
                // A malformed value keeps whatever bounds were parsed before the failure, so a bad
                // end still leaves a good start in place.
                StringDecoder.decode("", "");
            }
        }
        // putIfAbsent followed by get gives every concurrent request for one URL the same
        // estimator. The new one built when a key already exists is discarded.
        this.estimatorsByUrl.putIfAbsent(encodedUrl, new BandwidthEstimator());
        BandwidthEstimator estimator = this.estimatorsByUrl.get(encodedUrl);
        try {
            // The HTTP side uses 15 s connect and 30 s read timeouts, allows cross-protocol
            // redirects and reports its transfers to the estimator. Only network reads are
            // metered, not cache hits.
            CacheDataSourceFactory cacheFactory = new CacheDataSourceFactory(
                    this.cache,
                    new DefaultHttpDataSourceFactory(
                            this.baseUserAgent,
                            estimator,
                            15000,
                            30000,
                            true
                    )
            );
            CacheDataSource dataSource = cacheFactory.createDataSource();
            long startOffset = rangeBounds[0];
            long endOffset = rangeBounds[1];
            // The length is end minus start when the end lies past the start, otherwise -1 for
            // unbounded. For example, {100, 200} gives 100 bytes and {100, -1} reads to the end.
            DataSpec dataSpec = new DataSpec(
                    Uri.parse(encodedUrl),
                    startOffset,
                    endOffset > startOffset ? endOffset - startOffset : -1L,
                    null
            );
            CachedStream stream = new CachedStream();
            stream.upstream = dataSource;
            stream.cacheKey = dataSpec.uri.toString();
            long openStart = System.currentTimeMillis();
            // open returns the length to be read, which becomes the response's fixed length.
            long totalLength = stream.upstream.open(dataSpec);
            stream.streamPosition = dataSpec.absoluteStreamPosition;
            stream.openDuration = System.currentTimeMillis() - openStart;
            // Counts this open stream. CachedStream.close decrements the count and reports only
            // when it reaches zero.
            estimator.openRequests++;
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            NanoHTTPD.Response response = NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, StringDecoder.decode("", ""), stream, totalLength);
            response.addHeader(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return response;
        } catch (Exception e) {
            // Any failure while building or opening the source answers 503, with the exception
            // message as the body.
            StringDecoder.decode("", "");
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.SERVICE_UNAVAILABLE, StringDecoder.decode("", ""), e.getMessage());
        }
    }

    public interface ServerListener {
    }

    /**
     * Adapts the opened DataSource to an InputStream for NanoHTTPD. serve fills the fields right
     * after construction.
     */
    public static class CachedStream extends InputStream {
        public DataSource upstream;
        public String cacheKey;
        public long streamPosition;
        public long openDuration;

        private CachedStream() {
        }

        @Override
        public int read() throws IOException {
            byte[] buf = new byte[1];
            // Goes through the bulk read. Masking with 255 keeps byte values 128 to 255 from
            // turning negative and being taken for end of stream (-1).
            return read(buf, 0, 1) == 1 ? buf[0] & 255 : -1;
        }

        @Override
        public synchronized int read(byte[] data, int offset, int length) throws IOException {
            DataSource source = this.upstream;
            // After close has nulled upstream, reads return -1, which signals end of stream.
            return source != null ? source.read(data, offset, length) : -1;
        }

        @Override
        public void close() throws IOException {
            // Nulling upstream before closing makes a second close a no-op, so the count is
            // decremented once per stream.
            DataSource source = this.upstream;
            this.upstream = null;
            if (source != null) {
                source.close();
                CacheHttpServer server = InstanceHolder.instance;
                BandwidthEstimator estimator = server.estimatorsByUrl.get(this.cacheKey);
                if (estimator != null) {
                    long bitrateAtClose;
                    // bitrateEstimate is read under the estimator's lock, which its synchronized
                    // transfer callbacks also hold.
                    synchronized (estimator) {
                        bitrateAtClose = estimator.bitrateEstimate;
                    }
                    estimator.maxBytesServed = Math.max(estimator.maxBytesServed, openDuration);
                    // The report goes out only when this was the last open stream for the URL and
                    // a bitrate exists. It fills a decoded format with the key and two values
                    // divided by 1000, and UrlPingRunnable sends it on a pool thread. With no
                    // estimate yet (-1), the entry stays in the map.
                    if (--estimator.openRequests == 0 && bitrateAtClose != -1) {
                        ServerListener serverListener = server.listener;
                        if (serverListener != null) {
                            CacheServerManager.ProxyEventAdapter adapter = (CacheServerManager.ProxyEventAdapter) serverListener;
                            String report = String.format(Locale.US, StringDecoder.decode("", ""), this.cacheKey, estimator.maxBytesServed / 1000.0f, bitrateAtClose / 1000);
                            ThreadPools.postToPool(new UrlPingRunnable(adapter, report));
                        }
                        server.estimatorsByUrl.remove(this.cacheKey);
                    }
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                }
            }
        }
    }

    /**
     * Meters HTTP transfers for one URL. Each transfer window becomes a bitrate sample weighted by
     * the square root of its byte count. The estimate is the weighted median of recent samples,
     * taken once enough time or data has been seen.
     */
    public static class BandwidthEstimator implements BandwidthMeter, TransferListener<Object> {
        public int activeTransfers;
        public long bitrateEstimate;
        public final SlidingPercentile bitrateSamples;
        public long pendingBytes;
        public long sampleElapsedTime;
        public long transferStartTime;
        public long totalBytes;
        public volatile int openRequests;
        public volatile long maxBytesServed;

        public BandwidthEstimator() {
            // Keeps samples up to a total weight of 2000, and older samples drop out as new ones
            // arrive.
            this.bitrateSamples = new SlidingPercentile(2000);
            // -1 means no estimate yet; getBitrateEstimate passes it on, and close checks it
            // before reporting.
            this.bitrateEstimate = -1;
        }

        @Override
        public synchronized long getBitrateEstimate() {
            return this.bitrateEstimate;
        }

        @Override
        public synchronized void onTransferStart(Object source, DataSpec dataSpec) {
            // Overlapping transfers share one timing window, which the first transfer starts.
            if (this.activeTransfers == 0) {
                this.transferStartTime = SystemClock.elapsedRealtime();
            }
            this.activeTransfers++;
        }

        @Override
        public synchronized void onBytesTransferred(Object source, int bytesTransferred) {
            this.pendingBytes += (long) bytesTransferred;
        }

        @Override
        public synchronized void onTransferEnd(Object source) {
            Assertions.checkState(this.activeTransfers > 0);
            long now = SystemClock.elapsedRealtime();
            // Each transfer end closes a window. For example, 250000 bytes over 500 ms gives
            // 8000*250000/500 = 4,000,000 bit/s, with weight sqrt(250000) = 500.
            int elapsed = (int) (now - this.transferStartTime);
            this.sampleElapsedTime += (long) elapsed;
            this.totalBytes += this.pendingBytes;
            // A window of 0 ms adds to the time and byte totals but yields no sample.
            if (elapsed > 0) {
                float bitsPerSample = 8000L * this.pendingBytes / elapsed;
                this.bitrateSamples.addSample((int) Math.sqrt(this.pendingBytes), bitsPerSample);
                // The estimate changes only after at least 1000 ms of sampled time or 524288 bytes
                // in total; a NaN median is stored as -1.
                if (this.sampleElapsedTime >= 1000 || this.totalBytes >= 524288) {
                    float percentile = this.bitrateSamples.getPercentile(0.5f);
                    this.bitrateEstimate = Float.isNaN(percentile) ? -1 : (long) percentile;
                }
            }
            // While other transfers are still running, the next window starts now, so the same
            // time is not sampled twice.
            if (--this.activeTransfers > 0) {
                this.transferStartTime = now;
            }
            this.pendingBytes = 0;
        }
    }

    /**
     * The server is built on first use of InstanceHolder, and CacheServerManager and
     * CachedStream.close share this one instance.
     */
    public static class InstanceHolder {
        public static final CacheHttpServer instance = new CacheHttpServer();
    }
}
