/*
 * Runs a bet screen: it loads the current round and its item list, lets the user toggle between
 * gold and diamond currency, and places bets of 1 or 10 against the stored user's balance.
 * requestInitialData fills roundId and itemList and sets ready, which placeBet requires. placeBet
 * then starts countAnimator, arms a 10 second timeoutTask and sends a PagedListRequest whose reply
 * updates the saved user and the balance text. Every network reply is handled on uiHandler, and
 * the flags ready, stopped and betting plus selectedItems and pickCount carry state between
 * request callbacks, animator listeners and onBetTimeout.
 */
package app.follow;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.net3.RoomInfo;
import app.net3.UserManager;

import app.logging.NetworkMonitor;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.user.fra.BaseFra;

import app.vcall.ninebeam.VcallUtils;

import app.cardfeed.EmptyDialog;
import app.cardfeed.LotteryRecordDialog;
import app.cardfeed.MessageFlipView;
import app.cardfeed.PositionSelectView;

import app.common.callback.OnDismissCloseHandler;
import app.common.callback.FrameAnimationListener;
import app.common.callback.ScrollAnimationEndListener;
import app.common.callback.BetEventListener;

import app.common.util.StringHelper;

import app.util8.DisplayUtils;
import app.util8.ToastCompat;

import app.AppRuntime;

import app.util2.ActivityLifecycleTracker2;

import app.listener2.Callback;

import app.follow.entity.NamedItem;
import app.follow.entity.StatsInfo;

import app.widget5.LabelImageView;
import app.widget5.ServerImageView;

