/*
 * Shows a panel for typing a text sticker, with a seven-color palette, and either creates a new
 * WrapText or edits the one passed in the arguments. onCreateView wires the input, preview and
 * color buttons. onResume loads the argument item or resets to defaults, reapplies any text saved
 * by onStop, and shows the keyboard. The cancel and confirm clicks call the base onLoadData. When
 * the view is destroyed, onDestroyView captures the preview as a bitmap, sets resultState and
 * gives the item to the host activity's sticker view. The fields confirmed, textItem and
 * selectedColorIndex carry state between these callbacks.
 */
package app.live.ui3;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.lorvirio.recordlib.service.model.base.WrapBitmap;
import com.lorvirio.recordlib.service.model.base.WrapText;

import app.live.callback.InputLimitWatcher;
import app.util8.DisplayUtils;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.StickerTouchListener;
import util.strings.StringDecoder;
import live.room.VideoEditActivity;

public class TextOverlayFragment extends RecordFragment2 implements View.OnClickListener {

    /**
     * Set in onDestroyView: 0 when not confirmed or the text is empty, 2 when a new item was
     * built, 1 when an existing item was edited; it decides how the item is placed on the sticker
     * view.
     */
    public int resultState;

    /**
     * Only checked for null and then cast to VideoEditActivity, so any non-null host must be that
     * activity or the cast throws.
     */
    public TextEditHost host;

    /**
     * Bundle key under which onResume looks for the WrapText to edit.
     */
    public static final String TEXT_ARG_KEY = StringDecoder.a("", "");

    public View rootView;

    public View cancelButton;
    public View confirmButton;
    public EditText inputEdit;
    public LMTextView previewText;

    /**
     * Parallel to palette; indicator i is visible only while color i is selected.
     */
    public View[] colorButtons;
    public View[] colorIndicators;

    /**
     * Seven parsed colors; selectedColorIndex indexes it, and onResume matches an incoming item's
     * color against it by exact int value.
     */
    public int[] palette;
    public int selectedColorIndex;

    /**
     * Non-null while an existing item is edited or after onDestroyView builds a new one; cleared
     * at the end of onDestroyView.
     */
    public WrapText textItem;

    /**
     * Used as-is with setTextSize for new text, and passed through spToPxScaled when an edited
     * item is committed.
     */
    public float defaultTextSize = 40.005f;

    public String initialText;
    /**
     * Written in onStop and reapplied at the end of onResume, after the argument item is loaded,
     * so that the text typed before a stop wins.
     */
    public String savedText;
    // the text before the last edit; the input limit puts it back when an edit goes over (InputLimitWatcher)
    public String draftText;
    public int savedColorIndex;

    /**
     * Renders the preview through its drawing cache and copies the result, because the cache is
     * destroyed right after. For an existing item, the old center is computed from its current
     * bitmap, which is replaced only after this returns. Example: loc.left 100 with a width of 60
     * gives oldCenterX 130.
     */
    public final Bitmap captureTextBitmap() {
        previewText.setDrawingCacheEnabled(true);
        Bitmap b = LMBitmapHelper.copyBitmap(previewText.getDrawingCache());
        previewText.destroyDrawingCache();
        previewText.setDrawingCacheEnabled(false);
        WrapBitmap item = this.textItem;
        if (item != null && item.getLoc() != null && this.textItem.getBitmap() != null) {
            int left = textItem.getLoc().left;
            int centerX = (textItem.getBitmap().getWidth() / 2);
            textItem.setOldCenterX(left + centerX);

            int top = textItem.getLoc().top;
            int centerY = (textItem.getBitmap().getHeight() / 2);
            textItem.setOldCenterY(top + centerY);

            //初始化点的坐标（计算结果未使用）
            StringDecoder.a("", "");
            StringDecoder.a("", "");
            int initLeft = textItem.getLoc().left;
            int initHalfWidth = textItem.getBitmap().getWidth() / 2;
            StringDecoder.a("", "");
            int initTop = textItem.getLoc().top;
            int initHalfHeight = textItem.getBitmap().getHeight() / 2;
            StringDecoder.a("", "");
            int iconLeft = textItem.getLoc().left;
            StringDecoder.a("", "");
            textItem.getBitmap().getWidth();
        }
        return b;
    }

