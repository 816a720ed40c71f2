/*
 * Bottom dialog that turns the parceled video, gift and optional invite beans from its extras into
 * guide steps, registers them as a new flow with the shared GuideManager, and starts that flow.
 * Steps are grouped by their status value, and the groups are ordered with an IntComparator. Each
 * step gets a ProcessStepData holding its index within its group and its position in the whole
 * flow. The dialog then attaches its own dataCallback. When the flow finishes without being
 * forced, the first selected gift's input value goes to the controller's guide listener. onEnter
 * detaches that callback and force-finishes a flow that is still running.
 */
package com.valnelor.video.chat.privatepaylive.guide;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.valnelor.video.chat.privatepaylive.PrivatePayLiveController;
import com.valnelor.video.chat.privatepaylive.bean.GuideChooseGiftBean;
import com.valnelor.video.chat.privatepaylive.bean.GuideGiftListBean;
import com.valnelor.video.chat.privatepaylive.bean.GuideInviteListBean;
import com.valnelor.video.chat.privatepaylive.bean.GuideVideoBean;
import com.valnelor.video.chat.privatepaylive.process.ProcessStepData;

import app.download2.CallbackDispatcher;
import chat.guide.GuideGiftItem;
import chat.guide.GuideInviteItem;
import chat.guide.GuideVideoItem;
import guide2.GuideFlow;
import guide2.GuideManager;
import guide2.Result2;
import guide2.IntComparator;
import guide2.StepEvent;
import guide2.StepListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import flowresult.TableSchema;

public class PrivatePayLiveGuideDialog extends LMDialogFragmentProxy {
    public static final String EXTRA_SCENE;
    public static final String EXTRA_VIDEO;
    public static final String EXTRA_GIFT;
    public static final String EXTRA_INVITE;

    static {
        StringDecoder.decode("", "");
        EXTRA_SCENE = StringDecoder.decode("", "");
        EXTRA_VIDEO = StringDecoder.decode("", "");
        EXTRA_GIFT = StringDecoder.decode("", "");
        EXTRA_INVITE = StringDecoder.decode("", "");
    }

    /**
     * Scene resolved in onRestoreState from the integer scene extra.
     */
    public PrivatePayLiveGuideScenes scenes;

    /**
     * Id of the flow started in onRestoreState, or -1 when the step list is empty. onEnter uses it
     * to find the same flow again in activeSteps.
     */
    public int requestId;

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.title = StringDecoder.decode("", "");
        builder.setContentLayout(R.layout.yycc);
        builder.gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
        builder.style = R.style.aaeebb;
        return builder.build();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        scenes = PrivatePayLiveGuideScenes.toScenes(
                getExtras().getInt(EXTRA_SCENE));
        GuideVideoBean videoBean = getExtras().getParcelable(EXTRA_VIDEO);
        GuideGiftListBean guideGiftBean = getExtras().getParcelable(EXTRA_GIFT);
        GuideInviteListBean guideInviteListBean = getExtras().getParcelable(EXTRA_INVITE);
        List<Result2> steps = new ArrayList<>();
        // The video and gift steps are added whether or not their beans were present in the
        // extras. The invite step is added only when its bean holds at least one invite.
        GuideVideoItem videoItem = new GuideVideoItem(videoBean);
        steps.add(videoItem);
        GuideGiftItem giftItem = new GuideGiftItem(guideGiftBean);
        steps.add(giftItem);
        if (guideInviteListBean != null
                && guideInviteListBean.invites != null
                && guideInviteListBean.invites.size() > 0) {
            GuideInviteItem guideInviteItem = new GuideInviteItem(guideInviteListBean);
            steps.add(guideInviteItem);
        }

