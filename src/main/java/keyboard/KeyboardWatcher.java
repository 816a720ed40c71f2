/*
 * Infers whether the soft keyboard is showing from changes in rootView's height on each global
 * layout pass, and tells registered KeyboardListeners about each change. dispatch hides the
 * keyboard on request. It tries rootView's window first, then each dialog found through the
 * callbacks' handler map, and reports the keyboard hidden once any hide succeeds. Both paths share
 * keyboardShown and listeners, and notifyListeners is reached only when keyboardShown actually
 * flips. layoutListener does nothing until rootView is set.
 */
package keyboard;

import android.app.Dialog;
import android.os.IBinder;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import app.AppRuntime;
import app.chat2.CallbackHolder;
import app.chat2.ChatCallbacks;
import app.chat2.VerifyEventHub;
import app.ui.dialog.SafeDialog;
import app.util8.DisplayUtils;

import util.strings.StringDecoder;

import com.hl.live.utils.CommonsSDK;
import com.valnelor.video.chat.manager.dialog.IDialogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来监控软键盘状态的类
 */
public class KeyboardWatcher extends CallbackHolder {

    public static final int DEFAULT = 0;

    // 记录上一次布局时根布局的高度
    public int lastHeight;
    /**
     * View whose height is sampled. While it is null, the layout listener returns at once and
     * dispatch passes a null token.
     */
    public View rootView;
    /**
     * Kept in registration order, with no equal entries, because addListener checks contains
     * first.
     */
    public List<KeyboardListener> listeners = new ArrayList<KeyboardListener>();
    /**
     * Last state reported to listeners. Both the layout listener and dispatch read and change it.
     */
    public boolean keyboardShown = false;

    /**
     * 根布局高度变化时检测软键盘状态
     *
     * @see android.view.ViewTreeObserver.OnGlobalLayoutListener
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (null == rootView) {
                return;
            }
            // 拿到本次检测出来的高度
            int currentLayoutHeight = rootView.getHeight();
            // 在比例分析前，如果和上次的高度是一样的，则无需进行比例分析
            if (currentLayoutHeight != lastHeight) {
                // 只有第一次之后的检测需要做软键盘状态的检测
                if (lastHeight > 0) {
                    // 高度变化超过屏幕高度的1/6时才认为软键盘状态发生了变化，变矮为弹出，变高为收起
                    int standardHeight = DisplayUtils.getScreenHeight() / 6;
                    // duration is the size of the height change, not a time. With a 1920-pixel
                    // screen the threshold is 320: going from 1800 to 1100 is a change of 700 and
                    // a shrink, so a false keyboardShown becomes true and listeners get
                    // onKeyboardShown. A 100-pixel change is ignored.
                    int duration = Math.abs(currentLayoutHeight - lastHeight);
                    boolean currentShowState = currentLayoutHeight < lastHeight;
                    // Requiring the new state to differ keeps two large shrinks in a row from
                    // notifying twice.
                    if (duration > standardHeight && currentShowState != keyboardShown) {
                        keyboardShown = currentShowState;
                        notifyListeners(currentShowState);
                        StringDecoder.decode("", "");
                    }
                }

                // lastHeight follows every height change, even when nothing was reported. The next
                // comparison is therefore against the latest layout, not the height at the last
                // notification.
                lastHeight = currentLayoutHeight;
            }
        }
    };

    /**
     * The callbacks passed here are read back in dispatch, where they must be a VerifyEventHub for
     * the cast to succeed.
     */
    public KeyboardWatcher(ChatCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public void dispatch() {
        CommonsSDK.b();
        boolean mainResult = false;
        StringDecoder.decode("", "");
        // Nothing is hidden or reported unless the watcher currently believes the keyboard is
        // showing.
        if (!keyboardShown) {
            return;
        }
        // 先尝试关闭根布局上的键盘，失败时再依次尝试各个对话框上的键盘，成功一次即停止
        IBinder token = null != rootView ? rootView.getWindowToken() : null;
        mainResult = hideSoftInput(token, 0);

        boolean dialogResult = false;
        if (!mainResult) {
            if (null != callbacks) {
                String key = StringDecoder.decode("", "");
                // The dialog manager is looked up in the hub's handler map under a decoded key. A
                // missing entry skips the dialog fallback.
                IDialogManager dialogManager = (IDialogManager) ((VerifyEventHub) callbacks).handlers.get(key);
                if (null != dialogManager) {
                    List<SafeDialog> dialogList = dialogManager.b();
                    for (int i = 0; i < dialogList.size(); i++) {
                        // Each listed dialog is used through its Window. Dialogs without a window
                        // or decor view are skipped.
                        Dialog dialog = (Dialog) dialogList.get(i);
                        Window window = dialog.getWindow();
                        if (null != window) {
                            View view = window.getDecorView();
                            if (null != view) {
                                dialogResult = hideSoftInput(view.getWindowToken(), 0);
                                if (dialogResult) {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        // State is cleared and listeners told only when some hide call returned true. If every
        // attempt fails, keyboardShown stays true and a later dispatch tries again.
        boolean result = mainResult || dialogResult;
        if (result) {
            keyboardShown = false;
            notifyListeners(false);
        }
    }

    /**
     * 外部调用这个方法添加listener
     *
     * @param l 已经实现了{KeyboardListener}接口的对象
     */
    public void addListener(KeyboardListener l) {
        CommonsSDK.b();
        // Registering an equal listener twice is ignored, so each listener is called once per
        // change.
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    /**
     * 隐藏指定窗口上的软键盘
     */
    public final boolean hideSoftInput(IBinder token, int flags) {
        boolean result = false;
        // Any exception while getting the service or hiding is logged and reported as false.
        // Callers only ever see success or failure.
        try {
            InputMethodManager imm = (InputMethodManager) AppRuntime.application.getSystemService(StringDecoder.decode("", ""));
            if (imm != null) {
                result = imm.hideSoftInputFromWindow(token, flags);
                StringDecoder.decode("", "");
            } else {
                result = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 通知所有的listener，只有在显示或者隐藏状态变化的时候流程才会走到这里
     */
    public final void notifyListeners(boolean isShown) {
        if (listeners.size() == 0) {
            return;
        }
        // Listeners run in registration order on the calling thread. The size is re-read on every
        // pass, so a listener added during notification is also called.
        for (int i = 0; i < listeners.size(); i++) {
            if (isShown) {
                listeners.get(i).onKeyboardShown();
            } else {
                listeners.get(i).onKeyboardHidden();
            }
        }
    }

    /**
     * 外部调用这个方法移除listener
     *
     * @param l 已经实现了{KeyboardListener}接口的对象
     */
    public void removeListener(KeyboardListener l) {
        CommonsSDK.b();
        // ArrayList.remove drops the first equal entry, and addListener keeps at most one.
        if (listeners.contains(l)) {
            listeners.remove(l);
        }
    }
}
