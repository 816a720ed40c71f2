/*
 * Models the message a chatroom broadcasts when a user joins: the joiner's name, avatar, id and
 * type, verification, contribution values, entry and head effects, and display flags. The object
 * has three paths. A sender fills it through a constructor or setters and calls encode() to get
 * JSON bytes, and a receiver rebuilds it with the byte[] constructor. writeToParcel and the Parcel
 * constructor (reached through CREATOR) copy it between Android components, and the two must read
 * and write fields in the same order. The admin and new-user values are mirrored into the
 * inherited commonData. probabilityOfSend lowers the send rate for older protocol versions.
 */
package com.tallavik.immsgmodel;

import app.config.VersionInfo;
import app.format2.UiHelper;
import app.numfmt.ViewHelper;
import util.strings.StringDecoder;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value names this content type to the messaging library, so it must match the tag other
 * clients use for join messages.
 */
@MessageTag(value = "app:joinchatroommsgcontent", flag = 3)
public class JoinChatroomMsgContent extends BaseContent
{
	/**
	 * Compared with commonData.protocolVersion in probabilityOfSend: only versions below 30 get
	 * the reduced send probability.
	 */
	public static final int ENTER_LEVEL = 30;
	public static final String UTYPE_GUEST = StringDecoder.a("", "");

	/**
	 * Set only by the full constructor, to 0, 1 or 2. It is neither encoded nor parcelled, so
	 * copies rebuilt from bytes or a Parcel keep 0.
	 */
	private int random_id;
	private String sLogo = "", sMyName = "", sUid = "", sType = "";
	/**
	 * The default of 2 matches the fallback the byte[] constructor uses when the verify key is
	 * absent.
	 */
	private int verify_type = 2;
	public String splatform = "", sVersion = "";
	public int contribute;
	public int contributeV2;

	public int getContribute() {
		return contribute;
	}

	public void setContribute(int contribute) {
		this.contribute = contribute;
	}

	public int getContributeV2() {
		return contributeV2;
	}

	public void setContributeV2(int contributeV2) {
		this.contributeV2 = contributeV2;
	}

	public String star_is_verified = StringDecoder.a("", "");
	public int mblock_state;
	public boolean IsServerMsg;
	public int is_nearby;
	private int joinEffect;
	private int joinEffectNew;
	private int headEffect;
	private int inVisible;//隐身、隐身数量
	private int isNvipPotential;// nvip潜力用户
	/**
	 * Read and written through getMessageType/setMessageType; setType changes sType instead.
	 */
	private int type;
	private boolean isNVIPToolsBtn;
	private int adminType;
	public static final int JOIN_ANIM_TYPE_NULL = 0;
	public static final int TYPE_NEW_USER = 1;

	private int is_new_user;//0是老用户，1是新用户

	private boolean receiveFirst;//是否收到首刷通知

	public int getRandom_id() {
		return random_id;
	}

	public int getNvipPotential() {
		return isNvipPotential;
	}

	public boolean isNVIPPotential() {
		return isNvipPotential == 1;
	}

	public void setIsNvipPotential(int isNvipPotential) {
		this.isNvipPotential = isNvipPotential;
	}



	/**
	 * isNft is stored as an int, and only the value 1 counts as true.
	 */
	public boolean isNft() {
		return isNft == 1;
	}
	/**
	 * Maps the boolean to 1 or 0 so that encode and writeToParcel can send it as an int.
	 */
	public void setIsNft(boolean isNft){
		if(isNft){
			this.isNft = 1;
		}else {
			this.isNft = 0;
		}
	}


	private String joinEffectSrc;
	private String headEffectSrc;
	private ArrayList<String> joinEffectSrcList;
	private int isShowSayHi;
	private int usertype;

	private int isNft;

	public boolean isServerMsg() {
		return IsServerMsg;
	}

	public String getName() {
		return sMyName;
	}

	public String getLogo() {
		return sLogo;
	}

	public String getUid() {
		return sUid;
	}

	public String getType() {
		return sType;
	}

	public int getVerifyType() {
		return verify_type;
	}

	/**
	 * TextUtils.equals also treats two nulls as equal, so a null sType does not throw here.
	 */
	public boolean isGuest() {
		return TextUtils.equals(sType, UTYPE_GUEST);
	}

