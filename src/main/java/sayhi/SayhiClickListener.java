/*
 * On click, hides the item view, builds a NewUserInfo from the captured name, id and face, and
 * reports the action with codes 2, 2, 5 plus the target, peer and current user ids. It then sends
 * a say-hi to peerId.
 */
package sayhi;

import android.view.View;

import app.net3.UserManager;
import app.report4.AppUtils;
import app.sayhi.SayhiCallback;
import app.sayhi.SayhiManager;

import com.hl.live.activity.sayhi.bean.NewUserInfo;
import com.hl.live.activity.sayhi.bean.SayhiTypeInfo;

import sayhi.adapter.UserItemView;

public class SayhiClickListener implements View.OnClickListener
{
	public final UserItemView view;
	public final String userName;
	public final String userId;
	public final String userFace;
	public final String peerId;

	public SayhiClickListener(UserItemView view, String userName, String userId, String userFace, String peerId)
	{
		this.view = view;
		this.userName = userName;
		this.userId = userId;
		this.userFace = userFace;
		this.peerId = peerId;
	}

	@Override
	public void onClick(View v)
	{
		// Hidden before the request is sent, and the callback below ignores its result, so the
		// item stays hidden whether or not the send succeeds.
		view.setVisibility(View.GONE);
		NewUserInfo info = new NewUserInfo();
		info.setUname(userName);
		info.setUid(userId);
		info.setFace(userFace);
		AppUtils.reportBytesAndText((byte) 2, (byte) 2, (byte) 5, userId, peerId, UserManager.instance.getUserId(), 2);

		SayhiManager.getInstance().sendSayhi(peerId, info, new SayhiCallback()
		{
			@Override
			public void onResult(SayhiTypeInfo typeInfo, boolean success)
			{
			}
		});
	}
}
