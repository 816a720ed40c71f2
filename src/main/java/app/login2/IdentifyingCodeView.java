/*
 * Shows a row of code cells that are fed by a hidden EditText, whose length filter caps input at
 * cellCount characters. The constructor reads cell count, size, text style, divider and the two
 * cell backgrounds from styled attributes. onFinishInflate then builds the cells from those
 * values, so cells is null until inflation finishes. The first empty cell is the active one, drawn
 * with the active background and a hint. setText fills cells left to right and tells the
 * InputCompleteListener when the last one is filled, and setStatus shows a pass or fail icon.
 */
package app.login2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.widget5.BitmapSafeImageView;

import app.main.MainApplication;

import app.ui9.MoveCursorTouchListener;
import app.ui9.BackspaceWatcher;

import app.assets.ResourceHelper;

import app.util8.DisplayUtils;

import app.lang.KeyCombiner;

public class IdentifyingCodeView extends FrameLayout {

    /**
     * Indexed by setStatus: entry 0 is shown for a failed check (status 2), entry 1 for a passed
     * one (status 1).
     */
    public static final int[] STATUS_ICONS = new int[]{R.drawable.ffccmm, R.drawable.ffccll};

    public LinearLayout cellContainer;
    public EditText editText;
    public BitmapSafeImageView statusIcon;
    public InputCompleteListener inputCompleteListener;
    public LMTextView[] cells;
    /**
     * Stays 0 until setStatus runs, then becomes 1 for success or 2 for failure.
     */
    public int status;
    public int cellCount;
    public int cellSize;
    public int textColor;
    public float textSize;
    public Drawable dividerDrawable;
    public Drawable activeBackground;
    public Drawable inactiveBackground;

