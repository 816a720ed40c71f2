/*
 * Hosts one MsgFragment, created with the argument "1", in the ffggnn container. On destroy it
 * asks ConversationManager to recalculate unread counts, so the counts reflect messages seen here.
 */
package app.invite;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.chat.sync.ConversationManager;

import com.highlive.live.R;
import com.hl.letter.view.fragment.MsgFragment;

import base.BaseActivity;

public class MessageActivity extends BaseActivity {


    public MsgFragment messageFragment;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化View
        setContentView(R.layout.eerr);
        // A new instance starts with messageFragment null, so this adds the fragment.
        // commitAllowingStateLoss lets the commit go through even after the state has been saved.
        if (messageFragment == null) {
            messageFragment = MsgFragment.newInstance(String.valueOf(1));
            FragmentTransaction myFragmentTransaction = getSupportFragmentManager().beginTransaction();
            myFragmentTransaction.add(R.id.ffggnn, messageFragment);
            myFragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ConversationManager.Holder.INSTANCE.recalcUnreadCounts();
    }
}
