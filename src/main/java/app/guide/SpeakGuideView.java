/*
 * A collapsible horizontal strip of suggested phrases with a close button. initViews inflates the
 * layout into this view and sets up a horizontal RecyclerView backed by a SpeakAdapter. setData
 * hands the adapter its list and shows the strip, while setExpanded toggles visibility and tells
 * the listener's fragment to update its mask. Closing also sets CollectionUtils2.shuffleEnabled.
 */
package app.guide;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.strings.StringDecoder;
import app.live.room.LiveRoomFragment3;
import app.util5.CollectionUtils2;
import app.util5.Marker2;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;

import com.highlive.live.R;

import java.util.ArrayList;
import java.util.Objects;

public class SpeakGuideView extends LinearLayout implements View.OnClickListener {

    /**
     * 3 dp in pixels, computed once when the class loads and added to both sides of every item, so
     * neighbouring items sit 6 dp apart.
     */
    public final static int padding;
    public Context context;

    public SpeakAdapter adapter;
    public Marker2 listener;
    public RecyclerView recyclerView;
    public BitmapSafeImageView closeButton;

    static {
        StringDecoder.decode("", "");
        padding= DisplayUtils.dpToPx(3);
    }

    public SpeakGuideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SpeakGuideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
    public void setExpanded(boolean expanded) {
        // GONE rather than INVISIBLE, so the collapsed strip takes no space; the listener must be
        // a GuideClickCallback because it is cast here.
        this.setVisibility(expanded ? View.VISIBLE : View.GONE);
        if (listener != null) {
            LiveRoomFragment3.GuideClickCallback callback  = (LiveRoomFragment3.GuideClickCallback) listener;
            callback.fragment.setMaskState(expanded);
        }
    }

    public final void initViews(Context context) {
        this.context=context;
        // Passing this as root attaches the inflated layout to this LinearLayout, so the ids below
        // are looked up inside it.
        View inflate = LayoutInflater.from(context).inflate(R.layout.bbbbvv,this);
        closeButton= inflate.findViewById(R.id.aallbb);
        closeButton.setOnClickListener(this);
        recyclerView= inflate.findViewById(R.id.hhllll);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left=padding;
                outRect.right=padding;

            }
        });
        adapter = new SpeakAdapter(this.context);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

        if(v==closeButton){
            setExpanded(false);
            // Closing also sets the static CollectionUtils2.shuffleEnabled flag to true.
            CollectionUtils2.shuffleEnabled = true;
        }
    }

    /**
     * A null list is ignored. The adapter keeps the caller's list object itself, so later changes
     * the caller makes show up on the next bind.
     */
    public void setData(ArrayList<String> data) {
        if(data==null)return;
        if(adapter!=null){
            Objects.requireNonNull(adapter);
            adapter.items=data;
        }
        setExpanded(true);
    }

    /**
     * Stores the listener both here and in the adapter, so the close button and row clicks reach
     * the same callback.
     */
    public void setOnSpeakGuideListener(Marker2 listener) {
        this.listener=listener;
        if(adapter!=null){
            adapter.listener=listener;
        }
    }
}
