/*
 * Base for fragments that are ChatObservers, carry a DataProvider assigned by their owner, and
 * must implement refreshList.
 */
package app.chat.input;

import com.hl.user.fra.BaseFra;

import chat.session.ChatObserver;
import chat.session.DataProvider;

public abstract class WhisperBaseFragment extends BaseFra
    implements ChatObserver {

    public DataProvider dataProvider;

    /**
     * 刷新列表
     */
    public abstract void refreshList();
}