	/**
	 * The "Old" accessors use joinEffect and the plain accessors use joinEffectNew, and both are
	 * serialized under separate keys.
	 */
	public int getJoinEffectOld() {
		return joinEffect;
	}
	public void setJoinEffectOld(int joinEffect) {
		this.joinEffect = joinEffect;
	}
	public int getJoinEffect() {
		return joinEffectNew;
	}
	public void setJoinEffect(int joinEffectNew) {
		this.joinEffectNew = joinEffectNew;
	}
	public int getHeadEffect() {
		return headEffect;
	}
	public void setHeadEffect(int headEffect) {
		this.headEffect = headEffect;
	}
	public int getIs_nearby(){
		return is_nearby;
	}
	public void setIs_nearby(int is_nearby) {
		this.is_nearby = is_nearby;
	}

	public int getInVisible() {
		return inVisible;
	}

	public void setInVisible(int inVisible) {
		this.inVisible = inVisible;
	}

	/**
	 * Only the value 1 enables the say-hi option; any other int read from JSON or a Parcel
	 * disables it.
	 */
	public boolean isShowSayHi() {
		return isShowSayHi == 1;
	}

	public String getJoinEffectSrc() {
		return joinEffectSrc;
	}
	public ArrayList<String> getJoinEffectSrcList() {
		return joinEffectSrcList;
	}
	public String getHeadEffectSrc() {
		return headEffectSrc;
	}

	public boolean isCanClick() {
		return canClick;
	}

	public void setCanClick(boolean canClick) {
		this.canClick = canClick;
	}

	/**
	 * Defaults to true and is not serialized, so every decoded or unparcelled copy is clickable
	 * until setCanClick is called.
	 */
	private boolean canClick = true;

	/**
	 * Delegates to the full constructor with isServerMsg false, is_nearby 0, joinEffect 0 and no
	 * head light resource.
	 */
	public JoinChatroomMsgContent(String my_name, String logo, String uid, String usertype, int verify_type,
								  int contribute, int block_state, NameTailLightBean nameTailLightBean) {
		this(my_name, logo, uid, usertype, verify_type, contribute, block_state, false, StringDecoder.a("", ""), 0, 0,nameTailLightBean,null);
	}

	public void setType(String sType) {
		this.sType = sType;
	}

	public void setMessageType(int type){
		this.type = type;
	}

	public int getMessageType(){
		return type;
	}

	public void setUid(String sUid) {
		this.sUid = sUid;
	}

	public void setName(String sMyName) {
		this.sMyName = sMyName;
	}

	public void setLogo(String sLogo) {
		this.sLogo = sLogo;
	}

	public void setVerifyType(int type) {
		verify_type = type;
	}

	public void setJoinEffectSrc(String joinEffectSrc) {
		this.joinEffectSrc = joinEffectSrc;
	}
	public void setJoinEffectSrcList(ArrayList<String> joinEffectSrcList) {
		this.joinEffectSrcList = joinEffectSrcList;
	}
	public void setHeadEffectSrc(String headEffectSrc) {
		this.headEffectSrc = headEffectSrc;
	}
	public void setServerMsg(boolean serverMsg) {
		IsServerMsg = serverMsg;
	}

	/**
	 * Fields that are not passed here, such as joinEffectNew, the effect sources and isNft, keep
	 * their field defaults. The tail-light and nobility beans go into the shared commonData rather
	 * than into fields of this class.
	 */
	public JoinChatroomMsgContent(String my_name, String logo, String uid, String usertype, int verify_type,
								  int contribute, int block_state, boolean isServerMsg, String starIsVerified,
								  int isNear, int joineffect,NameTailLightBean nameTailLightBean, NobilityResourceInfo headLightBean) {
		sMyName = my_name;
		sLogo = logo;
		sUid = uid;
		sType = usertype;
		this.verify_type = verify_type;
		splatform = StringDecoder.a("", "");
		String versionName = VersionInfo.BASE_NAME;
		sVersion = "";
		this.contribute = contribute;
		mblock_state = block_state;
		IsServerMsg = isServerMsg;
		star_is_verified = starIsVerified;
		is_nearby = isNear;
		joinEffect = joineffect;
		headEffect = 0;
		inVisible = 0;
		isNvipPotential = 0;
		isNVIPToolsBtn = false;
		// Math.random() is in [0, 1), so the product is below 2.99 and the cast truncates to 0, 1
		// or 2. For example, 0.5 × 2.99 = 1.495 gives 1.
		random_id = (int) (Math.random()*2.99);
		commonData.nameTailLightBean =  nameTailLightBean;
		commonData.nobilityResourceInfo = headLightBean;

	}

