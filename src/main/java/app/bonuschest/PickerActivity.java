/*
 * Screen that lets the user pick one item and hands it back to the caller. onCreate reads a target
 * id from the starting intent, wires up the back button, shows a wrapper frame and queues an item
 * list request for that id with the HttpManager singleton. The item listener answers a click by
 * returning the item's id and name with RESULT_OK and then closing. It switches off badges,
 * guards, premium and gift options by returning false for each.
 */
package app.bonuschest;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import app.chat.model.ItemInfo;
import app.inputpanel.ChatFragmentCallback;
import app.live.room.ItemListFragment;
import util.strings.StringDecoder;
import app.widget5.BitmapSafeImageView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;

import java.util.ArrayList;

import base.BaseActivity;

public class PickerActivity extends BaseActivity implements View.OnClickListener{

    public static final String EXTRA_KEY_ID = StringDecoder.decode("", "");
    public static final String EXTRA_KEY_NAME = StringDecoder.decode("", "");

    public String targetId;
    public BitmapSafeImageView backButton;
    public ItemListFragment picker;
    public ArrayList<ItemInfo> selectedItems = new ArrayList<>();
    public ItemListFragment.ItemListener pickerCallback = new ItemListFragment.ItemListener() {

        @Override
        public void onItemClick(int position, ItemListFragment.ItemWrapper item, Rect location) {
            Intent data = new Intent();
            // The id and name travel back in the result intent, which the starting activity
            // receives in onActivityResult.
            data.putExtra(StringDecoder.decode("", ""), item.item.getId());
            data.putExtra(StringDecoder.decode("", ""), item.item.getName());
            setResult(RESULT_OK, data);
            finish();
        }

        // Each allowance override returns the value of one helper below it, and every helper
        // returns false.
        public boolean isMultiSelect() {
            return false;
        }

        @Override
        public boolean isBadgeAllowed() {
            return isMultiSelect();
        }

        public boolean isEditMode() {
            return false;
        }

        @Override
        public boolean isGuardAllowed() {
            return isEditMode();
        }

        public boolean showPrice() {
            return false;
        }

        @Override
        public boolean isPremiumAllowed() {
            return showPrice();
        }

        public boolean showCount() {
            return false;
        }

        @Override
        public boolean isGiftAllowed() {
            return showCount();
        }
    };

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aaee);

        Intent intent = getIntent();
        // Without an intent or the extra, targetId stays null and is still passed to the request.
        if (intent != null) {
            targetId = intent.getStringExtra(EXTRA_KEY_ID);
            String targetName = intent.getStringExtra(EXTRA_KEY_NAME);
        }

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);


        FrameLayout wrapper = findViewById(R.id.ddwwyy);
        wrapper.setVisibility(View.VISIBLE);


        // The request's reply is handled by a ChatFragmentCallback built on this activity.
        app.gift3.ListRequest request = new app.gift3.ListRequest(targetId,
                new ChatFragmentCallback(this));
        HttpManager.getInstance().addRequest(request);
    }
}
