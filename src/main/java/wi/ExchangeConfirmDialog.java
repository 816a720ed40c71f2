/*
 * Asks the user to confirm an exchange of a given amount and, on confirm, sends the matching
 * request through the RoomRequestData callback. amount, mode and callback must be set before the
 * dialog is first shown, because onCreate builds the message text from mode and amount. Two
 * controls only close the dialog. The confirm control acts, then dismisses both the dialog that
 * opened this one and this one.
 */
package wi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.net3.UserManager;
import app.dialog13.GoldCardActivity;
import app.exchange.RecordListActivity;
import chat2.ChatMessage;
import app.liveroom.ReloadCallback;
import app.liveroom.RoomRequestData;
import app.liveroom.RoomResponseCallback;
import app.net8.AccountRequest;
import app.net8.ConfigRequest;
import app.assets.ResourceHelper;
import app.ui.dialog.SafeDialog;
import app.util8.DisplayUtils;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.Objects;

import util.strings.StringDecoder;

public class ExchangeConfirmDialog extends SafeDialog
  implements View.OnClickListener
{
  /**
   * Shown in the message as decimal text; ItemDetailDialog sets it to the item's points.
   */
  public int amount;

  public ConfirmCallback callback;
  /**
   * 0 selects the rrbb message and any other value selects qqyy; ItemDetailDialog sets it to the
   * item's exchangeMode.
   */
  public int mode;

  public ExchangeConfirmDialog(@NonNull Context paramContext)
  {
    super(paramContext, R.style.aaeegg);
  }

  @Override
  public void onClick(View paramView)
  {
    int i = paramView.getId();
    if ((i != R.id.aakkxx) && (i != R.id.zzzz))
    {
      if (i == R.id.aannxx)
      {
        ConfirmCallback localCallback = this.callback;
        // Without a callback, confirm only closes this dialog.
        if (localCallback != null)
        {
          // The callback must be a RoomRequestData, otherwise this cast throws ClassCastException.
          RoomRequestData localRequestData = (RoomRequestData) localCallback;
          // Mode 1 exchanges directly, any other mode first checks the balance
          if (localRequestData.message.exchangeMode == 1)
          {
            // Marks the request type as loading, sends an AccountRequest for the room id whose
            // ReloadCallback gets the type and extra, and reports the click.
            RecordListActivity localRecordListActivity1 = localRequestData.room;
            int k = localRequestData.requestType;
            String str1 = localRequestData.roomId;
            String str2 = localRequestData.extra;
            String str3 = RecordListActivity.TAG;
            localRecordListActivity1.setLoadingFlag(k, true);
            AccountRequest localAccountRequest = new AccountRequest(str1, new ReloadCallback(localRecordListActivity1, k, str2));
            HttpManager.getInstance().execute(localAccountRequest);
            localRecordListActivity1.reportClick(localRequestData.message, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
          }
          else
          {
            RecordListActivity localRecordListActivity2 = localRequestData.room;
            int m = localRequestData.requestType;
            String str4 = localRequestData.roomId;
            String str5 = localRequestData.extra;
            String str6 = RecordListActivity.TAG;
            Objects.requireNonNull(localRecordListActivity2);
            // The current balance must reach the item's points. With balance 300 and points 500,
            // the gold card screen opens instead and no request is sent; an equal balance goes on
            // to the ConfigRequest.
            double j = UserManager.instance.getUserInfo().balance;
            if (j < localRequestData.message.points)
              GoldCardActivity.start((Activity)localRecordListActivity2.context, -1, 7, 901, null);
            else {
              localRecordListActivity2.setLoadingFlag(m, true);
              ConfigRequest localConfigRequest = new ConfigRequest(str4, new RoomResponseCallback(localRecordListActivity2, m, str5));
              HttpManager.getInstance().execute(localConfigRequest);
            }
          }
          // Closes the item dialog that opened this one before this dialog closes itself.
          localRequestData.dialog.dismiss();
        }
        dismiss();
      }
    }
    else
    {
      dismiss();
    }
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.mmss);
    Window localWindow = getWindow();
    WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
    localLayoutParams.gravity = 17;
    // Width is 80 % of the screen width, for example 864 px on a 1080 px screen.
    localLayoutParams.width = (int)(0.8F * DisplayUtils.getScreenWidth());
    localLayoutParams.height = -2;
    localWindow.setWindowAnimations(R.style.aaddvv);
    localWindow.setAttributes(localLayoutParams);
    findViewById(R.id.aakkxx).setOnClickListener(this);
    findViewById(R.id.zzzz).setOnClickListener(this);
    findViewById(R.id.aannxx).setOnClickListener(this);
    // Both branches pass amount as its decimal text, so 500 becomes "500", as the single argument
    // of the chosen format string; only the string resource differs.
    if (this.mode == 0)
    {
      ResourceHelper localResourceHelper1 = ResourceHelper.getInstance();
      int j = R.string.rrbb;
      StringBuilder localStringBuilder1 = new StringBuilder();
      localStringBuilder1.append(amount);
      localStringBuilder1.append("");
      String str1 = localResourceHelper1.getFormattedString(j, new Object[]{localStringBuilder1.toString()});
      ((LMTextView)findViewById(R.id.aappnn)).setText(str1);
      return;
    }
    ResourceHelper localResourceHelper2 = ResourceHelper.getInstance();
    int i = R.string.qqyy;
    StringBuilder localStringBuilder2 = new StringBuilder();
    localStringBuilder2.append(amount);
    localStringBuilder2.append("");
    String str2 = localResourceHelper2.getFormattedString(i, new Object[]{localStringBuilder2.toString()});
    ((LMTextView)findViewById(R.id.aappnn)).setText(str2);
  }

  /**
   * Marker with no methods; onClick casts it to RoomRequestData.
   */
  public static abstract interface ConfirmCallback
  {
  }
}