    /**
     * One listener serves the root, the cancel and confirm views and the seven color buttons; the
     * color ids map in order to palette indices 0 to 6.
     */
    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.ggyyee) {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(StringDecoder.a("", ""));
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else if (id == R.id.ccuuzz) {
            super.onLoadData();
            hideKeyboard();
        } else if (id == R.id.ccyyhh) {
            // This flag is the only difference from cancel; onDestroyView commits the text only
            // when it is true.
            confirmed = true;
            super.onLoadData();
            hideKeyboard();
        } else if (id == R.id.ggyyqq) {
            selectColor(0);
        } else if (id == R.id.ggyydd) {
            selectColor(1);
        } else if (id == R.id.ggyyrr) {
            selectColor(2);
        } else if (id == R.id.ggxxqq) {
            selectColor(3);
        } else if (id == R.id.ggxxdd) {
            selectColor(4);
        } else if (id == R.id.ggyybb) {
            selectColor(5);
        } else if (id == R.id.ggxxzz) {
            selectColor(6);
        }
    }

    /**
     * Uses the decor view's window token, so the keyboard closes whichever view holds focus.
     */
    public final void hideKeyboard() {
        InputMethodManager m = (InputMethodManager) getContext().getSystemService(StringDecoder.a("", ""));
        m.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.aaggaa, container, false);

        palette = new int[7];
        palette[0] = Color.parseColor(StringDecoder.a("", ""));
        palette[1] = Color.parseColor(StringDecoder.a("", ""));
        palette[2] = Color.parseColor(StringDecoder.a("", ""));

        palette[3] = Color.parseColor(StringDecoder.a("", ""));
        palette[4] = Color.parseColor(StringDecoder.a("", ""));
        palette[5] = Color.parseColor(StringDecoder.a("", ""));

        palette[6] = Color.parseColor(StringDecoder.a("", ""));

        inputEdit = rootView.findViewById(R.id.bbkkww);
        cancelButton = rootView.findViewById(R.id.ccuuzz);
        confirmButton = rootView.findViewById(R.id.ccyyhh);
        previewText = rootView.findViewById(R.id.iijjoo);
        // The watcher gets the fragment so it can read and restore draftText.
        inputEdit.addTextChangedListener(new InputLimitWatcher(this));

        colorButtons = new View[palette.length];
        colorIndicators = new View[palette.length];
        colorButtons[0] = rootView.findViewById(R.id.aammff);
        colorIndicators[0] = rootView.findViewById(R.id.jjoohh);
        colorButtons[1] = rootView.findViewById(R.id.aammee);
        colorIndicators[1] = rootView.findViewById(R.id.jjoogg);
        colorButtons[2] = rootView.findViewById(R.id.aammgg);
        colorIndicators[2] = rootView.findViewById(R.id.jjooii);
        colorButtons[3] = rootView.findViewById(R.id.aammbb);
        colorIndicators[3] = rootView.findViewById(R.id.jjoodd);
        colorButtons[4] = rootView.findViewById(R.id.aammaa);
        colorIndicators[4] = rootView.findViewById(R.id.jjoocc);
        colorButtons[5] = rootView.findViewById(R.id.aammdd);
        colorIndicators[5] = rootView.findViewById(R.id.jjooff);
        colorButtons[6] = rootView.findViewById(R.id.aammcc);
        colorIndicators[6] = rootView.findViewById(R.id.jjooee);

        rootView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        rootView.findViewById(R.id.ggyyqq).setOnClickListener(this);
        rootView.findViewById(R.id.ggyydd).setOnClickListener(this);
        rootView.findViewById(R.id.ggyyrr).setOnClickListener(this);
        rootView.findViewById(R.id.ggxxqq).setOnClickListener(this);
        rootView.findViewById(R.id.ggxxdd).setOnClickListener(this);
        rootView.findViewById(R.id.ggyybb).setOnClickListener(this);
        rootView.findViewById(R.id.ggxxzz).setOnClickListener(this);

        // Toggles cursor visibility as the keyboard resizes the root.
        rootView.addOnLayoutChangeListener(new KeyboardLayoutListener());

        return rootView;
    }

    /**
     * Reset to false on every onResume, so a confirm counts only for the current showing.
     */
    public boolean confirmed;

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Read while the input still holds the text; the clearing at the end of this method
        // empties it.
        String text = VcallUtils.getText(inputEdit);
        if (confirmed && !TextUtils.isEmpty(text)) {
            // A new item takes its size from the input's pixel text size, truncated to int; the
            // edit path below uses defaultTextSize instead.
            if (textItem == null) {
                textItem = new
                        WrapText(text, palette[selectedColorIndex], (int) inputEdit.getTextSize(), captureTextBitmap());
                // 2: 新增
                resultState = 2;
            } else {
                // 1: 编辑
                resultState = 1;
                textItem.setUpdate(true);
                textItem.setText(text);
                textItem.setColor(palette[selectedColorIndex]);
                textItem.setSize(DisplayUtils.spToPxScaled(defaultTextSize));
                textItem.setBitmap(captureTextBitmap());
            }
        } else {
            // 0: 取消
            resultState = 0;
        }

        if (host != null) {
            VideoEditActivity activity = (VideoEditActivity) host;
            // Does nothing when the activity is going away or the item has no text.
            if (!activity.isDestroyed() && !activity.isFinishing() && textItem != null
                    && !TextUtils.isEmpty(textItem.getText())) {
                // A new item is centered in the sticker container. Example: a 1080x1920 container
                // at (0,0) and a 300x100 bitmap give offsets 390 and 910, so loc is
                // (390,910,690,1010).
                if (resultState != 0 && resultState != 1) {
                    if (resultState == 2 && activity.stickerView != null) {
                        // 新文字放在贴纸区域中心
                        int offsetX = activity.stickerContainer.getWidth() / 2 - textItem.getBitmap().getWidth() / 2;
                        int left = activity.stickerContainer.getLeft() + offsetX;
                        int offsetY = activity.stickerContainer.getHeight() / 2 - textItem.getBitmap().getHeight() / 2;
                        int top = activity.stickerContainer.getTop() + offsetY;
                        textItem.setLoc(new Rect(left, top, textItem.getBitmap().getWidth() + left, textItem.getBitmap().getHeight() + top));
                        activity.stickerView.addSticker(textItem);
                    }
                } else {
                    // States 0 and 1 put the item back at its own location; the bitmap is
                    // refreshed and the container redrawn only when isUpdate is true, which the
                    // edit path sets.
                    StickerTouchListener listener = activity.stickerView;
                    if (listener != null) {
                        listener.addSticker(textItem);
                    }
                    if (textItem.isUpdate()) {
                        textItem.updateBitmap(textItem.getBitmap());
                        activity.stickerContainer.invalidate();
                    }
                }
            }
        }

        // clear
        selectedColorIndex = 0;
        // The reset makes the next showing start from palette color 0 with no item; setText also
        // runs the input watcher.
        textItem = null;
        inputEdit.setText("");
        ((VideoEditActivity) getActivity()).closeContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadData() {
        // Hides the keyboard in addition to the base behavior, as the cancel and confirm clicks
        // also do.
        super.onLoadData();
        hideKeyboard();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the keyboard from staying open while the fragment is paused.
        hideKeyboard();
    }

    /**
     * index must be in 0..6. Sets the indicator and applies the color to both the input and the
     * preview.
     */
    public final void selectColor(int index) {
        selectedColorIndex = index;
        selectedColorIndex = index;
        for (int i = 0; i < colorIndicators.length; i++) {
            if (i == index) {
                colorIndicators[i].setVisibility(View.VISIBLE);
            } else {
                colorIndicators[i].setVisibility(View.INVISIBLE);
            }
        }
        inputEdit.setTextColor(palette[selectedColorIndex]);
        previewText.setTextColor(palette[selectedColorIndex]);
    }

    /**
     * Order matters: the argument item is loaded first, then the keyboard is shown, then savedText
     * overrides the argument text.
     */
    @Override
    public void onResume() {
        super.onResume();

        StringDecoder.a("", "");
        StringDecoder.a("", "");

        inputEdit.setFocusable(true);
        inputEdit.requestFocus();

        confirmed = false;
        Bundle bundle = getArguments();
        WrapText textItem = null;
        if (bundle != null) {
            textItem = bundle.getParcelable(TEXT_ARG_KEY);
        }

        // No item or empty text means a new entry, using color 0 and the default size.
        if (textItem == null || TextUtils.isEmpty(textItem.getText())) {
            inputEdit.setText("");
            selectedColorIndex = 0;
            inputEdit.setTextColor(palette[selectedColorIndex]);
            previewText.setTextColor(palette[selectedColorIndex]);
            inputEdit.setTextSize(defaultTextSize);
            selectColor(selectedColorIndex);
        } else {
            this.textItem = textItem;
            inputEdit.setText(textItem.getText());
            // The stored size goes through DisplayUtils.spToPx before setTextSize; the cursor is
            // then moved to the end.
            inputEdit.setTextSize(DisplayUtils.spToPx(textItem.getSize()));
            inputEdit.setSelection(inputEdit.getText().length());
            // 获取颜色对应的索引
            int colorId = textItem.getColor();
            int colorIndex = -1;
            // Linear search for the exact color; example: a color equal to palette[3] selects
            // index 3. With no match, the earlier selection and indicators stay as they are.
            for (int i = 0; i < palette.length; i++) {
                if (colorId == palette[i]) {
                    colorIndex = i;
                    break;
                }
            }
            if (colorIndex != -1) {
                selectColor(colorIndex);
            }
        }

        InputMethodManager m = (InputMethodManager) getContext().getSystemService(StringDecoder.a("", ""));
        m.showSoftInput(inputEdit, 0);
        inputEdit.performClick();

        // Once any onStop has run, this is non-null, so the last typed text and color are restored
        // on each later resume.
        if (savedText != null) {
            inputEdit.setText(savedText);
            inputEdit.setSelection(inputEdit.getText().length());
            selectColor(savedColorIndex);
        }
    }

    @Override
    public void onStop() {
        // inputEdit can be null if the view was never created.
        super.onStop();
        if (inputEdit != null) {
            savedText = inputEdit.getText().toString();
            savedColorIndex = selectedColorIndex;
        }
    }

    /**
     * Empty marker; onDestroyView casts it to VideoEditActivity.
     */
    public interface TextEditHost {
       }

    public class KeyboardLayoutListener implements View.OnLayoutChangeListener {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int
                oldTop, int oldRight, int oldBottom) {

            // A bottom that shrinks by more than 100 px counts as the keyboard opening and shows
            // the cursor, and growth by more than 100 counts as it closing. Example: 1920 to 1100
            // is 820, so the cursor shows. Zero bottoms, as on the first layout, are ignored.
            if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > 100 )) {
                StringDecoder.a("", "");
                StringDecoder.a("", "");
                if (inputEdit != null) {
                    inputEdit.setCursorVisible(true);
                }
            } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > 100)) {
                StringDecoder.a("", "");
                StringDecoder.a("", "");
                if (inputEdit != null) {
                    inputEdit.setCursorVisible(false);
                }
            }
        }
    }
}
