/*
 * A badge view that inflates its own layout into itself and exposes the icon, the number container
 * and the text label for ViewerCountPresenterImpl to toggle. iconState and shownCount cache the
 * icon type and count the presenter last applied. Both start at 0, and initViews sets the default
 * icon.
 */
package live.viewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.highlive.live.R;

import app.widget5.LabelImageView;

public class ViewerCountView extends FrameLayout {

    public int iconState = 0;
    public int shownCount = 0;
    public LabelImageView icon;
    public ConstraintLayout container;
    public TextView countLabel;

    public ViewerCountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ViewerCountView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Both constructors call this, so the child views exist before the presenter reads them.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_viewer_count, this, true);
        icon = findViewById(R.id.viewer_count_icon);
        container = findViewById(R.id.viewer_count_container);
        countLabel = findViewById(R.id.viewer_count_text);
        icon.setLabelResource(R.drawable.ic_viewer_count);
    }
}
