/*
 * Handles the result of submitting the current user after a date is picked. Status 1 saves the
 * user through UserManager and builds a StatsReporter event with the user's key and the picked
 * time. Any other status shows a short toast from a string resource.
 */
package live.upliveend;

import android.content.ContentValues;
import android.widget.Toast;

import util.strings.StringDecoder;
import app.format.TextHelper;
import app.listener2.Callback;
import app.net3.HashBucket;
import app.net3.UserManager;
import app.util8.ToastCompat;

import analytics.StatsReporter;

import com.highlive.live.R;
import com.hl.live.activity.uplivend.fragment.NewUpLiveEndFragment;

import java.util.Map;

public class SaveResultCallback implements Callback {

    public final NewUpLiveEndFragment fragment;
    /**
     * Holds the picked time in seconds, as passed by UpLiveEndListener.
     */
    public final long timestamp;

    public SaveResultCallback(NewUpLiveEndFragment fragment, long timestamp) {
        this.fragment = fragment;
        this.timestamp = timestamp;
    }

    @Override
    public void onResult(final int status, final Object data) {
        // Only 1 counts as success; every other status falls to the toast.
        if (status == 1) {
            UserManager.INSTANCE.save(UserManager.INSTANCE.getUser());

            // The plain cast keeps only the low 32 bits of the long.
            int value = (int) timestamp;
            HashBucket token = UserManager.INSTANCE.getUser();
            String name = StringDecoder.decode("", "");
            StatsReporter builder = new StatsReporter(name);
            builder.setLocationEnabled(false);
            builder.setSummaryEnabled(true);
            {
                String key = StringDecoder.decode("", "");
                String currentValue = token.key;
                // A null key is sent as the empty string, so putParam always gets a non-null
                // value.
                if (currentValue == null) {
                    currentValue = "";
                }
                builder.putParam(key, currentValue);
            }
            {
                String first = StringDecoder.decode("", "");
                ContentValues attrs = builder.params;
                // putIntWithKey stores the time in params and returns a key, and a byte flag of 1
                // is then put under that key in the same params.
                String resultKey = TextHelper.putIntWithKey(value, attrs, first, "", "");
                attrs.put(resultKey, (byte) 1);
            }
            // prepare runs after every param is set.
            builder.prepare();
        } else {
            ToastCompat.showResToast(fragment.getContext(), R.string.ffmmyy, Toast.LENGTH_SHORT);
        }
    }
}
