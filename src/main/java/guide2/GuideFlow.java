/*
 * Drives a sequential guide: steps wait in pendingSteps, whose head is the step on screen. Each
 * advance call moves that head into completedSteps, then shows the next head as a video, gift or
 * invite fragment inside the host dialog. Listeners get a StepContext for every step shown. Once
 * no pending step remains, they get a summary pairing every step with a handled flag. handledKeys
 * and stepDataMap are both keyed by each step's message.
 */
package guide2;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.highlive.live.R;
import com.valnelor.video.chat.privatepaylive.bean.GuideGiftListBean;
import com.valnelor.video.chat.privatepaylive.bean.GuideInviteListBean;
import com.valnelor.video.chat.privatepaylive.bean.GuideVideoBean;
import com.valnelor.video.chat.privatepaylive.guide.GuideChoseGiftFragment;
import com.valnelor.video.chat.privatepaylive.guide.GuideInviteUserFragment;
import com.valnelor.video.chat.privatepaylive.guide.GuideVideoFragment;
import com.valnelor.video.chat.privatepaylive.guide.PrivatePayLiveGuideDialog;
import com.valnelor.video.chat.privatepaylive.process.ProcessStepData;

import app.download2.CallbackDispatcher;

import chat.guide.GuideVideoItem;
import chat.guide.GuideGiftItem;
import chat.guide.GuideInviteItem;

import util.strings.StringDecoder;