	public boolean isNVIPToolsBtnShow() {
		return isNVIPToolsBtn;
	}

	public void setNVIPToolsBtnShow(boolean NVIPToolsBtnShow) {
		isNVIPToolsBtn = NVIPToolsBtnShow;
	}

	/**
	 * Decodes the JSON produced by encode(). Fields are read in sequence inside one try block, so
	 * a JSONException leaves the fields read so far set and every later field at its default.
	 */
	public JoinChatroomMsgContent(byte[] data) {
		String jsonStr = null;
		try {
			jsonStr = new String(data, StringDecoder.a("", ""));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			// getString throws when the key is missing, so the logo, name and uid keys are
			// required. If any of them is absent, parsing stops and readCommonDataFromJson is
			// never reached.
			setLogo(jsonObj.getString(StringDecoder.a("", "")));
			setName(jsonObj.getString(StringDecoder.a("", "")));
			setUid(jsonObj.getString(StringDecoder.a("", "")));
			setType(jsonObj.optString(StringDecoder.a("", ""), StringDecoder.a("", "")));
			setVerifyType(jsonObj.optInt(StringDecoder.a("", ""), 2));

			splatform = jsonObj.optString(StringDecoder.a("", ""), "");
			sVersion = jsonObj.optString(StringDecoder.a("", ""), "");
			star_is_verified = jsonObj.optString(StringDecoder.a("", ""), "");
			// The has() check leaves contribute at its current value when the key is absent,
			// instead of overwriting it.
			if (jsonObj.has(StringDecoder.a("", "")))
				setContribute(jsonObj.optInt(StringDecoder.a("", ""), 0));
			setContributeV2(jsonObj.optInt(StringDecoder.a("", ""), 0));
			mblock_state = jsonObj.optInt(StringDecoder.a("", ""));
			is_nearby = jsonObj.optInt(StringDecoder.a("", ""));

			joinEffect = jsonObj.optInt(StringDecoder.a("", ""));
			joinEffectNew = jsonObj.optInt(StringDecoder.a("", ""));
			joinEffectSrc = jsonObj.optString(StringDecoder.a("", ""));
			// joinEffectSrcList stays null when the array is absent. Because encode omits an empty
			// list, an empty list sent out comes back as null.
			JSONArray jsonArrayEntereffectSrc = jsonObj.optJSONArray(StringDecoder.a("", ""));
			if(jsonArrayEntereffectSrc != null){
				ArrayList<String> urlArray = new ArrayList<String>();
				for(int i = 0 ;i<jsonArrayEntereffectSrc.length();i++){
					urlArray.add(jsonArrayEntereffectSrc.optString(i));
				}
				setJoinEffectSrcList(urlArray);
			}
			headEffect = jsonObj.optInt(StringDecoder.a("", ""));
			headEffectSrc = jsonObj.optString(StringDecoder.a("", ""));
			inVisible = jsonObj.optInt(StringDecoder.a("", ""));
			isNvipPotential = jsonObj.optInt(StringDecoder.a("", ""));
			// The tools-button flag travels as an int, and only 1 maps to true.
			isNVIPToolsBtn = jsonObj.optInt(StringDecoder.a("", "")) == 1;
			type = jsonObj.optInt(StringDecoder.a("", ""),0);
			is_new_user = jsonObj.optInt(StringDecoder.a("", ""));
			// Copies the value into commonData directly, because the field is assigned here
			// without going through setIsNewUser.
			commonData.isNewUser = is_new_user;
			adminType = jsonObj.optInt(StringDecoder.a("", ""));
			isShowSayHi = jsonObj.optInt(StringDecoder.a("", ""));
			usertype = jsonObj.optInt(StringDecoder.a("", ""));
			isNft = jsonObj.optInt(StringDecoder.a("", ""));
			commonData.admin = adminType;
			isNewUserForRecharge = jsonObj.optInt(StringDecoder.a("", "")) == 1;
			isFirstRecharge = jsonObj.optInt(StringDecoder.a("", "")) ==1;
			// Runs last so that the shared common data is read after the class's own keys.
			readCommonDataFromJson(jsonObj);
		} catch (JSONException e) {
			StringDecoder.a("", "");
			e.getMessage();
		}
	}

