/*
 * Shows the decorations of the user's current legion. initViews takes the tab index into
 * initialPosition, binds the layout, caches the legion level and installs an adapter that reports
 * back through onSelected. loadData marks the list empty and requests the decoration list into
 * exchangeResult, whose observer handles the reply. onSelected refreshes the timer dialog's label
 * for the selected item.
 */
package app.topic.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.net3.ApiManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.legion.adapter.LegionWarehouseAdapter;
import com.hl.legion.viewmodel.LegionWarehouseViewModel;
import com.hl.legionmodel.LegionBasicInfo;
import com.hl.legionmodel.LegionDecorateModel;
import com.hl.live.uicommon.databinding.ActivityWarehouseLegionLayoutBinding;

import java.util.ArrayList;

import util.strings.StringDecoder;

import app.legion.LegionManager;
import app.legion.LegionDialog;
import app.legion.TaggedObserver;

import app.legion.request.LegionDecorateListRequest;

import app.dispatch3.ObserverDispatcher;
import app.dispatch3.ScreenResultObserver;

import app.preview.gl.AppHelper;

import app.lordenix.SwitchingListener;

public class LegionWarehouseActivity extends LegionBaseActivity implements LegionDialog.ValueCallback2 {
    public static final String EXTRA_TAB_INDEX = StringDecoder.decode("", "");
    public LegionWarehouseViewModel viewModel;
    public ActivityWarehouseLegionLayoutBinding binding;
    /**
     * Stays 0 when there is no current legion.
     */
    public int userLevel = 0;
    public final ArrayList<LegionDecorateModel> decorates = new ArrayList<>();
    public boolean loaded = false;
    /**
     * onSelected updates the timer only for the decoration whose id equals this value.
     */
    public String selectedId = "";
    public LegionWarehouseAdapter warehouseAdapter;
    public int initialPosition = 0;
    public LegionDialog timer;

    public static void start(Context context, int tabIndex) {
        Intent intent = new Intent(context, LegionWarehouseActivity.class);
        if (!(context instanceof AppCompatActivity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_TAB_INDEX, tabIndex);
        context.startActivity(intent);
    }

    public static void launch(Context context, int tabIndex) {
        start(context, tabIndex);
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            initialPosition = intent.getIntExtra(EXTRA_TAB_INDEX, 0);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.ggkk);
        viewModel = new ViewModelProvider(this).get(LegionWarehouseViewModel.class);
        binding.setViewModel(viewModel);
        LegionBasicInfo myLegion = LegionManager.INSTANCE.currentLegion;
        if (myLegion != null) {
            userLevel = myLegion.level;
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        warehouseAdapter = new LegionWarehouseAdapter(this, this, new SwitchingListener(this, 5));
        binding.recyclerView.setAdapter(warehouseAdapter);
    }

    @Override
    public void loadData() {
        LegionWarehouseViewModel model = viewModel;
        // isEmpty is set true first and stays so when no request is sent, that is, with no current
        // legion or an empty legion id.
        model.isEmpty.set(true);
        LegionBasicInfo myLegion = LegionManager.INSTANCE.currentLegion;
        if (myLegion != null) {
            String id = myLegion.legionId;
            if (!TextUtils.isEmpty(id)) {
                ApiManager.BaseRequest request = new LegionDecorateListRequest(id);
                request.liveData = model.exchangeResult;
                HttpManager.getInstance().execute(request);
            }
        }
    }

    @Override
    public void observeData() {
        // Each stream has its own observer class and int tag; the list request's reply arrives on
        // exchangeResult, not listResult.
        viewModel.refreshEvent.observe(this, new TaggedObserver(this, 15));
        viewModel.exchangeResult.observe(this, new ObserverDispatcher(this, 16));
        viewModel.listResult.observe(this, new ScreenResultObserver(this, 14));
    }

    @Override
    public void onSelected(@Nullable Object data, long timeMillis) {
        // data must be a LegionDecorateModel or this cast throws.
        LegionDecorateModel model = (LegionDecorateModel) data;
        // The label updates only while a timer dialog exists and the id matches selectedId.
        // timeMillis is cut to whole seconds by integer division, so 90500 becomes 90.
        if (model != null && timer != null && model.id.equals(selectedId)) {
            // 更新定时器
            timer.priceText.setText(AppHelper.formatTimeLabel(timeMillis / 1000));
        }
    }
}
