/*
 * Holds one shared UiFactory, created by reflection from FragmentFactory when the class loads.
 * Callers obtain fragments, dialogs, menu panels, pending image bytes and a few string values
 * through it. If instantiation or the cast fails, the error is only printed and factory stays
 * null.
 */
package app.bridge3;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import app.bridge.FragmentFactory;
import com.hl.user.dialog.AnchorBaseDialog;
import com.hl.user.personal.fragment.MyAttributeBaseFragment;

import java.util.List;

import ui.item.BaseMenuPanel;

/**
 * Ui的一些提供者，比如 dialog and  etc
 */
public class UiProvider {
    public static UiFactory factory;

    static {
        try {
            factory = (UiFactory) FragmentFactory.class.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * FragmentFactory must implement this for the cast at load time to succeed.
     */
    public interface UiFactory {
        MyAttributeBaseFragment newAttributeFragment();

        Fragment newFragment(String mediaCode);

        Fragment newDefaultFragment();

        BaseMenuPanel createWidget(Context context, int type);

        String getChannel();

        /** The app's id (AttributionTracker reads it once). */
        String getAppId();

        AnchorBaseDialog newAnchorDialog(Activity activity);

        List<byte[]> getPendingImages();
    }
}
