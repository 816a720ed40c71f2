/*
 * Shows a blind-box product as a background image, a horizontal strip of label images and an
 * action button, and slowly rotates the strip. setData takes a Product, either directly or from a
 * ChatItemWrapper, and shares its labels list with BlindBoxAdapter. It then posts scrollRunnable
 * on a main-thread Handler. Each tick moves the first label to the end and reposts itself after 2
 * seconds while some labels are off screen. Window visibility changes pause and resume the ticks,
 * and detaching clears them. Taps on the action button go to the listener, which must be a
 * BlindBoxCallbackAdapter.
 */
package app.gift;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;

import java.util.List;

import app.AppRuntime;

import app.chat.model.LabelInfo;
import app.chat.model.ChatItemWrapper;
import app.chat.model.Product;

import app.gift3.PlaybackNotifier;

import app.listener2.MediaUtils;

import app.util8.DisplayUtils;

import app.vcall.ninebeam.VcallUtils;

import app.widget5.LabelImageView;

import util.strings.StringDecoder;

public class BlindBoxView extends ConstraintLayout implements View.OnClickListener {
    public LabelImageView bgImage;
    public RecyclerView recyclerView;
    public LabelImageView actionButton;

    public LinearLayoutManager layoutManager;
    public BlindBoxAdapter adapter;

    public Product blindBox;
    public List<LabelInfo> boxItems;

