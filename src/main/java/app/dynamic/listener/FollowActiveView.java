/*
 * A FrameLayout that inflates a horizontal RecyclerView and connects it to a FollowActiveAdapter
 * backed by its own new HomePageApi. The adapter is registered on that api as a listener under a
 * converted key. All three constructors end in initView. Only the byte-pair constructor sets
 * firstType and secondType, and it does so before initView so the adapter can read them.
 */
package app.dynamic.listener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.user.adapter.FollowActiveAdapter;

import app.ui7.HomePageApi;

import app.common.util.StringHelper;

public class FollowActiveView extends FrameLayout {

    public Context context;
    public RecyclerView activeList;
    public FollowActiveAdapter activeAdapter;
    // The list's adapter as the home card reads it (FollowActiveCard: adapter.notifyDataSetChanged()).
    public FollowActiveAdapter adapter;
    public HomePageApi followManager;
    public FrameLayout container;
    /**
     * Copied into the adapter's offsetX during initView. The XML constructors leave it at 0.
     */
    public byte firstType;
    /**
     * Copied into the adapter's offsetY during initView. The XML constructors leave it at 0.
     */
    public byte secondType;

    public FollowActiveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FollowActiveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public FollowActiveView(@NonNull Context context, byte type1, byte type2) {
        super(context);
        this.firstType = type1;
        this.secondType = type2;
        initView(context);
    }

    public final void initView(Context ctx) {
        // A fresh HomePageApi is made each time initView runs, so each view has its own api
        // instance shared only with its adapter.
        followManager = new HomePageApi();
        this.context = ctx;
        LayoutInflater.from(ctx).inflate(R.layout.aannii, this);
        container = findViewById(R.id.ddgg);
        activeList = findViewById(R.id.ggxxnn);
        // Nested scrolling is turned off so the horizontal list does not pass its scrolling on to
        // a scrolling parent.
        activeList.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        activeList.setLayoutManager(layoutManager);
        // With no item animator, item changes redraw without animation.
        activeList.setItemAnimator(null);

        activeAdapter = new FollowActiveAdapter(context, followManager);
        // These assignments read the fields at this moment, so changing firstType or secondType
        // later does not reach the adapter.
        activeAdapter.offsetX = firstType;
        activeAdapter.offsetY = secondType;

        followManager.addListener(StringHelper.convert("", ""), activeAdapter);
        activeList.setAdapter(activeAdapter);
        // adapter and activeAdapter refer to the same object after this line.
        adapter = activeAdapter;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
