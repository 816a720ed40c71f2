/*
 * Shows the end-of-round result dialog for a NortaLio game, built from a parcelled
 * RendaBexUserData and flags passed in the fragment extras. createDialog supplies the dimmed,
 * cancelable dialog shell. onRestoreState then reads the extras and binds the views. It picks the
 * top image and progress colors from the game state, then fills either a badge banner or a
 * score-and-progress panel. When badge data is present it also starts a five-second CountdownTimer
 * whose ticks go to a NortaLioEndCountdownListener, and onEnter cancels that timer. Images load
 * directly when already cached; otherwise they go through ImageUtils.downloadImage with a callback
 * object.
 */
package com.valnelor.video.chat.presenter.nortalio;

import app.dialog.presenter.CallbackAdapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.browser.trusted.p_2;

import app.callback2.CapturedCallback;
import app.banner4.ClickDispatcher;
import app.text.TextConcat;
import app.nortalio.NortaLioEndCountdownListener;
import app.util8.DisplayUtils;
import app.net3.ItemDetail;
import nortalio.view.NortaLioProgressLayout;
import app.assets.ResourceHelper;
import app.format.TextHelper;
import app.util2.CountdownTimer;
import app.widget5.ServerImageView;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.hl.game.pk.rendabex.data.RendaBexUserData;
import com.hl.live.utils.classload.ImageUtils;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import pkstyle.PkStyleUtils;

public class NortaLioEndDialog extends LMDialogFragmentProxy {
    private static final String TAG = StringDecoder.decode("", "");

    public Handler mainHandler7 = new Handler(Looper.getMainLooper());

    public ServerImageView topImageView;
    public ServerImageView resultImageView;
    public TextView scoreText;
    public TextView resultText;
    public LinearLayoutCompat scoreLayout;
    public TextView deltaText;
    public TextView rankText;

    public NortaLioProgressLayout progressBar;

    public ServerImageView bannerImageView;
    public TextView bannerText;
    public TextView bannerSubText;

    public TextView closeButton;

    /**
     * Game result read from the extras; when it is null, onRestoreState returns before binding any
     * view.
     */
    public RendaBexUserData gameData;
    public boolean isAnchor;
    /**
     * These three hold the top image URL for each outcome, read from the ARG_LOSE_IMAGE,
     * ARG_WIN_IMAGE and ARG_DRAW_IMAGE extras, and are used as image URLs rather than shown as
     * text.
     */
    public String loseText;
    public String winText;
    public String drawText;

    public DismissListener dismissListener;

    public interface DismissListener {
    }

    /**
     * Auto-close countdown; it is replaced on every restore that has badge data and is cancelled
     * in onEnter.
     */
    public CountdownTimer countDownTimer;

    public static final String ARG_GAME_DATA = StringDecoder.decode("", "");
    public static final String ARG_IS_ANCHOR = StringDecoder.decode("", "");
    public static final String ARG_WIN_IMAGE = StringDecoder.decode("", "");
    public static final String ARG_LOSE_IMAGE = StringDecoder.decode("", "");
    public static final String ARG_DRAW_IMAGE = StringDecoder.decode("", "");

