/*
 * Shows a list of group rows, each with an avatar and a name. Tapping a row shares the host
 * fragment's current media message to that group. getView binds the rows and loads the avatars
 * asynchronously through AvatarLoadCallback. That callback posts its result to the shared handler
 * as one of two Runnable tasks. The click path reaches the host fragment through the listener,
 * builds a GroupMsg, and sends it, directly for videos or after an image download for images.
 */
package app.group.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.GroupMsg;
import com.hl.letter.message.rong.MessageJsonUtil;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.live.utils.CommonsSDK;
import com.hl.live.utils.classload.ImageUtils;
import com.hl.shortvideo.presenter.NormalVidInfo;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.chat6.StateHolder;
import app.live.ui3.MessageListFragment;

import io.rong.message.ImageMessage;

import java.util.ArrayList;
import java.util.List;

import app.widget5.LabelImageView;

import app.live.callback.EmptyCallback;
import app.live.callback.ImageSendCallback;
import app.live.callback.ImageSendCallback2;

import app.liveroom.NobilityManager;
import app.report4.AppUtils;
import app.assets.ResourceHelper;

import sdkstate.SdkState;
import util.strings.StringDecoder;

public class GroupListAdapter extends BaseAdapter {

	public interface GroupActionListener {
	}

	public Handler handler;
	/**
	 * Backing data for the rows; getCount and getView read it directly, so callers change it and
	 * then notify the adapter.
	 */
	public List<GroupDetailBo> groupList = new ArrayList<GroupDetailBo>();

	public Context context;

	public GroupActionListener listener;

	public GroupListAdapter(Context context, GroupActionListener listener) {
		this.context = context;
		this.listener = listener;

		String tag = SdkState.TAG;
		// Handler that the avatar callbacks use to move their view updates off the loader's
		// thread.
		handler = AppUtils.getHandler(context);
	}

	@Override
	public int getCount() {
		return groupList.size();
	}