	/**
	 * Reads values in exactly the order writeToParcel writes them. Adding, removing or reordering
	 * a field on one side only shifts every later value into the wrong field.
	 */
	public JoinChatroomMsgContent(Parcel in) {
		setLogo(ParcelUtils.readFromParcel(in));
		setName(ParcelUtils.readFromParcel(in));
		setUid(ParcelUtils.readFromParcel(in));
		setType(ParcelUtils.readFromParcel(in));
		setVerifyType(ParcelUtils.readIntFromParcel(in));
		splatform = ParcelUtils.readFromParcel(in);
		sVersion = ParcelUtils.readFromParcel(in);
		setContribute(ParcelUtils.readIntFromParcel(in));
		setContributeV2(ParcelUtils.readIntFromParcel(in));

		mblock_state = ParcelUtils.readIntFromParcel(in);
		star_is_verified = ParcelUtils.readFromParcel(in);
		is_nearby = ParcelUtils.readIntFromParcel(in);
		joinEffect = ParcelUtils.readIntFromParcel(in);;
		joinEffectNew = ParcelUtils.readIntFromParcel(in);;
		joinEffectSrc = ParcelUtils.readFromParcel(in);
		joinEffectSrcList = ParcelUtils.readListFromParcel(in,String.class);
		headEffect = ParcelUtils.readIntFromParcel(in);
		headEffectSrc = ParcelUtils.readFromParcel(in);
		inVisible = ParcelUtils.readIntFromParcel(in);
		isNvipPotential = ParcelUtils.readIntFromParcel(in);
		// Booleans travel as ints in the Parcel, and 1 means true.
		isNVIPToolsBtn = ParcelUtils.readIntFromParcel(in) == 1;
		type  = ParcelUtils.readIntFromParcel(in);
		is_new_user  = ParcelUtils.readIntFromParcel(in);
		adminType  = ParcelUtils.readIntFromParcel(in);
		isShowSayHi  = ParcelUtils.readIntFromParcel(in);
		usertype = ParcelUtils.readIntFromParcel(in);
		isNft = ParcelUtils.readIntFromParcel(in);
		isNewUserForRecharge = ParcelUtils.readIntFromParcel(in) == 1;
		isFirstRecharge = ParcelUtils.readIntFromParcel(in)==1;;
		// Must stay last, matching writeCommonDataToParcel at the end of writeToParcel.
		readCommonDataFromParcel(in);
	}

	/**
	 * Builds a JSON object under the same keys the byte[] constructor reads. A JSONException stops
	 * filling but still encodes whatever was put so far, and the method returns null only if the
	 * charset is rejected.
	 */
	@Override
	public byte[] encode() {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put(StringDecoder.a("", ""), sLogo);
			jsonObj.put(StringDecoder.a("", ""), sMyName);
			jsonObj.put(StringDecoder.a("", ""), sUid);
			jsonObj.put(StringDecoder.a("", ""), sType);
			jsonObj.put(StringDecoder.a("", ""), verify_type);
			// The platform key is written with a fixed decoded value, not the splatform field. The
			// version key is written as an empty string, not sVersion.
			jsonObj.put(StringDecoder.a("", ""), StringDecoder.a("", ""));
			String versionKey = StringDecoder.a("", "");
			String versionName = VersionInfo.BASE_NAME;
			jsonObj.put(versionKey, "");
			jsonObj.put(StringDecoder.a("", ""), contribute);
			jsonObj.put(StringDecoder.a("", ""), contributeV2);
			jsonObj.put(StringDecoder.a("", ""), mblock_state);
			jsonObj.put(StringDecoder.a("", ""), star_is_verified);
			jsonObj.put(StringDecoder.a("", ""), is_nearby);
			jsonObj.put(StringDecoder.a("", ""),joinEffect);
			jsonObj.put(StringDecoder.a("", ""),joinEffectNew);


			jsonObj.put(StringDecoder.a("", ""), joinEffectSrc);
			// The array is written only when the list has at least one entry, so readers see no
			// key at all for a null or empty list.
			if (joinEffectSrcList != null && !joinEffectSrcList.isEmpty()){
				JSONArray jsonArray = new JSONArray();
				for (String url:
					 joinEffectSrcList) {
					jsonArray.put(url);
				}
				jsonObj.put(StringDecoder.a("", ""), jsonArray);
			}

			jsonObj.put(StringDecoder.a("", ""), headEffect);
			jsonObj.put(StringDecoder.a("", ""), headEffectSrc);
			jsonObj.put(StringDecoder.a("", ""), inVisible);
			jsonObj.put(StringDecoder.a("", ""), isNvipPotential);
			// Booleans are sent as 1 or 0 to match the optInt(...) == 1 checks on the reading
			// side.
			jsonObj.put(StringDecoder.a("", ""),isNVIPToolsBtn?1:0);
			jsonObj.put(StringDecoder.a("", ""),type);

			jsonObj.put(StringDecoder.a("", ""), is_new_user);
			jsonObj.put(StringDecoder.a("", ""), adminType);
			jsonObj.put(StringDecoder.a("", ""), isShowSayHi);

			jsonObj.put(StringDecoder.a("", ""),usertype);
			jsonObj.put(StringDecoder.a("", ""),isNft);
			jsonObj.put(StringDecoder.a("", ""),receiveFirst);
			jsonObj.put(StringDecoder.a("", ""),isNewUserForRecharge?1:0);
			jsonObj.put(StringDecoder.a("", ""),isFirstRecharge?1:0);
			// Common data is written last, after all class-specific keys.
			writeCommonDataToJson(jsonObj);
		} catch (JSONException e) {
			StringDecoder.a("", "");
			e.getMessage();
		}

