/*
 * Hosts the chat screen in one of two fragments, chosen by c0(): a ComHolder when it returns true,
 * otherwise a ColHolder. Z() takes the extras bundle from the launch intent on a fresh start, or
 * from saved state on recreation. b0() passes those extras to a newly created fragment as a nested
 * bundle argument. onSaveInstanceState writes the extras back so Z() can recover them. Back
 * presses go to the fragment field for the current c0() branch, or to the default behaviour if
 * that field is unset.
 */
package chat;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sobot.chat.activity.base.SobotBaseActivity;

import chatutil.DialogUtils;

import app.boot.KeyResolver;

public class ChatHostActivity extends SobotBaseActivity {
    public Bundle extras;
    public ColHolder listFragment;
    public ComHolder detailFragment;

    @Override
    public int U() {
        return DialogUtils.getResourceId(this, "layout", KeyResolver.resolveKey("", ""));
    }

    @Override
    public void Z(Bundle savedInstanceState) {
        // A null savedInstanceState means a fresh start, so the intent supplies the extras; on
        // recreation the bundle stored by onSaveInstanceState under the same key is used.
        if(savedInstanceState==null){
            extras= getIntent().getBundleExtra(KeyResolver.resolveKey("", ""));
        }
        else {
            extras=savedInstanceState.getBundle(KeyResolver.resolveKey("", ""));
        }
    }

    @Override
    public void a0() {

    }

    @Override
    public void b0() {
        boolean useTwoPanel=c0();
        if(useTwoPanel){
            // A fragment already in the container, such as one the FragmentManager restored after
            // recreation, is reused so a second one is not stacked; a new one is created and
            // committed only when none is found.
            detailFragment=(ComHolder) getSupportFragmentManager().findFragmentById(DialogUtils.getResourceId(this,"",KeyResolver.resolveKey("", "")));
            if(detailFragment==null){
                String tag=ComHolder.TAG;
                Bundle args=new Bundle();
                // The extras are nested under one key rather than copied, so the fragment must
                // read them back with getBundle on that key.
                args.putBundle(KeyResolver.resolveKey("", ""),extras);
                ComHolder fragment=new ComHolder();
                fragment.setArguments(args);
                detailFragment=fragment;
                FragmentManager fm=getSupportFragmentManager();
                FragmentTransaction ft=fm.beginTransaction();
                ft.replace(DialogUtils.getResourceId(this,"",KeyResolver.resolveKey("", "")),detailFragment);
                ft.commit();
            }
        }
        else {
            listFragment=(ColHolder) getSupportFragmentManager().findFragmentById(DialogUtils.getResourceId(this,"",KeyResolver.resolveKey("","")));
            if(listFragment==null){
                String tag=ColHolder.TAG;
                Bundle args=new Bundle();
                args.putBundle(KeyResolver.resolveKey("", ""),extras);
                ColHolder fragment=new ColHolder();
                fragment.setArguments(args);
                listFragment=fragment;
                FragmentManager fm=getSupportFragmentManager();
                FragmentTransaction ft=fm.beginTransaction();
                ft.replace(DialogUtils.getResourceId(this,"",KeyResolver.resolveKey("","")),listFragment);
                ft.commit();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (c0()) {
            // If b0() never assigned this field, the default back behaviour runs instead.
            if (null != detailFragment) {
                detailFragment.handleBackPressed();
            } else {
                super.onBackPressed();
            }
        } else {
            if (null != listFragment) {
                listFragment.handleBackPressed();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Must use the key that Z() reads with getBundle, or extras are lost on recreation.
        outState.putBundle(KeyResolver.resolveKey("", ""),extras);
        super.onSaveInstanceState(outState);
    }
}
