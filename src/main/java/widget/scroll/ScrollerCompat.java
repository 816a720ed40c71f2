/*
 * Wraps OverScroller behind an abstract base. GingerbreadScroller, targeted at API 9, builds one
 * from a Context and exposes it publicly.
 */
package widget.scroll;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

/**
 * ScrollerCompat is a compat layer on {@link OverScroller}.
 */
public abstract class ScrollerCompat {


    @TargetApi(9)
    public static class GingerbreadScroller extends ScrollerCompat {
        /**
         * Callers drive scrolling through this field directly; the wrapper adds no methods of its
         * own.
         */
        public OverScroller scroller;

        public GingerbreadScroller(Context context) {
            scroller = new OverScroller(context);
        }
    }
}