		try {
			return jsonObj.toString().getBytes(StringDecoder.a("", ""));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
	}

	public boolean isReceiveFirst() {
		return receiveFirst;
	}

	public void setReceiveFirst(boolean isFirst) {
		this.receiveFirst = isFirst;
	}

	//是否是指定的用户(老、新)
	public boolean isNewUserType(){
		// usertype is the int read from JSON or a Parcel, distinct from the String sType. It is
		// compared with TYPE_NEW_USER, which is 1.
		return usertype == TYPE_NEW_USER;
	}

	private boolean isNewUserForRecharge;//1表示是新用户

	/**
	 * Decoded from an int key where only 1 means true.
	 */
	public boolean isNewUserForRecharge() {
		return isNewUserForRecharge;
	}

	public void setNewUserForRecharge(boolean newUserForRecharge) {
		isNewUserForRecharge = newUserForRecharge;
	}


	private boolean isFirstRecharge;//是否为首次充值

	public boolean isFirstRecharge() {
		return isFirstRecharge;
	}
	public void setFirstRecharge(boolean firstRecharge) {
		isFirstRecharge = firstRecharge;
	}

	@Override
	public int getAdmin() {
		return adminType;
	}

	@Override
	public boolean isNewUser() {
		return is_new_user == 1;
	}

	@Override
	public void setAdmin(int admin) {
		// Updates both the local field and commonData, so getAdmin and the shared data agree.
		// Assigning adminType directly would leave commonData unchanged.
		this.adminType = admin;
		commonData.admin = admin;
	}

	@Override
	public void setIsNewUser(int isNewUser) {
		// Keeps commonData.isNewUser in step with is_new_user, as the byte[] constructor also
		// does.
		this.is_new_user = isNewUser;
		commonData.isNewUser = isNewUser;
	}

	@Override
	public String toString() {
		// Text form used for display and logging. The list is rendered separately, and a fixed
		// decoded text replaces it when it is null or when toString throws.
		String joinEffectSrcExport;
		try {
			joinEffectSrcExport = ((joinEffectSrcList == null) ? StringDecoder.a("", "") : joinEffectSrcList.toString());
		} catch (Exception exception){
			joinEffectSrcExport = StringDecoder.a("", "");
		}

		StringBuilder bandage = new StringBuilder();

		bandage.append(StringDecoder.a("", ""));
		UiHelper.appendString(bandage, sLogo, "", "");
		UiHelper.appendString(bandage, sMyName, "", "");
		UiHelper.appendString(bandage, sUid, "", "");
		UiHelper.appendString(bandage, sType, "", "");
		ViewHelper.appendInt(bandage, verify_type, "", "");
		ViewHelper.appendInt(bandage, contribute, "", "");
		ViewHelper.appendInt(bandage, contributeV2, "", "");
		ViewHelper.appendInt(bandage, mblock_state, "", "");
		UiHelper.appendString(bandage, star_is_verified, "", "");
		ViewHelper.appendInt(bandage, is_nearby, "", "");
		ViewHelper.appendInt(bandage, joinEffect, "", "");
		ViewHelper.appendInt(bandage, joinEffectNew, "", "");
		// joinEffectSrc is appended directly, so a null value shows as the text "null".
		bandage.append(joinEffectSrc);
		bandage.append(StringDecoder.a("", ""));
		bandage.append(joinEffectSrcExport);
		bandage.append(StringDecoder.a("", ""));
		ViewHelper.appendInt(bandage, headEffect, "", "");
		UiHelper.appendString(bandage, headEffectSrc, "", "");
		ViewHelper.appendInt(bandage, inVisible, "", "");
		ViewHelper.appendInt(bandage, isNvipPotential, "", "");
		ViewHelper.appendInt(bandage, type, "", "");

		return bandage.append(isShowSayHi).toString();
	}

