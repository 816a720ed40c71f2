/*
 * One Callback class whose behavior is picked by a fixed type, with six shared instances for types
 * 0 to 5. onResult switches on that type: type 0 reads GroupChatActivity.defaultCode, type 1 casts
 * detail when the code is 1 and detail is a MultiParamRequest.DetailResult, type 2 reads
 * MsgFragment.TAG, types 3 and 4 break out, and type 5 or any other value reads ChatConfig.TAG.
 * None of the branches changes any field or calls out, and nothing is returned.
 */
package app.handlers;

import app.invite.GroupChatActivity;
import app.live.room.ChatConfig;
import app.listener2.Callback;
import app.net.request.IndexedValueRequest;
import app.net.request.MultiParamRequest;

import com.hl.letter.view.fragment.MsgFragment;

import location.LocationPoller;

public final class SwitchCallback implements Callback {

    public static final SwitchCallback ZERO_HANDLER = new SwitchCallback(0);
    public static final SwitchCallback ONE_HANDLER = new SwitchCallback(1);
    public static final SwitchCallback TWO_HANDLER = new SwitchCallback(2);
    public static final SwitchCallback THREE_HANDLER = new SwitchCallback(3);
    public static final SwitchCallback FOUR_HANDLER = new SwitchCallback(4);
    public static final SwitchCallback FIVE_HANDLER = new SwitchCallback(5);

    /**
     * Set once in the constructor; any value outside 0 to 4 is handled by the default branch, as
     * type 5 is.
     */
    public final int type;

    public SwitchCallback(int type) {
        this.type = type;
    }

    @Override
    public final void onResult(int code, Object detail) {
        switch (type) {
            case 0:
                {
                    int defCode = GroupChatActivity.defaultCode;
                    return;
                }
            case 1:
                // The cast is attempted only for a result code of 1 with a DetailResult instance;
                // every other input falls straight to the return.
                if (code == 1 && detail != null
                        && detail instanceof MultiParamRequest.DetailResult) {
                    IndexedValueRequest.Payload result =
                            (IndexedValueRequest.Payload) detail;
                }
                return;
            case 2:
                {
                    String tag = MsgFragment.TAG;
                    return;
                }
            case 3:
                break;
            case 4:
                {
                    int mode = LocationPoller.DEFAULT_MODE;
                    break;
                }
            default:
                {
                    String tag = ChatConfig.TAG;
                    return;
                }
        }
    }
}
