/*
 * Handles the server's reply to a purchase check and turns it into the next billing step, plus
 * failure reports. onResult casts the reply to ApiResponse and its parsed StatusInfo, and keeps a
 * text copy of the reply for reports. It then branches. A transport code other than 1, a missing
 * piece or an empty status message ends in a failure or an error. Status code 2 submits the
 * receipt and code 0 consumes the order. Several failure paths also set the static
 * PurchaseHandler.consumeResult, and every report goes through the injected PurchaseHandler, whose
 * orderInfo is read on the status-code path.
 */
package app.billing2;

import android.text.TextUtils;

import api.request3.ApiUtils;
import api.request3.UrlRequests;
import app.live.room2.SessionTracker;

import com.valnelor.money.google.GoogleParameter;

import consume.ConsumeListener;
import payment.PurchaseInfo;
import util.strings.StringDecoder;

public class PurchaseCallback2 implements ApiUtils.ResponseCallback {
   public final GoogleParameter parameter;
   public final ConsumeListener consumeListener;
   public final PurchaseHandler paymentManager;
   public final PurchaseInfo orderHandler;

   public PurchaseCallback2(PurchaseHandler manager,
                            GoogleParameter parameter,
                            PurchaseInfo orderHandler,
                            ConsumeListener consumeListener) {
      this.paymentManager = manager;
      this.parameter = parameter;
      this.orderHandler = orderHandler;
      this.consumeListener = consumeListener;
   }

   @Override
   public void onResult(int httpCode, Object res) {
      ApiUtils.ApiResponse response = null;
      UrlRequests.StatusInfo data = null;
      // A failed cast is only printed, which leaves response or data null; with httpCode 1 that
      // leads to the 17002 branch below.
      try {
         response = (ApiUtils.ApiResponse)res;
         data = (UrlRequests.StatusInfo)response.parsed;
      } catch (ClassCastException e) {
         e.printStackTrace();
      } catch (Exception e) {
         e.printStackTrace();
      } catch (Throwable e) {
         e.printStackTrace();
      }

      String rawData = null;
      if (res != null) {
         try {
            // String is final, so this is true only when res is itself a String; any other reply
            // is reported by its toString text.
            if (res.getClass().isAssignableFrom(String.class)) {
               rawData = (String)res;
            } else {
               rawData = res.toString();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      // Stays 0 when no ApiResponse could be read, so reports then carry status 0.
      int httpStatus = 0;
      if (response != null) {
         httpStatus = response.code;
      }

      // httpCode 1 is the only value treated as a delivered reply; for example, httpCode 3 sets
      // consumeResult to 2 and reports 17001 with the status.
      if (1 != httpCode) {
         PurchaseHandler.consumeResult = 2;
         this.paymentManager.reportFailure(1, 17001L,
                 httpCode,
                 httpStatus,
                 0L,
                 StringDecoder.decode("", "") + httpStatus + StringDecoder.decode("", "") + this.parameter.isCreateRepairConsumeMode + StringDecoder.decode("", ""), rawData, this.parameter);
      } else if (response != null && data != null && this.parameter != null && this.orderHandler != null && this.paymentManager.reporter != null && this.consumeListener != null) {
         // An empty message ends here with consumeResult -1 and only the listener's onError; no
         // report is sent.
         if (TextUtils.isEmpty(data.message)) {
            PurchaseHandler.consumeResult = -1;
            this.consumeListener.onError(-1, StringDecoder.decode("", ""));
         } else {
            SessionTracker reporter = this.paymentManager.reporter;
            // Ties the reports that follow to the current order's description.
            reporter.traceId = this.paymentManager.orderInfo.desc;
            if (2 == data.code) {
               this.paymentManager.reportStatus(true, 0L, httpStatus, 0L, 0L, (String)null, (String)null, this.parameter);
               // A non-zero result from submitReceipt is reported as 17004 with that code;
               // consumeResult is not changed on this path.
               int code = this.paymentManager.submitReceipt(this.orderHandler, this.parameter, this.consumeListener, 2);
               if (0 != code) {
                  this.paymentManager.reportFailure(1, 17004L, code,
                          httpStatus,
                          0L, StringDecoder.decode("", "") + code + StringDecoder.decode("", "") + this.parameter.isCreateRepairConsumeMode + StringDecoder.decode("", ""), rawData, this.parameter);
               }
               // Only the code-2 path returns early; code 0, after its consume step, and every
               // other code continue to the 17006 report below.
               return;
            } else if (0 == data.code) {
               this.paymentManager.reportStatus(true, 0L, httpStatus, 0L, 0L, (String)null, (String)null, this.parameter);
               this.paymentManager.reportStatus(true, 0L, httpStatus, 0L, 0L, (String)null, (String)null, this.parameter);
               // A non-zero result is stored as consumeResult and reported as 17005, while zero
               // leaves consumeResult untouched.
               int codek = this.consumeListener.consumesOrder();
               if (0 != codek) {
                  PurchaseHandler.consumeResult = codek;
                  this.paymentManager.reportFailure(1, 17005L, codek,
                          httpStatus,
                          0L, StringDecoder.decode("", "") + codek + StringDecoder.decode("", "") + this.parameter.isCreateRepairConsumeMode + StringDecoder.decode("", ""), rawData, this.parameter);
               }
            }

            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode("", ""));
            com.android.billingclient.api.c_2.y(builder, data.code, "", "");
            // Carries data.code as its fourth value, so a server code 5, for example, is reported
            // as 17006 with 5.
            this.paymentManager.reportFailure(1, 17006L,
                    httpStatus,
                    data.code, 0L, builder.append(this.parameter.isCreateRepairConsumeMode).append(StringDecoder.decode("", "")).toString(), rawData, this.parameter);
         }
      } else {
         // Reached when httpCode is 1 but a cast failed, or when parameter, orderHandler, the
         // reporter or consumeListener is null.
         PurchaseHandler.consumeResult = 3;
         this.paymentManager.reportFailure(1, 17002L,
                 httpStatus, 0L, 0L, StringDecoder.decode("", "") + this.parameter.isCreateRepairConsumeMode + StringDecoder.decode("", ""), rawData, this.parameter);
      }

   }
}
