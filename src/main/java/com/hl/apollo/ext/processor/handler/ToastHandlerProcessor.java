/*
 * Shows the parsed response's description as a long toast on the current activity. The item's JSON
 * content is read and one looked-up field is parsed into a Response2. A toast appears only when
 * both the response and its description are non-null. The activity state is not checked; only a
 * current record is needed. The callback is always finished with true.
 */
package com.hl.apollo.ext.processor.handler;

import android.widget.Toast;

import com.hl.apollo.watcher.ActivityRecord;
import com.hl.apollo.watcher.ActivityStack;

import app.callback2.Rule;

import app.strings.StringLookup;

import app.data.Response2;

import app.util8.ToastCompat;

import org.json.JSONObject;

import engine.BaseProcessor;
import engine.ProcessorChain.ResultCallback;

import model.ActionItem;
import model.ActionRecord;

public class ToastHandlerProcessor extends BaseProcessor {
    public ToastHandlerProcessor(String type) {
        super(type);
    }

    @Override
    public void execute(Rule rule, ActionRecord action, ActionItem item, ResultCallback callback) {
        ActivityRecord recorder = ActivityStack.currentRecord();
        // With no current record, parsing is skipped entirely and the callback still finishes.
        if(recorder != null){
            try {
                String food = item.content;
                JSONObject report = new JSONObject(food);
                String jsonString=report.getString(StringLookup.lookup("", ""));
                Response2 responseBean=Response2.parse(jsonString);
                // A response without a description is silently skipped.
                if(responseBean!=null&&responseBean.description!=null){
                    ToastCompat.showToast(recorder.getActivity(), responseBean.description, Toast.LENGTH_LONG);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Runs after the try block, so errors from parsing or the toast call still end with true.
        if(callback != null){
            callback.finish(true);
        }
    }

    @Override
    public void shutdown(Rule rule, ActionRecord action, ActionItem item) {

    }
}
