package pay2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.hl.pay.listener.PayStatusListner;

import app.util2.ActivityCallbacks;
import app.bridge3.AppBridge;
import util.strings.StringDecoder;
import app.commodity.Commodity;
import app.commodity.SkuDetail;
import ecc.GfPolynomial;
import app.callback9.ResultCallback;
import log.Logger2;
import app.model6.ValueHolder;
import item.LoadedItem;
import listener.CommodityCallback;
import consume.ConsumeListener;
import paylistener.PayActivityCallback;
import paylistener.PayErrorListener;
import paystatus.PayStatusCallback;
import app.pay.PayContext;
import app.pay.PayInitRunner;
import app.pay.PayInitTask;
import payment.PayState;
import payment.PaymentManager;
import payment.PurchaseInfo;
import app.live.room2.SessionTracker;
import app.live.room2.StatusRecord;
import app.report4.AppUtils;

import java.util.Collection;
import java.util.List;

public class BasePayController<T> implements PayActivityCallback, ActivityCallbacks {

	public static final String appId;

	static {
		StringDecoder.decode("", "");
		appId = AppBridge.api.getAppId();
	}
	
	public final Handler handler = new Handler(Looper.getMainLooper());

	public Class<T> clazz;
	public T payData;

	public ResultCallback payListener;
	public GfPolynomial processMgr;
	public Activity activity;

	public boolean err;
	public boolean flag;
	public int payStatus = -10;
	public String payType;
	public T dataInstance;//得到特定对象实例
	public PurchaseInfo lastRequest;
	public String bizType;
	public String orderId;
	public ConsumeListener lastCallback;
	public String payChannel;