    public IdentifyingCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdentifyingCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.aayydd, this);

        cellContainer = findViewById(R.id.ddxxxx);  // 包含所有 LMTextView 的容器
        editText = findViewById(R.id.jjvvcc);      // 用来处理用户输入的 EditText
        statusIcon = findViewById(R.id.cczzrr);    // 显示验证状态的图标

        // The attribute indices are: 0 active background, 1 inactive background, 2 divider, 3 cell
        // count (default 1), 4 text color (default white), 5 text size (default 18dp), 6 cell size
        // (default 48dp). The array is recycled once all seven are read.
        TypedArray a = context.obtainStyledAttributes(attrs, com.app.live.R.styleable.IdentifyingCodeView, defStyleAttr, 0);
        cellCount = a.getInteger(3, 1);
        cellSize = a.getDimensionPixelSize(6, DisplayUtils.dpToPx(48));
        dividerDrawable = a.getDrawable(2);
        // Kept in pixels; onFinishInflate converts it to sp because TextView.setTextSize(float)
        // takes sp.
        textSize = a.getDimensionPixelSize(5, DisplayUtils.dpToPx(18));
        textColor = a.getColor(4, Color.WHITE);
        activeBackground = a.getDrawable(0);
        inactiveBackground = a.getDrawable(1);
        a.recycle();
    }

    /**
     * true maps to status 1 and the second icon, false to status 2 and the first icon, and the
     * icon is made visible in both cases.
     */
    public void setStatus(boolean success) {
        status = success ? 1 : 2;
        statusIcon.setVisibility(View.VISIBLE);
        int resources = -1;
        if (status == 2) {
            resources = STATUS_ICONS[0];
        } else if (status == 1) {
            resources = STATUS_ICONS[1];
        }
        if (resources == -1) {
            statusIcon.setVisibility(View.INVISIBLE);
        } else {
            statusIcon.setImageResource(resources);
        }
    }

    // ClickHost's name for setStatus: the code's check came back right (true) or wrong (false)
    public void setLoading(boolean success) {
        setStatus(success);
    }

    /**
     * Puts the cells back to their start state: cell 0 is active with a hint, the rest are
     * inactive with no hint, and all text is cleared. The EditText and the status icon are left as
     * they are, and cells must already have been built.
     */
    public void reset() {
        for (int i = 0; i < cells.length; i++) {
            if (i == 0) {
                cells[i].setBackground(activeBackground);
                cells[i].setAppHint(KeyCombiner.combine("",""));
            } else {
                cells[i].setBackground(inactiveBackground);
                cells[i].setAppHint("");
            }
            cells[i].setText("");
        }
    }

    /**
     * When attached to a view whose handler runs on the main looper, focus and the forced soft
     * keyboard are requested 200 ms later. Otherwise both happen at once on the calling thread.
     */
    public void requestInputFocus() {
        Handler handler;
        if ((handler = getHandler()) != null && handler.getLooper() == Looper.getMainLooper()) {
            handler.postDelayed(new Runnable() {  // 延迟执行
                @Override
                public void run() {
                    editText.requestFocus();
                    InputMethodManager manager = (InputMethodManager) MainApplication.instance.getSystemService(KeyCombiner.combine("",""));
                    manager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                }
            }, 200);
        } else {
            editText.requestFocus();
            InputMethodManager manager = (InputMethodManager) MainApplication.instance.getSystemService(KeyCombiner.combine("",""));
            manager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
    }


    /**
     * Joins the trimmed text of each cell in index order. Empty cells add nothing, so with 4 cells
     * and 2 filled the result has length 2.
     */
    public String getTextContent() {
        StringBuffer buffer = new StringBuffer();
        for (LMTextView cell : cells) {
            buffer.append(cell.getText().toString().trim());
        }
        return buffer.toString();
    }

    /**
     * Returns the configured number of cells, not how many are filled.
     */
    public int getTextCount() {
        return cellCount;
    }

    /**
     * Runs after inflation, when the styled attributes are already loaded. With 4 cells, the
     * LengthFilter cuts a pasted six-character string down to its first four characters.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        Context context = getContext();
        int count = cellCount;
        int size = cellSize;
        Drawable drawable = dividerDrawable;
        float textSize = DisplayUtils.pxToSp(this.textSize);
        int textColor = this.textColor;
        EditText editText = this.editText;
        // Hiding the cursor and making each cell unfocusable keeps focus and typing in the
        // EditText, while the cells only display.
        editText.setCursorVisible(false);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        if (drawable != null) {
            // Bounds come from the drawable's minimum size, which the container then uses as the
            // gap between cells.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            cellContainer.setDividerDrawable(drawable);
        }
        // One cell is built per count, and cell 0 gets the same active background and hint that
        // reset gives it.
        cells = new LMTextView[count];
        int i = 0;
        while (i < cells.length) {
            LMTextView textView = new LMTextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(textSize);
            textView.setTextColor(textColor);
            textView.setHintTextColor(ResourceHelper.getInstance().getColor(R.color.qqaa));
            textView.setWidth(size);
            textView.setMinHeight(size);
            if (i == 0) {
                textView.setBackground(activeBackground);
                textView.setAppHint(KeyCombiner.combine("", ""));
            } else {
                textView.setBackground(inactiveBackground);
                textView.setAppHint("");
            }
            textView.setGravity(Gravity.CENTER);
            textView.setFocusable(false);
            cells[i] = textView;
            ++i;
        }
        // Cells are added in array order, so the left-to-right order on screen matches the indices
        // used by setText and getTextContent.
        for (int i2 = 0; i2 < cells.length; ++i2) {
            cellContainer.addView(cells[i2]);
        }
        editText.setOnTouchListener(new MoveCursorTouchListener(this));
        editText.addTextChangedListener(new BackspaceWatcher(this));
    }

    /**
     * Resizes every existing cell to the new square size and requests a layout. cellSize is
     * stored, so later reads see the new value.
     */
    public void setEtSize(int size) {
        cellSize = size;
        for (int i = 0; i < cells.length; ++i) {
            TextView textView = cells[i];
            textView.setWidth(cellSize);
            textView.setMinHeight(cellSize);
        }
        requestLayout();
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        inputCompleteListener = listener;
    }

    /**
     * Finds the first cell whose trimmed text is empty, writes the text into it, and moves the
     * highlight on. For example, with 4 cells and 2 filled, cell 2 gets the text and turns
     * inactive, and cell 3 turns active. If every cell already holds text, nothing changes.
     */
    public void setText(String text) {
        int i = 0;
        while (i < cells.length) {
            LMTextView cell = cells[i];
            // 处理从左向右的顺序，发现空的 TextView，即为光标所在的 TextView
            if (cell.getText().toString().trim().equals("")) {
                cell.setAppText(text);
                // 如果输入后光标在最后一个输入框，则表示输入完了，这时候回调用接口
                if (i == cells.length - 1) {
                    // Completion fires when the last cell receives text, before that cell's
                    // background and hint are reset.
                    if (inputCompleteListener != null) inputCompleteListener.onInputCompleted();
                }
                cell.setBackground(inactiveBackground);
                cell.setAppHint("");
                // The last cell has no next cell, so the highlight does not move past the end.
                if (i < cellCount - 1) {
                    cells[i + 1].setBackground(activeBackground);
                    cells[i + 1].setAppHint(KeyCombiner.combine("", ""));
                }
                return;
            } else {
                i++;
            }
        }
    }

    /**
     * Callbacks for whole-input events; setText calls onInputCompleted once the final cell is
     * filled.
     */
    public interface InputCompleteListener {
        void onInputCleared();

        void onInputCompleted();  // 标志着所有的输入格都已输入了内容
    }
}
