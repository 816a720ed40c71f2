package app.prefs;

import android.util.Log;

import com.tencent.mmkv.MMKVHandler;
import com.tencent.mmkv.MMKVLogLevel;
import com.tencent.mmkv.MMKVRecoverStrategic;

/**
 * Empty implementation of {@link MMKVHandler}: damaged files are discarded (MMKV's own default),
 * and MMKV keeps its own logging.
 */
public class PlaceholderCallback implements MMKVHandler {

    @Override
    public MMKVRecoverStrategic onMMKVCRCCheckFail(String mmapID) {
        return MMKVRecoverStrategic.OnErrorDiscard;
    }

    @Override
    public MMKVRecoverStrategic onMMKVFileLengthError(String mmapID) {
        return MMKVRecoverStrategic.OnErrorDiscard;
    }

    @Override
    public boolean wantLogRedirecting() {
        return false;
    }

    @Override
    public void mmkvLog(MMKVLogLevel level, String file, int line, String function, String message) {
        Log.println(level == MMKVLogLevel.LevelError ? Log.ERROR : Log.DEBUG, MmkvStore.TAG, message);
    }
}
