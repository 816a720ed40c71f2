/*
 * Runs the supreme page of the lucky turntable dialog, the one whose isGiftMode is true. It
 * inflates its own layout, binds it with data binding and hands the layout's turntable view to the
 * base fragment. initViews must run before the other overrides, because binding is only set there.
 * After binding, initViews fetches a keyed DordeVexViewModel, starts play and query for the room,
 * and registers this page as the wheel's listener.
 */
package app.dordevex;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.app.livesdk.databinding.FragmentSupremeDordeVexLayoutBinding;
import com.highlive.live.R;
import com.hl.game.newluckyturnplate.viewmodel.DordeVexViewModel;

import dz.DordeVexView;

public class SupremeDordeVexFragment extends DordeVexBaseFragment {
    public FragmentSupremeDordeVexLayoutBinding binding;

    @Override
    public boolean isGiftMode() {
        return true;
    }

    @Override
    public boolean canStartDraw() {
        // True while the disc is spinning; the dialog ignores every click for as long as this page
        // is current and this returns true.
        return binding.turntableView.disc.spinning;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        binding.headerLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.footerLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_supreme_lucky_turntable_layout, null);
    }

    @Override
    public DordeVexView createBinding() {
        return binding.turntableView;
    }

    /**
     * Initialize the view
     */
    @Override
    public void initViews(View view) {
        binding = DataBindingUtil.bind(view);
        viewModel = new ViewModelProvider(this).get("CAN", DordeVexViewModel.class);
        binding.setLifecycleOwner(SupremeDordeVexFragment.this);
        binding.setViewModel(viewModel);
        // The view model is attached to the binding before play and query, so early results reach
        // the layout. The true flag matches isGiftMode here; the default page passes false.
        viewModel.play(roomId, sourceTag, true);
        viewModel.query(roomId, sourceTag);
        binding.turntableView.setOnDordeVexListener(this);
    }
}
