/*
 * Hosts a gift panel of child views and decides from the selected item whether a gift can be sent.
 * Callers supply state through the setters: the selected item, the listener, the top activity name
 * and the game flag. isGiftAvailable unwraps the selection into a Product and asks resolveStatus
 * for a status code, and it accepts only codes 0 and 1. resolveStatus asks the
 * OnGiftProgressListener for room data when no flag settles the status first. Clicks on the top
 * layout, the description and the gift button all go to the listener's execute.
 */
package app.gift;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.chat.model.ChatItemWrapper;
import app.chat.model.Product;
import app.dialog4.DelayMarqueeTextView;
import app.gift3.LayoutUtils;
import app.gift3.PlaybackNotifier;
import app.widget5.LoadingImageView;

import com.highlive.live.R;

import app.net3.UserManager;

public class GiftPanelView extends FrameLayout implements View.OnClickListener {

	public ViewGroup topMoreLayout = null;
	public LoadingImageView gameView = null;
	public TextView descView = null;
	public View giftButton = null;
	public DelayMarqueeTextView giftRecycler;
	public GiftProgressView progressView;
	public GiftDescView rankView;
	public String topActivityName = null;
	public BlindBoxView bannerView;
	public GiftCardView comboView;
	public SendGiftView ticketView;
	public PlaybackNotifier.Player selectedGift;
	public FrameLayout giftLayout;
	public OnGiftProgressListener progressListener;
	public boolean hasPendingState;
	public String lastText;
	public boolean pkStarted = false;
	public boolean hasGame;

	public GiftPanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	/**
	 * Animates all seven panel sections out, while hideAll hides the same set at once with GONE.
	 */
	public void releaseViews() {
		LayoutUtils.hideWithSlide(topMoreLayout);
		LayoutUtils.hideWithSlide(giftLayout);
		LayoutUtils.hideWithSlide(progressView);
		LayoutUtils.hideWithSlide(comboView);
		LayoutUtils.hideWithSlide(bannerView);
		LayoutUtils.hideWithSlide(rankView);
		LayoutUtils.hideWithSlide(ticketView);
	}

	/**
	 * Checks run in a fixed order and the first match wins, so a Product that is both cancelled
	 * and rejected yields 6. A null Product gives 0, and a guide item gives 1 before any flag is
	 * read.
	 */
	public final int resolveStatus(Product exMsg, boolean isGuide) {
		int res = 0;
		if (exMsg == null) {
			return res;
		} else if (isGuide) {
			res = 1;
		} else if (exMsg.isSummaryComplete()) {
			res = 5;
		} else if (exMsg.isSpecial()) {
			res = 7;
		} else if (exMsg.isCancelled()) {
			res = 6;
		} else if (exMsg.isRejected()) {
			res = 4;
		} else if (exMsg.isFinished()) {
			res = 8;
		} else if (!TextUtils.isEmpty(exMsg.note) && !exMsg.hasNoReason()) {
			res = 3;
		} else {
			// With no brief and no status label the result is 1, unless a game is present and
			// topActivityName is non-empty, which gives 2. For example, hasGame true with
			// topActivityName "x" yields 2. A non-empty brief or label also gives 2. Without a
			// listener the label is empty.
			String giftDesc = exMsg.brief;
			String status = progressListener != null ? LayoutUtils.getStatusLabel(exMsg,
				progressListener.isLiveRoom(), progressListener.getSelectedMode(),
				progressListener.getSessionId(), UserManager.instance.get().onlineCount) : "";
			if (TextUtils.isEmpty(giftDesc) && TextUtils.isEmpty(status)) {
				if (!(hasGame && !TextUtils.isEmpty(topActivityName))) {
					res = 1;
				} else {
					res = 2;
				}
			} else {
				res = 2;
			}

		}
		return res;
	}

	public void hideAll() {
		topMoreLayout.setVisibility(GONE);
		giftLayout.setVisibility(GONE);
		progressView.setVisibility(GONE);
		comboView.setVisibility(GONE);
		bannerView.setVisibility(GONE);
		rankView.setVisibility(GONE);
		ticketView.setVisibility(GONE);
	}


	/**
	 * Fills every child field, so it must run before any other method touches them; both
	 * constructors call it. The three click targets registered here are the ids handled in
	 * onClick.
	 */
	public final void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.aaxxjj, this);
		topMoreLayout = findViewById(R.id.cceemm);
		topMoreLayout.setOnClickListener(this);

		gameView = findViewById(R.id.cceell);

		descView = findViewById(R.id.cceeoo);
		descView.setOnClickListener(this);
		descView.setMovementMethod(new ScrollingMovementMethod());

		giftButton = findViewById(R.id.cceenn);
		giftButton.setOnClickListener(this);

		giftLayout = findViewById(R.id.ccbbzz);
		giftRecycler = findViewById(R.id.ccccbb);

		progressView = findViewById(R.id.ffeemm);
		LayoutUtils.showWithSlide(progressView);

		rankView = findViewById(R.id.cccccc);

		bannerView = findViewById(R.id.ccbbvv);
		bannerView.setOnGiftBlindBoxLayoutListener(new BlindBoxCallbackAdapter(this));
		comboView = findViewById(R.id.cceeqq);
		comboView.setOnClickListener(new ActionHolderCallback(this));

		ticketView = findViewById(R.id.ccddzz);
		ticketView.listener = new OptionCallback(this);
	}

	/**
	 * A ChatItemWrapper is unwrapped to its content and marked as guide. Any other type, or null,
	 * leaves exMsg null and the status 0, so a null selection counts as available. A completed
	 * selection or a ready Product is never available, whatever its status.
	 */
	public boolean isGiftAvailable() {
		boolean isGiftAvailable = false;

		boolean isGuide = false;
		Product exMsg = null;
		if (selectedGift instanceof Product || selectedGift instanceof ChatItemWrapper) {
			if (selectedGift instanceof Product) {
				exMsg = (Product) selectedGift;
			} else {
				exMsg = ((ChatItemWrapper) selectedGift).content;
				isGuide = true;
			}
		}
		int status = resolveStatus(exMsg, isGuide);

		if (status == 0 || status == 1) {
			if (selectedGift != null && selectedGift.isCompleted()) {
				isGiftAvailable = false;
			} else {
				if (exMsg != null && exMsg.ready) {
					isGiftAvailable = false;
				} else {
					isGiftAvailable = true;
				}
			}
		} else {
			isGiftAvailable = false;
		}
		return isGiftAvailable;
	}

	/**
	 * All three ids forward to execute; clicks from any other view using this listener do nothing.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.cceemm || id == R.id.cceeoo || id == R.id.cceenn) {
			if (progressListener != null) {
				progressListener.execute();
			}
		}
	}

	public GiftPanelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public interface OnGiftProgressListener {
		void execute();

		void onProgressClick();

		boolean isLiveRoom();

		int getSelectedMode();

		String getSessionId();
	}

	public void setOnGiftProgressListener(OnGiftProgressListener progressListener) {
		this.progressListener = progressListener;
	}

	public void setSelectGift(PlaybackNotifier.Player selectedGift) {
		this.selectedGift = selectedGift;
	}

	public void setTopMoreLayoutsVisibility(int visibility) {
		this.topMoreLayout.setVisibility(visibility);
	}

	public void setPkGmaeIsStart(boolean pkStarted) {
		this.pkStarted = pkStarted;
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
	}

	public void setTopActivityString(String topActivityName) {
		this.topActivityName = topActivityName;
	}

	public void setHasGame(boolean hasGame) {
		this.hasGame = hasGame;
	}
}
