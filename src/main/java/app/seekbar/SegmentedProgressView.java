/*
 * A padded frame that holds a progress bar and a warning label inflated from a layout, with sizes
 * and colours for separator marks read from resources. setProgress forwards the value to the bar
 * and shows the warning whenever progress is at or below the threshold. Separator views are
 * tracked in a list whose size getSeparatorViewNum reports, and a single separatorView can be
 * removed on its own.
 */
package app.seekbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.percentlayout.widget.PercentFrameLayout;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;

import app.widget5.BitmapSafeImageView;

import app.assets.ResourceHelper;

public class SegmentedProgressView extends PercentFrameLayout {
    public int separatorWidth;
    public int separatorHeight;
    public int separatorGap;
    public ArrayList<BitmapSafeImageView> separatorViews = new ArrayList<>();

    public int horizontalPadding;

    public ArrayList<Integer> separatorPositions = new ArrayList<>();

    public ProgressBar progressBar;
    public LMTextView warningText;
    /**
     * Starts at 0, so until setThreshold is called the warning shows only for progress of 0 or
     * below.
     */
    public int threshold; // 提示文字显示的临界值（<=这个值）

    public int warningColor, normalColor;
    // colour of the marks that the record page puts at each pause point
    public int separatorColor = Color.WHITE;
    public Context context;
    public ViewGroup container;

    public SegmentedProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SegmentedProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called from both constructors. Inflating with this view as root attaches the layout's
     * children here and returns this view itself, so container is the same object.
     */
    public final void initView(Context context) {
        this.context = context;
        container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.bbaaqq, this);
        progressBar = (ProgressBar) container.findViewById(R.id.ccppxx);
        progressBar.setProgressDrawable(ResourceHelper.getInstance().getDrawable(R.drawable.eejjcc));
        warningText = (LMTextView) container.findViewById(R.id.jjjjpp);
        warningColor = ResourceHelper.getInstance().getColor(R.color.xxkk);
        normalColor = ResourceHelper.getInstance().getColor(R.color.xxjj);
        separatorWidth = (int) ResourceHelper.getInstance().getDimension2(R.dimen.uunn);
        horizontalPadding = (int) ResourceHelper.getInstance().getDimension2(R.dimen.uurr);
        separatorHeight = (int) ResourceHelper.getInstance().getDimension2(R.dimen.uuoo);
        separatorGap = (int) ResourceHelper.getInstance().getDimension2(R.dimen.uupp);
        // Only horizontal padding from a dimension resource is applied, on both sides.
        setPadding(horizontalPadding, 0, horizontalPadding, 0);
    }

    /**
     * Does nothing when no separator is set; otherwise it detaches the separator and clears the
     * field.
     */
    public void removeSeparatorView() {
        if (separatorView != null) {
            this.removeView(separatorView);
            separatorView = null;
        }
    }

    public BitmapSafeImageView separatorView = null;

    public int getMaxProgress() {
        return progressBar.getMax();
    }

    public int getProgress() {
        return progressBar.getProgress();
    }

    public int getSeparatorViewNum() {
        return separatorViews.size();
    }

    /**
     * With threshold 3000, progress 3000 shows the warning and 3001 hides it. INVISIBLE keeps the
     * label's space, so the layout does not shift.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        if (progress <= threshold) {
            warningText.setVisibility(VISIBLE);
        } else {
            warningText.setVisibility(INVISIBLE);
        }
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }
}