import flowresult.TableSchema;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class GuideFlow {
    /**
     * Steps still to do; the head is the step currently on screen.
     */
    public final Deque<Result2> pendingSteps = new LinkedList<>();
    /**
     * Steps in the order advance finished them, wrapped when a value was given.
     */
    public final Deque<Result2> completedSteps = new LinkedList<>();
    /**
     * Step data per step message; a miss puts null into the context and the fragment arguments.
     */
    public final Map<String, ProcessStepData> stepDataMap = new HashMap<>();
    public final List<StepListener> listeners = new ArrayList<>();
    /**
     * Messages of steps finished with a non-null value; steps sharing a message share one flag.
     */
    public final Map<String, Boolean> handledKeys = new HashMap<>();

    public final Object param;
    public final CallbackDispatcher host;
    public final int flowId;

    public GuideFlow(int flowId, CallbackDispatcher host, Object param) {
        this.flowId = flowId;
        this.host = host;
        this.param = param;
    }


    /**
     * notifyFinished drains both queues, so after it this is true and a repeat call does nothing.
     */
    public boolean isFinished() {
        return this.completedSteps.size() == 0 && this.pendingSteps.size() == 0;
    }

    /**
     * With z false the head is finished first; with z true nothing is finished and the current
     * head is shown again. For example, with pending [A, B], advance(ctx, v, false) moves A,
     * wrapped with v, to completed and shows B; the next call finishes B, finds no head and
     * reports the finish.
     */
    public <T> void advance(Context context, T t, boolean z) {
        ProcessStepData processStepData = null;
        if (!z) {
            Result2 pollFirstStep = pendingSteps.poll();
            if (pollFirstStep == null) {
                // An empty queue makes the call a no-op; no finish is reported.
                return;
            }
            // Wrapping keeps the step's status and message but makes getValue return t.
            if (t != null) {
                ResultWrapper result = new ResultWrapper(this, pollFirstStep, t);
                handledKeys.put(result.getMessage(), Boolean.valueOf(true));
                pollFirstStep = result;
            }
            this.completedSteps.offer(pollFirstStep);
        }
        // The next step is only peeked, so it stays pending until the next advance.
        Result2 pollFirstStep2 = pendingSteps.peek();
        if (pollFirstStep2 != null) {
            processStepData = (ProcessStepData) this.stepDataMap.get(pollFirstStep2.getMessage());
            StepContext context2 = new StepContext(this, pollFirstStep2, processStepData);
            // Listeners are told before any fragment swap, even when there is no host.
            for (StepListener string : this.listeners) {
                string.onStepEvent(context2);
            }
            // 底部弹窗显示
            if (this.host != null) {
                // host.target must be the guide dialog.
                PrivatePayLiveGuideDialog guideDialog =
                        (PrivatePayLiveGuideDialog) this.host.target;
                String scenes = PrivatePayLiveGuideDialog.EXTRA_SCENE;
                // 弹窗未销毁
                if (!guideDialog.destroyed) {
                    Fragment dialog;
                    // Status picks the fragment and the item class the step must be: 1 video, 2
                    // gift, 3 invite; any other value throws.
                    int code = context2.result.getStatus();
                    if (code == 1) {
                        GuideVideoItem bindStep = (GuideVideoItem) context2.result;
                        int j = guideDialog.scenes.value;
                        GuideVideoBean bean = bindStep.bean;
                        int flowId = context2.flow.flowId;
                        ProcessStepData stepData = context2.stepData;
                        dialog = new GuideVideoFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt(GuideVideoFragment.KEY_SCENE, j);
                        bundle.putParcelable(GuideVideoFragment.KEY_VIDEO_BEAN, bean);
                        bundle.putInt(GuideVideoFragment.KEY_FLOW_ID, flowId);
                        bundle.putParcelable(GuideVideoFragment.KEY_STEP_DATA, stepData);
                        dialog.setArguments(bundle);
                    } else if (code == 2) {
                        GuideGiftItem guideGiftItem = (GuideGiftItem) context2.result;
                        GuideGiftListBean selectGift =
                                guideGiftItem.bean;
                        int flowId = context2.flow.flowId;
                        ProcessStepData stepData = context2.stepData;
                        dialog = new GuideChoseGiftFragment();
                        Bundle arguments = new Bundle();
                        arguments.putParcelable(GuideChoseGiftFragment.KEY_GIFT_LIST, selectGift);
                        arguments.putInt(GuideChoseGiftFragment.KEY_FLOW_ID, flowId);
                        arguments.putParcelable(GuideChoseGiftFragment.KEY_STEP_DATA, stepData);
                        dialog.setArguments(arguments);
                    } else {
                        if (code != 3) {
                            throw new IllegalStateException(StringDecoder.decode("",
                                    ""));
                        }
                        GuideInviteListBean inviteSuc = ((GuideInviteItem) context2.result).bean;
                        int flowId = context2.flow.flowId;
                        ProcessStepData stepData = context2.stepData;
                        dialog = new GuideInviteUserFragment();
                        Bundle arguments = new Bundle();
                        arguments.putParcelable(GuideInviteUserFragment.KEY_INVITE_LIST, inviteSuc);
                        arguments.putInt(GuideInviteUserFragment.KEY_FLOW_ID, flowId);
                        arguments.putParcelable(GuideInviteUserFragment.KEY_STEP_DATA, stepData);
                        dialog.setArguments(arguments);
                    }
                    FragmentManager manager = guideDialog.getFragmentManager();
                    // 底部弹窗切换到当前步骤界面
                    FragmentTransaction trans = manager.beginTransaction();
                    // Replacing the container's fragment leaves only the current step's page in
                    // the dialog.
                    trans.replace(R.id.aappcc, dialog);
                    trans.commit();
                }
            }
        } else {
            // No step left: report the finish with false as onFinished's flag.
            notifyFinished(false);
        }
    }

    /**
     * Drains completed steps, then pending ones, into parallel lists of steps and handled flags
     * (false when the message was never recorded). For example, completed [A handled, B] and
     * pending [C] give steps [A, B, C] and flags [true, false, false].
     */
    public final void notifyFinished(boolean z) {
        if (!isFinished()) {
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            Result2 poll;
            while (true) {
                poll = this.completedSteps.poll();
                if (poll == null) {
                    break;
                }
                arrayList2.add(poll);
                if (handledKeys.get(poll.getMessage()) != null) {
                    arrayList.add(handledKeys.get(poll.getMessage()));
                } else {
                    arrayList.add(false);
                }
            }
            while (true) {
                poll = this.pendingSteps.poll();
                if (poll == null) {
                    break;
                }
                arrayList2.add(poll);
                if (this.handledKeys.get(poll.getMessage()) != null) {
                    arrayList.add(this.handledKeys.get(poll.getMessage()));
                } else {
                    arrayList.add(false);
                }
            }
            // Flags come first and steps second; every listener gets this same summary along with
            // the flow id.
            TableSchema result = new TableSchema(arrayList, arrayList2);
            for (StepListener onFinished : this.listeners) {
                onFinished.onFinished(this.flowId, z, result);
            }
        }
    }
}
