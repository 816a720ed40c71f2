/*
 * Binds a list of conversations to rows, choosing one of three row layouts per item. Items come
 * from one of two ConversationManager lists, picked once by the source passed to the constructor.
 * getItemViewType chooses the layout and onCreateViewHolder inflates the matching holder.
 * onBindViewHolder fills in the avatar, name, text, unread badge and click handling. Only regular
 * rows also show a relative last-active time.
 */
package com.valnelor.video.chat.whisper.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog3.AvatarView;

import com.highlive.live.R;
import com.hl.letter.data.UserInfo;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.whisper.presenter.WhisperContracts$SOURCE;

import app.dialog5.UnreadBadgeView;

import app.util2.Analytics;

import fragments.WhisperConvItemHandler;

import java.util.Date;

import app.chat6.DateFormats;

import app.userlist2.ChatItem;
import app.userlist2.UserList;

import callbacks.ConvListener;
import chat.session.AlveRelView;

import app.chat.sync.ConversationManager;
import app.chat.sync.PrivilegeCache;

import app.numfmt.ViewHelper;

import app.AppRuntime;

import util.strings.StringDecoder;

public class WhisperConvAdapter extends RecyclerView.Adapter {
	/**
	 * Fixes both the backing list and which analytics event a click reports.
	 */
	public WhisperContracts$SOURCE source;
	/**
	 * Its data source supplies the uid that marks the user's own row.
	 */
	public AlveRelView rankView;
	public LayoutInflater inflater;
	public ConvListener listener;
	/**
	 * Shared with ConversationManager rather than copied, so it must only change along with
	 * notifications to this adapter.
	 */
	public UserList list;

	static {
		StringDecoder.decode("", "");
	}

