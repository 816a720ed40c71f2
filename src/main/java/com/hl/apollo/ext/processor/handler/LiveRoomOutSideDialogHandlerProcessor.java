/*
 * Shows a reward notice only while the user is on a resumed activity that is neither of the two
 * LiveRoomActivity classes. The item's JSON content is parsed into a Response2, which is
 * dispatched through UIDispatcher together with the prompt found for the rule's resource key with
 * 2. If the dispatch returns false, showDialog opens a ReceiveAwardDialog on the current activity.
 * Its buttons run the response's meta action and report click, dismiss and view events for the
 * prompt. The callback is always finished with true.
 */
package com.hl.apollo.ext.processor.handler;

import android.app.Activity;

import com.hl.apollo.ext.dispacher.UIDispatcher;
import com.hl.apollo.ext.ui.dialog.ReceiveAwardDialog;
import com.hl.apollo.watcher.ActivityRecord;
import com.hl.apollo.watcher.ActivityStack;
import com.hl.apollo.watcher.ActivityState;

import app.callback2.Rule;

import app.strings.StringLookup;

import app.data.Prompt;
import app.data.Response2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import engine.BaseProcessor;
import engine.ProcessorChain.ResultCallback;

import action.ActionDispatcher;

import listener.TaskDialogListener;

import liveroom.LiveRoomActivity;

import model.ActionItem;
import model.ActionRecord;

public class LiveRoomOutSideDialogHandlerProcessor extends BaseProcessor {

    public LiveRoomOutSideDialogHandlerProcessor(String type){super(type);}

    @Override
    public void execute(Rule rule, ActionRecord action, ActionItem item, ResultCallback callback) {

        //界面显示交给外部自己判断处理
        ActivityRecord recorder = ActivityStack.currentRecord();
        // Both LiveRoomActivity classes, from two packages, are excluded; when there is no current
        // record, the activity is not resumed, or it is a live room, nothing is shown, but the
        // callback still finishes.
        if(recorder != null && recorder.getState() == ActivityState.RESUMED && !(recorder.getActivity() instanceof LiveRoomActivity) && !(recorder.getActivity() instanceof live.room.LiveRoomActivity)){

            String food = item.content;
            try{
                JSONObject report = new JSONObject(food);
                String jsonString=report.getString(StringLookup.lookup("", ""));
                final Response2 responseBean=Response2.parse(jsonString);

                if(null!=responseBean){

                    //把响应数据传给外部自己去展示
                    Map<String,Object> dataMap = new HashMap<>();
                    dataMap.put(StringLookup.lookup("", ""), responseBean);
                    // The prompt lookup may return null; it is then left out of the map and passed
                    // as null to showDialog and the Prompt report calls.
                    Prompt report2 = Prompt.find(rule.resourceKey, 2);
                    if(report2 != null){
                        dataMap.put(StringLookup.lookup("", ""),report2);
                    }
                    // A false return from dispatch is the only case that falls back to the
                    // built-in dialog; a true return leaves display to the receiver.
                    if(!UIDispatcher.Holder.INSTANCE.dispatch(getType(),0,dataMap)){
                        //留着展示不出来的时候自己做默认的处理
                        showDialog(recorder.getActivity(),responseBean,report2);
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }


        }

        if(callback != null){
            callback.finish(true);
        }

    }

    @Override
    public void shutdown(Rule rule, ActionRecord action, ActionItem item) {

    }


    private void showDialog(Activity activity,final Response2 responseBean,final Prompt report2){
        //先回调一次弹窗消失
        Prompt.reportDismiss(report2);
        // Confirming runs the action described by responseBean.meta before reporting the click,
        // and dismissing reports a view.
        TaskDialogListener listener= new TaskDialogListener(){
            @Override
            public void ok() {
                ActionDispatcher.handleAction(responseBean.meta);
                Prompt.reportClick(report2);
            }

            @Override
            public void dismiss() {
                Prompt.reportView(report2);
            }
        };
        // The dialog is built from the whole response and shown with show4 only after its confirm
        // listener is set.
        ReceiveAwardDialog dialog=new ReceiveAwardDialog(activity,responseBean);
        dialog.confirmListener = listener;
        dialog.show4();
    }
}