    @Override
    public BaseDialog createDialog(Context context) {
        // The dialog uses the given layout, can be cancelled by the user and dims what is behind
        // it to 0.7; the proxy takes the built dialog.
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.tag = StringDecoder.decode("", "");
        builder.setLayout(R.layout.bbjjpp, -1, -1);
        builder.gravity = 7;
        builder.setCancelable(true);
        builder.dimAmount = 0.7f;
        return builder.build();
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        // All five extras are read before the null check, so the URL fields are set even when
        // gameData is missing. In that case no view is bound and the close button gets no click
        // listener.
        gameData = getExtras().getParcelable(ARG_GAME_DATA);
        isAnchor = getExtras().getBoolean(ARG_IS_ANCHOR);
        winText = getExtras().getString(ARG_WIN_IMAGE);
        loseText = getExtras().getString(ARG_LOSE_IMAGE);
        drawText = getExtras().getString(ARG_DRAW_IMAGE);
        if (gameData == null) return;

        topImageView = (ServerImageView) findViewById4(R.id.eevvvv);
        resultImageView = (ServerImageView) findViewById4(R.id.eevvww);
        scoreText = (TextView) findViewById4(R.id.eewwee);
        resultText = (TextView) findViewById4(R.id.eewwdd);
        scoreLayout = (LinearLayoutCompat) findViewById4(R.id.eevvyy);
        deltaText = (TextView) findViewById4(R.id.eewwaa);
        rankText = (TextView) findViewById4(R.id.eewwcc);
        progressBar = (NortaLioProgressLayout) findViewById4(R.id.eevvzz);
        bannerImageView = (ServerImageView) findViewById4(R.id.eevvxx);
        bannerText = (TextView) findViewById4(R.id.eewwgg);
        bannerSubText = (TextView) findViewById4(R.id.eewwff);
        closeButton = (TextView) findViewById4(R.id.eewwbb);

        // Only the anchor sees the close button; its text and listener are still set below for
        // everyone.
        if (!isAnchor) {
            closeButton.setVisibility(View.GONE);
        }

        // The top image fills the screen width at a 375:284 aspect; on a 1080 px wide screen the
        // height is 1080 * 284 / 375 = 817 after integer division.
        topImageView.getLayoutParams().width = DisplayUtils.metrics.widthPixels;
        topImageView.getLayoutParams().height = DisplayUtils.metrics.widthPixels * 284 / 375;

        String topImageUrl;
        int topImage;
        int[] progressColor;
        int progressBackgroundColor;
        // State 1 picks the win URL, drawable and a four-color progress gradient, and state 0 the
        // lose set with two colors. Any other value picks the draw set. topImage is the drawable
        // handed to the download callback.
        if (gameData.state == 1) {
            topImageUrl = winText;
            topImage = R.drawable.eeiivv;
            progressColor = new int[]{
                    Color.parseColor(StringDecoder.decode("", "")),
                    Color.parseColor(StringDecoder.decode("", "")),
                    Color.parseColor(StringDecoder.decode("", "")),
                    Color.parseColor(StringDecoder.decode("", ""))};
            progressBackgroundColor = Color.parseColor(StringDecoder.decode("", ""));
        } else if (gameData.state == 0) {
            topImageUrl = loseText;
            topImage = R.drawable.eeiitt;
            progressColor = new int[]{
                    Color.parseColor(StringDecoder.decode("", "")),
                    Color.parseColor(StringDecoder.decode("", ""))};
            progressBackgroundColor = Color.parseColor(StringDecoder.decode("", ""));
        } else {
            topImageUrl = drawText;
            topImage = R.drawable.eeiiuu;
            progressColor = new int[]{
                    Color.parseColor(StringDecoder.decode("", "")),
                    Color.parseColor(StringDecoder.decode("", ""))};
            progressBackgroundColor = Color.parseColor(StringDecoder.decode("", ""));
        }

        // 勋章
        ItemDetail badgeData = gameData.itemDetail;
        if (badgeData != null) {
            // Copied into a final local so it can be captured for the callback.
            final int topImageId = topImage;
            // An empty or uncached URL goes through downloadImage with a callback carrying the URL
            // and fallback drawable. Only a cached URL is loaded straight into the view, where the
            // image listener stops an animation on its last frame.
            if (TextUtils.isEmpty(topImageUrl) || !ImageUtils.isImageCached(topImageUrl)) {
                ImageUtils.downloadImage(topImageUrl, new CallbackAdapter(this, topImageUrl, topImageId));
            } else {
                loadImage(topImageView, topImageUrl);
            }

            // A visible badge switches to the banner form: the result image, score, result text
            // and score row are hidden, and the banner views are shown.
            if (badgeData.visible) {
                resultImageView.setVisibility(View.GONE);
                scoreText.setVisibility(View.GONE);
                resultText.setVisibility(View.GONE);
                scoreLayout.setVisibility(View.GONE);
                bannerImageView.setVisibility(View.VISIBLE);
                bannerText.setVisibility(View.VISIBLE);
                bannerSubText.setVisibility(View.VISIBLE);

                // 设置头图大小
                bannerImageView.getLayoutParams().width = DisplayUtils.metrics.widthPixels;
                // The banner keeps a 345:128 aspect at full width; 1080 px wide gives 1080 * 128 /
                // 345 = 400.
                bannerImageView.getLayoutParams().height = DisplayUtils.metrics.widthPixels * 128 / 345;

                final String imageUrl = badgeData.icon;
                if (TextUtils.isEmpty(imageUrl) || !ImageUtils.isImageCached(imageUrl)) {
                    ImageUtils.downloadImage(imageUrl, new com.facebook.appevents.codeless.c_2(this, imageUrl, 12));
                } else {
                    loadImage(bannerImageView, imageUrl);
                }

                // The banner line is assembled from a decoded prefix, badgeData.color passed
                // through a helper, badgeData.order and a decoded suffix. It becomes the single
                // argument of the ggsspp format.
                ResourceHelper resourceHelper = ResourceHelper.getInstance();
                Object[] args = new Object[1];
                StringBuilder builder = new StringBuilder();
                builder.append(StringDecoder.decode("", ""));
                twitter4j.c_2.r(builder, badgeData.color, "", "");
                args[0] = builder.append(badgeData.order).append(StringDecoder.decode("", "")).toString();
                bannerText.setText(resourceHelper.getFormattedString(R.string.ggsspp, args));
                // The anchor's sub text is formatted with the badge order; other viewers get a
                // fixed string resource.
                if (isAnchor) {
                    bannerSubText.setText(ResourceHelper.getInstance().getFormattedString(R.string.ggssqq, badgeData.order));
                } else {
                    p_2.d(R.string.ggssnn, bannerSubText);
                }
            } else {
                // Both values are measured from badgeData.rank. Example: count 100, rank 20 and
                // score 50 give maxScore 80 and current 30.
                int maxScore = badgeData.count - badgeData.rank;
                int current = badgeData.score - badgeData.rank;
                // starting point of the progress animation, clamped at zero
                int previous;
                // previous is the score before this round, current minus roomLevel. With current
                // 30 and roomLevel 10 it is 20; with roomLevel 40 it would be -10 and is clamped
                // to 0. When current is 0 and roomLevel is negative, short-circuiting skips the
                // assignment, so the body sets 0.
                if (current == 0 && gameData.roomLevel < 0 || (previous = current - gameData.roomLevel) < 0) {
                    previous = 0;
                }
                // Fractions of maxScore; the example gives 20 / 80 = 0.25 and 30 / 80 = 0.375.
                float progress1 = previous / (float) maxScore;
                float progress2 = current / (float) maxScore;
                // A score beyond the maximum shows only maxScore; otherwise the text joins the
                // current and maximum values.
                String rankTextString = current > maxScore ? String.valueOf(maxScore)
                        : TextConcat.join("", "", androidx.appcompat.widget.c_2.s(current), String.valueOf(maxScore));

                // When order equals color, the score row is hidden and the badge icon fills the
                // result image. The result text differs for anchor and viewer, and current is
                // capped at maxScore within it.
                if (badgeData.order == badgeData.color) {
                    scoreLayout.setVisibility(View.GONE);

                    final String imageUrl = badgeData.icon;
                    if (TextUtils.isEmpty(imageUrl) || !ImageUtils.isImageCached(imageUrl)) {
                        ImageUtils.downloadImage(imageUrl, new CapturedCallback(this, imageUrl, badgeData));
                    } else {
                        // The 275 by 192 dp size is applied only on the cached path.
                        resultImageView.getLayoutParams().width = DisplayUtils.dpToPx(275);
                        resultImageView.getLayoutParams().height = DisplayUtils.dpToPx(192);
                        loadImage(resultImageView, imageUrl);
                    }

                    if (isAnchor)
                        resultText.setText(ResourceHelper.getInstance().getFormattedString(R.string.ggssoo, badgeData.size, badgeData.weight, badgeData.offset, PkStyleUtils.formatLevel(badgeData.id, badgeData.level), current <= maxScore ? current : maxScore));
                    else
                        resultText.setText(ResourceHelper.getInstance().getFormattedString(R.string.ggssmm, badgeData.size, badgeData.weight, badgeData.offset, PkStyleUtils.formatLevel(badgeData.id, badgeData.level), current <= maxScore ? current : maxScore));
                } else {
                    // Otherwise the result image loads badgeData.url directly, with no
                    // frame-stopping listener.
                    resultImageView.loadImage(badgeData.url, 0);
                }

                scoreText.setText(PkStyleUtils.formatLevel(badgeData.id, badgeData.level));

                // deltaText is filled only when the round changed the level. A positive change
                // goes through TextHelper with a decoded prefix, and a negative one is shown as a
                // prefix plus its absolute value. Zero leaves the view as inflated.
                if (gameData.roomLevel > 0) {
                    StringBuilder text = new StringBuilder(StringDecoder.decode("", ""));
                    TextHelper.setTextFromBuilder(text, gameData.roomLevel, deltaText);
                } else if (gameData.roomLevel < 0) {
                    deltaText.setText(StringDecoder.decode("", "") + Math.abs(gameData.roomLevel));
                }

                rankText.setText(rankTextString);

                // Equal fractions, as when roomLevel is 0, draw from 0 to progress2 with the final
                // flag false. Different fractions go from progress1 to progress2 with the flag
                // true.
                if (progress1 == progress2) {
                    progressBar.setProgress(0f, progress2, progressColor, progressBackgroundColor, false);
                } else {
                    progressBar.setProgress(progress1, progress2, progressColor, progressBackgroundColor, true);
                }
            }

            // The close text is formatted with 5 to match the 5000 ms timer below, which ticks
            // every 1000 ms.
            closeButton.setText(ResourceHelper.getInstance().getFormattedString(R.string.ggpphh, 5));

            // Cancelling first keeps a repeated restore from leaving an older timer running beside
            // the new one.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            countDownTimer = new CountdownTimer(5000, 1000);
            countDownTimer.listener = new NortaLioEndCountdownListener(this);
            countDownTimer.start();
        }

        // This listener is set outside the badge check, so the button works even without badge
        // data; it is never reached when gameData is null.
        closeButton.setOnClickListener(new ClickDispatcher(this, 11));
    }

    @Override
    public void onEnter() {
        // Stops the auto-close countdown if one was started; without badge data the timer is null
        // and nothing happens.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Each load gets a fresh NortaLioEndDialogImageListener, so an animated image plays through
     * once and stops on its last frame.
     */
    public final void loadImage(ServerImageView imageView, String url) {
        imageView.loadImageFromString(url, 0, new NortaLioEndDialogImageListener(this), false);
    }

    /**
     * When isLocal is true, the URL loads with the frame-stopping listener. When it is false, the
     * view shows the given drawable resource instead, ignoring url and attaching no listener.
     */
    public final void loadImageOrPlaceholder(ServerImageView imageView, String url, @DrawableRes int image, boolean isLocal) {
        if (isLocal) {
            imageView.loadImageFromString(url, 0, new NortaLioEndDialogImageListener(this), false);
        } else {
            imageView.loadImageFromString("", image, null, false);
        }
    }
}
