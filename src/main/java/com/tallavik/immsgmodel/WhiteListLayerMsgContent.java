/*
 * A layer message whose only change from BaseLayerMsgContent is its priority. getPriority returns
 * the white-list constant, and each constructor passes its arguments straight to the parent, so
 * encoding, parsing and parcelling are inherited.
 */
package com.tallavik.immsgmodel;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

@MessageTag(value = "app:whitelvmsgcontent", flag = MessageTag.ISCOUNTED)
public class WhiteListLayerMsgContent extends BaseLayerMsgContent {
    public WhiteListLayerMsgContent(){
        super();
    }

    @Override
    public int getPriority() {
        return AbsBaseMsgContent.PRIORITY_WHITE_LIST;
    }//白名单层级消息优先级

    public WhiteListLayerMsgContent(String vId, String vGuard) {
        super(vId, vGuard);
    }

    public WhiteListLayerMsgContent(byte[] data){
        super(data);
    }

    public WhiteListLayerMsgContent(Parcel in) {
        super(in);
    }

    /**
     * Each subclass needs its own CREATOR so that unparcelling yields a WhiteListLayerMsgContent
     * rather than the parent type, which keeps the overridden priority.
     */
    public static final Parcelable.Creator<WhiteListLayerMsgContent> CREATOR = new Parcelable.Creator<WhiteListLayerMsgContent>() {

        @Override
        public WhiteListLayerMsgContent createFromParcel(Parcel source) {
            return new WhiteListLayerMsgContent(source);
        }

        @Override
        public WhiteListLayerMsgContent[] newArray(int size) {
            return new WhiteListLayerMsgContent[size];
        }
    };
}
