package common;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.valnelor.money.RechargeBaseDialogFragment;

/**
 * The app's services (AppRuntime.services) as the chat page uses them to open the recharge dialog.
 */
public interface PayRouter {

    /** Shows the recharge dialog over the activity in the given fragment manager and returns it. */
    RechargeBaseDialogFragment showRechargeDialog(FragmentActivity activity, FragmentManager fragmentManager,
            DialogInterface.OnDismissListener dismissListener);
}
