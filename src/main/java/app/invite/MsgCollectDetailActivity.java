/*
 * Shows one message taken from a MsgCollectResult passed in the intent. onCreate Base64-decodes
 * the result's content and parses it with MessageJsonUtil. It then fills the page according to
 * messageCode: a text block, a text block with tappable action rows, or an image, each with a
 * sender line. When parsing returns null, only the title bar is set up. Unknown codes leave the
 * body as laid out but still set the time.
 */
package app.invite;

import app.AppRuntime;
import app.chat4.ChatMessage;
import app.chat4.MessageAdapter;
import app.format.TextHelper;
import app.handlers.FinishClickListener2;
import app.handlers.IndexClickListener;
import app.report4.AppUtils;
import app.util8.DisplayUtils;
import app.widget5.LabelImageView;
import app.assets.ResourceHelper;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.highlive.live.R;
import com.hl.letter.message.LetterMsgCollectListMessage;
import com.hl.letter.message.rong.BaseMsg;
import com.hl.letter.message.rong.MessageJsonUtil;
import com.im.imlogic.utils.Base64Utils;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import util.strings.StringDecoder;

import java.util.List;

import base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge2.NotifyBridge;

public class MsgCollectDetailActivity extends BaseActivity {

    /**
     * Must be present in the intent: getContent and getAddtime are called on it without a null
     * check.
     */
    public LetterMsgCollectListMessage.MsgCollectResult mResult = null;

