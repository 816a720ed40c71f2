/*
 * Keeps the chat input's mention list and saved draft in step with every edit. It compares the new
 * text with the last draft to tell a one-character delete from a one-character insert. Deleting
 * the separator after a mention also removes the prefix and name before it, and drops that name
 * from atEntries. Typing '@' calls the keyboard callback. After each edit, the voice and emoji
 * buttons are set by whether the field is empty.
 */
package app.chat4;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import keys.KeyJoiner;

/**
 * 输入框@提及的监听
 */
public class MentionTextWatcher implements TextWatcher {

    public final LetterChatView owner;

    public MentionTextWatcher(LetterChatView owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only a change of exactly one character counts as a delete; pasting or cutting several
        // characters falls through to the plain draft update.
        boolean delete = owner.draftText.length() - 1 == s.length();//判断是增加还是删除
        boolean mentionDeleted = false;
        if (delete) {
            // After a one-character delete the cursor sits where the removed character was, so the
            // old draft holds that character at the cursor index.
            char deleteDest = owner.draftText.charAt(owner.emjIconEditText.getSelectionStart());//删除一字符,判断删除的是什么字符
            if (deleteDest == owner.mentionSpaceChar) {//删除的是分隔符时，连同前面的@名字一起删除
                // The draft is updated before the text is edited below, so the removal of several
                // characters that follows is not taken for another one-character delete.
                owner.draftText = s.toString();
                String message = owner.emjIconEditText.getText().toString();
                int searchStart = -1;
                //查询要删除的字符串是否在部分列表，有的话把它从atEntries删除，为空的话不删除
                for (int i = 0; i < owner.atEntries.size(); i++) {//名字查询列表
                    int index = message.substring(0, owner.emjIconEditText.getSelectionStart()).lastIndexOf(KeyJoiner.join("", "") + owner.atEntries.get(i).name);
                    if (index != -1) {
                        if (index > searchStart) {//有查询的，然后记录下字符截取的开始和结束点
                            // The nearest mention before the cursor wins: the largest start index
                            // among all names that occur before it.
                            searchStart = index;
                        }
                    }
                }
                if (searchStart >= 0) {
                    // This skips the one character at searchStart. For example, with a match at 3
                    // and the cursor at 9, deleteStr is characters 4 to 8, and the delete below
                    // removes 9 - 5 - 1 = 3 up to 9, which takes the prefix with it.
                    String deleteStr = message.substring(searchStart + 1, owner.emjIconEditText.getSelectionStart());///@前面有字符串，那截取@
                    if (deleteStr.length() > 0) {
                        for (int i = 0; i < owner.atEntries.size(); i++) {//找到了再次在名字列表进行删除
                            if (owner.atEntries.get(i).name.equals(deleteStr)) {
                                // Only the first entry with this name is removed, so a name
                                // mentioned twice keeps its other entry.
                                owner.atEntries.remove(i);
                                break;
                            }
                        }
                        owner.emjIconEditText.getText().delete(owner.emjIconEditText.getSelectionStart() - deleteStr.length() - 1, owner.emjIconEditText.getSelectionStart());
                        owner.emjIconEditText.requestFocus();
                    }
                }
                // This is set even when no mention matched, so the draft is not updated again
                // below after a separator delete.
                mentionDeleted = true;
            }
        }
        if (!mentionDeleted) {
            if (owner.draftText.length() + 1 == s.length()) {
                // The cursor check guards charAt against index -1 when the text is inserted at the
                // start.
                if (owner.emjIconEditText.getSelectionStart() > 0 && s.toString().charAt(owner.emjIconEditText.getSelectionStart() - 1) == '@') {
                    owner.keyboardCallback.onKeyboardShown();
                }
            }
            owner.draftText = s.toString();
        }
        Editable editable = owner.emjIconEditText.getEditableText();
        boolean visible = false;
        if (editable != null) {
            if (!TextUtils.isEmpty(editable.toString())) {
                visible = true;
            }
        }
        // Any non-empty text makes visible true, and the emoji button is enabled only then.
        owner.showVoiceButton(visible);
        owner.emjIconButton.setEnabled(visible);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
