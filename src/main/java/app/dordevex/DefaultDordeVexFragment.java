/*
 * Runs the default page of the lucky turntable dialog, the one whose isGiftMode is false. It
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

import com.app.livesdk.databinding.FragmentDefaultDordeVexLayoutBinding;
import com.highlive.live.R;
import com.hl.game.newluckyturnplate.viewmodel.DordeVexViewModel;

import dz.DordeVexView;

/**
 * Normal lucky turntable
 */
public class DefaultDordeVexFragment extends DordeVexBaseFragment {

    public FragmentDefaultDordeVexLayoutBinding binding;

    @Override
    public boolean isGiftMode() {
        return false;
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
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_default_lucky_turntable_layout, null);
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
        viewModel = new ViewModelProvider(this).get("CAS", DordeVexViewModel.class);
        binding.setLifecycleOwner(DefaultDordeVexFragment.this);
        binding.setViewModel(viewModel);
        // The view model is attached to the binding before play and query, so results that arrive
        // right away reach the layout. The false flag matches isGiftMode here; the supreme page
        // passes true.
        viewModel.play(roomId, sourceTag, false);
        viewModel.query(roomId, sourceTag);
        binding.turntableView.setOnDordeVexListener(this);
    }
}
