/*
 * Hosts the chat input bar: a text field with a length filter, a send button, an emoji button, and
 * a container that can show a gift panel fragment in place of the keyboard. initView inflates the
 * layout and hands the field and buttons to listener objects that receive this view and act on its
 * public fields. The gift panel is a ChatFragment added under parentFra's child fragment manager,
 * and its callback turns a picked gift into a message through buildAndSendMsg. The state field
 * records whether the keyboard (0) or the gift panel (1) is up, so handleBack can close it.
 * setPresenter, setParentFra and setOnInputListener must run before the panel is opened or a
 * message is built, because those paths dereference presenter and the listener's fragment.
 */
package app.chat.input;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import app.AppRuntime;
import app.chat.model.Product;
import app.chat4.ChatFragment;
import app.chat4.ChatMessage;
import app.chat4.ChatPresenter;
import app.chat4.LetterChatView;
import app.chat6.MessageUtils;
import app.preview.gl.AppHelper;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.report4.AppUtils;
import app.userlist2.ListState;
import app.util2.Analytics;
import app.util2.EventCounter;
import app.widget5.BitmapSafeImageView;
import app.widget5.KeyboardVisibilityWatcher;
import app.widget5.LoadingImageView;
import app.ui4.EditorActionListener;
import app.ui4.InputPanelClickListener;
import app.ui4.InputTouchListener;
import app.ui4.MaxLengthInputFilter;
import app.ui4.PageStateListener;
import app.ui4.SendButtonTextWatcher;
import app.ui4.SendMessageClickListener;
import app.assets.ResourceHelper;
import chat.session.MessageInputListener;
import chat.session.UserPresenter;
import util.strings.StringDecoder;
import live.room.GameItem;

import com.highlive.live.R;
import com.hl.game.match.dao.GameBean;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.BaseMsg;
import com.hl.letter.message.rong.MessageJsonUtil;
import com.hl.letter.view.emoji.EmojiPopup;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.edittext.LMEditText;

public class ChatInputView extends FrameLayout implements View.OnClickListener{
	public LMEditText editText;
	public LoadingImageView giftBtn;
	public EmojiPopup emjPopup;
	public ChatPresenter.SendListener selectedItem;
	public GameItem videoInfo;
	public BaseFra parentFra;
	public FrameLayout container;
	
	/**
	 * -1 means neither the keyboard nor the gift panel is open. handleBack acts only on 0 and 1
	 * and sets -1 afterwards, while resetToDefault sets 0.
	 */
	public int state=-1;//0键盘，1礼物
	public Context context;
	public LoadingImageView emjView;
	public KeyboardVisibilityWatcher keyboardWatcher = null;
	public ChatFragment giftPanelFra;
	/**
	 * Read once in initView from UserManager. Its rankScore becomes the kind field of each gift
	 * message built from a Product, so a later change to the user is not picked up here.
	 */
	public RoomInfo conversation;

	public BitmapSafeImageView emptyImage;
	public BitmapSafeImageView defaultImage;//默认图片
	
	public UserPresenter presenter;
	public MessageInputListener inputListener;
	
	/**
	 * Handed to the gift panel fragment when it is bound. Only the gift path does work: onGiftSend
	 * goes through onGiftSelected, which keeps the sender's listener in selectedItem and builds a
	 * type-24 message. onTextSent and onGiftSelected report milestones to EventCounter, isBusy
	 * always answers false, and the remaining handlers are empty.
	 */
	public LetterChatView.ChatKeyboardCallback callback=new LetterChatView.ChatKeyboardCallback(){

		public void onPanelShown() {
		}

		public void onImagePicked(Uri imageUri) {

		}

		public void onGiftSelected(Product item, ChatPresenter.SendListener afterSelectedListener) {
			selectedItem=afterSelectedListener;
			// The product is passed as arg so buildAndSendMsg can fill the gift feed info. If no
			// input listener is set, nothing is sent, but the milestone below is still reported.
			buildAndSendMsg(ChatInputView.this, 24, item);
			EventCounter.getInstance(AppRuntime.application.getApplicationContext()).reportExtendedMilestones();
		}

		public void onDismiss() {
		}

		public void onPanelVisibilityChanged(boolean isShow) {
		}
		public void onSendResult(Object item) {
			EventCounter.getInstance(AppRuntime.application.getApplicationContext()).reportExtendedMilestones();
		}

		@Override
		public void onGameSelected(GameBean game) {

		}

		public void onPanelHidden() {

		}

		public boolean isInterceptEnabled() {
			return false;
		}

		public void onReset() {
		}

		// The keyboard callback's own names (LetterChatView.ChatKeyboardCallback) hand on to the handlers above.
		@Override
		public void onKeyboardShown() {
			onPanelShown();
		}

		@Override
		public void onSendImage(Uri uri) {
			onImagePicked(uri);
		}

		@Override
		public void onTextSent(Object text) {
			onSendResult(text);
		}

		@Override
		public void onGalleryOpened() {
		}

		@Override
		public void onGiftSend(Product product, ChatPresenter.SendListener sendListener) {
			onGiftSelected(product, sendListener);
		}

		@Override
		public void onClearRequested() {
			onDismiss();
		}

		@Override
		public void onVoiceToggled(boolean on) {
		}

		@Override
		public boolean isBusy() {
			return isInterceptEnabled();
		}

		@Override
		public void onInputCleared() {
			onReset();
		}
	};
	
