/*
 * Parses an action item's JSON content into a Response2 and shows it as a floating window through
 * UIDispatcher, adding a lap-based countdown when the response carries timing. execute sends a
 * show event. If a timer starts, each heart call saves the elapsed time to the SubscriptionHub
 * cache under RECORD_CURRENT_VALUE_KEY plus the item id and sends an update-time event, and end
 * with close set sends a timer-end event. shutdown cancels the item's timer through the map field
 * and sends a dismiss event. Because elapsed time is cached per item id, a later execute for the
 * same id resumes from the saved point rather than starting over.
 */
package com.hl.apollo.ext.processor.handler;

import com.hl.apollo.ext.dispacher.UIDispatcher;
import com.hl.apollo.timer.HeartTimer;
import com.hl.apollo.timer.TimerManager;

import app.callback2.Rule;
import app.callback2.SubscriptionHub;

import app.strings.StringLookup;

import app.data.Prompt;
import app.data.Response2;
import app.data.TimeInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import engine.BaseProcessor;
import engine.ProcessorChain.ResultCallback;

import model.ActionItem;
import model.ActionRecord;

public class LiveRoomFloatingWindowHandlerProcessor extends BaseProcessor {

    public static final String MAX_TIME_KEY=StringLookup.lookup("", "");//浮窗外部的总时间
    public static final String CURRENT_TIME_KEY=StringLookup.lookup("", "");//浮窗外部的当前时间
    public static final String HANDLER_ID=StringLookup.lookup("", "");//当前事件的ID
    public static final String RECORD_CURRENT_VALUE_KEY=StringLookup.lookup("", "");//记录的时间key
    public static final String SHOW_TEXT_KEY=StringLookup.lookup("", "");//是否显示文字
    /**
     * Event codes passed as the second argument of UIDispatcher.dispatch: SHOW from execute,
     * UPDATE_TIME from each heart call, TIMER_END from end when close is true, DISMISS from
     * shutdown.
     */
    public static final int UI_EVENT_TYPE_SHOW=1;
    public static final int UI_EVENT_TYPE_UPDATE_TIME=2;
    public static final int UI_EVENT_TYPE_TIMER_END=3;
    public static final int UI_EVENT_TYPE_DISMISS=4;

    /**
     * Running timer per item id, written when execute starts a timer and read by shutdown to
     * cancel it; a second execute for the same id replaces the stored reference.
     */
    private Map<String,HeartTimer> map=new HashMap<>();

    public LiveRoomFloatingWindowHandlerProcessor(String type) {
        super(type);
    }

