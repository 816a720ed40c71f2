/*
 * Builds a chat message whose text carries inline images. The constructor stores the type and
 * immediately calls getDataByType. For type 1 (TYPE_NEW_PUBLIC), getDataByType picks a formatted
 * string, two drawables, a button drawable and a button label, then covers each textspans marker
 * in the text with a centered image span. Any other type yields empty text, no images and an empty
 * button label. getLeaderBoardNewUrl is a static string builder that reads no instance state.
 * reportShow sends an event only for type 1.
 */
package com.valnelor.video.chat.msgcontent;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.tallavik.immsgmodel.AbsBaseMsgContent;

import app.util2.ChatUtils;
import app.net6.AppConfig;
import app.net6.BitmapImageSpan;
import live.room.GameItem;
import app.beam.util.BeamTextureHelper;
import app.assets.ResourceHelper;
import app.room.ui.CenteredImageSpan;
import app.AppRuntime;
import app.util8.DisplayUtils;
import app.format.TextHelper;
import app.net3.UserManager;
import chat.badge.BadgeProvider;
import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ParcelCreator")
public class SpanTextMsgContent extends AbsBaseMsgContent implements BadgeProvider{

    public static final int TYPE_NEW_PUBLIC = 1;

    /**
     * Field initializers such as mResourceIds run before this body wherever they are declared, so
     * getDataByType can append to the list. type must be assigned first because getDataByType
     * switches on it.
     */
    public SpanTextMsgContent(int type) {
        this.type = type;
        text = getDataByType();
    }

    private int type = 0;

    // Markers in the text that are replaced by images
    public static final String[] textspans = {StringDecoder.decode("", ""),
            StringDecoder.decode("", "")};

    private SpannableString text;
    private String textStr;
    private List<Integer> mResourceIds = new ArrayList<>();
    private String mBtnText = "";
    private int mBtnResource = 0;

    public String getmResourceUrl() {
        return mResourceUrl;
    }

    public void setmResourceUrl(String mResourceUrl) {
        this.mResourceUrl = mResourceUrl;
    }

    private String mResourceUrl;


    private SpannableString getDataByType() {
        String content = "";
        switch (type) {
            case 1:
                content = ResourceHelper.getInstance().getFormattedString(R.string.iiaaii, textspans[0], textspans[1]);
                mResourceIds.add(R.drawable.bbxxtt);
                mResourceIds.add(R.drawable.ccllhh);
                mBtnResource = R.drawable.ccoohh;
                mBtnText = ResourceHelper.getInstance().getString(R.string.iiaajj);
                break;
        }
        SpannableString sp = new SpannableString(content);
        // Each marker is found with indexOf, so only its first occurrence gets an image. For
        // example, a marker of length 3 found at index 5 gets a span over 5 to 8.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the image. If a drawable
        // decodes to null, its marker text stays visible.
        for (int i = 0; i < mResourceIds.size(); i++) {
            int start = content.indexOf(textspans[i]);
            Bitmap bitmap = LMBitmapHelper.decodeResource(mResourceIds.get(i));
            if (bitmap != null) {
                sp.setSpan(new CenteredImageSpan(AppRuntime.application.getApplicationContext(), bitmap, 1),
                        start, start + textspans[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return sp;
    }


    public SpannableString getContent() {
        return text;
    }

    public String getStrContent() {
        return this.textStr;
    }

    public int getBtnResource() {
        return mBtnResource;
    }

    public String getBtnText() {
        return mBtnText;
    }

    /**
     * Returns an empty string for a null item. Otherwise it starts from the default host and adds
     * fixed segments, plus one more only when ChatUtils.initialized is set. It then appends rank
     * and count pairs and finally the current user's city, read from UserManager at call time.
     */
    public static String getLeaderBoardNewUrl(GameItem item) {
        if (item == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(AppConfig.getDefaultHost());
        sb.append(StringDecoder.decode("", ""));
        sb.append(StringDecoder.decode("", ""));
        if (ChatUtils.initialized) {
            sb.append(StringDecoder.decode("", ""));
        }
        sb.append(StringDecoder.decode("", ""));
        TextHelper.appendPair(sb, String.valueOf(item.rank), "", "");
        TextHelper.appendPair(sb, String.valueOf(item.count), "", "");
        sb.append(UserManager.instance.getUser().city);
        return sb.toString();
    }

    /**
     * Scales the drawable to 15dp square and places it over the single character at the last
     * occurrence of a decoded marker. INCLUSIVE_EXCLUSIVE lets text inserted at the span's start
     * join the span.
     */
    private SpannableString getRouletteResult(String startStr, int ResourceId) {
        String content = startStr;
        int index = content.lastIndexOf(StringDecoder.decode("", ""));
        SpannableString sp = new SpannableString(content);
        Bitmap bitmap = LMBitmapHelper.decodeResource(ResourceId);
        if (bitmap != null) {
            int vw = DisplayUtils.dpToPx(15f);
            int vh = DisplayUtils.dpToPx(15f);
            bitmap = LMBitmapHelper.scaleBitmap(bitmap, vw, vh, null, true);
            sp.setSpan(new BitmapImageSpan(AppRuntime.application,
                    bitmap, 0), index, index + 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }

    public int getType() {
        return type;
    }

    /**
     * The numeric event arguments are fixed; types other than 1 report nothing.
     */
    public void reportShow(String msgId) {
        if (type == 1) {
            BeamTextureHelper.reportSimpleEvent(msgId, 11, 1, 1);
        }
    }
}
