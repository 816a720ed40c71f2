/*
 * Inflates a panel holding a horizontally scrolling list backed by a SocialPlaygroundAdapter. All
 * three constructors build it the same way through initView. The list gets a layout manager, a 6.0
 * spacing decoration and the adapter in one pass, after a check that a session exists.
 */
package social.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.callback.ResultCallback;
import app.net.json.SessionHolder;

import com.highlive.live.R;
import com.hl.search.decoration.HorizontalItemOffsetDecoration;
import com.hl.user.social.adapter.SocialPlaygroundAdapter;

import java.util.Objects;

public class SocialPlaygroundView extends LinearLayout {

    public RecyclerView playgroundList;
    public SocialPlaygroundAdapter adapter;
    public Context context;

    public SocialPlaygroundView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SocialPlaygroundView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SocialPlaygroundView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.bbzzoo, this, true);

        LinearLayout back = findViewById(R.id.ggzzaa);
        // Passing null still marks the view clickable, so taps on it are consumed without any
        // action.
        back.setOnClickListener(null);

        playgroundList = findViewById(R.id.ggssuu);
        // With nested scrolling off, the list does not hand its scroll to an enclosing scrolling
        // parent.
        playgroundList.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);

        playgroundList.setLayoutManager(layoutManager2);
        // Throws NullPointerException when SessionHolder has no session, so the view cannot be
        // built without one.
        Objects.requireNonNull(SessionHolder.getInstance().session);
        playgroundList.addItemDecoration(new HorizontalItemOffsetDecoration(6.0F));
        adapter = new SocialPlaygroundAdapter(this.context);
        playgroundList.setAdapter(adapter);
    }

    public void setOnVideoClickListener(ResultCallback onVideoClickListener) {
        if (adapter != null) {
            Objects.requireNonNull(adapter);
        }
    }


}
