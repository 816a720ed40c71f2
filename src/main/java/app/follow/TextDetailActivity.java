/*
 * Shows a title and a body text taken from the starting Intent, and closes when the view with id
 * ddtt is tapped.
 */
package app.follow;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import base.BaseActivity;

import app.lang.KeyCombiner;

public class TextDetailActivity extends BaseActivity implements View.OnClickListener {

    public static final String extraIdKey = KeyCombiner.combine("", "");
    public static final String extraTitleKey = KeyCombiner.combine("", "");
    public static final String extraContentKey = KeyCombiner.combine("", "");
    public LMTextView titleView;
    public LMTextView contentView;
    /**
     * Both start as empty strings, but getStringExtra replaces them with null when an extra is
     * missing.
     */
    public String title = "";
    public String content = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.ffss);

        titleView = findViewById(R.id.ddss);
        contentView = findViewById(R.id.ddrr);

        Intent intent = getIntent();
        if (intent != null) {
            int id = intent.getIntExtra(extraIdKey, -10);
            title = intent.getStringExtra(extraTitleKey);
            content = intent.getStringExtra(extraContentKey);
        }

        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");

        findViewById(R.id.ddtt).setOnClickListener(this);

        // TextUtils.isEmpty covers both null and empty, so a missing or empty extra leaves the
        // layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            titleView.setAppText(title);
        }

        if (!TextUtils.isEmpty(content)) {
            contentView.setAppText(content);
        }
    }

    @Override
    public void onClick(View v) {

        // Only ddtt is handled; clicks from any other view do nothing.
        switch (v.getId()) {

            case R.id.ddtt: {
                finish();
                break;
            }
        }
    }
}
