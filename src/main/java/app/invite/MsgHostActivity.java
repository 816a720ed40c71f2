/*
 * Hosts a single MsgFragment, created with the argument "1" and placed in the ffjjrr container,
 * and passes every activity result on to it after the base class has handled it.
 */
package app.invite;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.highlive.live.R;
import com.hl.letter.view.fragment.MsgFragment;

import base.BaseActivity;

public class MsgHostActivity extends BaseActivity {
    public MsgFragment msgFragment;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.msgFragment != null) {
            this.msgFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ffaa);
        this.msgFragment = MsgFragment.newInstance(String.valueOf(1));
        FragmentTransaction manager = getSupportFragmentManager().beginTransaction();
        manager.replace(R.id.ffjjrr, this.msgFragment);
        // commitAllowingStateLoss lets the transaction go through even if the activity state has
        // already been saved.
        manager.commitAllowingStateLoss();
    }
}
