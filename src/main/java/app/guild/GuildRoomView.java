/*
 * Shows a guild's channel entries in a vertical list whose rows are shifted right. This leaves a
 * column where each row's createdAt text is drawn, with the last row's updatedAt below it. The
 * view is its adapter's click listener and forwards each of the four callbacks to an outer
 * listener when one is set. A GuildApiClient built with this view sends the guild request in
 * loadGuildInfo.
 */
package app.guild;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util8.DisplayUtils;
import util.strings.StringDecoder;

import com.highlive.live.R;

import java.util.List;

import app.guild2.Badge;
import app.guild2.GuildApiClient;
import app.guild2.GuildChannelInfo;

public class GuildRoomView extends FrameLayout implements GuildRoomAdapter.OnGuildRoomClickListener, Badge {

    public RecyclerView recyclerView;
    public GuildRoomAdapter adapter;
    /**
     * Outer receiver of row events; until it is set, row clicks are dropped.
     */
    public GuildRoomAdapter.OnGuildRoomClickListener guildRoomClickListener;
    /**
     * Created last in the constructor; loadGuildInfo skips the request if it is null.
     */
    public GuildApiClient presenter;

    public GuildRoomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuildRoomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.aaxxrr, this);

        recyclerView = findViewById(R.id.ddzzzz);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The decoration reads adapter.items while drawing, so its labels follow whatever list the
        // adapter holds.
        recyclerView.addItemDecoration(new LabelDecoration());

        adapter = new GuildRoomAdapter();
        // Adapter clicks come here first and are relayed unchanged by the four methods below.
        adapter.listener = this;
        recyclerView.setAdapter(adapter);

        presenter = new GuildApiClient(this);
    }

    @Override
    public void onItemClick(View view, int position, GuildChannelInfo item) {
        if (guildRoomClickListener != null) {
            guildRoomClickListener.onItemClick(view, position, item);
        }
    }

    @Override
    public void onItemLongClick(View view, int position, GuildChannelInfo item) {
        if (guildRoomClickListener != null) {
            guildRoomClickListener.onItemLongClick(view, position, item);
        }
    }

    @Override
    public void onItemButtonClick(View view, int position, GuildChannelInfo item) {
        if (guildRoomClickListener != null) {
            guildRoomClickListener.onItemButtonClick(view, position, item);
        }
    }

    @Override
    public void onItemSecondaryClick(View view, int position, GuildChannelInfo item) {
        if (guildRoomClickListener != null) {
            guildRoomClickListener.onItemSecondaryClick(view, position, item);
        }
    }

    public void setOnGuildRoomClickListener(GuildRoomAdapter.OnGuildRoomClickListener listener) {
        guildRoomClickListener = listener;
    }

    /** Loads the guild's channel groups; the client hands them back to this view (DispatchRunnable kind 8). */
    public void loadGuildInfo(String guildId, String roomId) {
        if (presenter != null) {
            presenter.requestGuildInfo(guildId, roomId);
        }
    }



    // 在条目左侧绘制标签
    public class LabelDecoration extends RecyclerView.ItemDecoration {

        public Paint textPaint;

        public LabelDecoration() {
            textPaint = new Paint();
            textPaint.setStyle(Paint.Style.FILL);// 实心
            textPaint.setColor(Color.parseColor(StringDecoder.decode("", "")));
            // Text size is 14sp converted to pixels through DisplayUtils.
            textPaint.setTextSize(DisplayUtils.spToPxScaled(14));
        }

        /**
         * Draws text with its right end 8dp left of the given left edge and its baseline a quarter
         * of the text height below top. Example: text 50px wide and 40px tall, left 180, top 100
         * and 8dp = 24px gives x = 106, y = 110. Empty text or a null canvas or paint draws
         * nothing.
         */
        public final void drawLabel(Canvas canvas, String time, int left, int top) {
            if (textPaint == null || TextUtils.isEmpty(time) || canvas == null) {
                return;
            }
            // save/restore around drawText leaves the canvas state as it was.
            canvas.save();// 保存画布
            float textLength = textPaint.measureText(time);
            float textHeight = textPaint.descent() - textPaint.ascent();
            canvas.drawText(time, left - textLength - DisplayUtils.dpToPx(8), textHeight / 4 + top, textPaint); // 绘制文字
            canvas.restore();
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every row gets a 60dp left inset for the label column; the first row also gets 30dp
            // on top and the last 30dp at the bottom. A single row counts as first, so it gets
            // only the top 30dp.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.set(DisplayUtils.dpToPx(60), DisplayUtils.dpToPx(30), 0, 0);
            } else if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                outRect.set(DisplayUtils.dpToPx(60), 0, 0, DisplayUtils.dpToPx(30));
            } else {
                outRect.set(DisplayUtils.dpToPx(60), 0, 0, 0);
            }
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);
            // Nothing is drawn while the adapter has no entries.
            if (adapter == null || adapter.items == null || adapter.items.isEmpty()) {
                return;
            }
            // Only attached child views are visited, so labels are drawn just for rows on screen.
            int childCount = parent.getChildCount();
            List<GuildChannelInfo> data = adapter.items;

            for (int i = 0; i < childCount; i++) {
                View drawItem = parent.getChildAt(i);
                if (drawItem != null) {
                    int position = parent.getChildAdapterPosition(drawItem);
                    // The adapter position, not the child index, picks the entry, because attached
                    // children need not start at entry 0.
                    GuildChannelInfo info = data.get(position);
                    if (info != null) {
                        int left = drawItem.getLeft();
                        int top = drawItem.getTop();

                        // createdAt is drawn at each row's top-left; only the last entry also gets
                        // updatedAt at its bottom edge.
                        drawLabel(c, info.createdAt, left, top);
                        if (position == state.getItemCount() - 1) {
                            int bottom = drawItem.getBottom();
                            drawLabel(c, info.updatedAt, left, bottom);
                        }
                    }
                }
            }
        }
    }
}
