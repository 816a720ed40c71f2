/*
 * Handles two streams by kind: kind 0 processes the response to a draw request, and any other kind
 * passes a Boolean to the fragment's onVisibilityChanged. A successful draw stores the result and
 * updates the host dialog's price, hint and content views. It then sets the user count, maps each
 * returned tag to a slot in the current turnplate's gift list and spins the disc through a new
 * binding, before handling anchor gift tips and stars. A successful result without gifts or tags
 * turns multi-draw off and shows a toast. Failures are routed by the code in result.index, and
 * every host access casts the host to DordeVexDialogFragment.HostAdapter.
 */
package app.garritia.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.game.garritia.bean.LuckTurnplateStarInfo;
import com.hl.game.garritia.bean.GarriTiaAnchorGiftInfo;
import com.hl.game.garritia.bean.GarriTiaGiftInfo;
import com.hl.game.garritia.bean.GarriTiaInfo;
import com.hl.game.garritia.bean.GarriTiaResultInfo;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.valnelor.video.chat.presenter.GarriTia.GarriTiaPresenter;

import context.ConfigManager;

import app.preview.gl.AppHelper;
import app.core.ActionResult;
import app.assets.ResourceHelper;
import app.util8.ToastCompat;
import app.dialog7.ConfirmDialog;
import app.dordevex.DordeVexBaseFragment;
import app.dordevex.DordeVexDialogFragment;
import app.dordevex.PresenterCallbackAdapter;

import util.strings.StringDecoder;

import dz.DordeVexView;

import java.util.Iterator;
import java.util.List;

public final class TurnplateResultObserver implements Observer {
    public final int kind;
    public final DordeVexBaseFragment fragment;

