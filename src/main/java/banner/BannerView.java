/*
 * A FrameLayout that shows ViewItems as pages of a ControllablePager, with a row of indicator dots
 * and timed auto-advance. addItem wraps each item's view in an inflated container, keeps the list
 * sorted and resyncs the adapter, dots and visibility through updateView. autoScrollHandler moves
 * one page per message 1, and scheduleNext posts that message with a delay taken from the current
 * item. setDisplayMode switches a larger mode that hides the dots, locks paging and pauses
 * auto-play.
 */
package banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import app.assets.ResourceHelper;
import app.ui6.ViewItem;
import app.util.observer.BooleanObservable;
import app.util8.DisplayUtils;
import app.widget5.ControllablePager;

import util.strings.StringDecoder;

import com.highlive.live.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pager.PageChangeListener;

public class BannerView extends FrameLayout implements BooleanObservable.BooleanObserver {
  public BannerAdapter adapter;
  public Context context;
  /**
   * Index of the item whose type sets the delay in scheduleNext. It must be a valid index into
   * items when scheduleNext runs.
   */
  public int currentIndex = 0;
  public float density;
  /**
   * Set only by setDisplayMode mode 1. While true, paging stays off, the dots stay hidden and
   * scheduleNext posts nothing.
   */
  public boolean fullscreen;
  public List<ViewItem> items = new ArrayList();
  public LinearLayout dots;
  public ControllablePager pager;
  public View root;
  /**
   * Set by pauseAutoPlay and cleared by resumeAutoPlay; scheduleNext does nothing while it is
   * true.
   */
  public boolean autoPlayStopped = false;

  /**
   * The banner is VISIBLE only when this flag is true and items is non-empty.
   */
  public boolean visible = true;

  public BannerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  /**
   * Static entry point to the private setSelectedDot.
   */
  public static void selectDot(BannerView view, int index) {
    view.setSelectedDot(index);
  }

  // Advances to the next page, wrapping around to the first one.
  public final Handler autoScrollHandler = new Handler(Looper.getMainLooper()) {
    public void handleMessage(Message message) {
      super.handleMessage(message);
      if (message.what == 1) {
        // The page wraps at the end, so with 3 items, page 2 plus 1 gives 3, which is at least the
        // size and becomes 0. The handler never reposts message 1 itself, so each further step
        // needs another scheduleNext call.
        int i = BannerView.this.pager.getCurrentItem() + 1;
        int next = i;
        if (i >= BannerView.this.items.size()) next = 0;
        BannerView.this.pager.setCurrentItem(next);
      }
    }
  };

  private void setPagingEnable(boolean enabled) {
    if (this.pager == null) return;
    ControllablePager controllablePager = this.pager;
    // Paging is turned on only when it is requested and the view is not fullscreen.
    enabled = enabled ? true ^ this.fullscreen : false;
    controllablePager.setPagingEnabled(enabled);
  }

  /**
   * Only the dot at index is enabled. An index outside the dot range leaves every dot disabled.
   */
  private void setSelectedDot(int index) {
    for (int i = 0; i < this.dots.getChildCount(); i++) {
      View view = this.dots.getChildAt(i);
      boolean bool;
      if (index == i) {
        bool = true;
      } else bool = false;
      view.setEnabled(bool);
    }
  }

  public void addItem(ViewItem item) {
    // Items with a null view are ignored. Duplicates are also ignored, checked with the list's
    // contains, which uses equals.
    if (item.view == null) return;
    View view = item.view;
    if (this.items.contains(item)) return;
    ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(this.context).inflate(
        R.layout.aauuzz, null);
    viewGroup.addView(view);
    FrameLayout.LayoutParams existing = (FrameLayout.LayoutParams) view.getLayoutParams();
    FrameLayout.LayoutParams layoutParams = existing;
    if (existing == null)
      layoutParams = new FrameLayout.LayoutParams(-2, -2);
    // The inner view is centered (gravity 17) at WRAP_CONTENT (-2) size inside the inflated
    // wrapper.
    layoutParams.gravity = 17;
    layoutParams.width = -2;
    layoutParams.height = -2;
    view.setLayoutParams(layoutParams);
    // The item's view now points to the wrapper, so the adapter adds and removes the wrapper as
    // the page.
    item.view = viewGroup;
    this.items.add(item);
    // Sorting needs ViewItem to be Comparable, so page order follows that ordering, not the order
    // items were added.
    Collections.sort(this.items);
    this.adapter.notifyDataSetChanged();
    updateView();
    // With more than one item and auto-play on, a pending advance is restarted from now. If none
    // is pending, the pager first jumps to page 0 and dot 0.
    if (this.items.size() > 1 && !this.autoPlayStopped)
      if (this.autoScrollHandler.hasMessages(1)) {
        this.autoScrollHandler.removeMessages(1);
        scheduleNext();
      } else {
        this.pager.setCurrentItem(0);
        setSelectedDot(0);
        scheduleNext();
      }
  }

