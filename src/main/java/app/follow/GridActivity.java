/*
 * Shows a two-column grid of results for one item id, loaded through SearchRequest, with a title
 * and a header style chosen by item type. launch packs the id, title, type and column count into
 * extras, and onCreate reads them back. onResume and onStop measure how long the screen was
 * visible and report that time under an event code derived from itemType. Activity results are
 * forwarded to a fragment found by tag.
 */
package app.follow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.request2.SearchRequest;

import app.assets.ResourceHelper;
import app.cardfeed.GoodsMixedAdapter;
import app.common.callback.ListUpdateCallback;
import app.common.callback.ReportEventUtils;
import app.common.util.StringHelper;
import app.exchange.RecordListActivity;
import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;
import app.net3.UserManager;
import activityresult.ActivityResultListener;
import app.util2.DialogLauncher;
import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;

import java.util.Objects;

import base.BaseActivity;

public class GridActivity extends BaseActivity implements View.OnClickListener {

    public long startTime6;
    public static final String EXTRA_COLUMNS = StringHelper.convert("","") ;
    public static final String EXTRA_TYPE = StringHelper.convert("","");
    public static final String EXTRA_ID = StringHelper.convert("","");
    public static final String EXTRA_TITLE = StringHelper.convert("","");

    public RecyclerView gridView;
    public GoodsMixedAdapter adapter;
    public String itemId;
    public int itemType;
    public String itemTitle;
    public int columns;

    public static void launch(Context context,String id,String title, int type,  int columns) {
        Intent intent = new Intent(context, GridActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_COLUMNS, columns);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aahhqq);
        Intent intent = getIntent();
        if(intent != null){
            itemId = intent.getStringExtra(EXTRA_ID);
            // A missing columns or type extra reads as 0, and a missing id or title reads as null.
            columns = intent.getIntExtra(EXTRA_COLUMNS,0);
            itemType = intent.getIntExtra(EXTRA_TYPE,0);
            itemTitle = intent.getStringExtra(EXTRA_TITLE);
        }

        ((LabelImageView)findViewById(R.id.ddooww)).setOnClickListener(this);
        ((LabelImageView)findViewById(R.id.ddooxx)).setOnClickListener(this);
        gridView = (RecyclerView) findViewById(R.id.hhaapp);
        // columns goes to the adapter, while the layout manager always uses 2 spans.
        adapter = new GoodsMixedAdapter(this,columns);
        gridView.setLayoutManager(new GridLayoutManager(this,2));
        gridView.setAdapter(adapter);
        View topView = findViewById(R.id.ccggdd);
        ConstraintLayout bgView =  (ConstraintLayout)findViewById(R.id.iiaadd);
        ImageView iconView = (LabelImageView) findViewById(R.id.ddttee);

        // Type 1 shows the icon and gives the top view a different background; every other type
        // hides the icon.
        if(itemType == 1){
            iconView.setVisibility(View.VISIBLE);
            topView.setBackgroundResource(ResourceHelper.getInstance().getColor(R.color.yyww));
        }else{
            iconView.setVisibility(View.GONE);
        }
        TextView titleView = (TextView) findViewById(R.id.iippxx);
        titleView.setText(itemTitle);

        // The loading state is shown before the request. ListUpdateCallback receives this activity
        // for the response.
        showLoading();
        SearchRequest req = new SearchRequest(itemId,new ListUpdateCallback(this));
        HttpManager.getInstance().execute(req);
    }
    
    public void onResume() {
		super.onResume();
        // Reset on every resume, so each onStop measures only the most recent visible stretch.
        startTime6 = System.currentTimeMillis();
	}
	
	public void onStop() {
		super.onStop();
		long duration = System.currentTimeMillis() - startTime6;
		// Event code reported for the time spent on this item type
		int type = 0;
        // Types 1–4 map to 201–204, 5–7 to 206–208, and 8 to 205. Any other type is reported with
        // 0. For example, type 5 visible for 3000 ms gives reportDuration(206, 3000).
        switch (itemType){
            case 1:
                type = 201;
                break;
            case 2:
                type = 202;
                break;
            case 3:
                type = 203;
                break;
            case 4:
                type = 204;
                break;
            case 5:
                type = 206;
                break;
            case 6:
                type = 207;
                break;
            case 7:
                type = 208;
                break;
            case 8:
                type = 205;
                break;
        }

        ReportEventUtils.reportDuration(type, duration);
	}
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(StringHelper.convert("", ""));
        // The result is forwarded only if a fragment with that tag exists and implements
        // ActivityResultListener.
        if(null != fragment && fragment instanceof ActivityResultListener) {
            ((ActivityResultListener)fragment).onActivityResult(requestCode, resultCode, data);
        }
    }

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ddooww) {
			finish();
		} else if (v.getId() == R.id.ddooxx) {
			// The cast and requireNonNull make this click throw if the session is null or not a
			// DialogLauncher, before RecordListActivity is launched.
			DialogFactoryProvider session = SessionHolder.getInstance().session;
			UserManager.instance.getUserId();
			Objects.requireNonNull((DialogLauncher) session);
			UserManager.instance.getUserId();
			RecordListActivity.launch(this);
		}
	}
}
