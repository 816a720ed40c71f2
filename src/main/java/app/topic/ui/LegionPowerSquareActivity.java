/*
 * Opens a screen that hosts LegionPowerSquareFragment in a fragment container, while a
 * ScreenResultObserver watches the view model's refresh event.
 */
package app.topic.ui;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.dispatch3.ScreenResultObserver;

import com.highlive.live.R;
import util.strings.StringDecoder;
import com.hl.legion.fragment.LegionPowerSquareFragment;
import com.hl.legion.viewmodel.LegionPowerSquareActViewModel;
import com.hl.live.uicommon.databinding.ActivityFragmentContainerLayoutBinding;

public class LegionPowerSquareActivity extends LegionBaseActivity {

    // The intent extra that the legion menu opens the square with.
    public static final String EXTRA_FLAG = StringDecoder.decode("", "");

    /**
     * Only AppCompatActivity contexts skip FLAG_ACTIVITY_NEW_TASK, so a plain Activity context
     * also starts a new task.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LegionPowerSquareActivity.class);
        if (!(context instanceof AppCompatActivity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launch(Context context) {
        start(context);
    }

    /**
     * Base for the observer code, so observeData passes 0 + 10 = 10.
     */
    public final static int defaultFlag = 0;
    public LegionPowerSquareActViewModel viewModel;

    @Override
    public void initViews() {
        outsideTouchCancel = true;
        ActivityFragmentContainerLayoutBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_fragment_container_layout);
        viewModel = new ViewModelProvider(this).get(LegionPowerSquareActViewModel.class);
        binding.setViewModel(viewModel);
    }

    @Override
    public void loadData() {
        // Added in loadData, after initViews has set the layout that holds fragment_container;
        // commitAllowingStateLoss commits without throwing if state has already been saved.
        LegionPowerSquareFragment fragment = new LegionPowerSquareFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void observeData() {
        // viewModel must already exist here, which the base class's call order ensures.
        viewModel.refreshEvent.observe(this, new ScreenResultObserver(this, defaultFlag + 10));
    }
}
