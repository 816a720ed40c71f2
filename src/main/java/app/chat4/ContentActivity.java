/*
 * Shows one text in a LabelImageView, with a close button that finishes the activity. The text
 * comes from the launching Intent: a plain string extra wins, otherwise a JSON string extra is
 * parsed and one of two fields is used.
 */
package app.chat4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.highlive.live.R;

import util.strings.StringDecoder;
import app.widget5.LabelImageView;
import base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentActivity extends BaseActivity implements View.OnClickListener {
    public LabelImageView messageView;
    public String directContent;
    public String jsonExtra;
    public String title;
    public View closeButton;

    public static void start(Context context, String content, String title) {
        Intent intent = new Intent();
        intent.setClass(context, ContentActivity.class);
        intent.putExtra(StringDecoder.getString("", ""), content);
        intent.putExtra(StringDecoder.getString("", ""), (String) null);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK (0x10000000) for startActivity to
        // launch from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(0x10000000);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle inState) {
        super.onCreate(inState);
        setContentView(R.layout.cctt);
        this.messageView = (LabelImageView) this.findViewById(R.id.ccttww);
        (this.closeButton = this.findViewById(R.id.ddwwuu)).setOnClickListener(this);
        this.directContent = this.getIntent().getStringExtra(StringDecoder.getString("", ""));
        this.jsonExtra = this.getIntent().getStringExtra(StringDecoder.getString("", ""));
        // title is what gets displayed; a non-empty direct string wins and the JSON extra is then
        // not read.
        if (!TextUtils.isEmpty(this.directContent)) {
            this.title = this.directContent;
        } else if (!TextUtils.isEmpty(this.jsonExtra)) {
            try {
                JSONObject jsonObject = new JSONObject(this.jsonExtra);
                String paramName = jsonObject.optString(StringDecoder.getString("", ""));
                String paramContent = jsonObject.optString(StringDecoder.getString("", ""));
                // The second field wins; optString gives an empty string for a missing key, so a
                // JSON object with only the first field yields that field as the title.
                if (TextUtils.isEmpty(paramContent)) {
                    this.title = paramName;
                } else {
                    this.title = paramContent;
                }
            } catch (JSONException e) {
                // Malformed JSON leaves title null, and that null is still passed to
                // loadWithCallback below.
                e.printStackTrace();
            }
        }
        this.messageView.loadWithCallback(this.title, R.drawable.aappnn, null);
    }

    @Override
    public void onClick(View view) {
        this.finish();
    }
}
