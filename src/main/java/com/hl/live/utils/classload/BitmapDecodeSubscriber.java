/*
 * Decodes the encoded bytes of one Fresco image request into a Bitmap, caches a decoded result in
 * ImageUtils.memoryCache under the given key, and reports the outcome to an ImageLoadListener. The
 * pipeline delivers its result through cancellation, failure or new-result callbacks. Once
 * failure, cancellation or a null decode has been reported, the reported flag silences any later
 * cancellation or failure callback. Each decode attempt ends by closing the pooled buffer
 * reference, whether it returned or threw.
 */
package com.hl.live.utils.classload;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.request.ImageRequest;
import com.hl.common.resource.LMBitmapHelper;

import app.chat6.StateHolder;

import log.Logger2;

/**
 * Bitmap decode subscriber.
 */
public class BitmapDecodeSubscriber extends BaseDataSubscriber<CloseableReference<PooledByteBuffer>> {
    /**
     * Key for the memory cache, taken from the constructor's uri. The listener is always given the
     * request's source URI instead, so the two strings need not match.
     */
    public final String key;
    public final ImageUtils.ImageLoadListener listener;
    public final ImageRequest request;
    /**
     * Set after a failure, a cancellation or a null-decode result has been sent. The cancellation
     * and failure callbacks check it before reporting.
     */
    public boolean reported = false;

    public BitmapDecodeSubscriber(String uri, ImageUtils.ImageLoadListener listener, ImageRequest request) {
        this.key = uri;
        this.listener = listener;
        this.request = request;
    }

    @Override
    public void onCancellation(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
        super.onCancellation(dataSource);
        if (listener != null && !reported) {
            listener.onFailure(request.getSourceUri().toString(), null,
                    new StateHolder(new NullPointerException(Logger2.decode("", ""))));
            reported = true;
        }
    }

    @Override
    public void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
        if (listener != null && !reported) {
            listener.onFailure(request.getSourceUri().toString(), null,
                    new StateHolder(new NullPointerException(Logger2.decode("", ""))));
            reported = true;
        }
    }

    @Override
    public void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
        final CloseableReference<PooledByteBuffer> ref = dataSource.getResult();
        // A null reference, or one holding no buffer, produces no callback at all.
        if (ref != null && ref.get() != null) {
            try {
                Bitmap result = LMBitmapHelper.decodeStream(new PooledByteBufferInputStream(ref.get()));
                if (result != null) {
                    ImageUtils.memoryCache.put(key, result);
                    listener.onSuccess(request.getSourceUri().toString(), null, result);
                } else {
                    // A null bitmap counts as success, with a null bitmap, when the lower-cased
                    // URI ends in the suffix tested here, and as failure otherwise. Both outcomes
                    // mark the request as reported.
                    String uri = request.getSourceUri().toString();
                    if (!TextUtils.isEmpty(uri) && uri.toLowerCase().endsWith(Logger2.decode("", ""))) {
                        listener.onSuccess(request.getSourceUri().toString(), null, result);
                    } else {
                        listener.onFailure(request.getSourceUri().toString(), null,
                                new StateHolder(new NullPointerException(Logger2.decode("", ""))));
                    }
                    reported = true;
                }
            } catch (Exception e) {
                listener.onFailure(request.getSourceUri().toString(), null,
                        new StateHolder(new NullPointerException(Logger2.decode("", ""))));
                e.printStackTrace();
            } finally {
                // Runs after both the success and the exception paths, so the pooled buffer goes
                // back to its pool however decoding ends.
                ref.close();
            }
        }
    }
}
