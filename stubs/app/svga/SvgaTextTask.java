package app.svga;

import android.os.Handler;

/**
 * Part of the stand-in for the vector animation parser (see ImageLoader2): the parse job that a gift's name
 * overlay runs on ImageLoader2.executor for the animation at a url, with the text layers (SvgaTextBuilder)
 * to fill under a layer key and the handler to answer on. As the stand-in parses no animation, the job reads
 * nothing and the builder keeps only the texts the caller sets on it.
 */
public class SvgaTextTask implements Runnable {
    public final SvgaTextBuilder builder;
    public final String url;
    public final Handler handler;
    public final String key;

    public SvgaTextTask(SvgaTextBuilder builder, String url, Handler handler, String key) {
        this.builder = builder;
        this.url = url;
        this.handler = handler;
        this.key = key;
    }

    @Override
    public void run() {
    }
}