    public LMTextView contentText;
    public LabelImageView avatarImg;
    public LinearLayout linkLayout;
    public TextView nicknameText;
    public TextView timeText;
    public LinearLayout contentLayout;
    public FrameLayout rootLayout;
    /**
     * Intent key under which callers put the serialized MsgCollectResult.
     */
    public static final String EXTRA_MSG = StringDecoder.decode("", "");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ffbb);
        mResult = (LetterMsgCollectListMessage.MsgCollectResult) getIntent().getSerializableExtra(EXTRA_MSG);

        // Title bar setup: two title texts are hidden, the back image finishes the page, and the
        // title text shows the ddllqq string.
        LMTextView lmTextView = findViewById(R.id.hhzzyy);
        lmTextView.setVisibility(View.GONE);
        LabelImageView backImg = (LabelImageView) findViewById(R.id.ccxxll);
        backImg.setVisibility(View.VISIBLE);
        backImg.setOnClickListener(new FinishClickListener2(this));
        LMTextView textView = (LMTextView) findViewById(R.id.iiaahh);
        textView.setAppText(ResourceHelper.getInstance().getString(R.string.ddllqq));
        textView.setVisibility(View.VISIBLE);
        LMTextView lmTextView2 = findViewById(R.id.iiaaee);
        lmTextView2.setVisibility(View.GONE);

        contentText = (LMTextView) findViewById(R.id.aaxxaa);
        avatarImg = (LabelImageView) findViewById(R.id.aawwxx);
        nicknameText = (TextView) findViewById(R.id.ddccgg);
        timeText = (TextView) findViewById(R.id.aavvxx);
        contentLayout = (LinearLayout) findViewById(R.id.aaxxbb);
        linkLayout = (LinearLayout) findViewById(R.id.aaddrr);
        rootLayout = (FrameLayout) findViewById(R.id.aawwyy);

        // The content is Base64 text of the message JSON; new String decodes the bytes with the
        // platform default charset.
        BaseMsg msg = MessageJsonUtil.parseMsg(new String(Base64Utils.decode(mResult.getContent())));
        if (null != msg) {
            switch (msg.messageCode) {
                // Codes 1 and 1048577 are plain text. 1048577 puts senderId in the sender line,
                // and 1 puts nickname there.
                case 1:
                case 1048577:
                    rootLayout.setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")));
                    // Text messages carry no actions, so the link area is emptied before the text
                    // is set.
                    linkLayout.removeAllViews();
                    TextHelper.setAppTextFromBuilder(new StringBuilder(), msg.displayText, "", contentText);
                    contentLayout.setVisibility(View.VISIBLE);
                    avatarImg.setVisibility(View.GONE);
                    if (msg.messageCode == 1048577) {
                        nicknameText.setText(ResourceHelper.getInstance().getFormattedString(R.string.ddllrr, msg.senderId + ""));
                    } else {
                        nicknameText.setText(ResourceHelper.getInstance().getFormattedString(R.string.ddllrr, msg.nickname + ""));
                    }
                    break;
                // Code 2 is text plus actions parsed from extraJson; each non-null action becomes
                // an underlined link row.
                case 2:
                    rootLayout.setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")));
                    List<ChatMessage.MessageItemHolder> actionList = ChatMessage.parseActions(msg.extraJson);
                    TextHelper.setAppTextFromBuilder(new StringBuilder(), msg.displayText, "", contentText);
                    contentLayout.setVisibility(View.VISIBLE);
                    avatarImg.setVisibility(View.GONE);
                    nicknameText.setText(ResourceHelper.getInstance().getFormattedString(R.string.ddllrr, msg.nickname + ""));
                    if (actionList != null && actionList.size() > 0) {
                        linkLayout.removeAllViews();
                        linkLayout.setVisibility(View.VISIBLE);
                        // size is read once. When there is more than one action, every row, the
                        // last included, gets an 8 dp bottom margin.
                        for (int i = 0, size = actionList.size(); i < size; i++) {
                            ChatMessage.MessageItemHolder item = actionList.get(i);
                            if (item != null) {
                                View linkView = LayoutInflater.from(this).inflate(R.layout.bbhhdd, null);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                if (size > 1)
                                    layoutParams.bottomMargin = DisplayUtils.dpToPx(8.0F);
                                linkLayout.addView(linkView, i, layoutParams);

                                LMTextView linkText = (LMTextView) linkView.findViewById(R.id.hhjjpp);
                                linkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                                linkText.getPaint().setAntiAlias(true);//抗锯齿

                                // Hidden-type actions show their own text, except the type equal
                                // to getBadgeType(12), which shows the fixed hhqqmm string. All
                                // other types show the generic ddnntt label.
                                if (MessageAdapter.isHiddenType(item.type)) {
                                    if (item.type == ((NotifyBridge) AppRuntime.tracker).getBadgeType(12)) {
                                        linkText.setText(R.string.hhqqmm);
                                    } else {
                                        linkText.setText(item.text);
                                    }
                                } else {
                                    linkText.setText(R.string.ddnntt);
                                }
                                // The item is kept as the view's tag, and the listener gets the
                                // 1-based position; for example, the first row passes 1.
                                linkText.setTag(item);
                                final int finalI = i + 1;
                                linkText.setOnClickListener(new IndexClickListener(this, finalI));
                            }
                        }
                    } else {
                        linkLayout.removeAllViews();
                        linkLayout.setVisibility(View.GONE);
                    }

                    break;
                // Codes 5 and 1048581 are images. The URL comes from JSON stored in localPath,
                // taken from the first key if present and otherwise from the second. Empty or
                // unparsable JSON leaves imgUrl empty.
                case 5:
                case 1048581:
                    rootLayout.setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")));
                    String imgUrl = "";
                    String localPath = msg.localPath;
                    if (!TextUtils.isEmpty(localPath)) {
                        try {
                            JSONObject jsonObject = new JSONObject(localPath);
                            if (jsonObject.has(StringDecoder.decode("", ""))) {
                                imgUrl = jsonObject.optString(StringDecoder.decode("", ""));
                            } else if (jsonObject.has(StringDecoder.decode("", ""))) {
                                imgUrl = jsonObject.optString(StringDecoder.decode("", ""));
                            }
                            jsonObject.optInt(StringDecoder.decode("", ""));
                            jsonObject.optInt(StringDecoder.decode("", ""));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    contentLayout.setVisibility(View.GONE);
                    avatarImg.setVisibility(View.VISIBLE);
                    avatarImg.loadImage(imgUrl, R.drawable.aawwkk, null);
                    // As with text, 1048581 shows senderId and 5 shows nickname in the sender
                    // line.
                    if (msg.messageCode == 1048581) nicknameText.setText(ResourceHelper.getInstance().getFormattedString(R.string.ddllrr, msg.senderId + ""));
                    else nicknameText.setText(ResourceHelper.getInstance().getFormattedString(R.string.ddllrr, msg.nickname + ""));
                    break;
                default:
                    break;
            }
            // Runs for every parsed message, including codes that no case handles.
            timeText.setText(AppUtils.formatDate(mResult.getAddtime()));
        }
    }
}
