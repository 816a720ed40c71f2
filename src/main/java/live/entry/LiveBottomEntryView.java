/*
 * Custom FrameLayout that inflates its bottom entry layout into itself and looks up the entry view
 * and the left, center and right containers. It also inflates one of two content layouts, chosen
 * by a boolean styled attribute. Both constructors route to init, which reads the attribute before
 * inflating so the choice is known.
 */
package live.entry;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.highlive.live.R;

public class LiveBottomEntryView extends FrameLayout {
    public ViewGroup contentView;
    public View entryView;
    public LinearLayout leftLayout;
    public LinearLayout centerLayout;
    public LinearLayout rightLayout;
    public boolean reversed = false;

    public LiveBottomEntryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public LiveBottomEntryView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public final void init(Context context, AttributeSet attrs, int defStyle) {
        // The liveBottomEntry styleable is read using the caller's default style attribute and no
        // default style resource.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, com.app.live.R.styleable.liveBottomEntry, defStyle, 0);
        reversed = false;

        // Each attribute index present is read as a boolean, so the last one sets reversed. With
        // no attributes, reversed stays false.
        for (int i1 = 0; i1 < typedArray.getIndexCount(); ++i1) {
            reversed = typedArray.getBoolean(typedArray.getIndex(i1), false);
        }

        // Inflating with this as the root attaches the layout here, so the findViewById calls
        // below can reach its children.
        LayoutInflater.from(context).inflate(R.layout.aavvbb, this);
        this.entryView = this.findViewById(R.id.eeddmm);
        this.leftLayout = ((LinearLayout) this.findViewById(R.id.eeaass));
        this.centerLayout = ((LinearLayout) this.findViewById(R.id.eeaatt));
        this.rightLayout = ((LinearLayout) this.findViewById(R.id.eeddkk));
        // The content layout is inflated with a null root, so it is not attached to any parent
        // here and its root layout params are not applied.
        if (reversed) {
            this.contentView = ((LinearLayout) LayoutInflater.from(context).inflate(R.layout.aavvdd, null));
        } else {
            this.contentView = ((LinearLayout) LayoutInflater.from(context).inflate(R.layout.aavvcc, null));
        }
    }
}
