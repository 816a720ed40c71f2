/*
 * Applies a room-info result to the live prepare screen inside a Runnable handed to
 * MainHandler.post2. A type of 1 carries a RoomInfoBean, which is stored on the hosting live room
 * activity before the gift area and tabs are updated. When the fragment's privilege info shows a
 * paid room with nonzero status, the info bar's countdown is also restarted from that room's
 * duration. Any other type hides the warning bar and the switch and topic buttons.
 */
package app.live.callback;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.listener2.Callback;
import app.live.countdown.CountDownRestartListener;
import app.live.countdown.CountDownView;
import app.live.ui3.LivePrepareFragment;
import app.task5.MainHandler;
import app.util2.CountdownTimer;
import app.util2.BaseCountdownTimer;
import live.room.LiveRoomActivity;
import live.room.RoomInfoBean;

public class GameRoomUpdateListener implements Callback {
    public final LivePrepareFragment fragment;
    public GameRoomUpdateListener(LivePrepareFragment f){this.fragment=f;}

    @Override
    public void onResult(int type, Object data) {
        // The type is copied to a final local so the anonymous Runnable can read it after onResult
        // returns.
        final int flag=type;
        MainHandler.post2(new Runnable(){
            @Override public void run(){
                if(flag==1){
                    // The cast throws ClassCastException if a type-1 result carries anything other
                    // than a RoomInfoBean.
                    RoomInfoBean bean=(RoomInfoBean) data;
                    LiveRoomActivity room=fragment.hostActivity12;
                    if(room!=null) room.bannerView = bean;
                    fragment.setGiftVisible(true);
                    fragment.updateTabs();

                    CountDownView cdv=fragment.infoBar;
                    if(cdv!=null){
                        RoomInfoBean info=fragment.getPrivilegeInfo();
                        // A null payRoom or a status of 0 skips this block entirely, so any timer
                        // already running is left ticking.
                        if(info!=null&&info.payRoom!=null&&info.payRoom.status!=0){
                            cdv.listener=fragment;  //绑定倒计时页操作回调
                            long duration=info.payRoom.duration;
                            BaseCountdownTimer timer=cdv.countDownTimer;
                            // An existing timer is cancelled first, so two timers never drive the
                            // same view.
                            if(timer!=null){ timer.cancel(); cdv.countDownTimer=null; }
                            // A zero duration leaves the bar with no timer after the cancel above.
                            if(duration!=0){
                                // The duration is scaled by 1000 before it reaches the timer, so
                                // 90 becomes 90000; 60000 is passed as the second argument.
                                CountdownTimer t=new CountdownTimer(duration * 1000,60000);
                                cdv.countDownTimer=t;
                                t.listener=new CountDownRestartListener(cdv);
                                t.start();
                            }
                        }
                    }
                }else{
                    ViewGroup bar=fragment.warningBar;
                    if(bar!=null)bar.setVisibility(View.GONE);
                    ImageView switchButton=fragment.switchButton;
                    if(switchButton!=null)switchButton.setVisibility(View.GONE);
                    ImageView topicButton=fragment.topicButton;
                    if(topicButton!=null)topicButton.setVisibility(View.GONE);
                }
            }
        });
    }
}
