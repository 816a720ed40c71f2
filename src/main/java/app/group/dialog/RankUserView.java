/*
 * Draws a pill-shaped badge with a round image, a score label, and a text that can be read-only or
 * editable, on a gradient background. bindInfo fills it from a ContentBase. The gradient ends come
 * from linkUrl and actionUrl, an optional stroke from defaultColor, the image from description,
 * and the text from imageUrl. onMeasure scales the image, badge, margins and text sizes by the
 * given height against a 54dp reference. setTextChangeListener switches from the read-only text to
 * the edit field and forwards that field's text events to a caller-supplied watcher.
 */
package app.group.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.edittext.LMEditText;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.widget5.ServerImageView;

import app.model7.ContentBase;
import app.util8.DisplayUtils;
import app.format.TextHelper;
import util.strings.StringDecoder;

public class RankUserView extends LinearLayout {

    public static final int TEXT_VIEW_HEIGHT = DisplayUtils.dpToPx(14);
    public static final int AVATAR_SIZE = DisplayUtils.dpToPx(24);
    public static final int LABEL_TEXT_SIZE = DisplayUtils.spToPxScaled(9);
    public static final int STROKE_WIDTH = DisplayUtils.dpToPx(0.5F);
    public View rootView;
    public ServerImageView avatarView;
    public TextView scoreText;
    public ViewGroup badgeContainer;
    public LMTextView contentText;
    public LMEditText inputEdit;
    /**
     * The caller's watcher. textWatcher forwards each of its three callbacks here whenever this is
     * set.
     */
    public TextWatcher externalWatcher;

    public RankUserView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Hides the read-only text, shows the edit field, and attaches the forwarding watcher. The
     * field starts with the text bindInfo last gave it.
     */
    public void setTextChangeListener(TextWatcher cb) {
        if (contentText != null) {
            contentText.setVisibility(View.GONE);
        }
        if (inputEdit != null) {
            inputEdit.setVisibility(View.VISIBLE);
            externalWatcher = cb;
            inputEdit.addTextChangedListener(textWatcher);
        }
    }

    //添加输入框的文本监听器
    public TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (externalWatcher != null) {
                externalWatcher.beforeTextChanged(s, start, count, after);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (externalWatcher != null) {
                externalWatcher.onTextChanged(s, start, before, count);
            }
        }

        // Clears the hint while the field has text and restores it when the field is empty. The
        // current hint is checked first so an unchanged hint is not set again.
        @Override
        public void afterTextChanged(Editable s) {
            if (externalWatcher != null) {
                externalWatcher.afterTextChanged(s);
            }

            if (inputEdit != null) {
                if (!TextUtils.isEmpty(s)) {
                    if (!TextUtils.isEmpty(inputEdit.getHint())) {
                        inputEdit.setAppHint("");
                    }
                } else {
                    if (TextUtils.isEmpty(inputEdit.getHint())) {
                        inputEdit.setAppHint(R.string.eezzkk);
                    }
                }
            }
        }
    };

    /**
     * Inflating with this view as the root attaches the layout's children directly to this
     * LinearLayout. Both constructors call this before any other method can run.
     */
    public final void initViews(Context ctx) {
        rootView = LayoutInflater.from(ctx).inflate(R.layout.zzii, this);
        avatarView = (ServerImageView) rootView.findViewById(R.id.hhsskk);
        scoreText = (TextView) rootView.findViewById(R.id.hhssll);
        badgeContainer = (ViewGroup) rootView.findViewById(R.id.hhssbb);
        contentText = (LMTextView) rootView.findViewById(R.id.hhssaa);
        inputEdit = (LMEditText) rootView.findViewById(R.id.hhssff);
    }

    public void bindInfo(ContentBase typeInfo) {
        if (typeInfo == null || avatarView == null) {
            return;
        }
        // When color is above 0, it is appended as a number through TextHelper. Otherwise the
        // decoded default text is used.
        scoreText.setText(typeInfo.color > 0 ? TextHelper.appendIntAndString(new StringBuilder(), typeInfo.color, "") : StringDecoder.decode("", ""));
        badgeContainer.setBackground(null);
        // The gradient runs from top-left to bottom-right, with 0xFFFF0000 passed as the default
        // for each end.
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{ContentBase.parseColor(typeInfo.linkUrl, 0xFFFF0000), ContentBase.parseColor(typeInfo.actionUrl, 0xFFFF0000)});
        gd.setShape(GradientDrawable.RECTANGLE);
        // A 50dp radius is large enough that badges of the sizes onMeasure produces get fully
        // rounded ends.
        gd.setCornerRadius(DisplayUtils.dpToPx(50));
        // The 1dp stroke is added only when defaultColor parses to something other than opaque
        // white, which is also the default passed in.
        if (ContentBase.parseColor(typeInfo.defaultColor, 0xFFFFFFFF) != 0xFFFFFFFF) {
            gd.setStroke(DisplayUtils.dpToPx(1), ContentBase.parseColor(typeInfo.defaultColor, 0xFFFFFFFF));
        }
        badgeContainer.setBackground(gd);
        avatarView.loadImage(typeInfo.description, 0);
        contentText.setText(typeInfo.imageUrl);
        // Both views receive the same text, so switching to the edit field keeps the bound
        // content.
        inputEdit.setText(typeInfo.imageUrl);
        if (TextUtils.isEmpty(typeInfo.imageUrl)) {
            contentText.setAppHint(R.string.eezzkk);
        } else {
            contentText.setAppHint("");
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int recWidth = MeasureSpec.getSize(widthMeasureSpec);
        int totalHeight = MeasureSpec.getSize(heightMeasureSpec);
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        if (totalHeight > 0 && avatarView != null) {
            // Example: a 25dp height gives i = 25/54 ≈ 0.46. The image becomes 25dp square, the
            // badge left margin 12.5dp and the badge height about 13.9dp. The text is about 6.5sp,
            // and the text left margin is about 8.9dp plus 4.6dp.
            float i = totalHeight * 1f / DisplayUtils.dpToPx(54);
            int realHeight = totalHeight;
            // These layout params are changed after super.onMeasure has already measured the
            // children with their earlier values.
            avatarView.getLayoutParams().width = totalHeight;
            avatarView.getLayoutParams().height = totalHeight;
            // The casts require the badge, the text and the edit field to be children of a
            // FrameLayout in the inflated layout.
            FrameLayout.LayoutParams badgeParams = (FrameLayout.LayoutParams) badgeContainer.getLayoutParams();
            badgeParams.leftMargin = (int) (realHeight / 2f);
            badgeParams.height = (int) (DisplayUtils.dpToPx(30) * i);
            FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) contentText.getLayoutParams();
            contentParams.leftMargin = (int) (realHeight / 2.8f) + (int) (DisplayUtils.dpToPx(10) * i);
            contentParams.rightMargin = (int) (DisplayUtils.dpToPx(10) * i);
            FrameLayout.LayoutParams inputEditParams = (FrameLayout.LayoutParams) inputEdit.getLayoutParams();
            inputEditParams.leftMargin = (int) (realHeight / 2.8f) + (int) (DisplayUtils.dpToPx(10) * i);
            inputEditParams.rightMargin = (int) (DisplayUtils.dpToPx(10) * i);
            scoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14 * i);
            contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14 * i);
            inputEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14 * i);
        }
    }

    public void setContentTextViewColor(int pColor) {
        if (contentText != null) {
            contentText.setTextColor(pColor);
        }
    }

    public RankUserView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
}
