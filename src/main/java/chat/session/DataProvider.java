package chat.session;

import callbacks.ConvListener;

/**
 * What a whisper screen is handed for its conversation rows (WhisperBaseFragment.dataProvider); the conversation
 * list passes it on to its adapter as the row click listener.
 */
public interface DataProvider extends ConvListener {
}
