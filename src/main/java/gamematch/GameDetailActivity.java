/*
 * Runs the matchmaking screen for one game. start packs a GameBean into the intent and launches
 * through PermissionUtils; onCreate fills the current user's own card from UserManager, reads the
 * GameBean back, and hands it to a new MatchPresenter whose requestMatch is called at once.
 * Progress arrives through updateState, the MatchView callback, which sets every widget from a
 * single state number. Retry asks the presenter to match again, cancel cancels and closes the
 * screen, and onDestroy cancels any unfinished match, unregisters the presenter from
 * EventDispatcher and stops the ripple view. bindUserCard fills an avatar card from a
 * GameMatchConstants.User.
 */
package gamematch;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.net3.UserManager;
import app.net3.RoomInfo;

import com.facebook.drawee.view.SimpleDraweeView;
import com.highlive.live.R;
import com.hl.game.match.dao.GameBean;
import com.hl.game.match.message.GameMatchConstants;
import com.hl.game.match.widget.SpreadView;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.widget5.BitmapSafeImageView;

import app.bridge2.PermissionUtils;

import base.BaseActivity;

import game.match.MatchPresenter;

import spread.SpreadUpdateListener;
import spread.SpreadAnimatorListener;

import handlers.EventRecorder;

import util.strings.StringDecoder;

import app.assets.ResourceHelper;

import events.EventDispatcher;

public class GameDetailActivity extends BaseActivity implements MatchPresenter.MatchView, View.OnClickListener {

