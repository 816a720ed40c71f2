/*
 * Tracks whether the list is scrolling and forwards scroll information to a single ScrollCallback.
 * Both constructors turn off item animations and register the same listener. onScrolled reports
 * the first and last visible positions from a LinearLayoutManager. onScrollStateChanged sets
 * isScrolling, true while dragging or settling and false when idle, and reports it together with
 * the raw state.
 */
package live.feed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.strings.StringDecoder;

import app.dispatch.ChatHelper;

public class ScrollRecyclerView extends RecyclerView {

    public interface ScrollCallback {
        /**
         * i为RecyclerView的滚动状态
         */
        public void onScrollingChanged(boolean scrolling, int i);
        /**
         * Called on every scroll step, so it can fire many times during one gesture.
         */
        public void onVisibleRangeChanged(int firstVisibleItemPos, int lastVisibleItemPos);
    }

    public ScrollCallback scrollCallback;

    public void setOnCustomScrollListener(ScrollCallback l) {
        scrollCallback = l;
    }

    public ScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setItemAnimator(null);
        isScrolling = false;
        // Field initializers run before the constructor body, so scrollListener already exists
        // when it is registered here.
        addOnScrollListener(scrollListener);
    }

    public ScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setItemAnimator(null);
        isScrolling = false;
        addOnScrollListener(scrollListener);
    }


    public boolean isScrolling;

    public OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (recyclerView != null) {
                // Requires a LinearLayoutManager or a subclass; any other layout manager throws
                // ClassCastException. The positions are RecyclerView.NO_POSITION when nothing is
                // visible.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager != null) {
                    int firstVisibleItemPos = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPos = linearLayoutManager.findLastVisibleItemPosition();
                    if (scrollCallback != null) {
                        scrollCallback.onVisibleRangeChanged(firstVisibleItemPos, lastVisibleItemPos);
                    }
                    ChatHelper.decodeAll("", "", "",
                            "", "", "");
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // For any state outside these three, isScrolling keeps its previous value, but the
            // callback below is still called.
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    isScrolling = false;
                    StringDecoder.decode("","");
                    StringDecoder.decode("","");
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    isScrolling = true;
                    StringDecoder.decode("","");
                    StringDecoder.decode("","");
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    isScrolling = true;
                    StringDecoder.decode("","");
                    StringDecoder.decode("","");
                    break;
            }
            if (scrollCallback != null) {
                scrollCallback.onScrollingChanged(isScrolling,newState);
            }
        }
    };
}
