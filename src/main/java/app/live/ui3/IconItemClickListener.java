/*
 * Opens a user's profile when a row of the rank list is tapped. It reads the owning
 * RankListFragment's query value, two flags, adapter and host activity. It maps the list position
 * to an adapter item and launches the profile for that item's uid.
 */
package app.live.ui3;

import android.app.Activity;
import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import app.lang.KeyCombiner;
import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;
import app.net3.UserManager;
import app.ui7.UserProfileLauncher;
import app.util2.DialogLauncher;

import com.valnelor.video.chat.request.result.IconListResult;

import java.util.Objects;

public class IconItemClickListener implements AdapterView.OnItemClickListener {
    public final RankListFragment owner;

    public IconItemClickListener(RankListFragment rankListFragment) {
        this.owner = rankListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IconListResult.Data data;
        // && binds tighter than ||. Taps are ignored when flagTwo is set, or when the current
        // user's id equals queryValue and flagOne is set.
        if (TextUtils.equals(UserManager.instance.getUserId(), this.owner.queryValue) && this.owner.flagOne || this.owner.flagTwo) {
            return;
        }
        RankListFragment rankListFragment = this.owner;
        // The adapter index is position minus 2, so tapping list position 2 reads item 0. A null
        // item opens nothing.
        if ((data = (IconListResult.Data) rankListFragment.adapter.getItem(position - 2)) != null) {
            DialogFactoryProvider provider = SessionHolder.getInstance().session;
            Activity hostActivity = this.owner.hostActivity;
            String uid = data.uid;
            // Throws NullPointerException if the session is null, before any launch happens. The
            // cast throws ClassCastException if the session is not a DialogLauncher.
            Objects.requireNonNull((DialogLauncher) provider);
            // Launches the profile for the entry's uid with the fixed arguments null, 5 and true.
            UserProfileLauncher.launch(hostActivity, uid, null, 5, true);
            KeyCombiner.combine("", "");
            ContentValues contentValues = new ContentValues();
            // Stores position - 1, which is the adapter index plus one: list position 2 stores 1.
            contentValues.put(KeyCombiner.combine("", ""), Integer.valueOf(position - 1));
        }
    }
}
