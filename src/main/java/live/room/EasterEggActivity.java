/*
 * Shows a MessageListFragment for one GameItem: start() packs the item, a source type and a room
 * type into intent extras, and onCreate reads them back and installs the fragment built from them.
 */
package live.room;

import util.strings.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.highlive.live.R;

import app.live.ui3.MessageListFragment;
import base.BaseActivity;

public class EasterEggActivity extends BaseActivity {
    public GameItem session;

    public int sourceType;

    public int roomType;

    public static void start(Context context, GameItem session, int sourceType, int roomType) {
        Intent intent = new Intent();
        if (!(context instanceof Activity))
            intent.addFlags(268435456);
        intent.setClass(context, EasterEggActivity.class);
        intent.putExtra(StringDecoder.decode("",  ""), session);
        intent.putExtra(StringDecoder.decode("",  ""), sourceType);
        intent.putExtra(StringDecoder.decode("",  ""), roomType);
        context.startActivity(intent);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eegg);
        // Missing extras fall back to source type 8 and room type 0; a missing session is read as
        // null and still passed on.
        this.sourceType = getIntent().getIntExtra(StringDecoder.decode("",  ""), 8);
        this.session = (GameItem)getIntent().getParcelableExtra(StringDecoder.decode("",  ""));
        this.roomType = getIntent().getIntExtra(StringDecoder.decode("",  ""), 0);
        MessageListFragment fragment = MessageListFragment.newInstance(this.session, this.sourceType, this.roomType);
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost of the transaction being lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.aappnn, fragment).commitAllowingStateLoss();
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