	/**
	 * A single shared instance, so toggleKeyboard(false) can cancel a show that was posted but has
	 * not run yet.
	 */
	public KeyboardShowTask keyboardTask=new KeyboardShowTask();
	public class KeyboardShowTask implements Runnable {
		@Override
		public void run() {
			// Focus has to land on the field first, because showSoftInput targets the view that
			// will receive input. SHOW_FORCED asks for the keyboard even though the user did not
			// explicitly request it.
			editText.requestFocus();
			((InputMethodManager) AppRuntime.application.getSystemService(StringDecoder.decode("", "")))
					.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
		}
	};
	
	public ChatInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ChatInputView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}
	
	/**
	 * Both constructors end here. The layout is inflated into this view before any lookup, so
	 * every findViewById below searches the inflated children.
	 */
	public final void initView(Context context) {
		setClickable(true);
		this.context=context;
		LayoutInflater.from(context).inflate(R.layout.bbddrr, this);
		
		editText=(LMEditText) findViewById(R.id.bbggaa);
		giftBtn=(LoadingImageView) findViewById(R.id.jjjjaa);
		container=(FrameLayout) findViewById(R.id.aappee);
		FrameLayout giftPanelContainer = (FrameLayout) findViewById(R.id.aappff);
		emjView=(LoadingImageView) findViewById(R.id.eennpp);
		emjView.setOnClickListener(this);
		
		// The placeholder fills the container and sits at index 0. resetToDefault puts it back the
		// same way after clearing the container.
		emptyImage = new BitmapSafeImageView(context);
		FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		emptyImage.setLayoutParams(flp);
		emptyImage.setImageResource(R.drawable.aannrr);
		
		defaultImage = new BitmapSafeImageView(context);
		defaultImage.setImageResource(R.drawable.ccuuaa);

		container.addView(emptyImage, 0);

		giftBtn.setVisibility(View.GONE);
		
		conversation=UserManager.instance.getUser();
		editText.setOnEditorActionListener(new EditorActionListener(this));
		editText.setOnTouchListener(new InputTouchListener(this));
		editText.addTextChangedListener(new SendButtonTextWatcher(this));
		editText.setFilters(new InputFilter[]{new MaxLengthInputFilter(this)});
		giftBtn.setOnClickListener(new SendMessageClickListener(this));
		
		container.setOnClickListener(new InputPanelClickListener(this));
		
		// The keyboard watcher needs an Activity. A view created with any other context, such as a
		// context wrapper, gets no keyboard visibility events, and keyboardWatcher stays null.
		if(this.context != null && this.context instanceof Activity) {
			keyboardWatcher=KeyboardVisibilityWatcher.attach(((Activity)this.context), new PageStateListener(this));
		}
	}
	
	public void setPresenter(UserPresenter presenter) {
		this.presenter = presenter;
		editText.setAppHint(R.string.hhffkk);
	}
	/**
	 * Returns the bar to keyboard mode. state becomes 0, the container is emptied back to the
	 * placeholder, the gift panel is removed, and the keyboard is optionally shown after
	 * toggleKeyboard's 200 ms delay. When a presenter is set, a chat event is reported with 1 for
	 * self and 2 otherwise, the conversation uid, the current user id and the session's game key.
	 * An empty string stands in for each missing object.
	 */
	public static void resetToDefault(ChatInputView inputView, boolean showKB) {
		inputView.state=0;
		inputView.container.removeAllViews();
		inputView.container.addView(inputView.emptyImage, 0);
		
		inputView.toggleGiftPanel(false);
		if(showKB){
			inputView.toggleKeyboard(true);
		}
		if(inputView.presenter!=null){
			AppUtils.reportChatEvent(3, 22, inputView.presenter.isSelf()?1:2,
					inputView.presenter.getConversation() != null ? inputView.presenter.getConversation().getUid() : "",
					UserManager.instance.getUserId(),
					inputView.presenter.getSessionInfo() != null ? inputView.presenter.getSessionInfo().gameKey : "");
		}
	}
	/**
	 * Adds or removes the gift panel fragment. Nothing happens unless parentFra is added with a
	 * live activity and the presenter has a current user. Hiding removes the fragment and clears
	 * giftPanelFra, so the next show builds and binds a new one with the videoInfo and user of
	 * that moment. Showing again while one exists reuses it without rebinding.
	 */
	public final void toggleGiftPanel(boolean show) {
		// Closing when no panel exists returns before presenter is touched, which lets
		// resetToDefault call this safely before any panel was made.
		if (giftPanelFra == null && !show) {
			return;
		}
		if(parentFra != null && parentFra.isAdded() && parentFra.isActivityAlive()) {
			UserInfo currentUser=presenter.getCurrentUser();
			if(currentUser == null) {
				return ;
			}
			FragmentTransaction tran = parentFra.getChildFragmentManager().beginTransaction();
			if (show) {
				if (giftPanelFra == null) {
					giftPanelFra = new ChatFragment();
					giftPanelFra.bindData(videoInfo,currentUser,callback);
				}
				tran.replace(R.id.aappff, giftPanelFra);
			} else {
				if (giftPanelFra != null && giftPanelFra.isAdded()) {
					tran.remove(giftPanelFra);
				}
				giftPanelFra = null;
			}
			// commitAllowingStateLoss lets the change go through even after the host's state has
			// been saved, where commit would throw. In that case the change may be lost on
			// restore.
			tran.commitAllowingStateLoss();
		}
	}
	/**
	 * Showing is delayed by 200 ms through the view's handler. It is skipped when getHandler
	 * returns null, which happens while the view is not attached to a window.
	 */
	public void toggleKeyboard(boolean show) {
		Handler handler = getHandler();
		if (show) {
			if (handler != null) {
				handler.postDelayed(keyboardTask, 200);
			}
		} else {
			if (handler != null) {
				// Cancels a pending show, so a hide that follows a show within 200 ms is not
				// undone by it.
				handler.removeCallbacks(keyboardTask);
			}
			boolean success = false;
			if (editText != null) {
				InputMethodManager imm = (InputMethodManager) AppRuntime.application.getSystemService(StringDecoder.decode("", ""));
				if (imm != null) {
					success = imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);//在输入状态，隐藏键盘
				}
			}
			// Falls back to the activity's focused view when hiding through the field's window
			// token reported false.
			if (context != null && context instanceof Activity && !success) {
				View contentView=((Activity)context).getCurrentFocus();
				if (contentView != null) {
				    InputMethodManager imm = (InputMethodManager) AppRuntime.application.getSystemService(StringDecoder.decode("", ""));
				    if (imm != null) {
				    	imm.hideSoftInputFromWindow(contentView.getWindowToken(), 0);//在输入状态，隐藏键盘
				    }
				}
			}
		}
	}

	/**
	 * Closes whatever state says is open. With state -1, or any value other than 0 and 1, the call
	 * changes nothing.
	 */
	public void handleBack(){
		boolean flag=state>=0;
		if(flag){
			switch (state) {
			case 0:
				toggleKeyboard(false);
				state=-1;
				break;
			case 1:
				toggleGiftPanel(false);
				state=-1;
				break;
			default:
				break;
			}
		}
	}
	
	public void setVideoInfo(GameItem videoInfo) {
		this.videoInfo = videoInfo;
	}
	
	public void setParentFra(BaseFra parentFra){
		this.parentFra=parentFra;
	}
	
	public void setOnInputListener(MessageInputListener l){
		this.inputListener=l;
	}
	
	public EditText getEmjIconEditText() {
		return editText;
	}
	public LoadingImageView getEmjView(){
		return emjView;
	}
	public void setEmjPopup(EmojiPopup emjPopup) {
		this.emjPopup = emjPopup;
	}
	public ChatFragment getGiftPanelFra(){
		return giftPanelFra;
	}
	public int getState() {
		return state;
	}
	/**
	 * Only the emoji button is registered with this listener. emjPopup must have been set with
	 * setEmjPopup before the first tap; each tap toggles it and reports analytics event 8001.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.eennpp://表情
			emjPopup.toggle();
			Analytics.report(8001);
			break;
		default:
			break;
		}
	}
	/**
	 * Builds a letter message of the given type from the presenter's current user and sends it
	 * through the presenter of the fragment behind inputListener. Type 24 is a gift whose arg may
	 * be a Product, and type 1 is text whose arg is the String body. Any other type is built
	 * without a body. Nothing is sent when inputListener is null or the current user is null.
	 */
	public static void buildAndSendMsg(ChatInputView inputView, int msgType, Object arg) {
		if(inputView.inputListener==null){
			return;
		}
		UserInfo uInfo=inputView.presenter.getCurrentUser();
		ListState info=inputView.presenter.getRoomState();
		
		BaseMsg msg = null;
		if(uInfo!=null){
			msg = MessageUtils.buildLetterMessage(msgType, uInfo);
			// The gift text is a resource string wrapped by two decoded pieces. The feed info is
			// attached only when arg is a Product, but the gift event below is reported in either
			// case.
			if(msgType==24){
		        msg.displayText = StringDecoder.decode("", "") + ResourceHelper.getInstance().getString(R.string.ccggxx)
		        		+ StringDecoder.decode("", "");
				if(arg!=null && arg instanceof Product){
					Product item = (Product)arg;
					MessageJsonUtil.FeedInfo feedInfo = new MessageJsonUtil.FeedInfo();
					feedInfo.kind = inputView.conversation.rankScore;
					// The tag is the creation time plus one day in milliseconds: a createTime of
					// 1,000 gives 1,000 + 86,400,000, stored as "86401000".
					feedInfo.tag = ""+(msg.createTime+(24*60*60*1000L));
					// VIP and bag gifts show the formatted price as the title. Other gifts show
					// the price label, which detail.extra also carries.
					feedInfo.title = (item.isVipGift()||item.isBagGift())?item.getFormattedPrice():item.getPriceLabel();
					MessageJsonUtil.FeedInfo.FeedDetail feedDetail = new MessageJsonUtil.FeedInfo.FeedDetail();
					feedInfo.detail = feedDetail;
					feedDetail.name = item.id;
					feedDetail.description = item.name;
					feedDetail.extra = item.getPriceLabel();
					feedDetail.count = item.count;
					feedDetail.color = item.title;
					feedDetail.category = item.category;
					feedDetail.style = item.getVariant();
					feedDetail.type = item.slot;
					msg.extraJson = MessageJsonUtil.serializeExtra(feedInfo,msg);
				}
				if(inputView.presenter!=null){
					AppUtils.reportChatEvent(3, 42, inputView.presenter.isSelf()?1:2,
							inputView.presenter.getConversation() != null ? inputView.presenter.getConversation().getUid() : "",
							UserManager.instance.getUserId(),
							inputView.presenter.getSessionInfo() != null ? inputView.presenter.getSessionInfo().gameKey : "");
				}
			}else{
				if(msgType==1){
					if(arg !=null && arg instanceof String){
						msg.displayText = (String)arg;
					}
				}
			}
			// flagA is copied from the room state whenever one is available, for gift, text and
			// other types alike.
			if(info!=null){
				msg.flagA = info.flag;
			}
		}
		if(msg!=null){
			// inputListener must be a WhisperChatFragment.SendListener; any other implementation
			// makes this cast throw ClassCastException.
			WhisperChatFragment.SendListener listener = (WhisperChatFragment.SendListener)inputView.inputListener;
			UserPresenter chatPresenter = listener.fragment.presenter;
			if(chatPresenter!=null){
				chatPresenter.sendMessage(msg);
			}
			// a text message that passes the filter check is followed by a local tip message
			if(msgType==1 && listener.fragment.isActivityAlive() && AppHelper.isContainedInConfig(msg.displayText)){
				String tip = ResourceHelper.getInstance().getFormattedString(R.string.ddkkqq,
						ResourceHelper.getInstance().getString(R.string.nnaa));
				// The tip is a type-53 message for the conversation of the fragment's userInfo. It
				// is handed to insertLocalMessage rather than sendMessage.
				ChatMessage tipMsg = new ChatMessage();
				tipMsg.type = 53;
				tipMsg.content = tip;
				WhisperChatFragment fragment = listener.fragment;
				tipMsg.sessionId = fragment.userInfo.userId;
				fragment.presenter.insertLocalMessage(tipMsg);
			}
		}
	}
	
	
}
