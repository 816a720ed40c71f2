/*
 * Lays out a header, the refreshable view and a footer in a column whose negative padding hides
 * both loading layouts, then reveals one of them by scrolling the whole layout. Touch interception
 * decides, on the first move past the touch slop, whether a pull from the start or the end begins,
 * and records that in currentMode. onTouchEvent then feeds moves to pullEvent, which scrolls and
 * switches between PULL_TO_REFRESH and RELEASE_TO_REFRESH. Releasing in RELEASE_TO_REFRESH with a
 * listener set enters REFRESHING, which holds the layout open and calls the listener; any
 * completion method returns it to RESET.
 */
package app.pulltorefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import pullrefresh.PullLabels;
import pullrefresh.RefreshStateListener;

/**
 * A vertical layout that holds one scrolling view (the refreshable view) between a header and a footer loading
 * layout. Pulling the content down from its start, or up past its end, shows the matching loading layout; released
 * far enough, the layout stays open and the refresh listener is told. {@link #onRefreshComplete()} closes it.
 */
public abstract class PullToRefresh<T extends View> extends LinearLayout {

    /** Which pulls the layout answers. PULL_UP_TO_REFRESH is the older name of PULL_FROM_END. */
    public enum Mode {
        /**
         * PULL_UP_TO_REFRESH behaves like PULL_FROM_END. DISABLED and MANUAL_REFRESH_ONLY permit
         * neither pull, so touches are not intercepted under them.
         */
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY, PULL_UP_TO_REFRESH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == PULL_UP_TO_REFRESH || this == BOTH;
        }
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING, OVERSCROLLING
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public enum AnimationStyle {
        ROTATE, FLIP
    }

    /**
     * Told when a pull from the start (refresh) or from the end (next page) is released. The callers implement it
     * under several names for the same two events; each default hands the event on to the next name, so whichever
     * name a listener overrides receives it.
     */
    public interface RefreshListener<V extends View> {
        /**
         * Example: a listener that overrides only onRefresh still gets start pulls, because
         * setState calls onPullDownToRefresh, which defaults to onRefresh. One that overrides
         * onPullFromStart is reached through onRefresh and onPullDown. The chain ends at
         * onLoadComplete, which does nothing.
         */
        default void onPullDownToRefresh(PullToRefresh<V> refreshView) { onRefresh(refreshView); }
        default void onRefresh(PullToRefresh<V> refreshView) { onPullDown(refreshView); }
        default void onPullDown(PullToRefresh<V> refreshView) { onPullFromStart(refreshView); }
        default void onPullFromStart(PullToRefresh<V> refreshView) { onPullDownRefresh(refreshView); }
        default void onPullDownRefresh(PullToRefresh<V> refreshView) { onScrollEnd(refreshView); }
        default void onScrollEnd(PullToRefresh<V> refreshView) { onLoadComplete(refreshView); }
        default void onLoadComplete(PullToRefresh<V> refreshView) { }

        /**
         * The end-pull chain works the same way, from onPullUpToRefresh down to onLoadError, which
         * does nothing. Overriding a method cuts off every method after it in its chain.
         */
        default void onPullUpToRefresh(PullToRefresh<V> refreshView) { onLoadMore(refreshView); }
        default void onLoadMore(PullToRefresh<V> refreshView) { onPullUp(refreshView); }
        default void onPullUp(PullToRefresh<V> refreshView) { onPullFromEnd(refreshView); }
        default void onPullFromEnd(PullToRefresh<V> refreshView) { onPullUpRefresh(refreshView); }
        default void onPullUpRefresh(PullToRefresh<V> refreshView) { onScrollStart(refreshView); }
        default void onScrollStart(PullToRefresh<V> refreshView) { onLoadError(refreshView); }
        default void onLoadError(PullToRefresh<V> refreshView) { }
    }

    public interface OnRefreshListener<V extends View> extends RefreshListener<V> {
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    /** The header or footer shown while pulling: a spinner and a label. */
    public static class LoadingLayout extends LinearLayout implements PullLabels {
        public final ImageView iconView;
        public final ProgressBar progressBar;
        public final TextView labelView;
        public final TextView lastUpdatedView;
        public CharSequence pullLabel;
        public CharSequence releaseLabel;
        public CharSequence refreshingLabel;

        public LoadingLayout(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            iconView = new ImageView(context);
            progressBar = new ProgressBar(context);
            // 24dp at the device density, e.g. 48 px at density 2. The icon and the spinner share
            // this slot size, and the states show only one of them at a time.
            int size = (int) (24 * context.getResources().getDisplayMetrics().density);
            row.addView(iconView, new LayoutParams(size, size));
            row.addView(progressBar, new LayoutParams(size, size));
            labelView = new TextView(context);
            row.addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            lastUpdatedView = new TextView(context);
            lastUpdatedView.setVisibility(GONE);
            addView(lastUpdatedView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // Sets the initial look. The labels are still null here, so the label line stays empty
            // until a label is set and a later state change shows it.
            reset();
        }

        public void reset() {
            progressBar.setVisibility(GONE);
            // The icon shows only once a loading drawable has been set.
            iconView.setVisibility(iconView.getDrawable() != null ? VISIBLE : GONE);
            labelView.setText(pullLabel);
        }

        public void pullToRefresh() {
            labelView.setText(pullLabel);
        }

        public void releaseToRefresh() {
            labelView.setText(releaseLabel);
        }

        public void refreshing() {
            iconView.setVisibility(GONE);
            progressBar.setVisibility(VISIBLE);
            labelView.setText(refreshingLabel);
        }

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            lastUpdatedView.setText(label);
            // An empty or null label hides the line rather than leaving a blank row.
            lastUpdatedView.setVisibility(label == null || label.length() == 0 ? GONE : VISIBLE);
        }

