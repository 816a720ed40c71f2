/*
 * Carries a name and a sex string as a message payload. One constructor parses them from JSON, the
 * other sets them directly along with a master flag. testSend writes both back into JSON and sends
 * the result to the chat room.
 */
package com.valnelor.video.chat.msgcontent.layermsgcontent;

import util.strings.StringDecoder;
import app.msgtag.ModuleTag;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONObject;

@ModuleTag("liveme:test")
public class TestNormalLevelMsg extends AbsBaseMsgContent
{
	public String mName;
	public String mSex;
	
	public TestNormalLevelMsg(String resContent)
	{
		super();
		parse(resContent);
	}

	public TestNormalLevelMsg(String name,String sex,boolean isMaster)
	{
		super();
		mName = name;
		mSex = sex;
		mIsMaster = isMaster;
		// Only this constructor calls setPriority; instances built by parsing do not call it here.
		setPriority(PRIORITY_HIGH);
	}

	public void parse(String resContent) {
		try {
			// 提取需要的字段给类成员变量赋值
			JSONObject jreader = new JSONObject(resContent);
			mName = jreader.optString(StringDecoder.decode("", ""));
			mSex = jreader.optString(StringDecoder.decode("", ""));
			
			String stest = StringDecoder.decode("", "");
			
			stest = StringDecoder.decode("", "");
			
			
		} catch (Exception e) {
		}
	}
	
	public void testSend()
	{
		// 转成json串，调用super方法发送
		try {
			// json串生成
			JSONObject jreader = new JSONObject();
			jreader.put(StringDecoder.decode("", ""), mName);
			jreader.put(StringDecoder.decode("", ""), mSex);

			sendMsgToChatRoom(jreader.toString());
		} catch (Exception e) {
		}
	}
}