	@Override
	public double probabilityOfShow(int remainingMessages) {
		// Join messages are always shown, whatever the number of remaining messages.
		return 1;
	}

	@Override
	public double probabilityOfSend(int msgCount) {
		// Starts at 1 and is reduced only when msgCount is positive and the protocol version is
		// below ENTER_LEVEL.
		double probability = 1;
		if (msgCount > 0) {
			// below ENTER_LEVEL the send probability grows with the message count
			if (getCommonData().protocolVersion < ENTER_LEVEL){
				// For example, 2000 messages gives 0.2, which the next step divides by 4 to give
				// 0.05. At 20000 messages the result is 2.0 and is returned unchanged.
				probability = msgCount * 0.0001;
				if (msgCount < 10000) {
					probability /= 4;
				}
			}
		}
		return probability;
	}

	@Override
	public int describeContents() {
		return 0;
	}


	/**
	 * Lets Android rebuild instances from a Parcel through the Parcel constructor.
	 */
	public static final Creator<JoinChatroomMsgContent> CREATOR = new Creator() {

		@Override
		public JoinChatroomMsgContent createFromParcel(Parcel source) {
			return new JoinChatroomMsgContent(source);
		}

		@Override
		public JoinChatroomMsgContent[] newArray(int count) {
			return new JoinChatroomMsgContent[count];
		}
	};

	/**
	 * The write order here is the contract for the Parcel constructor, so any change must be
	 * mirrored there. random_id, canClick and receiveFirst are not written.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtils.writeToParcel(dest, sLogo);
		ParcelUtils.writeToParcel(dest, sMyName);
		ParcelUtils.writeToParcel(dest, sUid);
		ParcelUtils.writeToParcel(dest, sType);
		ParcelUtils.writeToParcel(dest, verify_type);
		ParcelUtils.writeToParcel(dest, splatform);
		ParcelUtils.writeToParcel(dest, sVersion);
		ParcelUtils.writeToParcel(dest, contribute);
		ParcelUtils.writeToParcel(dest, contributeV2);

		ParcelUtils.writeToParcel(dest, mblock_state);
		ParcelUtils.writeToParcel(dest, star_is_verified);
		ParcelUtils.writeToParcel(dest, is_nearby);
		ParcelUtils.writeToParcel(dest, joinEffect);
		ParcelUtils.writeToParcel(dest, joinEffectNew);
		ParcelUtils.writeToParcel(dest, joinEffectSrc);
		ParcelUtils.writeListToParcel(dest,joinEffectSrcList);
		ParcelUtils.writeToParcel(dest, headEffect);
		ParcelUtils.writeToParcel(dest, headEffectSrc);
		ParcelUtils.writeToParcel(dest, inVisible);
		ParcelUtils.writeToParcel(dest, isNvipPotential);
		// Booleans are written as 1 or 0 ints, so the reader's == 1 checks restore them.
		ParcelUtils.writeToParcel(dest, isNVIPToolsBtn?1:0);
		ParcelUtils.writeToParcel(dest, type);
		ParcelUtils.writeToParcel(dest, is_new_user);
		ParcelUtils.writeToParcel(dest, adminType);
		ParcelUtils.writeToParcel(dest, isShowSayHi);
		ParcelUtils.writeToParcel(dest, usertype);
		ParcelUtils.writeToParcel(dest, isNft);
		ParcelUtils.writeToParcel(dest, isNewUserForRecharge?1:0);
		ParcelUtils.writeToParcel(dest,isFirstRecharge?1:0);
		// Common data goes last, matching readCommonDataFromParcel at the end of the Parcel
		// constructor.
		writeCommonDataToParcel(dest);
	}

}
