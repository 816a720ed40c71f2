/*
 * Callbacks that KeyboardWatcher fires when the soft keyboard appears or goes away.
 */
package keyboard;

/**
 * 用户监听软键盘变化的事件
 */
public interface KeyboardListener {

    void onKeyboardShown();

    void onKeyboardHidden();
}
