/*
 * Supplies UI parts to UiProvider by building fixed concrete classes: an attribute fragment, a
 * side menu panel, an anchor dialog, a follow fragment for a preset name and a search fragment.
 * getChannel returns a combined key, getAppId defers to AppBridge.api, and getPendingImages
 * returns a new list on each call.
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.hl.follow.fragment.FollowFragmentNew;
import com.hl.live.Fragment.NewMyAttributeFragment;
import com.hl.search.fragment.SearchFragmentNew;
import com.hl.user.dialog.AnchorBaseDialog;
import com.hl.user.personal.fragment.MyAttributeBaseFragment;

import java.util.ArrayList;
import java.util.List;

import app.listeners2.SideMenuPresenter;

import ui.item.BaseMenuPanel;

import app.bridge3.AppBridge;
import app.bridge3.UiProvider;

import app.anchor.dialog.AnchorInfoDialog;

import app.lang.KeyCombiner;

public class FragmentFactory implements UiProvider.UiFactory {


    @Override public MyAttributeBaseFragment newAttributeFragment() {
        return new NewMyAttributeFragment();
    }

    @Override
    public BaseMenuPanel createWidget(Context context, int id) {
        // The id is passed through unchanged to the side menu presenter.
        return new SideMenuPresenter(context,id);
    }

    @Override public AnchorBaseDialog newAnchorDialog(Activity activity) {
        return new AnchorInfoDialog(activity);
    }

    @Override public Fragment newFragment(String presetName) {
        return FollowFragmentNew.newInstance(presetName);
    }

    @Override public Fragment newDefaultFragment() {
        return new SearchFragmentNew();
    }

    @Override public String getChannel() {
        return KeyCombiner.combine("","");
    }

    /** The app's id, as the bridge's api gives it. */
    @Override public String getAppId() {
        return AppBridge.api.getAppId();
    }

    @Override
    public List<byte[]> getPendingImages() {
        // Each call returns a new list of two zero-length byte arrays, so callers always see size
        // 2 with no data in it.
        List<byte[]> list= new ArrayList<>();
        list.add(new byte[]{});
        list.add(new byte[]{});
        return list;
    }
}