	/**
	 * Returns the position itself rather than the GroupDetailBo at that position.
	 */
	@Override
	public Object getItem(int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup p) {
		GroupViewHolder holder = null;
		// A recycled view is reused only if it carries this adapter's holder; anything else gets a
		// fresh inflation.
		if (convertView == null || !(convertView.getTag() instanceof GroupViewHolder)) {
			holder = new GroupViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.aaooll, null);

			holder.nameView = (LMTextView) convertView.findViewById(R.id.eeeehh);
			holder.avatarView = (LabelImageView) convertView.findViewById(R.id.eeeegg);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		GroupDetailBo group = groupList.get(position);
		final UserInfo info = group.getUserInfo();

		final GroupViewHolder holder2 = holder;
		// Marks the avatar view with the row it currently shows, so late image results for a
		// recycled view can be rejected.
		holder.avatarView.setTag(position);

		if (TextUtils.isEmpty(info.avatarUrl)) {
			holder2.avatarView.setImageResource(R.drawable.aawwll);

		} else {
			String tag = SdkState.TAG;
			CommonsSDK.loadImage(info.avatarUrl,
					new AvatarLoadCallback(info, position, holder2));
		}

		holder2.nameView.setAppText(info.account);

		// position is captured per bind, and the row is read again from groupList when the click
		// happens.
		convertView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				GroupDetailBo groupDetailBo = groupList.get(position);
				// Assumes the listener passed to the constructor is an EmptyCallback; its host
				// fragment supplies the message to share and the send methods.
				final MessageListFragment fragment = ((EmptyCallback)listener).host;
				int mode = MessageListFragment.DEFAULT_STATE;
				fragment.showLoading();

				final int msgType = fragment.msgType;
				GroupMsg msg = new GroupMsg();

				// These fields carry the current user's and the target group's data into GroupMsg
				// slots, whatever the slot names suggest.
				msg.mediaUrl = UserManager.instance.getUserId();
				msg.title = groupDetailBo.getUserInfo().remark;
				msg.nickname = UserManager.instance.getUser().nickname;
				msg.picUrl = UserManager.instance.getUser().gender;
				msg.messageType = (int) UserManager.instance.getUser().onlineCount;
				msg.status = UserManager.instance.getUser().accountType;
				msg.linkUrl = UserManager.instance.getUser().note;
				// createTime and timestamp get the same millisecond value, e.g. 1700000000000 and
				// "1700000000000".
				msg.timestamp = String.valueOf(msg.createTime = System.currentTimeMillis());
				msg.direction = groupDetailBo.rank;
				msg.targetId = groupDetailBo.getUserInfo().remark;
				msg.senderId = groupDetailBo.userInfo.account;
				msg.extra = groupDetailBo.userInfo.avatarUrl;
				msg.level = NobilityManager.getInstance().getCount(StringDecoder.decode("", ""));
				msg.jsonExtra = UserManager.instance.getUser().city;

				// The fragment's message type picks the path. Types 6, 8 and 10 are images sent
				// through a download callback, and types 7 and 9 are videos sent at once. Any
				// other type returns without sending.
				switch (msgType) {
				case 6:
				case 8:
					// Type 6 uses code 1048592 and type 8 uses code 1048595; both follow the same
					// download path.
					msg.messageCode = msgType == 6 ? 1048592
							: 1048595;

					String url = StringDecoder.decode("", "") + fragment.message.downloadUrl;

						msg.displayText = StringDecoder.decode("", "") +

						ResourceHelper.getInstance().getString(R.string.ccxxmm) +

						StringDecoder.decode("", "");
						ImageMessage ret = new ImageMessage();
						ret.setRemoteUri(Uri.parse(url));
						String sdkTag = SdkState.TAG;
						CommonsSDK
						.downloadImage(url, new ImageSendCallback2(fragment, msg, ret));
					break;
				case 7:
					msg.messageCode = 1048593;
					msg.displayText = StringDecoder.decode("", "") + ResourceHelper.getInstance().getString(R.string.iittyy) + StringDecoder.decode("", "");
					NormalVidInfo info = new NormalVidInfo();
					info.type = 3;

					info.vid = fragment.message.downloadUrl;
					String url2 = fragment.message.parcelStr4;
					info.extra = url2;
					
					// The video's url is filled in only when the main URL ends with the decoded
					// suffix; otherwise it is left unset.
					if(fragment.message.mainUrl.endsWith(StringDecoder.decode("", ""))){
						info.url = fragment.message.mainUrl;
					}
					// The duration is divided by 1000 with integer division, e.g. 15500 becomes
					// 15.
					info.duration = fragment.getVideoDuration(fragment.message.downloadUrl) / 1000;
					msg.localPath = MessageJsonUtil.serializeVidInfo(info);
					fragment.sendMessage(msg);
					break;
				case 9:
					msg.messageCode = 1048593;
					msg.displayText = StringDecoder.decode("", "") + ResourceHelper.getInstance().getString(R.string.iittyy) + StringDecoder.decode("", "");
					NormalVidInfo i2 = new NormalVidInfo();
					i2.type = 3;

					// Unlike type 7, this uses extraPath as the video id and never sets url.
					i2.vid = fragment.message.extraPath;
					String url3 = fragment.message.parcelStr4;
					i2.extra = url3;
					i2.duration = fragment.getVideoDuration(i2.vid) / 1000;
					msg.localPath = MessageJsonUtil.serializeVidInfo(i2);
					fragment.sendMessage(msg);
					break;
				case 10:
					msg.messageCode = 1048592;
					msg.displayText = StringDecoder.decode("", "") + ResourceHelper.getInstance().getString(R.string.ccxxmm) + StringDecoder.decode("", "");
					ImageMessage ret2 = new ImageMessage();
					String sdkTag2 = SdkState.TAG;
					// Downloads from the message's URL directly, with no prefix, and uses the
					// other callback class, which takes its arguments in a different order.
					CommonsSDK
							.downloadImage(fragment.message.downloadUrl, new ImageSendCallback(fragment, ret2, msg));
					break;
				default:
					return;
				}
			}
		});

		return convertView;
	}

	/**
	 * Caches the two child views of a row so that recycled views skip findViewById.
	 */
	public static class GroupViewHolder {
		public LabelImageView avatarView;
		public LMTextView nameView;
	}

	/**
	 * Carries the user, the row position and the holder from the bind that started the load, for
	 * the task it posts.
	 */
	private class AvatarLoadCallback implements ImageUtils.ImageLoadListener {

		private GroupViewHolder holder;
		UserInfo userInfo;
		int position;

		AvatarLoadCallback(UserInfo userInfo, int position, GroupViewHolder holder) {
			this.userInfo = userInfo;
			this.position = position;
			this.holder = holder;
		}

		@Override
		public void onLoadFailed(String url, View view, StateHolder failReason) {
			// A failure always resets this holder to the default image, with no check on the row.
			handler.post(new SetDefaultAvatarTask(this));
		}

		@Override
		public void onLoadComplete(String url, View view, Bitmap bmp) {
			handler.post(new SetAvatarBitmapTask(this, url, bmp));
		}
	}

	private class SetDefaultAvatarTask implements Runnable {
		private AvatarLoadCallback owner;

		SetDefaultAvatarTask(AvatarLoadCallback owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			owner.holder.avatarView.setImageResource(R.drawable.aawwll);
		}
	}

	/**
	 * Applies a loaded avatar only if it is still relevant.
	 */
	private class SetAvatarBitmapTask implements Runnable {
		private AvatarLoadCallback owner;
		private String url;
		private Bitmap bitmap;

		SetAvatarBitmapTask(AvatarLoadCallback owner, String url, Bitmap b) {
			this.owner = owner;
			this.url = url;
			this.bitmap = b;
		}

		@Override
		public void run() {
			// Both checks must pass: the user's avatar URL must still be the one that was loaded,
			// and the avatar view's tag must still be this callback's position. Otherwise the view
			// was recycled, and the bitmap is dropped.
			if (TextUtils.equals(owner.userInfo.avatarUrl, url)) {
				if (owner.position == (Integer) owner.holder.avatarView.getTag()) {
					owner.holder.avatarView.setImageBitmap(bitmap);
				}

			}
		}

	}
}