        @Override
        public void setLoadingDrawable(Drawable drawable) {
            iconView.setImageDrawable(drawable);
            // While refreshing, the spinner holds the slot, so a new drawable stays hidden until
            // the next reset.
            iconView.setVisibility(drawable != null && progressBar.getVisibility() != VISIBLE ? VISIBLE : GONE);
        }

        @Override
        public void setPullLabel(CharSequence label) {
            pullLabel = label;
        }

        @Override
        public void setRefreshingLabel(CharSequence label) {
            refreshingLabel = label;
        }

        public void setReleaseLabel(CharSequence label) {
            releaseLabel = label;
        }
    }

    /** How far the finger moves for one pixel of pull. */
    static final float FRICTION = 2.0f;

    protected T refreshableView;
    public final LoadingLayout headerLayout;
    public final LoadingLayout footerLayout;
    public Mode mode = Mode.PULL_FROM_START;
    /**
     * The end that the current or last pull used; setState reads it to pick the header or the
     * footer.
     */
    public Mode currentMode = Mode.PULL_FROM_START;
    public State state = State.RESET;
    /**
     * Without a listener, a release never enters REFRESHING.
     */
    public RefreshListener<T> refreshListener;
    public RefreshStateListener offsetListener;
    /**
     * The finger movement, in pixels, needed before a move counts as a pull.
     */
    final int touchSlop;
    /**
     * 60dp in pixels. It is the height of each loading layout and the pull distance needed to
     * refresh, and half the furthest the content can be pulled.
     */
    final int loadingSize;
    /**
     * Where the current pull started; lastY is the latest finger position, or the down position
     * until a drag starts.
     */
    float initialY;
    float lastY;
    /**
     * True from the move that starts a pull until the finger lifts or the state resets.
     */
    boolean beingDragged;