  public void setDisplayMode(int mode) {
    boolean bool = false;
    if (this.pager == null) return;
    ViewGroup.LayoutParams layoutParams = this.pager.getLayoutParams();
    // Mode 1 sizes the pager to 118 by 189 dp. Any other mode sizes it to 83 by 108 dp.
    if (mode == 1) {
      layoutParams.width = DisplayUtils.dpToPx(118.0F);
      layoutParams.height = DisplayUtils.dpToPx(189.0F);
    } else {
      layoutParams.width = DisplayUtils.dpToPx(83.0F);
      layoutParams.height = DisplayUtils.dpToPx(108.0F);
    }
    this.pager.setLayoutParams(layoutParams);
    if (mode == 1) {
      this.fullscreen = true;
      setDotsVisible(false);
      setPagingEnable(false);
      pauseAutoPlay();
      return;
    }
    this.fullscreen = false;
    // Dots and paging come back only when there is more than one item.
    if (this.items.size() > 1) bool = true;
    setDotsVisible(bool);
    if (this.items.size() > 1) bool = true;
    setPagingEnable(bool);
    resumeAutoPlay();
  }

  @Override
  public void onChanged(boolean visible) {
    this.visible = visible;
    setVisibility((visible && !items.isEmpty()) ? VISIBLE : GONE);
  }

  public boolean dispatchTouchEvent(MotionEvent event) {
    // On ACTION_DOWN (0), the parent is asked not to intercept, so swipes stay with the pager.
    if (event.getAction() == 0 && getParent() != null)
      getParent().requestDisallowInterceptTouchEvent(true);
    return super.dispatchTouchEvent(event);
  }

  /**
   * Both constructors call this, and it must run before addItem, which needs pager, dots and
   * adapter.
   */
  public void init(Context context) {
    this.context = context;
    this.density = ResourceHelper.getInstance().getDisplayMetrics2().density;
    this.root = LayoutInflater.from(this.context).inflate(
        R.layout.bbbbbb, this);
    this.root.setBackgroundColor(0);
    this.pager = this.root.findViewById(R.id.jjxxuu);
    // Sets four fields declared on the pager's superclass by reflection, three from density (2, 20
    // and 1 dp) and one to 2. A lookup or access failure is printed, and the assignments after it
    // are skipped.
    try {
      Field f1 = this.pager.getClass().getSuperclass()
          .getDeclaredField(StringDecoder.decode("", ""));
      f1.setAccessible(true);
      f1.set(this.pager, (int) (this.density * 2.0F));
      f1 = this.pager.getClass().getSuperclass().getDeclaredField(StringDecoder.decode("", ""));
      f1.setAccessible(true);
      f1.set(this.pager, (int) (this.density * 20.0F));
      f1 = this.pager.getClass().getSuperclass().getDeclaredField(StringDecoder.decode("", ""));
      f1.setAccessible(true);
      f1.set(this.pager, (int) (this.density * 1.0F));
      f1 = this.pager.getClass().getSuperclass().getDeclaredField(StringDecoder.decode("", ""));
      f1.setAccessible(true);
      f1.set(this.pager, 2);
    } catch (NoSuchFieldException noSuchFieldException) {
      noSuchFieldException.printStackTrace();
    } catch (IllegalAccessException illegalAccessException) {
      illegalAccessException.printStackTrace();
    }
    this.dots = (LinearLayout) this.root.findViewById(R.id.ddyyjj);
    this.pager.addOnPageChangeListener(new PageChangeListener(this));
    this.adapter = new BannerAdapter();
    this.pager.setAdapter(this.adapter);
  }

