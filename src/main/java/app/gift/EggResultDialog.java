/*
 * Shows the outcome of an egg event in a dialog that cannot be cancelled and does not dim the
 * screen, filling one set of views from one of two sources. When eggResult is set, coin and round
 * data go into the text views. Otherwise the optional styleBean supplies images and a text colour,
 * and the optional textBean supplies the texts. Callers must assign these fields before onCreate2
 * runs, because they are read only there. The action button gets dispatcher code 15 or 16
 * depending on the branch, while the close icon gets 19 in both.
 */
package app.gift;

import android.content.Context;
import android.graphics.Color;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.gift_v2.easterevent.NormalEggActivityStyleBean;
import com.valnelor.video.chat.gift_v2.easterevent.NormalEggActivityTextBean;
import com.valnelor.video.chat.msgcontent.LiveActivitiesResultMsgContent;

import app.assets.ResourceHelper;
import app.banner4.ClickDispatcher;
import util.strings.StringDecoder;
import app.widget5.LabelImageView;
import in.DispatchClickListener;

public class EggResultDialog extends LMDialogProxy {

    public static final int DEFAULT_ROUND;
    /**
     * When non-null this takes precedence: onCreate2 then ignores textBean and styleBean entirely,
     * including their images and colours.
     */
    public LiveActivitiesResultMsgContent eggResult;
    public NormalEggActivityTextBean textBean;
    public NormalEggActivityStyleBean styleBean;

    public LMTextView coinsView, timeView, actionButton;
    public LabelImageView headerIcon, bottomIcon, footerIcon, closeIcon;
    public LMTextView titleView;
    public ResultListener resultListener;

    static {
        DEFAULT_ROUND = 0;
    }

    public interface ResultListener {
        void onResult(int code, String message);
    }

    public EggResultDialog(Context context) {
        super(context);
    }


    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.tag = StringDecoder.a("", "");
        builder.setLayout(R.layout.oovv);
        builder.gravity = 23;
        builder.theme = R.style.aaddvv;
        // A dim amount of 0 leaves whatever is behind the dialog at full brightness.
        builder.dimAmount = 0.0F;
        builder.setCancelable(false);
        return builder.build();
    }

    @Override
    public void onCreate2() {
        headerIcon = (LabelImageView) findViewById2(R.id.ddsshh);
        titleView = (LMTextView) findViewById2(R.id.iiyyyy);
        footerIcon = (LabelImageView) findViewById2(R.id.bbssdd);
        bottomIcon = (LabelImageView) findViewById2(R.id.ddoooo);
        coinsView = (LMTextView) findViewById2(R.id.iiggss);
        timeView = (LMTextView) findViewById2(R.id.iiiihh);
        closeIcon = (LabelImageView) findViewById2(R.id.ddoopp);
        actionButton = (LMTextView) findViewById2(R.id.iippoo);

        if (eggResult != null) {
            // The format resource receives the coin count first and the round time second, so its
            // placeholders must follow that order.
            timeView.setText(ResourceHelper.getInstance().getFormattedString(
                    R.string.bbkkbb,
                    eggResult.getGetCoins(),
                    eggResult.getRoundTime()
            ));
            coinsView.setText(String.valueOf(eggResult.getGetCoins()));
            // Code 15 here versus 16 in the other branch is all that separates the two button
            // actions at this call site.
            actionButton.setOnClickListener(new DispatchClickListener(this, 15));
        } else {
            if (styleBean != null) {
                headerIcon.loadImage(styleBean.headerImageUrl, -1, null);
                footerIcon.loadImage(styleBean.footerImageUrl, -1, null);
                bottomIcon.loadImage(styleBean.bottomImageUrl, -1, null);
                // Color.parseColor throws on null or malformed text. If that happens the dialog
                // still opens with default colours. A failure on the title leaves the time colour
                // unchanged as well.
                try {
                    titleView.setTextColor(Color.parseColor(styleBean.textColor));
                    timeView.setTextColor(Color.parseColor(styleBean.textColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (textBean != null) {
                titleView.setAppText(textBean.title);
                timeView.setAppText(textBean.content);
                actionButton.setAppText(textBean.buttonText);
                // The numeric amount is turned into text, so a zero amount shows as 0 rather than
                // hiding the view.
                coinsView.setAppText(String.valueOf(textBean.amount));
            }
            actionButton.setOnClickListener(new ClickDispatcher(this, 16));
        }

        // Close is wired in both branches, using the ClickDispatcher from app.ui2 rather than the
        // one imported for code 16.
        closeIcon.setOnClickListener(new app.ui2.ClickDispatcher(this, 19));
    }

}