    @SuppressWarnings("unchecked")
    public PullToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        loadingSize = (int) (60 * context.getResources().getDisplayMetrics().density);
        headerLayout = new LoadingLayout(context);
        footerLayout = new LoadingLayout(context);
        // Runs before any subclass fields are assigned, so overrides may use only their
        // parameters.
        refreshableView = (T) createRefreshableView(context, attrs);
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, loadingSize));
        // A weight of 1 with zero height gives the refreshable view all the space the two loading
        // layouts leave.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, loadingSize));
        // The loading layouts sit outside the visible area until pulled in.
        setPadding(0, -loadingSize, 0, -loadingSize);
    }

    /** Makes the view that is pulled; subclasses give it under either name. */
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        // Subclasses must override this or createContentView, otherwise construction throws.
        return createContentView(context, attrs);
    }

    protected View createContentView(Context context, AttributeSet attrs) {
        throw new IllegalStateException("no refreshable view");
    }

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public abstract Orientation getPullToRefreshScrollDirection();

    public T getRefreshableView() {
        return refreshableView;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public State getState() {
        return state;
    }

    public boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    public void setOnRefreshListener(RefreshListener<T> listener) {
        this.refreshListener = listener;
    }

    /** Told of the pull's offset while the user pulls, and when a refresh starts. */
    public void setOnListViewScrollListener(RefreshStateListener listener) {
        this.offsetListener = listener;
    }

    /** The labels of the header (start) and/or the footer (end). */
    public LoadingLayoutProxy getLoadingLayout(boolean includeStart, boolean includeEnd) {
        LoadingLayoutProxy proxy = new LoadingLayoutProxy();
        if (includeStart) {
            proxy.layouts.add(headerLayout);
        }
        if (includeEnd) {
            proxy.layouts.add(footerLayout);
        }
        return proxy;
    }

    public LoadingLayoutProxy getLabelLayout(boolean includeStart, boolean includeEnd) {
        return getLoadingLayout(includeStart, includeEnd);
    }

    /** Shows (or ends) the refreshing state without telling the listener: the caller is loading already. */
    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            onRefreshComplete();
        } else if (!isRefreshing()) {
            // Only a mode that allows the end but not the start (PULL_FROM_END or
            // PULL_UP_TO_REFRESH) opens the footer. Every other mode, BOTH and DISABLED included,
            // opens the header.
            currentMode = mode.permitsPullFromEnd() && !mode.permitsPullFromStart() ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
            // MANUAL_REFRESHING opens the layout as REFRESHING does, but setState then skips the
            // refresh listener.
            setState(State.MANUAL_REFRESHING);
        }
    }

    /** Closes the loading layout once the refresh (or the next page) has loaded. */
    public void onRefreshComplete() {
        // Skipping an already reset layout avoids rerunning both resets and the scroll back.
        if (state != State.RESET) {
            setState(State.RESET);
        }
    }

    public void finishRefresh() {
        onRefreshComplete();
    }

    public void finishRefreshing() {
        onRefreshComplete();
    }

    public void stopRefresh() {
        onRefreshComplete();
    }

    public void stopRefreshing() {
        onRefreshComplete();
    }

    public void completeRefresh() {
        onRefreshComplete();
    }

    public void finishLoading() {
        onRefreshComplete();
    }

    /** The list shows newly loaded data: the loading layout closes. */
    public void refresh() {
        onRefreshComplete();
    }

    void setState(State newState) {
        state = newState;
        // The layout comes from currentMode, so currentMode must be set before the state changes.
        // Every mode other than PULL_FROM_START picks the footer.
        LoadingLayout layout = currentMode == Mode.PULL_FROM_START ? headerLayout : footerLayout;
        switch (newState) {
            case RESET:
                headerLayout.reset();
                footerLayout.reset();
                beingDragged = false;
                // A scroll of 0 puts the negative padding back over both loading layouts.
                scrollTo(0, 0);
                break;
            case PULL_TO_REFRESH:
                layout.pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                layout.releaseToRefresh();
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                layout.refreshing();
                // A negative scroll brings the header down into view and a positive one the
                // footer; exactly loadingSize shows the whole layout.
                scrollTo(0, currentMode == Mode.PULL_FROM_START ? -loadingSize : loadingSize);
                if (offsetListener != null) {
                    // The offset listener hears of every refresh, manual ones included.
                    offsetListener.onRefresh();
                }
                if (newState == State.REFRESHING && refreshListener != null) {
                    if (currentMode == Mode.PULL_FROM_START) {
                        refreshListener.onPullDownToRefresh(this);
                    } else {
                        refreshListener.onPullUpToRefresh(this);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isEnabled() || !(mode.permitsPullFromStart() || mode.permitsPullFromEnd())) {
            return false;
        }
        // While refreshing, every touch is taken from the content, so the list cannot be scrolled
        // or tapped until the refresh completes.
        if (isRefreshing()) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // lastY stays at the down position until a drag begins, so diff is the whole move
                // since the finger went down, not the last step.
                float diff = event.getY() - lastY;
                if (Math.abs(diff) > touchSlop) {
                    // A downward move starts a start pull only when the content is at its top, and
                    // an upward move starts an end pull only at its bottom. Any other move is left
                    // to the content.
                    if (diff > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) {
                        currentMode = Mode.PULL_FROM_START;
                        beingDragged = true;
                    } else if (diff < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                        currentMode = Mode.PULL_FROM_END;
                        beingDragged = true;
                    }
                    if (beingDragged) {
                        // Restarting from the current position makes the pull begin at zero
                        // instead of jumping by the slop.
                        initialY = lastY = event.getY();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || isRefreshing()) {
            // While refreshing, touches are consumed. When disabled and not refreshing, it returns
            // false so touches pass on.
            return isRefreshing();
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                // Claims the gesture whenever some pull is allowed, so later moves reach this
                // view.
                return mode.permitsPullFromStart() || mode.permitsPullFromEnd();
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    lastY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // Without a listener, the release only resets, even when pulled far enough.
                    if (state == State.RELEASE_TO_REFRESH && refreshListener != null) {
                        setState(State.REFRESHING);
                    } else {
                        setState(State.RESET);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    /** Moves the content by the pull so far and updates the loading layout's state. */
    void pullEvent() {
        int value;
        if (currentMode == Mode.PULL_FROM_START) {
            // Example with loadingSize 120 px: pulling 100 px down gives min(-100, 0) / 2 = -50,
            // under 120, so PULL_TO_REFRESH. Pulling 300 px gives -150, so RELEASE_TO_REFRESH.
            // Moving back above the start point gives 0.
            value = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
        } else {
            // From the end the value is 0 or positive: an upward move of 300 px gives 150.
            value = Math.round(Math.max(initialY - lastY, 0) / FRICTION);
        }
        // Limits the pull to twice the loading height each way, e.g. ±240 px when loadingSize is
        // 120.
        value = Math.max(-2 * loadingSize, Math.min(2 * loadingSize, value));
        scrollTo(0, value);
        if (offsetListener != null) {
            // Passes the distance without its sign and the refresh threshold on every move.
            offsetListener.onOffsetChanged(Math.abs(value), loadingSize, false);
        }
        // At 0 the state is left unchanged, so returning to the start point keeps the last label.
        if (value != 0) {
            // These checks make setState run only when the threshold is crossed, not on every
            // move.
            if (state != State.PULL_TO_REFRESH && Math.abs(value) < loadingSize) {
                setState(State.PULL_TO_REFRESH);
            } else if (state != State.RELEASE_TO_REFRESH && Math.abs(value) >= loadingSize) {
                setState(State.RELEASE_TO_REFRESH);
            }
        }
    }
}