  /**
   * This does nothing when a step is already pending or there are one or fewer items. In that case
   * autoPlayStopped keeps its old value.
   */
  public void resumeAutoPlay() {
    if (this.autoScrollHandler.hasMessages(1)) return;
    if (this.items.size() <= 1) return;
    this.autoPlayStopped = false;
    scheduleNext();
  }

  /**
   * The stopped flag is set even when no message is pending, so later scheduleNext calls stay
   * silent.
   */
  public void pauseAutoPlay() {
    this.autoPlayStopped = true;
    if (!this.autoScrollHandler.hasMessages(1)) return;
    this.autoScrollHandler.removeMessages(1);
  }

  public final void scheduleNext() {
    if (this.fullscreen) return;
    if (this.autoPlayStopped) return;
    // The delay is the current item's type in seconds; for example, type 5 gives 5000 ms.
    this.autoScrollHandler.sendEmptyMessageDelayed(1, this.items
        .get(this.currentIndex).type * 1000);
  }


  public final void updateView() {
    int i;
    // Paging is allowed only with more than one page.
    setPagingEnable(this.items.size() > 1);
    setVisibility((visible && !items.isEmpty()) ? VISIBLE : GONE);
    if (items.size() == 0) {
      // An empty list drops every pending message and callback on the handler.
      autoScrollHandler.removeCallbacksAndMessages(null);
    }
    if (this.items.size() > 1) {
      setDotsVisible(true);
      i = this.dots.getChildCount();
      // The dot count is matched to the item count. Missing dots are appended as 4 dp squares with
      // a 4 dp end margin, starting disabled. Extra dots are removed from the end.
      if (i < this.items.size()) {
        for (; i < this.items.size(); i++) {
          View view = new View(this.context);
          view.setBackgroundResource(R.drawable.bbaagg);
          LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
              DisplayUtils.dpToPx(4.0F), DisplayUtils.dpToPx(4.0F));
          layoutParams.setMarginEnd(DisplayUtils.dpToPx(4.0F));
          view.setEnabled(false);
          view.setLayoutParams(layoutParams);
          this.dots.addView(view);
        }
      } else {
        while (this.dots.getChildCount() > this.items.size()) {
          LinearLayout linearLayout = this.dots;
          i = this.dots.getChildCount() - 1;
          linearLayout.removeViewAt(i);
        }
      }
      return;
    }
    // A single item, or none, shows no dots.
    setDotsVisible(false);
  }

  public final void setDotsVisible(boolean show) {
    if (this.dots == null) return;
    LinearLayout linearLayout = this.dots;
    // Dots never show in fullscreen, even when show is true.
    int i = (show && !this.fullscreen) ? VISIBLE : GONE;
    linearLayout.setVisibility(i);
  }

  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Pending advances are dropped so no page change fires after detach.
    this.autoScrollHandler.removeCallbacksAndMessages(null);
  }


  /**
   * Unlike onChanged, this also resyncs paging and dots through updateView.
   */
  public void setShow(boolean bl) {
    this.visible = bl;
    this.updateView();
  }


  @Override
  public void setVisibility(int visibility) {
    super.setVisibility(visibility);
  }

  /**
   * Pages are the wrapper views stored in items, and the page count always equals the list size.
   */
  public class BannerAdapter extends PagerAdapter {
    private BannerAdapter() {
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    public int getCount() {
      return BannerView.this.items.size();
    }

    public Object instantiateItem(ViewGroup container, int position) {
      View view = BannerView.this.items.get(position).view;
      // A view that already has a parent is not added again; addView would throw for such a view.
      if (view.getParent() == null)
        container.addView(view);
      return view;
    }

    public int getItemPosition(Object object) {
      // POSITION_NONE makes every notifyDataSetChanged rebuild all pages, so sorted inserts show
      // up in their new order.
      return POSITION_NONE;
    }

    public boolean isViewFromObject(View view, Object object) {
      return (view == object);
    }
  }

}
