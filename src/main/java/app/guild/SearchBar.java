/*
 * Keyword input with a clear button for the guild search. The keyboard's search action with text
 * starts a page-1 search on the presenter of the GuildPage registered as listener, then hides the
 * keyboard; empty text shows a short toast instead. Typing from the start of the text, or tapping
 * the input, switches that page back to list mode.
 */
package app.guild;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.widget5.BitmapSafeImageView;
import app.util8.ToastCompat;
import app.guild2.GuildChannelPresenter;
import chat.ui2.ClickDispatcher;
import util.strings.StringDecoder;

import com.highlive.live.R;

public class SearchBar extends RelativeLayout implements View.OnClickListener {

    public EditText input;
    public BitmapSafeImageView clearButton;

    /**
     * Must be a GuildPage: each use casts it to GuildPage to reach its presenter or
     * restoreListMode.
     */
    public OnSearchListener searchListener;

    public interface OnSearchListener {
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called by both constructors; inflating aaiidd first makes the views looked up below exist.
     */
    public final void init() {
        inflate(getContext(), R.layout.aaiidd, this);
        input = findViewById(R.id.hhddff);
        clearButton = findViewById(R.id.hhddii);
        clearButton.setOnClickListener(new ClickDispatcher(this, 24));
        input.addTextChangedListener(textWatcher);
        input.setOnEditorActionListener(editorActionListener);
        input.setOnClickListener(this);
    }

    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the search action is handled; returning false leaves the event unconsumed for
            // the editor's default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                CharSequence key = v.getText();
                if (TextUtils.isEmpty(key)) {
                    ToastCompat.makeSafeToast(v.getContext(), StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
                } else {
                    if (searchListener != null) {
                        GuildChannelPresenter presenter = ((GuildPage) searchListener).presenter;
                        if (presenter != null) {
                            // Searches always start at page 1; later pages come from GuildPage
                            // pulling from the end with the presenter's stored keyword.
                            presenter.searchByKeyword(key, 1);
                        }
                    }
                    // The keyboard is hidden even when no listener or presenter is set.
                    hideKeyboard(input);
                }
            }
            return false;
        }
    };

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // A start of 0 or less means the edit begins at the first character, for example
            // typing into an empty box or replacing text from the start.
            if (start <= 0 && searchListener != null) {
                ((GuildPage) searchListener).restoreListMode();
            }
            if (clearButton != null) {
                clearButton.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if (clearButton != null) {
                // Here count is the number of characters just inserted: typing one gives 1 and
                // shows the button, while a deletion gives 0 and hides it.
                clearButton.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void hideKeyboard(View v) {
        // Any failure looking up the input method service or hiding the keyboard is caught and
        // only printed.
        try {
            InputMethodManager imm = (InputMethodManager) v.getContext()
                    .getSystemService(StringDecoder.decode("", ""));
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (searchListener != null) {
            ((GuildPage) searchListener).restoreListMode();
        }
    }

    public void setOnSearchListener(OnSearchListener searchListener) {
        this.searchListener = searchListener;
    }



}
