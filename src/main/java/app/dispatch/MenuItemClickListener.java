/*
 * Dispatches taps on the letter chat view's bottom icon grid by icon type. Type 1 runs the emoji
 * button action and type 2 the photo action. Types 3 to 5 hide the emoji panel and keyboard before
 * notifying keyboardCallback, and type 5 also hides the grid. Null entries and unlisted types do
 * nothing.
 */
package app.dispatch;

import android.view.View;
import android.widget.AdapterView;

import app.chat4.LetterChatView;

public class MenuItemClickListener implements AdapterView.OnItemClickListener {
  public final LetterChatView owner;
    public MenuItemClickListener(LetterChatView view2) {
        this.owner = view2;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The tapped position indexes bottomIcons directly, so the list must stay in the same
        // order as the grid's items.
        BottomIcon icon = owner.bottomIcons.get(position);
        if (icon != null) {
            switch (icon.type) {
                case 1:
                    this.owner.onEmojiButtonClick();
                    break;
                case 2:
                    this.owner.onPhotoClick();
                    break;
                case 3:
                    // Types 3 to 5 always close the emoji panel and keyboard. Because the callback
                    // is optional, only this hiding happens when it is null.
                    this.owner.emojiPanel.setVisibility(View.GONE);
                    this.owner.hideKeyboard();
                    if (this.owner.keyboardCallback != null) {
                        this.owner.keyboardCallback.onClearRequested();
                        break;
                    }
                    break;
                case 4:
                    this.owner.emojiPanel.setVisibility(View.GONE);
                    this.owner.hideKeyboard();
                    if (this.owner.keyboardCallback != null) {
                        this.owner.keyboardCallback.onInputCleared();
                        break;
                    }
                    break;
                case 5:
                    this.owner.emojiPanel.setVisibility(View.GONE);
                    this.owner.hideKeyboard();
                    // Type 5 also hides the grid before the gallery callback is notified.
                    this.owner.hideGridView();
                    if (this.owner.keyboardCallback != null) {
                        this.owner.keyboardCallback.onGalleryOpened();
                        break;
                    }
                    break;
            }
        }
    }
}