    /**
     * Intent extra key shared by start, which writes the GameBean, and onCreate, which reads it.
     * Both sides must use this same constant.
     */
    public static final String GAME_EXTRA_KEY = StringDecoder.decode("", "");
    /**
     * start must pass a non-null game, because onClick and updateState read its fields without a
     * null check.
     */
    public GameBean game = null;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context. The intent goes through
     * PermissionUtils with the media permission set rather than straight to startActivity.
     */
    public static void start(Context context, GameBean game) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.putExtra(GAME_EXTRA_KEY, game);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PermissionUtils.startWithPermissions(context, intent, PermissionUtils.PERMISSIONS_MEDIA, new boolean[]{true, true, false});
    }

    public View loadingView;

    public LMTextView statusText;
    public LMTextView waitingText;
    public View selfCard;
    public View opponentCard;

    public SpreadView spreadView;

    public LMTextView retryButton;
    public LMTextView cancelButton;
    public LMTextView gameNameText;
    public View footerView;

    /**
     * Built in onCreate with this activity as its view. Its isMatched flag decides whether
     * onDestroy still cancels.
     */
    public MatchPresenter matchTask;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_match);
        loadingView = findViewById(R.id.loading_view);
        statusText = findViewById(R.id.status_text);
        waitingText = findViewById(R.id.waiting_text);
        selfCard = findViewById(R.id.self_card);
        opponentCard = findViewById(R.id.opponent_card);

        // self card setup
        SimpleDraweeView draweeView = selfCard.findViewById(R.id.avatar_image);
        // Every field here comes from UserManager's current user, so onCreate requires a logged-in
        // user.
        draweeView.setImageURI(UserManager.instance.getUser().headUrl);
        String levelStr = UserManager.instance.getUser().shopName;
        RoomInfo roomInfo = UserManager.instance.getUser();
        // shopName is read as a numeric level string. Empty or "0" hides the badge and "12" shows
        // it; a non-numeric value makes Integer.valueOf throw NumberFormatException.
        boolean hasLevel = !TextUtils.isEmpty(levelStr) && Integer.valueOf(levelStr) > 0;
        // allowMic on the current user hides the level badge here, just as it does in bindUserCard
        // for other players.
        boolean hideUserInfo = roomInfo.allowMic;
        if (!hasLevel || hideUserInfo) {
            selfCard.findViewById(R.id.level_layout).setVisibility(View.GONE);
        } else {
            LMTextView levelText = (LMTextView) selfCard.findViewById(R.id.level_text);
            levelText.setText(levelStr);
            // Only genders 1 and 0 get a styled background and icon. Any other value still shows
            // the level text, on the layout's default background.
            Integer gender = Integer.valueOf(UserManager.instance.getUser().gender);
            if (gender == 1) {
                selfCard.findViewById(R.id.level_layout).setBackgroundResource(R.drawable.bg_level_gender_1);
                BitmapSafeImageView genderImage = selfCard.findViewById(R.id.gender_icon);
                genderImage.setImageResource(R.drawable.ic_gender_1);
            } else if (gender == 0) {
                selfCard.findViewById(R.id.level_layout).setBackgroundResource(R.drawable.bg_level_gender_0);
                BitmapSafeImageView genderImage = selfCard.findViewById(R.id.gender_icon);
                genderImage.setImageResource(R.drawable.ic_gender_0);
            }
        }
        LMTextView userNameView = selfCard.findViewById(R.id.signature_text);
        // endTime is shown as the signature only when allowEnter is false and endTime is
        // non-empty; otherwise the default_signature string is used.
        userNameView.setText(!roomInfo.allowEnter && !roomInfo.endTime.isEmpty() ? roomInfo.endTime : ResourceHelper.getInstance().getString(R.string.default_signature));
        userNameView = selfCard.findViewById(R.id.name_text);
        userNameView.setText(UserManager.instance.getUser().nickname);

        spreadView = findViewById(R.id.spread_view);
        retryButton = findViewById(R.id.retry_button);
        cancelButton = findViewById(R.id.cancel_button);
        retryButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        gameNameText = findViewById(R.id.match_game_name);
        footerView = findViewById(R.id.footer_view);

        // getParcelableExtra returns null when the extra is absent, so game can still be null
        // after this block.
        if (getIntent() != null) {
            game = getIntent().getParcelableExtra(GAME_EXTRA_KEY);
        }

        // Every view that updateState touches is looked up above, so the presenter can report a
        // state as soon as requestMatch runs.
        matchTask = new MatchPresenter(GameDetailActivity.this, game, mainHandler);
        matchTask.requestMatch();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (matchTask != null) {
            // A finished match is left alone; only a pending one is cancelled. The isRegistered
            // check makes unregistering a no-op when the presenter never registered.
            if (!matchTask.isMatched) {
                matchTask.cancelMatch();
            }
            if (EventDispatcher.getDefault().isRegistered(matchTask)) {
                EventDispatcher.getDefault().unregister(matchTask);
            }
        }

        // Clearing the reference makes any later updateState call skip the animation branch, which
        // checks for null.
        if (spreadView != null) {
            spreadView.stop();
            spreadView = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel_button) {
            // Cancel records event 1 and retry records event 2, both under category 2 with the
            // game's iconUrl. Cancel then closes the screen; retry keeps it open.
            EventRecorder.record((byte) 2, 1, game.iconUrl);
            matchTask.cancelMatch();
            finish();
        } else if (id == R.id.retry_button) {
            EventRecorder.record((byte) 2, 2, game.iconUrl);
            matchTask.requestMatch();
        }
    }

    /**
     * Sets every widget from one state number. State 1 shows loading, waiting text and cancel, and
     * starts the ripple. State 2 hides loading and cancel and shows the game name. State 3 shows
     * loading, retry and cancel. Any other value leaves only loading and cancel visible. Every
     * state except 1 stops the ripple.
     */
    @Override
    public void updateState(int state) {
        // hide loading view in state 2
        loadingView.setVisibility(state == 2 ? View.GONE : View.VISIBLE);
        // show waiting status text
        waitingText.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        // show retry button in state 3
        retryButton.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
        // hide cancel button in state 2
        cancelButton.setVisibility(state == 2 ? View.GONE : View.VISIBLE);

        // show game name in state 2
        boolean matched = state == 2;
        // The name text is set from game.backgroundUrl on every call, but it is only visible in
        // state 2.
        gameNameText.setAppText(game.backgroundUrl);
        gameNameText.setVisibility(matched ? View.VISIBLE : View.GONE);

        // toggle spread view
        if (state != 1 || spreadView == null) {
            if (spreadView != null) {
                spreadView.stop();
            }
        } else {
            // Each entry into state 1 builds three fresh animators and progress slots, replacing
            // whatever arrays spreadView held before.
            spreadView.setVisibility(View.VISIBLE);
            spreadView.animators = new ValueAnimator[3];
            spreadView.progresses = new float[3];
            for (int i = 0; i < spreadView.animators.length; i++) {
                // Each ring runs from 0 to 1 over 1500 ms, repeating forever. Start delays are
                // staggered by 400 ms: ring 0 starts at 0 ms, ring 1 at 400 ms and ring 2 at 800
                // ms.
                ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
                animator.setDuration(1500);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.setInterpolator(new DecelerateInterpolator(1.5F));
                animator.setStartDelay(i * 400);
                animator.addUpdateListener(new SpreadUpdateListener(spreadView, i));

                spreadView.animators[i] = animator;
            }

            // playTogether starts all three at once; the stagger comes only from each animator's
            // own start delay.
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(spreadView.animators);
            animatorSet.addListener(new SpreadAnimatorListener(spreadView));

            animatorSet.start();
        }


        // States other than 2 and 3 keep this default message. States 2 and 3 replace it and
        // record events 4 and 5 with the game's iconUrl.
        String statusMessage = StringDecoder.decode("", "");
        switch (state) {
            case 2: {
                statusMessage = StringDecoder.decode("", "");
                EventRecorder.record((byte) 2, 4, game.iconUrl);
                break;
            }
            case 3 : {
                statusMessage = StringDecoder.decode("", "");
                EventRecorder.record((byte) 2, 5, game.iconUrl);
                break;
            }
        }
        statusText.setAppText(statusMessage);
    }

    /**
     * Fills a card from another player's User. userId is the avatar image URI, avatar goes to
     * name_text and signature to signature_text. The level badge is hidden when level <= 0, gender
     * < 0 or the current user's allowMic is set. For example, level 5 with gender 1 shows a badge
     * in gender-1 styling, while gender 2 shows the level on the default background.
     */
    public final void bindUserCard(View card, GameMatchConstants.User info) {
        SimpleDraweeView draweeView = (SimpleDraweeView) card.findViewById(R.id.avatar_image);
        draweeView.setImageURI(info.userId);

        RoomInfo roomInfo = UserManager.instance.getUser();
        boolean hideUserInfo = roomInfo.allowMic;

        if (info.level <= 0 || info.gender < 0 || hideUserInfo) {
            card.findViewById(R.id.level_layout).setVisibility(View.GONE);
        } else {
            LMTextView levelText = (LMTextView) card.findViewById(R.id.level_text);
            levelText.setText(String.valueOf(info.level));
            if (info.gender == 1) {
                card.findViewById(R.id.level_layout).setBackgroundResource(R.drawable.bg_level_gender_1);
                BitmapSafeImageView genderImage = card.findViewById(R.id.gender_icon);
                genderImage.setImageResource(R.drawable.ic_gender_1);
            } else if (info.gender == 0) {
                card.findViewById(R.id.level_layout).setBackgroundResource(R.drawable.bg_level_gender_0);
                BitmapSafeImageView genderImage = card.findViewById(R.id.gender_icon);
                genderImage.setImageResource(R.drawable.ic_gender_0);
            }
        }
        LMTextView userNameView = card.findViewById(R.id.name_text);
        userNameView.setText(info.avatar);
        userNameView = card.findViewById(R.id.signature_text);
        userNameView.setText(info.signature);
    }

}
