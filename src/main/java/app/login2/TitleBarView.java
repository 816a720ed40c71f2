/*
 * Builds a configurable title bar. The constructor inflates a background, a back button, a menu
 * button, a menu icon and a title container, and routes all four clicks to one listener. Parts are
 * added on demand: each show method creates a view, adds it to its container, makes the container
 * visible and returns this so calls chain. setTitleText later finds the title view by id, so a
 * title must be added first. setCustomStyle switches the bar background between a drawable and a
 * cached color.
 */
package app.login2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import app.widget5.RoundedImageView;

import util.strings.StringDecoder;

import app.util8.DisplayUtils;

public class TitleBarView extends RelativeLayout implements View.OnClickListener {

    public RelativeLayout backgroundLayout;
    public FrameLayout backButton;
    public FrameLayout menuButton;
    public BitmapSafeImageView menuIcon;
    public ComponentClickListener componentClickListener;
    public RelativeLayout titleContainer;
    /**
     * The color used for style 0. It is parsed on first use and reused afterwards; 0 means it has
     * not been parsed yet.
     */
    public int cachedColor;
    /**
     * Read only when setupTitleText builds the title, so setTitleTextBold must be called before
     * showTitleText to have any effect.
     */
    public boolean boldTitle;
    /**
     * Starts at 0 without the style-0 color ever being applied, so calling setCustomStyle(0) on a
     * new bar returns early.
     */
    public byte style = 0;

