/*
 * DataListener for the default turntable. Each callback first stores the loaded data in
 * DordeVexDialogFragment's default slots and refreshes the default fragment's wheel. It touches
 * the shared header, notice list or challenger display only while the default fragment is the
 * current one. Data that arrives while another fragment is shown is therefore kept but not
 * displayed.
 */
package app.dordevex;

import android.view.View;

import com.hl.game.garritia.bean.GarriTiaConfig;
import com.hl.game.garritia.bean.GarriTiaInfo;
import com.hl.game.garritia.bean.GarriTiaTopInfo;
import com.hl.game.newluckyturnplate.bean.ChallengerGiftBean;

import app.lucky.GarriTiaAdapter;

import dz.DordeVexView;

import java.util.List;

public class TurntableDataBinder implements DordeVexBaseFragment.DataListener {
    public final DordeVexDialogFragment host;

    public TurntableDataBinder(DordeVexDialogFragment fragment) {
        host = fragment;
    }

    @Override
    public void onGarriTiaLoaded(GarriTiaInfo loaded) {
        // A null load changes nothing and keeps the previous info.
        if (loaded == null) {
            return;
        }

        host.defaultInfo = loaded;
        DefaultDordeVexFragment defaultFragment = host.defaultFragment;
        // Gifts and styling are applied before the current-fragment check, so the default wheel is
        // updated even while it is hidden.
        defaultFragment.binding.turntableView.setData(loaded.gifts);
        GarriTiaConfig config = loaded.config;
        if (config != null) {
            DordeVexView turntableView = defaultFragment.binding.turntableView;
            turntableView.setPlate(config.plate, true);
            turntableView.setPointer(config.pointer, config.pointerBackground, true);
            turntableView.setButtonBackground(config.buttonBackground, true);
        }
        if (host.currentFragment != host.defaultFragment) {
            return;
        }

        // The shared header is rebound, the supreme panel is hidden and the top background is
        // shown.
        host.bindTurntableInfo(loaded);
        host.supremePanel.setVisibility(View.GONE);
        host.topBackground.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTopGiftsLoaded(List<GarriTiaTopInfo> gifts) {
        // The cached list is replaced as a whole, not merged.
        host.defaultGifts.clear();
        host.defaultGifts.addAll(gifts);
        if (host.currentFragment != host.defaultFragment) {
            return;
        }

        // An empty list empties the cache but leaves the notice adapter showing its earlier items.
        if (gifts.size() > 0) {
            GarriTiaAdapter adapter = host.noticeAdapter;
            adapter.items.clear();
            adapter.items.addAll(gifts);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onChallengerGiftLoaded(ChallengerGiftBean bean) {
        if (host.currentFragment != host.defaultFragment) {
            return;
        }
        // Reached only when the default fragment is current; other loads are dropped without being
        // cached.
        host.showChallengerGifts(bean, false);
    }
}
