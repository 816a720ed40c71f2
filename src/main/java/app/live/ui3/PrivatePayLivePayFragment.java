/*
 * Starts a payment for a GameItem. The item, pay id and pay type are packed into a MessageInfo and
 * handed to a lazily created ShareHandler. Activity results that come back to this fragment are
 * then passed to that same handler.
 */
package app.live.ui3;

import android.content.Intent;

import com.hl.user.fra.BaseFra;

import app.live.ui3.MessageTextHelper.MessageInfo;

import app.net6.ShareHandler;

import live.room.GameItem;

public class PrivatePayLivePayFragment extends BaseFra {
    public ShareHandler payController = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before any startPayment call reach only the base class, because no
        // handler exists yet.
        if (payController != null) {
            payController.handleActivityResult(requestCode, resultCode, data);
        }
    }

    public void startPayment(GameItem item, int payType, int payId) {
        if (payController == null) {
            // The handler is bound to the first payId it gets; later calls reuse it even if they
            // pass a different id.
            payController = new ShareHandler(this, payId);
        }
        MessageInfo params = new MessageInfo();
        params.msg = item;
        params.code = payId;
        params.status = payType;
        // Example: payId 200 gives count 3, and any other id, such as 100, gives 4.
        params.count = payId == 200 ? 3 : 4;
        // Type is 0 for a null item, 2 when isStatusTwo holds, otherwise 5 when isStatusEight
        // holds, otherwise 1. If both flags hold, the status-two check wins and gives 2.
        params.type = item == null?0:(item.isStatusTwo()?2:(item.isStatusEight()?5:1));
        if (payController == null) {
            payController = new ShareHandler(this, params.code);
        }
        payController.share(params);
    }


}