    public TitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.bbuull,this);

        backgroundLayout = findViewById(R.id.aattzz);
        backgroundLayout.setOnClickListener(this);

        backButton = findViewById(R.id.aattvv);
        backButton.setOnClickListener(this);

        menuButton = findViewById(R.id.aauubb);
        menuButton.setOnClickListener(this);

        menuIcon = findViewById(R.id.aattxx);
        menuIcon.setOnClickListener(this);

        titleContainer = findViewById(R.id.aattww);
    }

    public final void setTitleTextBold(boolean isBold){
        this.boldTitle = isBold;
    }


    /**
     * Needs a title view from setupTitleText or setupCenterTitleText; without one, findViewById
     * returns null and the next call throws NullPointerException. A null title shows no text.
     */
    public final void setTitleText(String title) {
        TextView textView = (TextView) titleContainer.findViewById(R.id.hhiiww);

        textView.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
        // Each call sets size 16, which replaces the 24 set when the title view was created.
        textView.setTextSize(16);
        if (title == null) {
            textView.setText("");
        } else {
            textView.setText(title);
        }
    }

    /**
     * Creates the title centered in the container. It uses the same id as setupTitleText, so
     * setTitleText works with either one.
     */
    public final void setupCenterTitleText(Context context) {
        LMTextView centerTitleView = new LMTextView(context);
        centerTitleView.setBackgroundColor(Color.TRANSPARENT);
        centerTitleView.setGravity(Gravity.CENTER_VERTICAL);

        centerTitleView.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
        centerTitleView.setTextSize(24);

        // These params are replaced by the ones passed to addView below, which also center the
        // view but fill the container's height.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        centerTitleView.setLayoutParams(lp);
        centerTitleView.setId(R.id.hhiiww);

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        titleContainer.addView(centerTitleView, params);
        titleContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Adds the menu image inside menuButton, centered with a 6dp right margin, and shows the
     * button. The image is not clickable, so taps fall through to menuButton's own listener.
     */
    public final void setupMenuView(Context context) {
        BitmapSafeImageView menuImageView = new BitmapSafeImageView(context);
        menuImageView.setImageResource(R.drawable.ddmmbb);
        menuImageView.setClickable(false);
        DisplayUtils.dpToPxWithContext(context, 34);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = DisplayUtils.dpToPx(6);
        params.gravity = Gravity.CENTER;
        menuButton.addView(menuImageView, params);
        menuButton.setVisibility(View.VISIBLE);
    }

    /**
     * Wraps a RoundedImageView, with scaleType set to 2, as the image data of a LabelImageView
     * that shows the back icon. It centers that view in backButton and shows the button; the label
     * view is not clickable, so backButton handles taps.
     */
    public final void setupTitleBack(Context context) {
        RoundedImageView backBackgroundView = new RoundedImageView(context);
        backBackgroundView.scaleType = 2;
        RoundedImageView imageView = backBackgroundView;
        LabelImageView labelImageView = new LabelImageView(imageView.context, null);
        labelImageView.setImageData(imageView);
        labelImageView.setImageResource(R.drawable.ddvvtt);
        labelImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        labelImageView.setClickable(false);
        // These LinearLayout params are replaced by the FrameLayout params given to addView.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        lp.setMarginStart(0);
        lp.setMarginEnd(0);
        labelImageView.setLayoutParams(lp);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        backButton.addView(labelImageView, params);
        backButton.setVisibility(View.VISIBLE);
    }


    /**
     * Builds a left-aligned title, bold only if boldTitle was set before this call. It is added
     * with a 13dp start margin and the container's full height.
     */
    public final void setupTitleText(Context context) {
        LMTextView textView = new LMTextView(context);
        textView.setBackgroundColor(Color.TRANSPARENT);
        textView.setGravity(Gravity.CENTER_VERTICAL);

        textView.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
        textView.setTextSize(24);
        if (this.boldTitle){
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        // These params, with their 30-pixel start margin, are replaced by the params passed to
        // addView below.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(30,0,0,0);
        lp.setMarginStart(30);
        lp.setMarginEnd(0);
        textView.setLayoutParams(lp);
        textView.setId(R.id.hhiiww);

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMarginStart(DisplayUtils.dpToPxWithContext(context, 13));
        titleContainer.addView(textView, params);
        titleContainer.setVisibility(View.VISIBLE);
    }


    /**
     * Each show method adds a new view on every call, so calling one twice adds a second copy.
     */
    public final TitleBarView showTitleText() {
        setupTitleText(getContext());
        return this;
    }

    public final TitleBarView showBackButton() {
        setupTitleBack(getContext());
        return this;
    }

    public final TitleBarView showCenterTitle() {
        setupCenterTitleText(getContext());
        return this;
    }

    public final byte getStyle() {
        return this.style;
    }


    /**
     * Ignores a request for the current style and any value other than 0 or 1. Style 1 uses a
     * drawable background and style 0 the cached parsed color. The style field changes only after
     * a background has been applied.
     */
    public void setCustomStyle(byte style) {
        if (this.style == style) {
            return;
        }
        switch (style) {
            default:
                return;
            case 1:
                this.backgroundLayout.setBackgroundResource(R.drawable.ccddll);
                break;
            case 0:
                // A parsed color whose value is 0 cannot be told apart from the unset marker, so
                // it would be parsed again on each call.
                if (this.cachedColor == 0) {
                    this.cachedColor = Color.parseColor(StringDecoder.decode("", ""));
                }
                this.backgroundLayout.setBackgroundColor(this.cachedColor);
                break;
        }
        this.style = style;
    }

    public final void setOnComponentClicked(ComponentClickListener listener) {
        this.componentClickListener = listener;
    }

    /**
     * Does nothing when no listener is set. Otherwise each part reports a type code: the
     * background sends 1 with the bar itself as the view, the back button 2, the menu button 3 and
     * the menu icon 4.
     */
    @Override
    public void onClick(View v) {
        if (this.componentClickListener == null) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.aattzz) {
            this.componentClickListener.onComponentClick(this, (byte) 1);
        } else if (viewId == R.id.aattvv) {
            this.componentClickListener.onComponentClick(this.backButton, (byte) 2);
        } else if (viewId == R.id.aauubb) {
            this.componentClickListener.onComponentClick(this.menuButton, (byte) 3);
        } else if (viewId == R.id.aattxx) {
            this.componentClickListener.onComponentClick(this.menuIcon, (byte) 4);
        }
    }

    public interface ComponentClickListener {
        void onComponentClick(View view, byte type);
    }
}
