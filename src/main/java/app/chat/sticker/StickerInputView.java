/*
 * Hosts an inflated layout with an EditText used to edit a sticker's text. Each text change is
 * capped at maxLength characters and then pushed to the sticker view held by the edit callback.
 * Layout stacks every child at the origin, and measure reports the last child's size. reset hides
 * the view, drops the callback, clears the text and closes the keyboard.
 */
package app.chat.sticker;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.valnelor.video.chat.presenter.sticker.up.StickerUpPresenter;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.util8.ToastCompat;
import util.strings.StringDecoder;
import ui.input.SearchEditorActionListener;

public class StickerInputView extends ViewGroup {
   public static final int FLAG_NONE = 0;
   public EditText editText;
   public TextWatcher textWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
         int selectionStart = StickerInputView.this.editText.getSelectionStart();
         int selectionEnd = StickerInputView.this.editText.getSelectionEnd();
         // Trips when the cursor is past maxLength, or is past the start while the text is longer
         // than maxLength. With maxLength 25, typing a 26th character at the end gives
         // selectionStart 26, so the character before the cursor (25..26) is deleted, the cursor
         // moves to the end and a toast names the limit.
         if (selectionStart > StickerInputView.this.maxLength || selectionStart > 0 && text.length() > StickerInputView.this.maxLength) {
            Editable editable = StickerInputView.this.editText.getText();
            // With the cursor at the very start nothing is deleted, but the text is still set
            // again and the toast still shows.
            if (selectionStart > 0 && selectionEnd > 0) {
               editable.delete(selectionStart - 1, selectionEnd);
            }

            StickerInputView.this.editText.setText(editable);
            StickerInputView.this.editText.setSelection(editable.length());
            ToastCompat.showToast(AppRuntime.application.getApplicationContext(), ResourceHelper.getInstance().getFormattedString(R.string.sticker_text_too_long, StickerInputView.this.maxLength), 0);
         }

         // The callback must be a StickerUpPresenter.StickerEditCallback, since the cast assumes
         // it. The interface declares nothing, so the text reaches the sticker only through that
         // class's stickerView.
         EditCallback callback = StickerInputView.this.editCallback;
         if (callback != null) {
            String content = StickerInputView.this.editText.getText().toString();
            StickerItemView stickerView = ((StickerUpPresenter.StickerEditCallback)callback).stickerView;
            if (stickerView != null) {
               stickerView.setContent(content);
            }
         }

      }
   };
   public EditCallback editCallback;
   /**
    * Used both in the length check and as the number shown in the too-long toast.
    */
   public int maxLength = 25;

   public StickerInputView(Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public StickerInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      LayoutInflater.from(context).inflate(R.layout.sticker_input_view, this);
      this.editText = (EditText)this.findViewById(R.id.sticker_input_edit);
      this.editText.addTextChangedListener(this.textWatcher);
      this.editText.setOnEditorActionListener(new SearchEditorActionListener(this));
   }

   @Override
   public boolean performClick() {
      return super.performClick();
   }

   public final void hideKeyboard() {
      try {
         ((InputMethodManager)this.getContext().getSystemService(StringDecoder.decode("", ""))).hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public void onLayout(boolean changed, int l, int t, int r, int b) {
      int childCount = this.getChildCount();

      for(int i = 0; i < childCount; ++i) {
         View child = this.getChildAt(i);
         // Every child is placed at the top-left at its measured size; the layout bounds passed in
         // are ignored.
         child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
      }

   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int childCount = this.getChildCount();
      int width = 0;
      int height = 0;

      for(int i = 0; i < childCount; ++i) {
         View child = this.getChildAt(i);
         this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
         // Width and height are overwritten on each pass, so only the last child sets the view's
         // size; with no children it measures 0 by 0.
         height = child.getMeasuredHeight();
         width = child.getMeasuredWidth();
      }

      this.setMeasuredDimension(width, height);
   }

   public void reset() {
      // 8 is View.GONE.
      if (this.getVisibility() != 8) {
         this.setVisibility(8);
      }

      // The callback is dropped before the text is cleared, so the watcher's push of the empty
      // text does not reach the sticker and the sticker keeps its content.
      this.editCallback = null;
      this.editText.setText("");
      this.hideKeyboard();
   }

   public void setEditCallBack(EditCallback callback) {
      this.editCallback = callback;
   }

   public void setText(String text) {
      this.editText.setText(text);
      // The cursor is moved to the end only for non-empty text.
      if (!text.isEmpty()) {
         this.editText.setSelection(text.length());
      }

   }

   /**
    * Declares no methods; the text watcher casts it to reach the sticker view.
    */
   public interface EditCallback {
   }
}