	// Forwards every callback to payListener on the main thread
	public ResultCallback mainThreadCallback = new ResultCallback() {
		@Override
		public void onResult(boolean success, boolean retry, String message) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					ResultCallback listener = payListener;
					if (listener != null) {
						listener.onResult(success, retry, message);
					}
				}
			});
		}

		@Override
		public void onError(boolean isError, String message) {
			handler.post(new BasePayMessageRunnable(BasePayController.this, message, isError));
		}

		@Override
		public void onProgress(String message, int code) {
			handler.post(new PayErrorRunnable(BasePayController.this, code, message));
		}

		@Override
		public void onCompleted(boolean success, int status, int code, String message) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					ResultCallback listener = payListener;
					if (listener != null) {
						listener.onCompleted(success, status, code, message);
					}
				}
			});
		}

		@Override
		public void onItemLoaded(boolean success, LoadedItem purchase, int code, String message, StatusRecord record) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					ResultCallback listener = payListener;
					if (listener != null) {
						listener.onItemLoaded(success, purchase, code, message, record);
					}
				}
			});
		}
	};

	public int getPayType() { throw null; }

	public boolean interceptKey(int keyCode) { return false; }

	@Override
	public boolean onKeyEvent(int keyCode) { return interceptKey(keyCode); }

	public SessionTracker getPayConfig() { throw null; }

	public void add(Activity activi, PayStatusListner payStatusListner) { throw null; }

	public void startPay(Activity activi, PayStatusListner payStatusListner) { add(activi, payStatusListner); }

	public void release() { throw null; }

	@Override
	public boolean onActivityResult3(int requestCode, int resultCode, @Nullable Intent data) {
		if (processMgr != null) {
			processMgr.onActivityResult2(requestCode, resultCode, data);
		}
		return false;
	}

	public void reportPayEvent(final boolean isSubs, final SessionTracker.LaunchRecord record, final long succCount, final long failCount, final long canceledCount, final long productsNotFoundCount, final String errorCode, final String errorMsg) { throw null; }

	public static boolean checkGooglePlayServices(Activity activity, boolean b) {
		if (activity == null) return true;
		
		GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
		if (googleAPI == null)
			return true;
		
		int result = AppUtils.getPlayServicesStatus(activity);
        if (result == ConnectionResult.SUCCESS) {
            return true;
        }
        else if(b){
            // Show error dialog
            try {
            	Dialog dialog = googleAPI.getErrorDialog(activity, result, 199);
            	if(dialog != null)
            		dialog.show();
            } catch (Exception e) {
            	e.printStackTrace();
            } catch (Throwable e) {
				e.printStackTrace();
			}
        }
		return false;
    }
	
	public static boolean isTypeOne(int payChannel) {
		return payChannel == 1;
	}

	public static boolean isType360(int payChannel) {
		return payChannel == 360;
	}

	public static boolean isPaySupported(int payChannel) {
		if (isTypeOne(payChannel)) {
			return true;
		}
		
		if (isType360(payChannel)) {
			return AppBridge.isAdminRole();
		}
		return (payChannel == 300) ? AppBridge.isGuestRole() : false;
	}

	public int payImpl(boolean b, PurchaseInfo info, T data, ConsumeListener result) {	throw null;}

	public int payImplAlt(boolean isSubs, final PurchaseInfo request, T data, final ConsumeListener result) { throw null; }
	
	public int payImplRecord(boolean isSub, final PurchaseInfo request, T data, final ConsumeListener result) { throw null; }
	
	public int payWithOptions(boolean isSubs, final PurchaseInfo request, T data, final ConsumeListener result) { return 0; }
	
	public void notifyError(int error, String message) {
		throw null;
	}
	
	public int payByRequest(boolean isSubs,final PurchaseInfo request,final ConsumeListener callback) {
		if(request == null || (request.getData()== null))
			return -1;
		if(clazz!=null)
			payData = (T) AppUtils.copyFields(request.getData(), dataInstance);
		return payImpl(isSubs, request, payData, callback);
	}

	public int payByCommodity(boolean isSubs, final PurchaseInfo request, final ConsumeListener callback) {
		if(request == null || (request.getData()== null))
			return -1;
		
		if(clazz!=null)
			payData = (T) AppUtils.copyFields(request.getData(), dataInstance);
		return payImplAlt(isSubs, request, payData, callback);
	}
	
	// Keeps the request and callback so the purchase can be retried later
	public int payAndRecord(boolean isSubs, final PurchaseInfo request, final ConsumeListener result) {			
		lastRequest = request;
		lastCallback = result;
		if(request == null || (request.getData()== null))
			return -1;
		if(clazz!=null)
			payData = (T) AppUtils.copyFields(request.getData(), dataInstance);
		return payImplRecord(isSubs, request, payData, result);
	}

	public SkuDetail findSkuDetail(String sku) {
		SkuDetail detail = null;
		if(processMgr != null)
		{
			if(processMgr.field == null) {
				if(processMgr.coefficients != null)
					((PayErrorListener) processMgr.coefficients).onError(130000,  2310006, "findSkuDetail error :basePayProcessMgr is null");
			}
			else
				detail = ((PaymentManager) processMgr.field).findSkuDetail(sku);
		}
		return detail;
	}

	public Collection<SkuDetail> getAllSkuDetails() {
		Collection<SkuDetail> details = null;
		if(processMgr != null)
		{
			if(processMgr.field == null) {
				if(processMgr.coefficients != null)
					((PayErrorListener) processMgr.coefficients).onError(130000,  2310007, "getAllSkuDetails error :basePayProcessMgr is null");
			}
			else
				details = ((PaymentManager) processMgr.field).getAllSkuDetails();
		}
		return details;
	}
	
	public int startConsume(Commodity item) {
		postMessage(true, "");
		int ret = -1;
		if(processMgr != null)
		{
			if((null != item) && (null != item.info) && (TextUtils.isEmpty(orderId)))
				orderId = item.info.optString(StringDecoder.decode("", ""));
			
			if(processMgr.field != null)
				ret = ((PaymentManager) processMgr.field).startConsume(item);
			else if(processMgr.coefficients != null){
				((PayErrorListener) processMgr.coefficients).onError(130000,  2310004, "startConsume error :basePayProcessMgr is null");
			}
		}
		return ret;
	}	
	
    public void postMessage(final  boolean is_error, final String message) {
    	handler.post(new BasePayMessageRunnable(this, message, is_error));
	}
    
	public void refreshCommodities(List<Commodity> products, CommodityCallback callback) {
		if(processMgr != null)
		{
			if(processMgr.field != null)
				((PaymentManager) processMgr.field).refreshCommoditys(products,callback);
			else if(processMgr.coefficients != null){
				((PayErrorListener) processMgr.coefficients).onError(130000,  2310005, "refreshCommoditys error :basePayProcessMgr is null");
			}
		}
	}
	
	public void init(Activity activi, String manager, PayStatusCallback callback, Class<T> cl) {
		activity = activi;
		clazz = cl;
		if(dataInstance == null){
			try {
				dataInstance = clazz.newInstance();
			} catch (IllegalAccessException e1) {
				e1.printStackTrace();
			} catch (InstantiationException e1) {
				e1.printStackTrace();
			}
		}
		PayContext context = new PayContext(activi);
		context.orderId = manager;
		context.payHelper = new PayErrorListener() {
					public void onError(int type, int code, String msg) {
						Logger2.log(msg);
						ValueHolder holder = new ValueHolder();
						holder.type = 130000;
						holder.type = code;
						holder.message = msg;
						if(callback!= null)
							callback.onPaymentStatusListner(130000 , holder);
		              }
				 };
		context.payResult = callback;
		context.payListener = this;
		context.isPaying = false;
		if(TextUtils.isEmpty(manager) && context.payManager == null) {
			if(context.payHelper != null)
				context.payHelper.onError(100040, 100041, "path \u548c BasePayProcessMgr \u4e0d\u80fd\u540c\u65f6\u4e3anull");
			else
				Logger2.log("path \u548c BasePayProcessMgr \u4e0d\u80fd\u540c\u65f6\u4e3anull 1000401");
		}
		GfPolynomial holder;
		if(context.payManager != null) {
			context.payConfig = new GfPolynomial(context.payRequest, context.payManager, context.payHelper);
			context.payManager.setPayContext(context.payRequest);
			context.payManager.setPaymentStatusListner(context.payResult);
			context.payManager.setResponseCallBack(context.payListener);
			new Handler().postDelayed(new PayInitTask(context), 50L);
			holder = context.payConfig;
		}
		else {
			if(!TextUtils.isEmpty(context.orderId)) {
				// The path names a PaymentManager subclass to instantiate
				Object instance;
				try {
					instance = Class.forName(context.orderId).newInstance();
				} catch (Exception e1) {
					if(context.payHelper != null)
						context.payHelper.onError(100040, 100042, e1.getMessage());
					else
						Logger2.log(androidx.appcompat.widget.c_2.s(100040).append(e1.getMessage()).append(100040)
								.append(2).toString());
					Logger2.log(e1.getMessage());
					e1.printStackTrace();
					instance = null;
				}
				if(!(instance instanceof PaymentManager)) {
					if(context.payHelper != null)
						context.payHelper.onError(100040, 100043,
								"path \u8def\u5f84 \u6ca1\u6709\u7ee7\u627f BasePayProcessMgr \u6216\u8005 path\u8def\u5f84\u9519\u8bef");
					else
						Logger2.log("100040path \u8def\u5f84 \u6ca1\u6709\u7ee7\u627f BasePayProcessMgr \u6216\u8005 path\u8def\u5f84\u9519\u8bef1000403");
					context.payManager = new PaymentManager();
				}
				else
					context.payManager = (PaymentManager) instance;
			}
			else
				context.payManager = new PaymentManager();
			PayState state = context.payRequest;
			if(state != null)
				state.enabled = false;
			context.payConfig = new GfPolynomial(context.payRequest, context.payManager, context.payHelper);
			context.payManager.setPayContext(context.payRequest);
			context.payManager.setPaymentStatusListner(context.payResult);
			context.payManager.setResponseCallBack(context.payListener);
			new Handler().postDelayed(new PayInitRunner(context), 50L);
			holder = context.payConfig;
		}
		processMgr = holder;
	}

}