    @Override
    public void execute(final Rule rule, final ActionRecord action, final ActionItem item, ResultCallback callback) {

        try {
            String food = item.content;

            JSONObject report = new JSONObject(food);

            String jsonString=report.getString(StringLookup.lookup("", ""));


            Response2 responseBean= Response2.parse(jsonString);
            TimeInfo countDownBean=responseBean.timing;
            Map<String,Object> dataMap=new HashMap<>();
            // The countdown is set up only when timing exists and both timestamp and offset are
            // positive; otherwise the show event goes out with no time keys.
            if(null!=countDownBean&&countDownBean.timestamp>0&&countDownBean.offset>0){

                // Returns 0 when nothing is cached, so a positive value means earlier ticks were
                // saved; in that case SHOW_TEXT_KEY is false.
                long recordedTime=getCurrentTimeForData(item);
                if(recordedTime>0){
                    dataMap.put(SHOW_TEXT_KEY,false);
                }else{
                    dataMap.put(SHOW_TEXT_KEY,true);
                }
                // Remaining milliseconds are the full length, timestamp × offset × 1000, minus
                // what was already recorded; for example, timestamp 60 and offset 3 give 180000,
                // and 70000 recorded leaves 110000.
                final long timeInternal=countDownBean.timestamp*countDownBean.offset*1000-recordedTime;
                // With under one second left, no timer starts, and the show event carries only
                // SHOW_TEXT_KEY.
                if(timeInternal>=1000){

                    final long maxTime=countDownBean.timestamp*1000;
                    //当前圈的计时是多少
                    final long currentTime=recordedTime%maxTime;

                    // Continuing the example, maxTime is 60000 and currentTime is 70000 % 60000 =
                    // 10000, so the window opens 10 seconds into the second lap.
                    dataMap.put(CURRENT_TIME_KEY,currentTime);
                    dataMap.put(MAX_TIME_KEY,maxTime);
                    HeartTimer remindCountDownTimer=new HeartTimer(500,timeInternal){

                        @Override
                        public void heart(long delay) {
                            // Adds the timer's elapsed duration to the lap start and wraps it to
                            // one lap; with 55000 elapsed, 65000 % 60000 gives a circleTime of
                            // 5000.
                            long totalTime=currentTime+getTimerDuration();
                            //当前圈计时
                            long circleTime=totalTime%(countDownBean.timestamp*1000);
                            // Saves the absolute elapsed time, not the lap time;
                            // getCurrentTimeForData reads this value when the same item id runs
                            // again.
                            updateCurrentTimeForData(item,recordedTime+getTimerDuration());
                            // dataMap is the map that was built in execute and sent to showUI;
                            // clearing it means each update carries only the two time values plus
                            // HANDLER_ID.
                            dataMap.clear();
                            dataMap.put(StringLookup.lookup("", ""),circleTime);
                            dataMap.put(StringLookup.lookup("", ""),maxTime);
                            updateTimeForUI(dataMap,item.id);
                        }

                        @Override
                        public void end(boolean close) {
                            if(close){
                                //通知UI显示时间结束了
                                timerCompleteForUI(item.id);
                            }
                        }
                    };
                    // The timer is started first and then stored under the item id, so shutdown
                    // can find and cancel it.
                    TimerManager.start(remindCountDownTimer);
                    map.put(item.id,remindCountDownTimer);
                }
            }
            // The response, and the prompt found for the rule's resource key with 5, are added
            // after the time keys whether or not a timer was started.
            dataMap.put(StringLookup.lookup("", ""),responseBean);
            Prompt report2=Prompt.find(rule.resourceKey,5);
            if(report2!=null){
                dataMap.put(StringLookup.lookup("", ""),report2);
            }

            showUI(dataMap,item.id);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void shutdown(Rule rule, ActionRecord action, ActionItem item) {
        // The timer is cancelled only if one was stored, but the dismiss event is always sent.
        HeartTimer timer=map.get(item.id);
        if(null!=timer){
            TimerManager.cancel(timer);
        }
        dissmisUI(item.id);
    }

    /**
     * Each UI helper tags its map with HANDLER_ID set to the item id and dispatches under this
     * processor's type.
     */
    private void showUI(Map<String,Object>map,String id){
        map.put(HANDLER_ID,id);
        UIDispatcher.Holder.INSTANCE.dispatch(getType(),UI_EVENT_TYPE_SHOW,map);
    }
    private void updateTimeForUI(Map<String,Object>map,String id){
        map.put(HANDLER_ID,id);
        UIDispatcher.Holder.INSTANCE.dispatch(getType(),UI_EVENT_TYPE_UPDATE_TIME,map);
    }
    private void timerCompleteForUI(String id){
        Map<String,Object>map=new HashMap<>();
        map.put(HANDLER_ID,id);
        UIDispatcher.Holder.INSTANCE.dispatch(getType(),UI_EVENT_TYPE_TIMER_END,map);
    }
    private void dissmisUI(String id){
        Map<String,Object>map=new HashMap<>();
        map.put(HANDLER_ID,id);
        UIDispatcher.Holder.INSTANCE.dispatch(getType(),UI_EVENT_TYPE_DISMISS,map);
    }
    /**
     * Returns 0 when the cache has no entry for this item or holds a value that is not a Long.
     */
    private long getCurrentTimeForData(final ActionItem item){
        Object ob=SubscriptionHub.Holder.INSTANCE.cache.get(RECORD_CURRENT_VALUE_KEY+item.id);
        if(null!=ob&&(ob instanceof Long)){
            return (long)ob;
        }else{
            return 0;
        }
    }
    private void updateCurrentTimeForData(final ActionItem item,final long currentTime){
        SubscriptionHub.Holder.INSTANCE.cache.put(RECORD_CURRENT_VALUE_KEY+item.id,currentTime);
    }
}
