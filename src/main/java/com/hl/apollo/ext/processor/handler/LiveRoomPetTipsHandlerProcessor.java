/*
 * Parses the item's JSON content into a Response2 and, when parsing yields a response, dispatches
 * it through UIDispatcher with code 0. The response is the only entry in the map, and no prompt is
 * looked up. Parse errors are printed, and the callback is then finished with true. shutdown does
 * nothing.
 */
package com.hl.apollo.ext.processor.handler;

import com.hl.apollo.ext.dispacher.UIDispatcher;

import app.callback2.Rule;

import app.strings.StringLookup;

import app.data.Response2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import engine.BaseProcessor;
import engine.ProcessorChain.ResultCallback;

import model.ActionItem;
import model.ActionRecord;

public class LiveRoomPetTipsHandlerProcessor extends BaseProcessor {

    public LiveRoomPetTipsHandlerProcessor(String type) {
        super(type);
    }

    @Override
    public void execute(Rule rule,final ActionRecord action, final ActionItem item, ResultCallback callback) {
        try{
            String food = item.content;
            JSONObject report = new JSONObject(food);
            // A missing field or malformed JSON throws here; the catch prints it, so nothing is
            // dispatched.
            String jsonString=report.getString(StringLookup.lookup("", ""));
            final Response2 responseBean=Response2.parse(jsonString);

            if(null!=responseBean) {
                Map<String,Object>map=new HashMap<>();
                map.put(StringLookup.lookup("", ""), responseBean);
                UIDispatcher.Holder.INSTANCE.dispatch(getType(),0,map);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        // Finishes with true whether or not the dispatch happened.
        if(callback != null){
            callback.finish(true);
        }
    }

    @Override
    public void shutdown(Rule rule, ActionRecord action, ActionItem item) {

    }
}
