/*
 * Turns a callback result about a room manager message into a ViewSpec and hands it to g_2.c().j.
 * The spec combines the result code with the stored type, the room id and the content's super
 * flag.
 */
package app.live.room;

import com.valnelor.video.chat.msgcontent.ManagerMsgContent;

import app.listener2.Callback;
import app.viewspec.ViewSpec;
import s40.g_2;

public final class ManagerMsgEvent implements Callback {
    public final int type;
    public final String roomId;
    public final ManagerMsgContent content;

    public ManagerMsgEvent(int i, String str, ManagerMsgContent content) {
        this.type = i;
        this.roomId = str;
        this.content = content;
    }

    @Override
    public final void onResult(int i, Object obj) {
        int type = this.type;
        String roomId = this.roomId;
        ManagerMsgContent content = this.content;
        // Stays -1 unless the result object is an Integer; for example, obj 1 gives 1, while null
        // or a String gives -1.
        int isNormalManager = -1;
        if (obj instanceof Integer) {
            isNormalManager = ((Integer) obj).intValue();
        }
        g_2.c().j(new ViewSpec(i, type, roomId, content.getIsSuper(), isNormalManager));
    }
}
