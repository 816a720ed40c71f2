/*
 * A fragment that inflates a fixed layout and logs its lifecycle, tagging each entry with the
 * instance hash code: creation with the saved state, destruction and visibility changes.
 */
package app.ui7;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.strings.StringDecoder;
import app.logging.FileLogger;

import com.highlive.live.R;
import com.hl.user.fra.BaseFra;

public class SimpleFragment extends BaseFra {
    public static final String TAG = StringDecoder.decode("", "");

    /**
     * pos is only logged, so every instance is the same.
     */
    public static SimpleFragment newInstance(int pos) {
        FileLogger.logMessage(TAG, StringDecoder.decode("", "") +
                pos);
        return new SimpleFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Logging runs before super.onCreate, so it records the saved state exactly as received.
        FileLogger.logMessage(TAG, StringDecoder.decode("", "") +
                savedInstanceState + StringDecoder.decode("", "") + hashCode());
        super.onCreate(savedInstanceState);
    }

    @Override @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated again on every call, replacing contentView, with no reuse of an
        // earlier view.
        contentView = inflater.inflate(R.layout.aabbbb, container, false);

        return contentView;
    }

    @Override
    public void onDestroy() {
        FileLogger.logMessage(TAG, StringDecoder.decode("", "") +
                hashCode());
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        FileLogger.logMessage(TAG, StringDecoder.decode("", "") +
                isVisibleToUser + StringDecoder.decode("", "") + hashCode());
    }
}
