/*
 * Builds a signed group detail request from a GroupDetailBo and a group type, and hands back the
 * raw response text without parsing it. The parameters are the user id from the dialog's user
 * info, the current user id, the type and the device id. When groups are enabled, one fixed flag
 * is added as well.
 */
package app.request2;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.UserManager;
import util.strings.StringDecoder;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;
import com.hl.letter.view.BO.GroupDetailBo;
import com.im.imlogic.LVIMSDK;

import java.util.HashMap;
import java.util.Map;

public class GroupDetailRequest3 extends ApiManager.BaseRequest{
	
	/**
	 * This defaults to 1, but the constructor always overwrites it with group_t.
	 */
	public int group_type = 1;
	public String group_user_id;

	public GroupDetailRequest3(GroupDetailBo dialog,int group_t,Callback listener){
		super(false);
		this.group_type = group_t;
		// dialog and its user info must be non-null. The id is read once here, so later changes to
		// the dialog are not picked up.
		group_user_id = dialog.getUserInfo().userId;
		this.listener = listener;
		this.needSign = true;
	}
	

	@Override
	public String getBaseUrl() {
		return VcallUtils.concat(new StringBuilder(), "", "");
	}

	@Override
	public String getExtraParams() {
		Map<String,String> nameValuePairs_Temp = new HashMap<String, String>();
		nameValuePairs_Temp.put(StringDecoder.decode("", ""), group_user_id);
		nameValuePairs_Temp.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
		String typeKey = StringDecoder.decode("", "");
		// stores the group type as text under typeKey
		VcallUtils.appendAndPut(new StringBuilder(), group_type, "", nameValuePairs_Temp, typeKey);
		nameValuePairs_Temp.put(StringDecoder.decode("", ""), "" + LVIMSDK.sharedInstance().getDeviceID());
		if (LVIMSDK.sharedInstance().isGroupEnabled()){
			nameValuePairs_Temp.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
		}
		String param_temp = ChatUtils.buildQueryString(nameValuePairs_Temp);
		return param_temp;
	}

	@Override
	public int parseResponse(String response) {
		// Every response, empty or not, is stored as-is in body and yields 1.
		body = response;
		return 1;
	}

	@Override
	public Map<String, String> getParams() {
		return null;
	}

}
