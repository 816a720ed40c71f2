package app.skin;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

// A bottom-navigation tab icon: it holds a picture for its selected and its normal state and shows the one
// its state calls for. resourceHelper is the skin's setting for the tab bar (none set: the default bar).
public class SkinView extends AppCompatImageView {
    public Skin resourceHelper;
    public int selectedRes;
    public int normalRes;

    public static class Skin {
        public boolean showLiveTab;
    }

    public SkinView(Context context) {
        super(context);
    }

    public SkinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // sets the picture of the selected (or normal) state; show: show it now
    public void updateResource(boolean selected, int resId, boolean show) {
        if (selected) {
            selectedRes = resId;
        } else {
            normalRes = resId;
        }
        if (show) {
            setImageResource(resId);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        int resId = selected ? selectedRes : normalRes;
        if (resId != 0) {
            setImageResource(resId);
        }
    }
}
