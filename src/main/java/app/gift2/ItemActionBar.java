/*
 * Builds a header bar in code. Three text labels share the top row, three image buttons (close,
 * delete, revoke) run right to left below it, and a horizontally scrolling row sits to the
 * buttons' left. Both constructors call initViews, which creates each child, gives it a generated
 * id and adds it with ConstraintLayout params. The setters only attach click listeners to the
 * buttons, and itemContainer inside the scroll view starts empty.
 */
package app.gift2;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.assets.ResourceHelper;
import app.gift.anim.LookupUtil;
import app.widget5.BitmapSafeImageView;

import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class ItemActionBar extends ConstraintLayout {

    public TextView titleView;
    public TextView dateView;
    public TextView countView;
    public HorizontalScrollView scrollView;
    /**
     * The only child of scrollView; items for the scrolling row go in here.
     */
    public LinearLayout itemContainer;
    public BitmapSafeImageView closeButton;
    public BitmapSafeImageView deleteButton;
    public BitmapSafeImageView revokeButton;

    public ItemActionBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }
    /**
     * TextView.setTextSize(float) takes scaled pixels, so size 12 means 12 sp; the view created is
     * an LMTextView.
     */
    public final TextView createTextView(Context context, int size, int color) {
        TextView textView = new LMTextView(context);
        textView.setTextSize(size);
        textView.setTextColor(color);
        return textView;
    }
    /**
     * Every child gets its id from generateViewId before any constraint refers to it, because
     * constraints name neighbours by id; the creation order below keeps that true.
     */
    public final void initViews(Context context) {
        titleView = createTextView(context, 12, 0xFFFF6767);
        titleView.setText(LookupUtil.lookup("", ""));
        titleView.setId(ConstraintLayout.generateViewId());

        dateView = createTextView(context, 12, 0xFFFF6767);
        dateView.setText(LookupUtil.lookup("", ""));
        dateView.setId(ConstraintLayout.generateViewId());

        countView = createTextView(context, 12, 0xFFFF6767);
        countView.setText(LookupUtil.lookup("", ""));
        countView.setId(ConstraintLayout.generateViewId());

        BitmapSafeImageView closeImage = new BitmapSafeImageView(context);
        closeImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        closeImage.setId(ConstraintLayout.generateViewId());
        closeButton = closeImage;

        BitmapSafeImageView deleteImage = new BitmapSafeImageView(context);
        deleteImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        deleteImage.setId(ConstraintLayout.generateViewId());
        deleteButton = deleteImage;

        BitmapSafeImageView revokeImage = new BitmapSafeImageView(context);
        revokeImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        revokeImage.setId(ConstraintLayout.generateViewId());
        revokeButton = revokeImage;

        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(context);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        horizontalScrollView.setVerticalScrollBarEnabled(false);
        horizontalScrollView.setId(ConstraintLayout.generateViewId());
        scrollView = horizontalScrollView;

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setId(ConstraintLayout.generateViewId());
        itemContainer = linearLayout;

        // Casting to int drops the fraction: 7 dp at density 2.625 is 18.375 px and becomes 18.
        int dp7 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7f, ResourceHelper.getInstance().getDisplayMetrics2());
        int dp8 = (int) twitter4j.c_2.a(TypedValue.COMPLEX_UNIT_DIP, 8f);
        int dp9 = (int) twitter4j.c_2.a(TypedValue.COMPLEX_UNIT_DIP, 9f);
        int dp10 = (int) twitter4j.c_2.a(TypedValue.COMPLEX_UNIT_DIP, 10f);
        int dp12 = (int) twitter4j.c_2.a(TypedValue.COMPLEX_UNIT_DIP, 12f);
        int dp13 = (int) twitter4j.c_2.a(TypedValue.COMPLEX_UNIT_DIP, 13f);

        ConstraintLayout.LayoutParams titleParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        titleParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        titleParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        // These label margins are raw pixels, not dp, unlike the dp values used for the buttons
        // and scroll view.
        titleParams.topMargin = 10;
        titleParams.leftMargin = 10;
        this.addView(titleView, titleParams);

        ConstraintLayout.LayoutParams dateParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        dateParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        dateParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        // The date label is constrained between the parent's top and the title's bottom, which
        // keeps it in the title's row against the right edge.
        dateParams.bottomToBottom = titleView.getId();
        dateParams.topMargin = 10;
        dateParams.rightMargin = 10;
        this.addView(dateView, dateParams);

        ConstraintLayout.LayoutParams countParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        countParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        // The count label sits immediately left of the date label and is bottom-aligned with it.
        countParams.rightToLeft = dateView.getId();
        countParams.bottomToBottom = dateView.getId();
        countParams.topMargin = 10;
        countParams.rightMargin = 10;
        this.addView(countView, countParams);

        // The buttons form a right-to-left row under the date label: close at the right edge,
        // delete to its left, then revoke, each vertically tied to its right-hand neighbour.
        ConstraintLayout.LayoutParams closeParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        closeParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        closeParams.topToBottom = dateView.getId();
        closeParams.topMargin = dp13;
        closeParams.rightMargin = dp8;
        closeParams.bottomMargin = dp13;
        this.addView(closeButton, closeParams);

        ConstraintLayout.LayoutParams deleteParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        deleteParams.rightToLeft = closeButton.getId();
        deleteParams.topToTop = closeButton.getId();
        deleteParams.bottomToBottom = closeButton.getId();
        deleteParams.topMargin = dp13;
        deleteParams.rightMargin = dp8;
        deleteParams.bottomMargin = dp13;
        this.addView(deleteButton, deleteParams);

        ConstraintLayout.LayoutParams revokeParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        revokeParams.rightToLeft = deleteButton.getId();
        revokeParams.topToTop = deleteButton.getId();
        revokeParams.bottomToBottom = deleteButton.getId();
        revokeParams.topMargin = dp13;
        revokeParams.rightMargin = dp8;
        revokeParams.bottomMargin = dp13;
        this.addView(revokeButton, revokeParams);

        // Width 0 means match constraints, so the scroll view stretches from the left edge (plus
        // dp12) to the revoke button (minus dp10), below the title.
        ConstraintLayout.LayoutParams scrollParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        scrollParams.topToBottom = titleView.getId();
        scrollParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        scrollParams.rightToLeft = revokeButton.getId();
        scrollParams.topMargin = dp9;
        scrollParams.leftMargin = dp12;
        scrollParams.rightMargin = dp10;
        scrollParams.bottomMargin = dp7;
        this.addView(scrollView, scrollParams);



        ViewGroup.LayoutParams containerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A HorizontalScrollView holds a single child; a WRAP_CONTENT width lets the item row grow
        // beyond the visible width and scroll.
        scrollView.addView(itemContainer, containerParams);

    }

    /**
     * Each setter replaces one button's click listener; passing null removes it.
     */
    public void setOnCloseListener(OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    public void setOnDeleteListener(OnClickListener listener) {
        deleteButton.setOnClickListener(listener);
    }

    public void setOnRevokeListener(OnClickListener listener) {
        revokeButton.setOnClickListener(listener);
    }

    /**
     * Performs the same setup as the two-argument constructor.
     */
    public ItemActionBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
}
