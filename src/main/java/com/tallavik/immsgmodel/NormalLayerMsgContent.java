/*
 * Layered message content registered under the tag "app:normallvmsgcontent", which is counted and
 * persisted. Every constructor delegates to BaseLayerMsgContent. The only behaviour added here is
 * the fixed normal priority.
 */
package com.tallavik.immsgmodel;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

@MessageTag(value = "app:normallvmsgcontent", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED )
public class NormalLayerMsgContent extends BaseLayerMsgContent {

    public static final Creator<NormalLayerMsgContent> CREATOR = new Creator<NormalLayerMsgContent>() {
        @Override
        public NormalLayerMsgContent createFromParcel(Parcel in) {
            return new NormalLayerMsgContent(in);
        }

        @Override
        public NormalLayerMsgContent[] newArray(int size) {
            return new NormalLayerMsgContent[size];
        }
    };

    public NormalLayerMsgContent(){

    }

    public NormalLayerMsgContent(Parcel in) {
        super(in);
    }
    public NormalLayerMsgContent(byte []bytes){
        super(bytes);
    }
    public NormalLayerMsgContent(String content, String extra) {
        super(content, extra);
    }

    /**
     * Always reports PRIORITY_NORMAL, whatever the content or extra strings hold.
     */
    @Override
    public int getPriority() {
        return AbsBaseMsgContent.PRIORITY_NORMAL;
    }

}
