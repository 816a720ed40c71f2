/*
 * Screen listing usage records for one source id taken from the launching intent. onCreate binds
 * the views and decides whether the header block or the action button with its hint is shown. It
 * then attaches a RankAdapter carrying the same id and sends a VerifyInfoRequest, whose
 * DetailCallback later fills the summary texts and list. The view fields are public so
 * DetailCallback can write to them; they are all set before the request goes out.
 */
package app.form;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import constants.Constants;
import app.net3.UserManager;
import app.pulltorefresh.PullRefreshLayout;
import app.pulltorefresh.PullToRefresh;
import util.strings.StringDecoder;
import app.widget5.LoadingImageView;
import app.live.ui5.ActionClickListener;
import app.live.ui5.AltActionClickListener;
import app.bridge3.AppBridge;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import base.BaseActivity;

/**
 *  用法记录页面
 */
public class RecordListActivity extends BaseActivity {

    /**
     * Intent extra key for the source id; parseIntent reads it back.
     */
    public static final String EXTRA_SOURCE_ID = StringDecoder.decode("", "");

    /**
     * Stays null when the extra is absent. It is then passed as null to the adapter and the
     * request, while saveLog maps it to an empty string.
     */
    public String sourceId;

    public View headerView;
    public View emptyView;

    public LoadingImageView actionButton;
    public LMTextView hintText;

    public LMTextView levelText;
    public LMTextView rankText;
    public LMTextView countText;
    public LMTextView descText;

    public PullRefreshLayout recyclerView;

    public RankAdapter adapter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aahh);
        // Parsed before any view setup because the adapter, the request and the log call below all
        // use sourceId.
        parseIntent();

        final LoadingImageView ivBack = findViewById(R.id.ddjjdd);
        ivBack.setOnClickListener(new ActionClickListener(this));

        headerView = findViewById(R.id.eeoonn);
        actionButton = findViewById(R.id.ddjjee);
        actionButton.setOnClickListener(new AltActionClickListener(this));
        hintText = findViewById(R.id.uuhh);
        // The header shows only for an anchor whose online count is at least 30. For example, a
        // count of 29, or any non-anchor, shows the action button and hint instead. Neither branch
        // hides the other views, so their starting visibility comes from the layout.
        if (UserManager.instance.getUser().onlineCount >= 30 && AppBridge.isAnchor()) {
            headerView.setVisibility(View.VISIBLE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.VISIBLE);
        }

        levelText = findViewById(R.id.iiyyoo);
        rankText = findViewById(R.id.jjggpp);
        countText = findViewById(R.id.iittee);
        descText = findViewById(R.id.jjggnn);
        emptyView = findViewById(R.id.eerrjj);

        recyclerView = findViewById(R.id.ggookk);
        // Pull refresh is disabled, so the list is filled only once, by the request callback.
        recyclerView.setMode(PullToRefresh.Mode.DISABLED);
        adapter = new RankAdapter(this);
        adapter.roomId = sourceId;
        recyclerView.setAdapter(adapter);

        // 网络请求
        showLoadingSafely();
        // Loading is shown before the request is sent, and DetailCallback dismisses it when the
        // result arrives. The fields it writes to are already bound at this point.
        DetailCallback callback = new DetailCallback(this);
        VerifyInfoRequest request = new VerifyInfoRequest(sourceId, callback);
        HttpManager.getInstance().send(request);

        // 记录日志
        saveLog(1, sourceId, StringDecoder.decode("", ""), 0, 0);
    }

    @Override
    public boolean parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            sourceId = intent.getStringExtra(EXTRA_SOURCE_ID);
        }
        return super.parseIntent();
    }

    /**
     * Builds one entry into a ContentValues. It holds the type, content and addition, the two
     * optional ints, the current user id and the user's online count. Each string is first made
     * non-null and then, if non-empty, has one substring replaced.
     */
    public static void saveLog(final int type, final String content,
                                final String addition, final int optional1, final int optional2) {
        final String url = StringDecoder.decode("", "");
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode("", ""), type);

        // Null becomes an empty string first, so the replace runs only on non-empty text and
        // cannot hit a null.
        String temp = content == null ? "" : content;
        temp = TextUtils.isEmpty(temp) ? temp : temp.replace(Constants.decode("", ""), Constants.decode("", ""));
        values.put(StringDecoder.decode("", ""), temp);

        temp = addition == null ? "" : addition;
        temp = TextUtils.isEmpty(temp) ? temp : temp.replace(Constants.decode("", ""), Constants.decode("", ""));
        values.put(StringDecoder.decode("", ""), temp);

        values.put(StringDecoder.decode("", ""), optional1);
        values.put(StringDecoder.decode("", ""), optional2);

        // The user id gets the same null and replace treatment as content and addition.
        temp = UserManager.instance.getUserId();
        temp = temp == null ? "" : temp;
        temp = TextUtils.isEmpty(temp) ? temp : temp.replace(Constants.decode("", ""), Constants.decode("", ""));
        values.put(StringDecoder.decode("", ""), temp);

        values.put(StringDecoder.decode("", ""), UserManager.instance.getUser().onlineCount);
    }
}