    public TurnplateResultObserver(DordeVexBaseFragment fragment, int kind) {
        this.kind=kind;
        this.fragment=fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch(kind) {
            case 0:
                DordeVexBaseFragment fragment=this.fragment;
                ActionResult result=(ActionResult) value;
                // Loading is hidden for every response, success or failure, before the status is
                // checked.
                DordeVexBaseFragment.ControllerHost host=fragment.host;
                if(host!=null) {
                    ((DordeVexDialogFragment.HostAdapter) host).showLoading(false);
                }
                if(result.status==1) {
                    Object data=result.data;
                    if(data instanceof GarriTiaResultInfo) {
                        if(data==null) {
                            return;
                        }
                        fragment.pendingResult=true;
                        GarriTiaResultInfo resultInfo=(GarriTiaResultInfo) data;
                        // The result is stored on the view model and the fragment is flagged
                        // before any view is touched.
                        fragment.viewModel.result.set(resultInfo);

                        DordeVexBaseFragment.ControllerHost resultHost=fragment.host;
                        if(resultHost!=null) {
                            TextView countText=((DordeVexDialogFragment.HostAdapter) resultHost).dialogFragment.priceText;
                            if(countText!=null) {
                                countText.setText(String.valueOf(resultInfo.count));
                            }
                            // The hint text is visible only when hasWon is true, and gone
                            // otherwise.
                            boolean hasTip=resultInfo.hasWon;
                            TextView tipText=((DordeVexDialogFragment.HostAdapter) fragment.host).dialogFragment.hintText;
                            if(tipText!=null) {
                                tipText.setVisibility(hasTip ? View.VISIBLE : View.GONE);
                            }
                            DordeVexDialogFragment dialogFragment=((DordeVexDialogFragment.HostAdapter) fragment.host).dialogFragment;
                            // While the placeholder exists, the content comes back only if both
                            // the default and supreme infos are present, in which case both have
                            // inProgress cleared. If either info is missing, an error toast is
                            // shown and the dialog dismisses itself, and a missing contentLayout
                            // skips this block.
                            if(dialogFragment.placeholderView!=null) {
                                FrameLayout contentLayout=dialogFragment.contentLayout;
                                if(contentLayout!=null) {
                                    GarriTiaInfo defaultInfo=dialogFragment.defaultInfo;
                                    if(defaultInfo!=null) {
                                        GarriTiaInfo supremeInfo=dialogFragment.supremeInfo;
                                        if(supremeInfo!=null) {
                                            supremeInfo.inProgress=false;
                                            defaultInfo.inProgress=false;
                                            contentLayout.setVisibility(View.VISIBLE);
                                            dialogFragment.placeholderView.setVisibility(View.GONE);
                                        } else {
                                            ToastCompat.showToast(dialogFragment.context, ResourceHelper.getInstance().getString(R.string.ffaakk), 0);
                                            dialogFragment.dismiss();
                                        }
                                    } else {
                                        ToastCompat.showToast(dialogFragment.context, ResourceHelper.getInstance().getString(R.string.ffaakk), 0);
                                        dialogFragment.dismiss();
                                    }
                                }
                            }
                        }

                        // The returned count goes both to the price text above and to the user
                        // manager.
                        UserManager.instance.setCount(resultInfo.count);
                        List<GarriTiaGiftInfo> gifts=resultInfo.gifts;
                        List<String> tags=resultInfo.tags;
                        // The tags drive the spin. Each tag is matched against giftDesc in the
                        // current turnplate's gift list, which is separate from the result's own
                        // gifts.
                        if(gifts!=null&&!gifts.isEmpty()&&!tags.isEmpty()) {
                            int size=tags.size();
                            int[] giftIndexes=new int[size];
                            // Tags ["A","C"] against turnplate descriptions ["A","B","C"] give
                            // giftIndexes {0, 2}. A tag with no match, or a null gift list, yields
                            // -1 for that spin, and for duplicate descriptions the first match
                            // wins.
                            for(int i=0;i<tags.size();i++) {
                                String tag=tags.get(i);
                                List<GarriTiaGiftInfo> giftList=fragment.turnplateInfo.gifts;
                                int giftIndex=-1;
                                if(giftList!=null) {
                                    for(int j=0;j<giftList.size();j++) {
                                        if(giftList.get(j)!=null&&giftList.get(j).giftDesc.equals(tag)) {
                                            giftIndex=j;
                                            break;
                                        }
                                    }
                                }
                                giftIndexes[i]=giftIndex;
                            }

                            // Each result gets a fresh binding that starts at prize index 0 and is
                            // set as the disc's listener before spinToPrize runs.
                            DordeVexView binding=fragment.createBinding();
                            binding.currentIndex=0;
                            binding.prizeIndexes=giftIndexes;
                            binding.disc.setOnDordeVexListener(binding);
                            binding.spinToPrize(binding.currentIndex);

                            DordeVexBaseFragment.ControllerHost host2=fragment.host;
                            if(host2!=null) {
                                DordeVexDialogFragment.HostAdapter adapter=(DordeVexDialogFragment.HostAdapter) host2;
                                // Multi-draw is on when more than one tag came back, so 10 tags
                                // give true and 1 tag gives false.
                                adapter.setMultiDraw(size!=1);
                            }

                            GarriTiaAnchorGiftInfo anchorGift=resultInfo.anchorGift;
                            // A count of exactly 10 is tried first and 100 only if that branch
                            // does not apply. When the matching preference still reads true, the
                            // tip is posted and false is then stored under that key through
                            // AppHelper.
                            if(anchorGift!=null&&anchorGift.count==10&&ConfigManager.getInstance().getBoolean(ConfigManager.KEY_ANCHOR_GIFT_10_TIP, true)) {
                                fragment.viewModel.anchorGiftTip.postValue(true);
                                AppHelper.putBooleanPref(ConfigManager.KEY_ANCHOR_GIFT_10_TIP, false);
                            } else {
                                GarriTiaAnchorGiftInfo anchorGift2=resultInfo.anchorGift;
                                if(anchorGift2!=null&&anchorGift2.count==100&&ConfigManager.getInstance().getBoolean(ConfigManager.KEY_ANCHOR_GIFT_100_TIP, true)) {
                                    fragment.viewModel.anchorGiftTip.postValue(true);
                                    AppHelper.putBooleanPref(ConfigManager.KEY_ANCHOR_GIFT_100_TIP, false);
                                }
                            }

                            // When the tip value reads true, handler message 100 is sent after
                            // 3000 ms.
                            if(fragment.viewModel.anchorGiftTip.getValue()) {
                                fragment.countdownHandler.sendEmptyMessageDelayed(100, 3000L);
                            }

                            // Stars come from the first gift with the matching tag
                            int earnedStars=0;
                            List<GarriTiaGiftInfo> giftsList2=resultInfo.gifts;
                            if(giftsList2!=null) {
                                Iterator<GarriTiaGiftInfo> iterator=giftsList2.iterator();
                                while(true) {
                                    if(!iterator.hasNext()) {
                                        break;
                                    }
                                    GarriTiaGiftInfo gift=iterator.next();
                                    if(StringDecoder.decode("", "").equals(gift.giftTag)) {
                                        try {
                                            // giftType is parsed as the star count, so "3" gives
                                            // 3. A non-numeric value prints the trace and leaves
                                            // earnedStars at 0, and the loop stops at the first
                                            // matching tag either way.
                                            earnedStars=Integer.parseInt(gift.giftType);
                                        } catch(Exception exception) {
                                            exception.printStackTrace();
                                        }
                                        break;
                                    }
                                }
                            }

                            // Earned stars are added to the turnplate's star info and shown in the
                            // dialog's star text; for example, 2 stars plus 3 gives 5.
                            if(earnedStars>0) {
                                LuckTurnplateStarInfo starInfo=fragment.turnplateInfo.starInfo;
                                if(starInfo!=null) {
                                    int newStars=starInfo.starCount+earnedStars;
                                    starInfo.starCount=newStars;
                                    DordeVexBaseFragment.ControllerHost host4=fragment.host;
                                    if(host4!=null) {
                                        TextView starCountText=((DordeVexDialogFragment.HostAdapter) host4).dialogFragment.starCountText;
                                        if(starCountText!=null) {
                                            starCountText.setText(String.valueOf(newStars));
                                        }
                                    }
                                    // newStars minus earnedStars is the count before this draw, so
                                    // the countdown restarts from starInfo.countdown only when
                                    // stars rose from zero.
                                    if(newStars-earnedStars==0) {
                                        GarriTiaInfo turnplateInfo=fragment.turnplateInfo;
                                        if(turnplateInfo!=null) {
                                            LuckTurnplateStarInfo starInfo2=turnplateInfo.starInfo;
                                            if(starInfo2!=null) {
                                                fragment.updateCountdown(starInfo2.countdown, false);
                                            }
                                        }
                                    }
                                }
                            }
                            // Returning here skips the no-gift fallback below.
                            return;
                        }

                        // This is reached with a successful result whose gifts or tags are empty:
                        // multi-draw is turned off and the generic failure toast is shown.
                        DordeVexBaseFragment.ControllerHost host3=fragment.host;
                        if(host3!=null) {
                            DordeVexDialogFragment.HostAdapter adapter=(DordeVexDialogFragment.HostAdapter) host3;
                            adapter.setMultiDraw(false);
                        }
                        ToastCompat.showResToast(fragment.getContext(), R.string.ffaann, 0);
                        return;
                    }
                }

                // This is reached when status is not 1, or when status is 1 but data is not a
                // GarriTiaResultInfo; index is then read as the error code.
                int errorCode=result.index;
                // 5011101 asks the presenter's controller to handle action 2010. Every other code
                // goes through the switch, where unlisted codes get the same generic toast as an
                // empty result.
                if(errorCode!=5011101) {
                    switch(errorCode) {
                        case 5011105: {
                            DordeVexBaseFragment.PresenterHost presenterListener=fragment.presenter;
                            if(presenterListener!=null) {
                                GarriTiaPresenter presenter=((GarriTiaPresenter.FragmentListener) presenterListener).presenter;
                                LMDialogFragmentProxy dialogProxy=presenter.dialog;
                                if(dialogProxy!=null) {
                                    dialogProxy.dismiss();
                                    // Clearing the field after dismissing means a repeated 5011105
                                    // finds no dialog and does nothing.
                                    presenter.dialog=null;
                                }
                            }
                            break;
                        }
                        case 5011106: {
                            String message=ResourceHelper.getInstance().getString(R.string.eelljj);
                            // 5011106 and 5011107 show confirm dialogs that differ only in their
                            // message, both wired to a PresenterCallbackAdapter for the fragment.
                            new ConfirmDialog(fragment.getContext(), message, new PresenterCallbackAdapter(fragment)).showDialog();
                            break;
                        }
                        case 5011107: {
                            String message=ResourceHelper.getInstance().getString(R.string.eellii);
                            new ConfirmDialog(fragment.getContext(), message, new PresenterCallbackAdapter(fragment)).showDialog();
                            break;
                        }
                        default:
                            ToastCompat.showResToast(fragment.getContext(), R.string.ffaann, 0);
                            break;
                    }
                } else {
                    DordeVexBaseFragment.PresenterHost presenterListener=fragment.presenter;
                    if(presenterListener!=null) {
                        ((GarriTiaPresenter.FragmentListener) presenterListener).presenter.controller.handleAction(2010);
                    }
                }
                return;
            default:
                // For any kind other than 0, the value must be a Boolean; it is unboxed and passed
                // to onVisibilityChanged.
                this.fragment.onVisibilityChanged((Boolean) value);
                return;
        }
    }
}
