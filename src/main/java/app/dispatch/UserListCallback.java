/*
 * Passes a loaded user list to the family list activity's handler as message 104, so the list is
 * handled on the handler's thread rather than the thread that loaded it.
 */
package app.dispatch;

import android.os.Message;

import app.chat4.FamilyListActivity;

import com.hl.letter.data.DataObserver;
import com.hl.letter.data.UserInfo;

import java.util.ArrayList;

/**
 * 用户列表数据回调实现
 */
public class UserListCallback extends DataObserver {

	public final FamilyListActivity owner;

	public UserListCallback(FamilyListActivity activity) {
		owner = activity;
	}

	@Override
	public void onUserListLoaded(ArrayList<UserInfo> userList) {
		Message msg = owner.handler.obtainMessage();
		msg.what = 104;
		msg.obj = userList;
		owner.handler.sendMessage(msg);
	}
}
