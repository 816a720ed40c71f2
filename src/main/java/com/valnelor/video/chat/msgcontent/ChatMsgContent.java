/*
 * Wraps a chat text with the sender's name, avatar and uid, and converts it to and from the
 * io.rong TextMessage. createChatMsgFromTextMessage takes the content and user info from the
 * TextMessage and parses its extra string through TextExtra into common data and an optional
 * letter message. createTxtMsgFromChatMsg goes the other way: it rebuilds the user info and writes
 * the common data and letter back into a JSON extra. Both directions share the mTextExtra field,
 * which is refreshed from the current common data and letter each time a TextMessage is built. The
 * text color type and the host tag live only on this object and are not carried in the
 * TextMessage.
 */
package com.valnelor.video.chat.msgcontent;

import android.net.Uri;
import android.text.TextUtils;

import util.strings.StringDecoder;

import com.hl.letter.message.rong.LetterTxtMsgContent;
import com.tallavik.immsgmodel.BaseContent;
import com.tallavik.immsgmodel.NameTailLightBean;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "chatmsgcontent", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ChatMsgContent extends BaseContent {
    public static int IM_COLOR_YELLOW = 0x69;
    private String sLogo = "";
    private String sMyName = "";
    private String message;
    private String sUid = "";
    private boolean IsHostTag = false;

    private int colorType;
    private LetterTxtMsgContent letterMsg = null;
    /**
     * Built through parse, so it is never null. createChatMsgFromTextMessage replaces it with the
     * extra parsed from the incoming message.
     */
    private TextExtra mTextExtra = TextExtra.parse("");

    public ChatMsgContent(String sName, String sLogo, String sContent, String sCurrentUid,
                          NameTailLightBean nameTailLightBean, BaseContent.NobilityResourceInfo nobilityResourceInfo) {
        this.sMyName = sName;
        this.sLogo = sLogo;
        this.message = sContent;
        this.sUid = sCurrentUid;
        // Stored straight into the inherited commonData, so these values reach any TextMessage
        // built from this object.
        this.commonData.nameTailLightBean = nameTailLightBean;
        this.commonData.nobilityResourceInfo = nobilityResourceInfo;
    }

    public static ChatMsgContent createChatMsgFromTextMessage(TextMessage txtMsg) {
        // Returns null rather than a partial object when the message, its user info or its content
        // is missing. A missing extra is allowed and is parsed as the default.
        if (txtMsg == null || txtMsg.getUserInfo() == null || txtMsg.getContent() == null) {
            return null;
        }

        String sMyName = "";
        String sLogo = "";
        String sContent = txtMsg.getContent();
        String sCurrentUid = "";
        // Both stay null here. The constructor writes them into commonData, and setCommonData
        // below then receives the common data parsed from the extra.
        NameTailLightBean nameTailLightBean = null;
        BaseContent.NobilityResourceInfo nobilityResourceInfo = null;
        String extra = txtMsg.getExtra();
        UserInfo userInfo = txtMsg.getUserInfo();
        sMyName = userInfo.getName();
        Uri logo = userInfo.getPortraitUri();
        // A user without a portrait keeps the empty logo, which createTxtMsgFromChatMsg later
        // passes to Uri.parse.
        if (logo != null) {
            sLogo = logo.toString();
        }
        sCurrentUid = userInfo.getUserId();

        ChatMsgContent newChatMsg = new ChatMsgContent(sMyName, sLogo, sContent, sCurrentUid, nameTailLightBean, nobilityResourceInfo);
        ChatMsgContent.TextExtra textExtra = ChatMsgContent.TextExtra.parse(extra);
        newChatMsg.mTextExtra = textExtra;
        newChatMsg.setCommonData(textExtra.commonData);
        newChatMsg.setLetterMsg(textExtra.letterMsg);
        return newChatMsg;
    }

    public static class TextExtra {
        public CommonData commonData = new CommonData();
        public LetterTxtMsgContent letterMsg = null;

        /**
         * Never returns null. Any failure leaves the TextExtra with the fields assigned so far,
         * starting from a fresh CommonData and a null letter.
         */
        public static ChatMsgContent.TextExtra parse(String extraJson) {
            TextExtra textExtra = new TextExtra();
            // An empty or null extra is replaced by a default JSON text from StringDecoder before
            // parsing.
            if (TextUtils.isEmpty(extraJson)) {
                extraJson = StringDecoder.decode("", "");
            }
            try {
                JSONObject jsonObj = new JSONObject(extraJson);
                textExtra.commonData = CommonData.fromJson(jsonObj.optString(StringDecoder.decode("", ""), ""));
                LetterTxtMsgContent letter = null;
                String sLetter = jsonObj.optString(StringDecoder.decode("", ""), "");
                if (!TextUtils.isEmpty(sLetter)) {
                    // A letter that fails to build for any reason is dropped to null rather than
                    // failing the whole extra.
                    try {
                        letter = new LetterTxtMsgContent(sLetter.getBytes(StringDecoder.decode("", "")));
                    } catch (Exception e) {
                        letter = null;
                    }
                }
                textExtra.letterMsg = letter;
            } catch (JSONException e) {
            }
            return textExtra;
        }
    }

    public TextMessage createTxtMsgFromChatMsg() {
        String content = this.message;
        UserInfo userInfo = new UserInfo(sUid, sMyName, Uri.parse(sLogo));
        TextMessage txtMsg = TextMessage.obtain(content);
        txtMsg.setUserInfo(userInfo);
        // Copies the live common data and letter into the shared TextExtra, so the extra reflects
        // any changes made since it was parsed.
        mTextExtra.commonData = getCommonData();
        mTextExtra.letterMsg = getLetterMsg();
        // falls back to the default extra when the JSON cannot be built
        String extraJson = StringDecoder.decode("", "");
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(StringDecoder.decode("", ""), mTextExtra.commonData.toJson());
            LetterTxtMsgContent letter = mTextExtra.letterMsg;
            // The letter is optional. When encoding it throws or yields an empty string, its key
            // is left out and only the common data is written.
            if (letter != null) {
                String sLetter = null;
                try {
                    sLetter = new String(letter.encode(), StringDecoder.decode("", ""));
                } catch (Exception e) {
                }
                if (!TextUtils.isEmpty(sLetter)) {
                    jsonObj.put(StringDecoder.decode("", ""), sLetter);
                }
            }
            extraJson = jsonObj.toString();
        } catch (JSONException e) {
        }
        txtMsg.setExtra(extraJson);
        return txtMsg;
    }

    @Override
    public double probabilityOfShow(int count) {
        return 1;
    }

    @Override
    public double probabilityOfSend(int count) {
        return 1;
    }

    public LetterTxtMsgContent getLetterMsg() {
        return letterMsg;
    }

    public void setLetterMsg(LetterTxtMsgContent letterMsg) {
        this.letterMsg = letterMsg;
    }

    public String getLogo() {
        return sLogo;
    }

    public void setLogo(String mimageUri) {
        this.sLogo = mimageUri;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String mMessage) {
        this.message = mMessage;
    }

    public String getName() {
        return sMyName;
    }

    public void setName(String mName) {
        this.sMyName = mName;
    }

    public int getTextColorType() {
        return colorType;
    }

    public void setTextColorType(int _colorType) {
        this.colorType = _colorType;
    }

    public String getsUid() {
        return sUid;
    }

    public void setsUid(String sUid) {
        this.sUid = sUid;
    }

    public boolean isHostTag() {
        return IsHostTag;
    }

    public void setHostTag(boolean mIsBillId) {
        this.IsHostTag = mIsBillId;
    }
}
