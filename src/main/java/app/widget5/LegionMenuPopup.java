/*
 * Popup menu for a legion. Its content is a data-bound layout backed by a
 * LegionPopHomeMenuViewModel taken from the config's ViewModelStoreOwner. The constructor reads
 * legionId and callback from the Config only once, so both must be set before the popup is
 * created. It then sets which menu items are visible from LegionManager.currentLegion.
 */
package app.widget5;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.legion.LegionManager;
import app.util8.DisplayUtils;

import com.highlive.live.R;
import com.hl.legion.viewmodel.LegionPopHomeMenuViewModel;
import com.hl.legionmodel.LegionBasicInfo;
import com.hl.live.uicommon.databinding.PopLegionMenuLayoutBinding;

public class LegionMenuPopup extends PopupWindow {
    public final Config config;

    public interface MenuCallback {
    }

    /**
     * Holds what the popup is built from: context and owner are fixed, and the caller fills in the
     * other fields.
     */
    public static final class Config {
        public View anchorView;
        public final ViewModelStoreOwner owner;
        public final Context context;
        public MenuCallback callback;
        public String legionId;

        public Config(Context context, ViewModelStoreOwner owner) {
            this.context = context;
            this.owner = owner;
        }
    }

    public LegionPopHomeMenuViewModel viewModel;
    public PopLegionMenuLayoutBinding binding;

    public LegionMenuPopup(Config config) {
        this.config = config;

        setContentView(LayoutInflater.from(config.context).inflate(R.layout.bbrrww, null));

        binding = DataBindingUtil.bind(getContentView());

        // The view model is scoped to the owner's store, so popups built with the same owner share
        // one instance and its visibility flags.
        ViewModelProvider provider = new ViewModelProvider(config.owner);

        viewModel = provider.get(LegionPopHomeMenuViewModel.class);
        binding.setViewModel(viewModel);

        setWidth(DisplayUtils.dpToPx(142.0f));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // The popup is focusable and accepts outside touches, so a touch outside it dismisses it.
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);

        LegionPopHomeMenuViewModel vm = this.viewModel;
        String legionId = config.legionId;
        vm.menuItem = config.callback;

        // Menu entries are only enabled for the legion that is currently loaded
        if (!TextUtils.isEmpty(legionId)) {
            LegionBasicInfo legion = LegionManager.currentLegion;
            if (legion != null && legionId.equals(legion.legionId)) {
                // A status of 1 shows the item; any other value hides it.
                vm.isShareVisible.set(legion.shareStatus == 1);
                vm.isCreateVisible.set(legion.createStatus == 1);
                vm.isInviteVisible.set(legion.inviteStatus == 1);
                vm.isSettingVisible.set(legion.settingStatus == 1);
            } else {
                // The invite and setting flags keep whatever the shared view model held. An empty
                // legionId leaves all four flags unchanged.
                vm.isShareVisible.set(false);
                vm.isCreateVisible.set(false);
            }
        }
    }
}
