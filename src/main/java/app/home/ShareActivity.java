/*
 * Shows a share screen with a text taken from the launching intent, a close button, a share button
 * and an underlined link. onCreate looks up the views and sets this activity as their click
 * listener, and onClick acts on whichever view was tapped. The share button builds an intent
 * addressed with the account email from AccountUtils and carrying the shared text. The link opens
 * WebActivity under REPORT_TAG.
 */
package app.home;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.net3.AccountUtils;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.widget5.LoadingImageView;

import base.BaseActivity;

import app.launch.WebActivity;

import app.format.TextHelper;

import util.strings.StringDecoder;

public class ShareActivity extends BaseActivity implements View.OnClickListener{
    public static final String REPORT_TAG = TextHelper.concat(new StringBuilder(), "", "");
    public static final String SHARE_TAG = TextHelper.concat(new StringBuilder(), "", "");

    public LMTextView linkView;
    public View headerView, closeButton;
    public LoadingImageView shareButton;
    /**
     * Set only from the launching intent's extra; it stays null when there is no intent or no such
     * extra, and it is used both for display and in the share intent.
     */
    public String shareText;



    public ShareActivity() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bbxxff);

        Intent data = getIntent();

        if (data != null) {
            this.shareText  = data.getStringExtra(StringDecoder.decode("",""));
        }

        // 初始化view
        this.headerView = findViewById(R.id.ffzzgg);
        this.headerView.setVisibility(View.VISIBLE);
        this.closeButton = findViewById(R.id.ffzzee);
        LMTextView appText    = (LMTextView) findViewById(R.id.iiuuii);
        appText.setAppText(shareText);
        this.shareButton = (LoadingImageView) findViewById(R.id.ddqqjj);
        LMTextView reportText = (LMTextView) findViewById(R.id.jjhhtt);
        // The report text view is always hidden on this screen.
        reportText.setVisibility(View.GONE);
        // 设置下划线
        this.linkView = (LMTextView) findViewById(R.id.iiiikk);
        // OR-ing with the current flags adds the underline without dropping flags already set on
        // the paint.
        this.linkView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | this.linkView.getPaintFlags());

        // 设置点击监听
        this.closeButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.linkView.setOnClickListener(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        if (v == this.closeButton) {
            finish();
        } else if (v == this.shareButton) {
            // The email goes both into a one-element array extra and, after a fixed prefix, into
            // the intent's data URI; findAccountEmail is called separately for each.
            String[] row = new String[]{AccountUtils.findAccountEmail(this)};
            Intent intent = new Intent(StringDecoder.decode("",""));
            intent.setData(Uri.parse(StringDecoder.decode("","") + AccountUtils.findAccountEmail(this)));
            intent.putExtra(StringDecoder.decode("",""), row);
            intent.putExtra(StringDecoder.decode("",""), StringDecoder.decode("",""));
            // The shared text is appended to a fixed prefix; a null shareText is appended as the
            // four characters null, following Java string concatenation.
            intent.putExtra(StringDecoder.decode("",""), StringDecoder.decode("","") + this.shareText);
            this.startActivity(intent);
        }  else if (v == this.linkView) {
            // Opens the web page under REPORT_TAG with an empty second argument.
            WebActivity.startWithTitle(this, REPORT_TAG, "");
        }
    }
}
