package app.svga;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.AppRuntime;

/**
 * Stand-in for the vector animation player's parser (a renderer, not rebuilt). It parses no animation:
 * every load or decode request is answered on the main thread through the listener's onError(); a stream
 * handed in is closed when asked. Its listeners, results (ImageResult), drawables (ImageDrawable) and
 * text layers (SvgaTextBuilder) are the forms the app's code uses.
 */
public class ImageLoader2 {

    public static final ImageLoader2 instance = new ImageLoader2();
    // the callers' other names for the one parser
    public static final ImageLoader2 parser = instance;
    public static final ImageLoader2 defaultLoader = instance;
    public static final ImageLoader2 shared = instance;

    // runs the parse jobs
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Context context;

    public ImageLoader2() {
        context = AppRuntime.application;
    }

    /** Told of a parsed animation or of a failure. A listener overrides one of the three forms of success. */
    public interface ImageLoadListener {
        default void onSuccess(ImageResult result) {
            onImageLoaded(result);
        }

        default void onImageLoaded(ImageResult result) {
            onLoaded(result);
        }

        default void onLoaded(ImageResult result) {
        }

        void onError();
    }

    /** The form of ImageLoadListener that some callers name. */
    public interface LoadCallback extends ImageLoadListener {
    }

    /** Told of the sound files of an animation when it plays. */
    public interface SvgaListener {
    }

    public void load(URL url, ImageLoadListener listener, SvgaListener svgaListener) {
        notifyError(null, listener, url == null ? null : url.toString());
    }

    public void decodeFromUrl(URL url, ImageLoadListener listener, SvgaListener svgaListener) {
        load(url, listener, svgaListener);
    }

    public void loadUrl(URL url, ImageLoadListener listener, SvgaListener svgaListener) {
        load(url, listener, svgaListener);
    }

    public void decodeFromStream(final InputStream stream, String cacheKey, final ImageLoadListener listener,
                                 final boolean closeStream, SvgaListener svgaListener, final String name) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (closeStream && stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                notifyError(null, listener, name);
            }
        });
    }

    public void decodeStream(InputStream stream, String cacheKey, ImageLoadListener listener,
                             boolean closeStream, SvgaListener svgaListener, String name) {
        decodeFromStream(stream, cacheKey, listener, closeStream, svgaListener, name);
    }

    // tells the listener, on the main thread, that the animation could not be had
    public void notifyError(Exception e, final ImageLoadListener listener, String name) {
        if (e != null) {
            e.printStackTrace();
        }
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError();
            }
        });
    }
}