import api.request2.ListRequest;
import api.request2.ListRequest2;
import api.request2.PagedListRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BettingFragment extends BaseFra
    implements View.OnClickListener, BetEventListener {

  public View rootView;
  public LabelImageView ruleButton;
  public LabelImageView helpButton;
  public TextView balanceText;
  public ConstraintLayout goldOption;
  public ConstraintLayout diamondOption;
  public MessageFlipView messageView;
  public LabelImageView switchButton;
  public PositionSelectView itemPicker;
  public TextView goldLabel;
  public TextView diamondLabel;
  public LabelImageView secondIcon;
  public LabelImageView thirdIcon;
  public LabelImageView fourthIcon;

  /**
   * Stays -1 until the first successful round load; it is sent with every bet.
   */
  public int roundId = -1;
  /**
   * Chooses which balance is checked and shown, is sent with each bet through getIntValue, and is
   * toggled by switchButton.
   */
  public CurrencyType currency = CurrencyType.GOLD;
  public List<NamedItem> itemList = new ArrayList<>();
  /**
   * Set only when a round load succeeds; placeBet refuses with status -1 until then.
   */
  public boolean ready = false;
  public int pickCount = 0;
  public int betCount = 1;
  /**
   * Set by onBetTimeout, the 5010012 error path and onDestroy; cleared when a round loads or a bet
   * starts.
   */
  public boolean stopped = false;
  public List<NamedItem> selectedItems;
  public boolean betting = false;
  public ValueAnimator countAnimator;

  /**
   * With these defaults countAnimator runs from 0 to 2 * 8 = 16 over 1500 ms.
   */
  public int animStart = 0;
  public int animSpeed = 2;

  public static final int DEFAULT_ID = 0;

  @Nullable
  @Override
  public View onCreateView(
      LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
    // Setup runs only for the first view; later calls return the cached rootView.
    if (rootView == null) {
      rootView = layoutInflater.inflate(R.layout.bbkkjj, viewGroup, false);
      ruleButton = rootView.findViewById(R.id.eexxzz);
      helpButton = rootView.findViewById(R.id.eeyykk);
      balanceText = rootView.findViewById(R.id.ffffii);
      goldOption = rootView.findViewById(R.id.eexxyy);
      diamondOption = rootView.findViewById(R.id.eexxxx);
      switchButton = rootView.findViewById(R.id.eeyypp);
      secondIcon = rootView.findViewById(R.id.eeuupp);
      fourthIcon = rootView.findViewById(R.id.eeuudd);
      thirdIcon = rootView.findViewById(R.id.eeuubb);

      ServerImageView bannerImage = rootView.findViewById(R.id.eexxvv);

      bannerImage.loadResourceId(R.drawable.ddkkhh);

      messageView = rootView.findViewById(R.id.eeyynn);
      goldLabel = rootView.findViewById(R.id.ffffee);
      diamondLabel = rootView.findViewById(R.id.ffffhh);
      itemPicker = rootView.findViewById(R.id.eeyyrr);

      // Gold is the starting currency, so the balance shows rankScore here, the same way
      // refreshBalance does for gold.
      VcallUtils.setTextWithCount(new StringBuilder(), UserManager.instance.getUser().rankScore, "", balanceText);
      goldLabel.setText(StringHelper.convert("", ""));
      diamondLabel.setText(StringHelper.convert("", ""));
      ruleButton.setOnClickListener(this);
      helpButton.setOnClickListener(this);
      goldOption.setOnClickListener(this);
      diamondOption.setOnClickListener(this);
      switchButton.setOnClickListener(this);

      // The frame listener and end listener both receive this fragment; resetAnimation calls
      // end(), which also drives the end listener.
      countAnimator = ValueAnimator.ofInt(animStart, animSpeed * 8).setDuration(1500);
      com.android.billingclient.api.c_2.w(countAnimator);
      countAnimator.addUpdateListener(new FrameAnimationListener(this));
      countAnimator.addListener(new ScrollAnimationEndListener(this));

      // Round data is requested as soon as the view exists, so ready stays false until that reply
      // arrives.
      requestInitialData();

      LabelImageView upIcon = rootView.findViewById(R.id.eeyyll);
      upIcon.setImageResource(R.drawable.ddllgg);
      // Screens with density above 3 get a fixed 78 dp top margin on this icon; others keep the
      // layout's margin.
      if (DisplayUtils.metrics.density > 3) {
        ConstraintLayout.LayoutParams upIconLayoutParams =
            (ConstraintLayout.LayoutParams) upIcon.getLayoutParams();
        upIconLayoutParams.topMargin = DisplayUtils.dpToPx(78);
        upIcon.setLayoutParams(upIconLayoutParams);
      }
    }

    return rootView;
  }

  @Override
  public void onClick(View view) {
    int viewId = view.getId();

    if (viewId == R.id.eeyykk) {
      new EmptyDialog().show2(getChildFragmentManager(),
          StringHelper.convert("", ""));
      return;
    }

    if (viewId == R.id.eexxzz) {
      new LotteryRecordDialog().show2(getChildFragmentManager(),
          StringHelper.convert("", ""));
      return;
    }

    // goldOption always bets a count of 1 and diamondOption a count of 10, whatever the current
    // currency; the currency only decides which balance pays.
    if (viewId == R.id.eexxyy) {
      placeBet(1);
      return;
    }

    if (viewId == R.id.eexxxx) {
      placeBet(10);
      return;
    }

    // Flips the currency first, then repaints icons, labels and balance for the new value, so one
    // click from GOLD shows the diamond icons and the formatMoney text.
    if (viewId == R.id.eeyypp) {
      if (currency == CurrencyType.GOLD) {
        currency = CurrencyType.DIAMOND;
      } else {
        currency = CurrencyType.GOLD;
      }
      if (currency == CurrencyType.GOLD) {
        switchButton.setImageResource(R.drawable.ddkkpp);
        secondIcon.setImageResource(R.drawable.aarrrr);
        thirdIcon.setImageResource(R.drawable.aarrrr);
        fourthIcon.setImageResource(R.drawable.aarrrr);
        VcallUtils.setTextWithCount(new StringBuilder(), UserManager.instance.getUser().rankScore, "", balanceText);
        goldLabel.setText(StringHelper.convert("", ""));
        diamondLabel.setText(StringHelper.convert("", ""));

        return;
      }

      switchButton.setImageResource(R.drawable.ddkknn);
      secondIcon.setImageResource(R.drawable.ccddnn);
      thirdIcon.setImageResource(R.drawable.ccddnn);
      fourthIcon.setImageResource(R.drawable.ccddnn);

      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append(UserManager.instance.getUser().formatMoney());
      balanceText.setText(stringBuilder.toString());
      goldLabel.setText(StringHelper.convert("", ""));
      diamondLabel.setText(StringHelper.convert("", ""));
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Dropping all posted callbacks cancels a pending timeoutTask and any queued network results,
    // so none of them run after destruction.
    uiHandler.removeCallbacksAndMessages(null);

    if (messageView != null) {
      AdapterViewFlipper adapterViewFlipper = messageView.flipper;

      if (adapterViewFlipper != null) {
        adapterViewFlipper.stopFlipping();
      }
    }

    // The flag is set before resetAnimation ends countAnimator, so the end listener fires with
    // stopped already true.
    stopped = true;

    resetAnimation();
  }

  /**
   * Sends two requests: a ListRequest for the user's round and a ListRequest2 for the message
   * list. Both callbacks post to uiHandler so views are touched on its thread.
   */
  public final void requestInitialData() {
    final ListRequest request =
        new ListRequest(
            UserManager.instance.getUserId(),
            new Callback() {
              @Override
              public void onResult(final int resultCode, final Object result) {
                uiHandler.post(
                    new Runnable() {
                      @Override
                      public void run() {
                        dismissLoading();

                        // Only resultCode 1 with a Pair counts as success, first being the round
                        // id and second the item list; any other reply just hides the loading
                        // indicator and leaves ready unchanged.
                        if (resultCode == 1 && result instanceof Pair) {
                          ready = true;
                          stopped = false;

                          Pair pair = (Pair) result;

                          roundId = (int) pair.first;
                          itemList = (List) pair.second;

                          itemPicker.setVisibility(View.VISIBLE);
                          itemPicker.setViewData(itemList);
                        }
                      }
                    });
              }
            });

    HttpManager.b().c(request);

    final ListRequest2 request2 =
        new ListRequest2(
            new Callback() {
              @Override
              public void onResult(final int resultCode, final Object result) {
                uiHandler.post(
                    new Runnable() {
                      @Override
                      public void run() {
                        // Results that are not a List are ignored, leaving the previous messages
                        // in place.
                        if (result instanceof List) {
                          List list = (List) result;
                          messageView.setMessageList(list);
                        }
                      }
                    });
              }
            });

    HttpManager.b().c(request2);
  }

  /**
   * Connectivity, readiness and balance are all checked before any field changes, so a refused bet
   * leaves state untouched.
   */
  public final void placeBet(int count) {
    android.net.NetworkInfo networkInfo =
        NetworkMonitor.getActiveNetworkInfo();
    if (networkInfo == null ? true : !networkInfo.isConnected()) {
      ToastCompat.showResToast(hostActivity, R.string.ffaall, 0);
      return;
    }

    // 1: ok, -1: not ready, -3: bet running, -2: not enough gold, 0: not enough diamonds
    int status = 1;
    if (!ready) {
      status = -1;
    } else if (betting) {
      status = -3;
    } else if (currency == CurrencyType.GOLD) {
      // Gold costs 50 per count, so placeBet(10) needs a rankScore of at least 500; diamond costs
      // 175 per count, so placeBet(1) needs money of at least 175.
      if (UserManager.instance.getUser().rankScore < count * 50) {
        status = -2;
      }
    } else {
      if (UserManager.instance.getUser().money < count * 175) {
        status = 0;
      }
    }

    // Statuses -1 and -3 return silently; -2 opens the tagged dialog through the tracker before
    // the toast, and 0 shows only the toast.
    if (status != 1) {
      if (status == 0 || status == -2) {
        if (status == -2) {
          ((ActivityLifecycleTracker2) AppRuntime.tracker).showDialogWithTag(
              hostActivity,
              getParentFragmentManager(),
              new OnDismissCloseHandler(this),
              StringHelper.convert("", ""));
        }

        ToastCompat.showResToast(hostActivity, R.string.bbddgg, 0);
      }

      return;
    }

    // Clears the previous bet's selections and pick count before the new bet begins.
    if (selectedItems != null) {
      selectedItems.clear();
    }

    pickCount = 0;
    betCount = count;
    stopped = false;

    if (countAnimator != null) {
      countAnimator.start();
    }

    // Give up if no result arrives within 10 seconds
    uiHandler.postDelayed(timeoutTask, 10000);

    // On success with a non-empty list the new balances are saved and the list is kept in
    // selectedItems; an empty list, an unknown error code, bad JSON or any other result type goes
    // to onBetTimeout.
    final PagedListRequest request =
        new PagedListRequest(
            roundId,
            currency.getIntValue(),
            count,
            new Callback() {
              @Override
              public void onResult(final int resultCode, final Object result) {
                uiHandler.post(
                    new Runnable() {
                      @Override
                      public void run() {
                        // Any reply cancels the pending timeout, so it cannot fire after the reply
                        // has been handled.
                        uiHandler.removeCallbacks(timeoutTask);

                        if (resultCode == 1 && result instanceof Pair) {
                          Pair pair = (Pair) result;

                          StatsInfo info = (StatsInfo) pair.first;
                          List rawList = (List) pair.second;

                          if (rawList == null || rawList.size() == 0) {
                            onBetTimeout(BettingFragment.this);
                            return;
                          }

                          // The cloned user is changed and saved, then refreshBalance reads it
                          // back from UserManager, so save must come first. StatsInfo level, count
                          // and score map to rankScore, consumeCount and money.
                          RoomInfo updated = UserManager.instance.getUser().clone();
                          updated.rankScore = info.level;
                          updated.consumeCount = info.count;
                          updated.money = info.score;

                          UserManager.instance.save(updated);
                          refreshBalance(BettingFragment.this);

                          selectedItems = rawList;

                          return;
                        }

                        if (result instanceof String) {
                          try {
                            JSONObject json = new JSONObject((String) result);

                            // Error code 5010009 only shows the same string placeBet uses for a
                            // failed balance check; 5010012 stops the round, clears picks, ends
                            // the animation and reloads the round through requestInitialData.
                            int errorCode =
                                json.optInt(StringHelper.convert("", ""));
                            if (errorCode == 5010009) {
                              ToastCompat.showResToast(hostActivity, R.string.bbddgg, 0);
                            } else if (errorCode == 5010012) {
                              stopped = true;

                              if (selectedItems != null) {
                                selectedItems.clear();
                              }

                              pickCount = 0;

                              resetAnimation();

                              ToastCompat.showResToast(hostActivity, R.string.eeooii, 0);

                              requestInitialData();
                            } else {
                              onBetTimeout(BettingFragment.this);
                            }
                          } catch (JSONException e) {
                            onBetTimeout(BettingFragment.this);
                          }
                        } else {
                          onBetTimeout(BettingFragment.this);
                        }
                      }
                    });
              }
            });

    HttpManager.b().c(request);
  }

  /**
   * Static so the callbacks and timeoutTask share one path: it marks stopped, ends the animation
   * and toasts the eeoogg string.
   */
  public static void onBetTimeout(BettingFragment fra) {
    fra.stopped = true;
    fra.resetAnimation();
    ToastCompat.showResToast(fra.hostActivity, R.string.eeoogg, 0);
  }

  /**
   * Reads the user from UserManager, so it shows whatever was last saved: rankScore through
   * VcallUtils for gold, formatMoney text for diamond.
   */
  public static void refreshBalance(BettingFragment fra) {
    if (fra.currency == CurrencyType.GOLD) {
      VcallUtils.setTextWithCount(new StringBuilder(), UserManager.instance.getUser().rankScore, "", fra.balanceText);
    } else {
      fra.balanceText.setText(UserManager.instance.getUser().formatMoney() + "");
    }
  }

  /**
   * Clears betting and sets the picker position to -1 after ending the animator; runs from
   * onDestroy, timeouts and the 5010012 error.
   */
  public final void resetAnimation() {
    if (countAnimator != null) {
      countAnimator.end();
    }

    betting = false;
    itemPicker.setPosition(-1);
  }

  /**
   * Posted with a 10000 ms delay by each bet and removed by any bet reply or by onDestroy.
   */
  public Runnable timeoutTask =
      new Runnable() {
        @Override
        public void run() {
          BettingFragment.onBetTimeout(BettingFragment.this);
        }
      };

}
