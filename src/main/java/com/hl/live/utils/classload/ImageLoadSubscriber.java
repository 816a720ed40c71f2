/*
 * Subscribes to a Fresco image request only to learn whether it produced bytes, without decoding
 * them. A non-empty result is reported as success with a null Bitmap. Cancellation and failure
 * each report onFailure, guarded by reported so only the first of those two reaches the listener.
 */
package com.hl.live.utils.classload;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.request.ImageRequest;

import app.chat6.StateHolder;

import log.Logger2;

/**
 * Image load subscriber.
 */
public class ImageLoadSubscriber extends BaseDataSubscriber<CloseableReference<PooledByteBuffer>> {
    public final ImageUtils.ImageLoadListener listener;
    public final ImageRequest request;
    /**
     * Only the cancellation and failure paths read or set this flag. The result path ignores it,
     * so a success can still follow an earlier failure report.
     */
    public boolean reported = false;

    public ImageLoadSubscriber(ImageUtils.ImageLoadListener listener, ImageRequest request) {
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
        // A null reference or an empty buffer gives no callback.
        if (ref != null) {
            PooledByteBuffer input = ref.get();
            if (input != null) {
                listener.onSuccess(request.getSourceUri().toString(), null, (android.graphics.Bitmap) null);
            }
        }
    }
}