    /**
     * Uses the main looper so scrollRunnable touches the RecyclerView and adapter on the UI
     * thread; every tick is posted and cleared through this one handler.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One tick of the rotation. It reposts itself only when the last fully visible position is
     * below the last adapter index. With 5 labels and positions 0-3 fully shown, 3 < 4, so ticking
     * goes on. If all 5 fit, 4 < 4 is false and the chain stops until setData or a visibility
     * change posts it again.
     */
    public Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            //先判断是否继续轮询
            boolean needRepeat = false;
            if (recyclerView != null) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                boolean isTheLast = layoutManager != null && adapter != null && layoutManager.findLastCompletelyVisibleItemPosition() < adapter.getItemCount() - 1;
                if (isTheLast) {
                    needRepeat = true;
                }
            }
            if (needRepeat) {
                if (adapter != null && recyclerView != null && boxItems != null) {
                    //如果界面还在滑动过程中...那么不移除
                    RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
                    // Rotation is skipped on this tick, but the tick is still rescheduled, while
                    // the item animator is running or only one label exists. This way a 100 ms
                    // removal animation is not cut short and a single item is not shuffled.
                    if (animator != null && !animator.isRunning() && boxItems != null && boxItems.size() > 1) {
                        //上级item要退场了...那么旁边的views自然要左移
                        if (layoutManager != null && layoutManager.getChildCount() > 0) {
                            // Child 0 is the leftmost visible label; it gets the exit animation
                            // before the data moves.
                            View outView = layoutManager.getChildAt(0);
                            if (outView != null) {
                                outView.clearAnimation();
                                outView.startAnimation(AnimationUtils.loadAnimation(AppRuntime.application, R.anim.ddll));
                            }
                        }
                        //那么开始交换顺序...
                        LabelInfo item = boxItems.remove(0);
                        boxItems.add(item);
                        // Notifying removal of position 0 lets the animator slide the remaining
                        // views left, and the range change rebinds the shifted positions.
                        adapter.notifyItemRemoved(0);
                        adapter.notifyItemRangeChanged(0, boxItems.size() - 1);
                    }
                }
                //延迟2秒进入下一次轮询....
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(this, 2000);
            }
        }
    };

    /**
     * Must be a BlindBoxCallbackAdapter, because onClick casts to it.
     */
    @Nullable
    public BlindBoxLayoutListener listener;

    public BlindBoxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The 100 ms remove duration keeps the exit animation well inside the 2 s tick interval. Taps
     * elsewhere on the view go to BlindBoxDialogClickListener.
     */
    public BlindBoxView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.aavvuu, this);
        bgImage = findViewById(R.id.eettzz);
        recyclerView = findViewById(R.id.hhaaaa);
        actionButton = findViewById(R.id.ccbbuu);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setRemoveDuration(100);
        recyclerView.setItemAnimator(itemAnimator);
        adapter = new BlindBoxAdapter();
        recyclerView.setAdapter(adapter);
        actionButton.setOnClickListener(this);
        setOnClickListener(new BlindBoxDialogClickListener(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ccbbuu) {
            if (listener != null) {
                ((BlindBoxCallbackAdapter) listener).invokeAction();
            }
        }
    }

    /**
     * Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. Landscape pushes the strip 140 dp from
     * the start edge and other orientations 80 dp; setting the params back and requesting layout
     * applies the new margin.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (recyclerView != null && recyclerView.getLayoutParams() instanceof LayoutParams) {
            LayoutParams marginLayoutParams = (LayoutParams) recyclerView.getLayoutParams();
            int start = (newConfig.orientation == 2) ? DisplayUtils.dpToPx(140) : DisplayUtils.dpToPx(80);
            marginLayoutParams.setMarginStart(start);
            recyclerView.setLayoutParams(marginLayoutParams);
            recyclerView.requestLayout();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops queued ticks so the handler stops posting work for a view that is off screen.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        // With no labels there is nothing to rotate; this return also skips the super call below.
        if (boxItems == null || boxItems.size() == 0) {
            return;
        }
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            handler.removeCallbacks(scrollRunnable);
        } else if (visibility == View.VISIBLE) {
            // Removing before posting keeps a single tick chain when VISIBLE is reported more than
            // once.
            handler.removeCallbacks(scrollRunnable);
            handler.post(scrollRunnable);
        }
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * Anything that isn't a Product is cast to ChatItemWrapper, so other Player types throw. When
     * CommonsSDK.v() returns true, nothing changes.
     */
    public void setData(PlaybackNotifier.Player data) {
        if (CommonsSDK.v()) {
            return;
        }
        //处理盲盒内容显示（背景图，背景色）
        Product product;
        if (data instanceof Product) {
            product = (Product) data;
        } else {
            product = ((ChatItemWrapper) data).content;
        }
        if (product != null) {
            //同一盲盒不重复刷新布局，避免滑动位置重置、动画重新执行
            if (blindBox != null) {
                // The same id returns before the polling restart below, so the strip keeps its
                // rotated order and running ticks. The current box's id must be non-null for this
                // comparison.
                if (blindBox.id.equals(product.id)) {
                    return;
                }
            }
            blindBox = product;
            bgImage.loadImage(product.summaryA, -1, null);
            // boxItems and adapter.items become the same list, which scrollRunnable then reorders
            // in place.
            boxItems = product.labels;
            adapter.items = boxItems;
            adapter.notifyDataSetChanged();
            if (!TextUtils.isEmpty(product.summaryB)) {
                // summaryB is parsed as a color. A fixed prefix is added first when the value does
                // not already begin with it, and R.color.yyww is passed alongside to
                // MediaUtils.parseColor.
                if (product.summaryB.startsWith(StringDecoder.decode("", ""))) {
                    setBackgroundColor(MediaUtils.parseColor(product.summaryB, R.color.yyww));
                } else {
                    setBackgroundColor(MediaUtils.parseColor(StringDecoder.decode("", "") + product.summaryB, R.color.yyww));
                }
            }
        }
        //开始执行轮询任务
        handler.removeCallbacks(scrollRunnable);
        if (boxItems != null && boxItems.size() > 0) {
            recyclerView.setVisibility(VISIBLE);
            handler.post(scrollRunnable);
        } else {
            recyclerView.setVisibility(GONE);
        }
    }

    public void setOnGiftBlindBoxLayoutListener(BlindBoxLayoutListener listener) {
        this.listener = listener;
    }

    public interface BlindBoxLayoutListener {

    }

    /**
     * Inner adapter that reads the list BlindBoxView shares with it; a null list counts as zero
     * items.
     */
    public class BlindBoxAdapter extends RecyclerView.Adapter {
        public final BlindBoxView view = BlindBoxView.this;

        public List<LabelInfo> items;

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BlindBoxViewHolder vh = (BlindBoxViewHolder) holder;
            LabelInfo item = items.get(position);
            // Holders are recycled, so visibility is reset to VISIBLE on every bind.
            vh.itemView.setVisibility(VISIBLE);
            vh.itemImage.loadImage(item.label, 0, null);
            vh.itemView.setOnClickListener(new BlindBoxClickListener(this));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View itemLayout = VcallUtils.inflateLayout(viewGroup, R.layout.aavvtt, viewGroup, false);
            return new BlindBoxViewHolder(itemLayout);
        }

        public class BlindBoxViewHolder extends RecyclerView.ViewHolder {

            public final LabelImageView itemImage;

            public BlindBoxViewHolder(@NonNull View itemView) {
                super(itemView);
                itemImage = itemView.findViewById(R.id.ggwwii);
            }
        }
    }
}
