package com.hl.letter.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.sync.ConversationManager;
import app.userlist2.ChatItem;
import app.userlist2.UserList;
import com.hl.letter.view.adapter.MsgAdapter;

/**
 * Reminds of the conversations waiting in the chat box (MsgFragment hands them in as chatHistory) and lists them;
 * a tap on one closes the reminder and hands the jump to the letter page that shows it (its parent fragment),
 * at that conversation's place in the main list.
 */
public class LetterChatBoxRemindDialog extends DialogFragment implements MsgAdapter.MsgActionListener {
    /** Whether a reminder is on screen (one at a time). */
    public static boolean isShowing;

    public Activity hostActivity;
    public UserList chatHistory;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public MsgAdapter adapter;

    public void showDialog(FragmentManager fm, String tag) {
        try {
            show(fm, tag);
            isShowing = true;
        } catch (IllegalStateException e) {
            isShowing = false;
        }
    }

    /** Whether this reminder is shown now. */
    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity activity = hostActivity != null ? hostActivity : getActivity();
        recyclerView = new RecyclerView(inflater.getContext());
        layoutManager = new LinearLayoutManager(inflater.getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MsgAdapter(activity, chatHistory != null ? chatHistory : new UserList(),
                MsgAdapter.PAGE_TYPE.MAJOR, this);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onJump(MsgAdapter.JUMP_TO to, int position) {
        ChatItem item = adapter == null ? null : adapter.getItem(position);
        Fragment parent = getParentFragment();
        dismissAllowingStateLoss();
        if (item == null || !(parent instanceof MsgAdapter.MsgActionListener)) {
            return;
        }
        int index = ConversationManager.getInstance().mainList.indexOf(item);
        if (index >= 0) {
            ((MsgAdapter.MsgActionListener) parent).onJump(to, index);
        }
    }

    @Override
    public void onDismiss(android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        isShowing = false;
    }
}