        // The context check comes before anything is registered with the manager, so a missing
        // context throws without leaving a half-registered flow in activeSteps.
        Context context = this.context;
        CallbackDispatcher dispatcher = new CallbackDispatcher(this, 28);
        GuideManager manager = GuideManager.InstanceHolder.INSTANCE;
        if (context == null) {
            throw new IllegalStateException(StringDecoder.decode("", ""));
        }
        int flowId;
        if (steps.size() == 0) {
            flowId = -1;
        } else {
            // The flow id is the hash of GuideManager.TAG concatenated with the next counter value
            // from requestIds, so two dialogs opened one after the other hash TAG plus 0 and TAG
            // plus 1.
            int index = manager.requestIds.getAndIncrement();
            int hashCode = (GuideManager.TAG + index).hashCode();
            GuideFlow flow = new GuideFlow(hashCode, dispatcher, null);
            // The manager's default listener is attached here, before this dialog's dataCallback,
            // which is added at the end of onRestoreState. The contains check keeps it from being
            // added twice.
            StepListener defaultListener = manager.listener;
            if (!flow.listeners.contains(defaultListener)) {
                flow.listeners.add(defaultListener);
            }
            // The flow is registered under its id so that the later lookups by requestId in this
            // dialog find it.
            manager.activeSteps.put(hashCode, flow);
            IntComparator comparator = new IntComparator(manager);
            // Steps grouped by type, types kept in first-seen order before sorting
            HashMap<Integer, List<Result2>> stepsByType = new HashMap<>();
            List<Integer> types = new ArrayList<>();
            List<String> keys = new ArrayList<>();
            for (Result2 step : steps) {
                // A step's getMessage() value is its key. An empty or repeated key throws, because
                // stepDataMap and handledKeys are keyed by it and a duplicate would overwrite the
                // first step's entries.
                if (TextUtils.isEmpty(step.getMessage())) {
                    throw new IllegalStateException(StringDecoder.decode("", ""));
                }
                if (keys.contains(step.getMessage())) {
                    throw new IllegalStateException(StringDecoder.decode("", ""));
                }
                keys.add(step.getMessage());
                int type = step.getStatus();
                List<Result2> group = stepsByType.get(type);
                if (group == null) {
                    group = new ArrayList<>();
                    stepsByType.put(type, group);
                    types.add(Integer.valueOf(type));
                }
                group.add(step);
            }
            // Only the list of types is sorted, so the comparator decides the order of the groups.
            // Steps inside a group keep the order in which they were added.
            Collections.sort(types, comparator);
            int total = steps.size();
            int position = 0;
            for (Integer type : types) {
                List<Result2> group = stepsByType.get(type.intValue());
                if (group != null) {
                    int groupSize = group.size();
                    for (int i = 0; i < groupSize; i++) {
                        Result2 step = group.get(i);
                        // For three steps where two share the type sorted first, the data are
                        // (0,2,0,3) and (1,2,1,3), then (0,1,2,3) for the lone step of the second
                        // type.
                        ProcessStepData data = new ProcessStepData(i, groupSize, position, total);
                        flow.pendingSteps.offer(step);
                        flow.stepDataMap.put(step.getMessage(), data);
                        // Every key starts out marked unhandled.
                        flow.handledKeys.put(step.getMessage(), Boolean.FALSE);
                        position++;
                    }
                }
            }
            // The flow is advanced only after every step has been queued and both maps are filled.
            flow.advance(context, null, true);
            flowId = flow.flowId;
        }
        requestId = flowId;

        // If no flow is registered under flowId, as with -1, the lookup returns null and no
        // callback is attached.
        GuideManager guideManager = GuideManager.InstanceHolder.INSTANCE;
        StepListener listener = this.dataCallback;
        GuideFlow registered = guideManager.activeSteps.get(flowId);
        if (registered != null && !registered.listeners.contains(listener)) {
            registered.listeners.add(listener);
        }
    }

    public StepListener dataCallback = new StepListener() {
        @Override
        public void onFinished(int reason, boolean forced, TableSchema flow) {
            // The dialog closes itself when the flow finishes only if it is not cancelable.
            if (!cancelable) {
                dismiss();
            }
            // Forced finishes skip input delivery, and so does a missing controller listener.
            if (!forced && controllerListener != null) {
                String inputStr = null;
                // Status-2 steps are read as gift lists. The input value comes from the first
                // selected gift, and the outer loop stops as soon as one is found.
                for (Result2 data : (List<Result2>) flow.steps) {
                    if (data.getStatus() == 2) {
                        GuideGiftListBean bean = (GuideGiftListBean) data.getValue();
                        List<GuideChooseGiftBean> gifts = bean.gifts;
                        if (gifts != null) {
                            for (GuideChooseGiftBean giftBean : gifts) {
                                if (giftBean.selected) {
                                    inputStr = giftBean.inputValue;
                                    break;
                                }
                            }
                        }
                    }

                    if (inputStr != null) {
                        break;
                    }
                }

                // An empty input value is treated like no value, so nothing is sent.
                if (!TextUtils.isEmpty(inputStr)) {
                    app.live.guide.GuideListener listener =
                            ((PrivatePayLiveController.GuideDialogListener) controllerListener).guideListener;
                    if (listener != null) {
                        listener.onInput(inputStr);
                    }
                }
            }
        }

        @Override
        public void onStepEvent(StepEvent reason) {

        }
    };

    @Override
    public void onEnter() {
        GuideManager manager = GuideManager.InstanceHolder.INSTANCE;
        // The callback is removed before the forced finish below, so this dialog's own onFinished
        // does not run for that finish. The flow is then force-finished only if it has not
        // finished already.
        GuideFlow flow = manager.activeSteps.get(requestId);
        if (flow != null) {
            flow.listeners.remove(dataCallback);
        }
        GuideFlow current = manager.activeSteps.get(requestId);
        if (current != null && !current.isFinished()) {
            GuideFlow running = manager.activeSteps.get(requestId);
            if (running != null) {
                running.notifyFinished(true);
            }
        }
    }

    /**
     * Set by the caller. onFinished casts it to PrivatePayLiveController.GuideDialogListener to
     * reach its guideListener.
     */
    public GuideListener controllerListener;

    public interface GuideListener {

    }
}