	public WhisperConvAdapter(WhisperContracts$SOURCE source, AlveRelView rankView, ConvListener listener) {
		this.source = source;
		this.rankView = rankView;
		this.inflater = LayoutInflater.from(AppRuntime.application);
		this.listener = listener;

		// The source must be WHISPER or GREET; for any other value list stays null and
		// getItemCount cannot run.
		if (source == WhisperContracts$SOURCE.WHISPER) {
			this.list = ConversationManager.Holder.INSTANCE.recentList;
		} else if (source == WhisperContracts$SOURCE.GREET) {
			this.list = ConversationManager.Holder.INSTANCE.groupList;
		}
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	// 2: the current user's own conversation, 1: special account, 0: regular conversation
	@Override
	public int getItemViewType(int position) {
		ChatItem item = list.get(position);
		// The own-user check comes first, so that row uses type 2 even when followCount is -5.
		if (TextUtils.equals(item.user.userId, rankView.getDataSource().getUid())) {
			return 2;
		}
		if (item.user.followCount == -5) {
			return 1;
		}
		return 0;
	}

	public final void bindClick(final View view, final ChatItem item) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// listener must be a WhisperConvItemHandler, or the cast fails on click. Analytics
				// is reported even when listener is null.
				if (listener != null) {
					((WhisperConvItemHandler)listener).outer.openConversation(source, item.user);
				}
				if (source == WhisperContracts$SOURCE.WHISPER) {
					Analytics.reportEvent(171303);
				} else if (source == WhisperContracts$SOURCE.GREET){
					Analytics.reportEvent(171304);
				}
			}
		});
	}

	public final void bindBadge(UnreadBadgeView badge, ChatItem item) {
		int mode = PrivilegeCache.DEFAULT_MODE;
		// The badge type is 2 when the permission check passes and 1 otherwise. The unread count
		// always comes from user.version.
		boolean result = PrivilegeCache.Holder.INSTANCE.checkPermission(item.user.followCount, item.user.userId);
		if (badge != null) {
			if (result) {
				badge.setType(2);
				badge.setUnreadNum(item.user.version);
			} else {
				badge.setType(1);
				badge.setUnreadNum(item.user.version);
			}
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// Each holder class matches one view type from onCreateViewHolder: NormalHolder is 0,
		// SpecialHolder is 1 and SelfHolder is 2.
		if (viewHolder instanceof NormalHolder) {
			NormalHolder holder = (NormalHolder) viewHolder;
			final ChatItem item = list.get(position);

			StringDecoder.decode("", "");
			holder.hashCode();
			StringDecoder.decode("", "");

			String picturePath = item.user.avatarUrl;
			// The background is set on every bind because recycled rows keep their previous color.
			holder.rootView.setBackgroundColor(Color.WHITE);
			// Pinned items load the avatar with the HIVE_AVART scene and all others with DEFAULT,
			// using the same placeholder drawable.
			holder.avatar.loadAvatar(item.user.avatarUrl, R.drawable.aawwnn, item.isPinned() ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);
			holder.avatar.bindAlias(item.user.alias);
			holder.nameText.setAppText(item.user.account);
			holder.messageText.setAppText(item.user.signature);

			UserInfo user = item.user;
			if (user.muteType == 24 && user.version != 0) {
				ViewHelper.setColorFromName("", "", holder.messageText);
			} else {
				ViewHelper.setColorFromName("", "", holder.messageText);
			}

			bindClick(holder.rootView, item);
			bindBadge(holder.badge, item);


			LMTextView timeText = holder.timeText;
			//更新时间
			long lastActiveTime = item.user.lastActiveTime;
			if(timeText != null){
				// Only timestamps later than one day after the epoch are formatted; for example 0
				// or 3600000 gives an empty label. Clearing the text also stops a recycled row
				// from showing an old time.
				if (lastActiveTime > DateUtils.DAY_IN_MILLIS) {
					long current = System.currentTimeMillis();
					timeText.setAppText(DateFormats.formatRelative(new Date(lastActiveTime), new Date(current)));
				} else {
					timeText.setAppText("");
				}
			}
		} else if (viewHolder instanceof SelfHolder) {
			SelfHolder holder = (SelfHolder) viewHolder;
			final ChatItem item = list.get(position);

			StringDecoder.decode("", "");
			holder.hashCode();
			StringDecoder.decode("", "");

			String picturePath = item.user.avatarUrl;
			holder.rootView.setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")));
			holder.avatar.loadAvatar(item.user.avatarUrl, R.drawable.aawwnn, item.isPinned() ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);
			holder.avatar.bindAlias(item.user.alias);
			holder.nameText.setAppText(item.user.account);
			holder.messageText.setAppText(item.user.signature);

			UserInfo user = item.user;
			if (user.muteType == 24 && user.version != 0) {
				ViewHelper.setColorFromName("", "", holder.messageText);
			} else {
				ViewHelper.setColorFromName("", "", holder.messageText);
			}

			bindClick(holder.rootView, item);
			bindBadge(holder.badge, item);
		}else if (viewHolder instanceof SpecialHolder) {
			SpecialHolder holder = (SpecialHolder) viewHolder;
			final ChatItem item = list.get(position);

			StringDecoder.decode("", "");
			holder.hashCode();
			StringDecoder.decode("", "");

			String picturePath = item.user.avatarUrl;
			holder.rootView.setBackgroundColor(Color.WHITE);
			holder.avatar.loadAvatar(item.user.avatarUrl, R.drawable.aawwnn, item.isPinned() ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);
			holder.avatar.bindAlias(item.user.alias);
			holder.nameText.setAppText(item.user.account);
			holder.messageText.setAppText(item.user.signature);
			bindClick(holder.rootView, item);
			bindBadge(holder.badge, item);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The view type chooses the layout; types 0, 1 and 2 are the only values getItemViewType
		// returns.
		if (viewType == 0) {
			return new NormalHolder(inflater.inflate(R.layout.aauupp, parent, false));
		} else if (viewType == 1) {
			return new SpecialHolder(inflater.inflate(R.layout.aauuss, parent, false));
		} else if (viewType == 2) {
			return new SelfHolder(inflater.inflate(R.layout.aauunn, parent, false));
		}
		else {
			// Any other view type is a programming error and throws.
			throw new IllegalArgumentException(StringDecoder.decode("", ""));
		}
	}

	/**
	 * The only holder that keeps a time label, which onBindViewHolder fills for regular rows.
	 */
	public static class NormalHolder extends RecyclerView.ViewHolder {
		public View rootView;
		public AvatarView avatar;
		public LMTextView nameText;
		public LMTextView messageText;
		public LMTextView timeText;
		public UnreadBadgeView badge;

		public NormalHolder(View itemView) {
			super(itemView);
			rootView = itemView;
			this.avatar = (AvatarView) itemView.findViewById(R.id.ccuuvv);
			this.nameText = (LMTextView) itemView.findViewById(R.id.jjhhcc);
			this.messageText = (LMTextView) itemView.findViewById(R.id.jjggzz);
			this.timeText = (LMTextView)itemView.findViewById(R.id.jjjjoo);
			this.badge = (UnreadBadgeView) itemView.findViewById(R.id.jjwwqq);
		}
	}

	public static class SelfHolder extends RecyclerView.ViewHolder {
		public View rootView;
		public AvatarView avatar;
		public LMTextView nameText;
		public LMTextView messageText;
		public UnreadBadgeView badge;

		public SelfHolder(View itemView) {
			super(itemView);
			rootView = itemView;
			this.avatar = (AvatarView) itemView.findViewById(R.id.ccuuvv);
			this.nameText = (LMTextView) itemView.findViewById(R.id.jjhhcc);
			this.messageText = (LMTextView) itemView.findViewById(R.id.jjggzz);
			LMTextView timeText = (LMTextView)itemView.findViewById(R.id.jjddjj);
			this.badge = (UnreadBadgeView) itemView.findViewById(R.id.jjwwqq);
		}
	}

	public static class SpecialHolder extends RecyclerView.ViewHolder {
		public View rootView;
		public AvatarView avatar;
		public LMTextView nameText;
		public LMTextView messageText;
		public UnreadBadgeView badge;

		public SpecialHolder(View itemView) {
			super(itemView);
			rootView = itemView;
			this.avatar = (AvatarView) itemView.findViewById(R.id.ccuuvv);
			this.nameText = (LMTextView) itemView.findViewById(R.id.jjhhcc);
			this.messageText = (LMTextView) itemView.findViewById(R.id.jjggzz);
			LMTextView tagText = (LMTextView)itemView.findViewById(R.id.jjffrr);
			this.badge = (UnreadBadgeView) itemView.findViewById(R.id.jjwwqq);
		}
	}
}
