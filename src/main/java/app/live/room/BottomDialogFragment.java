/*
 * Shows a bottom-anchored dialog whose only content is a RoomInfoFragment hosted as a child
 * fragment. onCreateView inflates the layout and reshapes the dialog window: full screen width,
 * content height, bottom gravity, a custom animation and a background. onViewCreated then checks
 * that the host activity is still alive and places the child fragment into a container inside that
 * layout.
 */
package app.live.room;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import room.RoomInfoFragment;
import app.util8.DisplayUtils;
import app.widget5.BaseDialogFragment;

import com.highlive.live.R;

public class BottomDialogFragment extends BaseDialogFragment {
    public Context context;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        rootView = inflater.inflate(R.layout.aaeebb, container, false);
        // requestWindowFeature only works before the dialog receives its content view, which
        // DialogFragment sets after onCreateView returns, so the window setup belongs here.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = getDialog().getWindow();
        View decor = window.getDecorView();
        int i = 0;
        // Zero decor padding lets the window fill the full screen width set below instead of being
        // inset by the default dialog padding.
        decor.setPaddingRelative(i, i, i, i);
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = DisplayUtils.getScreenWidth();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.aaggrr);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.drawable.ffaaii);

        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child transaction is skipped when the activity is finishing or destroyed, or when
        // this fragment is not added. commitAllowingStateLoss lets it run even after state has
        // been saved.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed() && isAdded()) {
            RoomInfoFragment fragment = RoomInfoFragment.Companion.newInstance(null, null, false, 104, null);
            FragmentTransaction incomeFragment = getChildFragmentManager().beginTransaction();
            incomeFragment.replace(R.id.bbyyaa, fragment);
            incomeFragment.addToBackStack(null);
            incomeFragment.commitAllowingStateLoss();
        }
    }
}
