/*
 * Message content for the Rong IM library holding a reward's type, idx, rand and unlock level.
 * encode writes those four fields plus BaseContent's common data as JSON bytes, and the byte[]
 * constructor reads them back with defaults. writeToParcel and the Parcel constructor do the same
 * through ParcelUtils, so their field order must match. Both probability methods return 1.
 */
package com.hl.game;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallavik.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

@MessageTag(value = "app:templetrewardmsgcontent", flag = 3)
public class TempletRewardMsgContent extends BaseContent
{
   //类型
    private int type;
    //红包idx
    private String idx;
  //随机数
  private int rand;

  //解锁等级
    private int unlockLevel;

   public TempletRewardMsgContent(int type,String idx,int rand,int unlockLevel){
    this.type=type;
    this.idx=idx;
    this.rand=rand;
    this.unlockLevel=unlockLevel;

   }
    public String getIdx()
    {
      return idx;
    }

    public int getRand()
    {
      return rand;
    }

    public int getType()
    {
      return type;
    }

    public int getUnlockLevel()
    {
      return unlockLevel;
    }

    public void setIdx(String idx)
    {
      this.idx = idx;
    }

    public void setRand(int rand)
    {
      this.rand = rand;
    }

    public void setType(int type)
    {
      this.type = type;
    }

    public void setUnlockLevel(int unlockLevel)
    {
      this.unlockLevel = unlockLevel;
    }

    @Override
	public byte[] encode() {

		JSONObject json = new JSONObject();

		try
		{
			json.put(StringDecoder.decode("",""), getType());
			json.put(StringDecoder.decode("",""), getIdx());
			json.put(StringDecoder.decode("",""), getRand());
			json.put(StringDecoder.decode("",""), getUnlockLevel());
			// Common data joins the same object after the four fields. A JSONException skips
			// whatever follows it, but the method still returns what was put.
			writeCommonDataToJson(json);
		}
		catch (JSONException e)
		{
			StringDecoder.decode("","");
			e.getMessage();
		}

		try
		{
			// If the charset is unsupported, execution falls through and the method returns null.
			return json.toString().getBytes(StringDecoder.decode("",""));
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	public static final Parcelable.Creator<TempletRewardMsgContent> CREATOR = new Parcelable.Creator<TempletRewardMsgContent>()
	{

		@Override
		public TempletRewardMsgContent createFromParcel(Parcel source)
		{
			return new TempletRewardMsgContent(source);
		}

		@Override
		public TempletRewardMsgContent[] newArray(int size)
		{
			return new TempletRewardMsgContent[size];
		}
	};

	   /**
	    * Missing keys get defaults: type 0, idx empty, rand 1000, unlockLevel 1. A malformed
	    * string throws in the JSONObject constructor, so every field keeps its Java default of 0
	    * or null instead.
	    */
	   public TempletRewardMsgContent(byte[] data) {
			String jsonStr = null;
			try {
				jsonStr = new String(data,StringDecoder.decode("",""));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			try {

				JSONObject jsonObject = new JSONObject(jsonStr);

				type =jsonObject.optInt(StringDecoder.decode("",""), 0);
				idx = jsonObject.optString(StringDecoder.decode("",""), "");
				rand=jsonObject.optInt(StringDecoder.decode("",""), 1000);
				unlockLevel=jsonObject.optInt(StringDecoder.decode("",""),1);

				readCommonDataFromJson(jsonObject);

			} catch (JSONException e) {
				StringDecoder.decode("","");
				e.getMessage();
			}
		}

		public TempletRewardMsgContent(Parcel in)
		{
			 // Reads in the same order writeToParcel writes: type, idx, rand, unlockLevel, then
			 // common data.
			 type = ParcelUtils.readIntFromParcel(in);
			 idx =  ParcelUtils.readFromParcel(in);
			 rand=ParcelUtils.readIntFromParcel(in);
			 unlockLevel=ParcelUtils.readIntFromParcel(in);

			readCommonDataFromParcel(in);
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			ParcelUtils.writeToParcel(dest,getType());
			ParcelUtils.writeToParcel(dest,getIdx());
			ParcelUtils.writeToParcel(dest,getRand());
			ParcelUtils.writeToParcel(dest,getUnlockLevel());
			writeCommonDataToParcel(dest);
		}

		@Override
		public int describeContents()
		{
			return 0;
		}

		@Override
		public double probabilityOfSend(int callDuration) {
			// Returns 1.0 for every argument value, as does probabilityOfShow.
			return 1.0d;
		}

		@Override
		public double probabilityOfShow(int unreadCount) {
			return 1.0d;
		}

}
