/*
 * Provides a text bar for entering bulletin text that holds at most 32 characters. Both
 * constructors inflate the layout through initView and attach a text watcher to the input field.
 * The watcher trims over-long input, shows a toast and passes each new text to the callback. The
 * callback is cast to LiveRoomFragment2.BulletinEditCallback, so it must be set through
 * setEditCallBack before edits are reported. On the keyboard's done action the callback hears
 * editNormal(false), then reset hides the bar, drops the callback and empties the field.
 */
package app.bulletin2;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.highlive.live.R;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.live.room.LiveRoomFragment2;
import util.strings.StringDecoder;
import app.util8.ToastCompat;

/** 公告文本输入栏 */
public class BulletinInputBar extends FrameLayout {
    public interface EditCallback {
    }

    public EditText inputField;
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //超过32个字符时删除最后输入的字符并提示
            int index = inputField.getSelectionStart();
            int end = inputField.getSelectionEnd();
            // The limit is exceeded when the cursor sits past 32, or the text is longer than 32
            // with the cursor past 0. For example, typing a 33rd character at the end gives index
            // 33 and end 33, so delete(32, 33) removes just that character.
            boolean lengthExceeded = index > 32 || (index > 0 && s.length() > 32);
            if (lengthExceeded) {
                Editable editable = inputField.getText();
                if (index > 0 && end > 0) {
                    editable.delete(index - 1, end);
                }
                // Writing the trimmed text back moves the cursor, so it is put back at the end on
                // the next line.
                inputField.setText(editable);
                inputField.setSelection(editable.length());
                ToastCompat.showToast(AppRuntime.application.getApplicationContext(), ResourceHelper.getInstance().getFormattedString(R.string.aakkrr, 32), Toast.LENGTH_SHORT);
            }
            EditCallback callBack = callback;
            if (callBack != null) {
                // Reports only after any trimming, so the callback sees at most the capped text.
                String text = inputField.getText().toString();
                ((LiveRoomFragment2.BulletinEditCallback) callBack).editTextChanged(text);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    public EditCallback callback;

    public BulletinInputBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BulletinInputBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void reset(){
        if (getVisibility() != GONE) {
            setVisibility(GONE);
        }
        // The callback is dropped before the field is cleared, so the watcher does not report the
        // empty text to it.
        callback = null;
        inputField.setText("");
        hideKeyboard();
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(){
        // Any exception here, such as a null manager, is only printed, so callers like reset and
        // the done action still go on.
        try {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(StringDecoder.decode("", ""));
            imm.hideSoftInputFromWindow(inputField.getWindowToken(),0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Inflates into this view, so the layout's views become its children and findViewById can
     * reach the input field.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bbxxzz, this);
        inputField = findViewById(R.id.bbffkk);
        inputField.addTextChangedListener(textWatcher);
        inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the done action is handled. Returning false lets the input method's own
                // handling run as well.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    try {
                        hideKeyboard();
                        EditCallback callBack = callback;
                        if (callBack != null) {
                            ((LiveRoomFragment2.BulletinEditCallback) callBack).editNormal(false);
                        }
                        // Runs after the callback call because reset sets callback to null.
                        reset();

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });
    }

    public boolean isShowing(){
        // A view that is INVISIBLE counts as not showing, the same as GONE.
        return getVisibility() == VISIBLE;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setEditCallBack(EditCallback callBack){
        callback = callBack;
    }

    public void setText(String text){
        // Setting the text runs the watcher, so over-long text is trimmed and any callback is
        // told. The text must not be null, because isEmpty is called on it next.
        inputField.setText(text);
        if (!text.isEmpty()) {
            inputField.setSelection(text.length());
        }
    }
}
