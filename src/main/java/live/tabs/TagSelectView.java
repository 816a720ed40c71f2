/*
 * Shows a list of selectable tags and caps how many can be selected at 10. init inflates the
 * layout and makes this view the click listener of a TagViewFactory. setData stores the tags,
 * counts those already selected and hands the list to the factory to draw. Each click flips one
 * tag's state and redraws the whole list, while selectedCount tracks the total.
 */
package live.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tagpicker.TagRecyclerView;
import app.tagpicker.TagViewFactory;

import com.highlive.live.R;
import com.hl.homepage.bo.FondTagBo;

import java.util.ArrayList;
import java.util.List;

import app.util8.ToastCompat;

public class TagSelectView extends FrameLayout implements TagViewFactory.OnTagClickListener {
    public TagRecyclerView tagView;
    public TagViewFactory tagPresenter;
    /**
     * Starts empty so onTagClick's range check works before setData is called.
     */
    public List<FondTagBo> tags = new ArrayList<>();
    public int selectedCount = 0;
    public Context context;

    public TagSelectView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public TagSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TagSelectView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    public final void init(Context context) {
        this.context = context;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inflating with this as the root attaches the layout as a child of this frame.
        LayoutInflater.from(context).inflate(R.layout.bbyyii, this);

        tagView = findViewById(R.id.bbwwqq);
        tagPresenter = new TagViewFactory();
        // Registering this view routes tag clicks from the factory to onTagClick.
        tagPresenter.clickListener = this;
    }

    public void setData(List<FondTagBo> tags) {
        // A null list is ignored, keeping the previous tags and count.
        if (tags == null) return;

        this.tags = tags;
        selectedCount = 0;
        
        for (FondTagBo t : tags) {
            // A tag counts as selected when the call with (0, 1) returns 1; null entries are
            // skipped.
            if (t != null && t.access_select_status(0, 1) == 1) {
                selectedCount++;
            }
        }

        tagPresenter.addFondTags(tags, tagView, context);
    }

    @Override
    public void onTagClick(View v, int pos) {
        // Positions outside the current list are ignored.
        if (pos < 0 || pos >= tags.size()) return;

        FondTagBo tag = tags.get(pos);
        boolean isSelected = tag.access_select_status(0, 1) == 1;
        
        if (isSelected) {
            selectedCount--;
        } else {
            selectedCount++;
            // With 10 already selected, clicking an unselected tag makes 11, which is over the
            // cap: a toast is shown, the count goes back to 10, and the tag and view are left
            // unchanged.
            if (selectedCount > 10) {
                ToastCompat.showResToast(context, R.string.ccaall, 0);
                selectedCount--;
                return;
            }
        }

        // Passes the flipped state with 2, then rebuilds all tags so the view shows the new state.
        tag.access_select_status(isSelected ? 0 : 1, 2);
        tagPresenter.addFondTags(tags, tagView, context);
    }
}
