/*
 * Builds and queues HTTP requests for user, room, feed, record, validation and upload endpoints.
 * Each static entry point creates a request object extending ApiManager.BaseRequest and passes it
 * to HttpManager's enqueue, then returns without waiting. Each request class supplies its address
 * from buildUrl, form fields from getParams, a query string from getExtraParams, and an int code
 * from parseResponse after storing any parsed result in body; the Callback receives that code.
 * Several requests read the current user from UserManager.INSTANCE while building parameters, and
 * updateVersion and RoomInfoRequest write values back into that user.
 */
package app.net3;

import android.text.TextUtils;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.format.TextHelper;
import app.homefeed.TopicRequest;
import app.listener2.Callback;
import app.location.UserInfoRequest;
import app.numfmt.ViewHelper;
import app.report4.AppUtils;
import app.util2.ChatUtils;
import app.util8.ThreadHandlers;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import com.hl.common.http.HttpManager;
import com.hl.live.utils.CommonsSDK;
import com.valnelor.video.chat.request.result.VideoTopicInfo;

import live.room.GameItem;


import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util8.DigestUtil;
import app.format2.UiHelper;

public class RequestHelper {
	/**
	 * Passed as the type argument of the LoginRequest that sendReport builds.
	 */
	public static final int DEFAULT_ID = 0;
	public static int initFlag;

	static {
		StringDecoder.decode("", "");
	}

	/**
	 * The result arrives later through listener; nothing is returned here.
	 */
	public static void submitUser(RoomInfo user, Callback listener) {
		ProfileRequest2 request = new ProfileRequest2(user, listener);
		HttpManager.getInstance().enqueue(request);
	}

	public static void validate(String type, String content, Callback listener) {
		ValidateRequest request = new ValidateRequest(type, content, listener);
		HttpManager.getInstance().enqueue(request);
	}

	/**
	 * The key becomes KeyValueRequest.name and the value becomes its token. Both travel only in
	 * the query string, because that request's getParams returns null.
	 */
	public static void sendKeyValue(String key, String value, Callback listener) {
		KeyValueRequest request = new KeyValueRequest(key, value, listener);
		HttpManager.getInstance().enqueue(request);
	}

	/**
	 * Reuses LoginRequest with DEFAULT_ID as the type and an empty second argument. It also sets a
	 * tag, which updateVersion passes as null, and turns off useCache; sendStatus leaves useCache
	 * at the request's default.
	 */
	public static void sendReport(String phone, Callback listener, String tag) {
		LoginRequest request = new LoginRequest(phone, "", DEFAULT_ID, listener);
		request.tag = tag;
		request.useCache = false;
		HttpManager.getInstance().enqueue(request);
	}

	/**
	 * Same request class as sendReport, but the caller chooses the type and the tag and useCache
	 * keep their defaults.
	 */
	public static void sendStatus(String userId, int type, Callback listener) {
		LoginRequest request = new LoginRequest(userId, "", type, listener);
		HttpManager.getInstance().enqueue(request);
	}

	/**
	 * offset and limit become ItemsRequest.page and size. type must be 1 or 2, otherwise buildUrl
	 * throws when the request is sent.
	 */
	public static void sendPage(int type, String uid, int offset, int limit, Callback listener) {
		ItemsRequest reslut = new ItemsRequest(type, uid, offset, limit, listener);
		HttpManager.getInstance().enqueue(reslut);
	}

	/**
	 * Uses the three-argument RoomInfoRequest constructor, so no token, source or extra value is
	 * sent.
	 */
	public static void fetchRoomInfo(String roomId, int type, Callback listener) {
		RoomInfoRequest request = new RoomInfoRequest(roomId, type, listener);
		HttpManager.getInstance().enqueue(request);
	}

	public static void fetchRecords(String keyword, int offset, int limit, Callback listener) {
		RecordListRequest request = new RecordListRequest(keyword, offset, limit, listener);
		HttpManager.getInstance().enqueue(request);
	}

	public static void fetchUserInfo(String topicId, String topicTitle, int pageCur, int pageSize, Callback listener) {
		UserInfoRequest request = new UserInfoRequest(topicId, topicTitle, pageCur, pageSize, listener);
		HttpManager.getInstance().enqueue(request);
	}

	public static void fetchTopics(int type, String appCode, int pageCur, int pageSize, Callback listener) {
		TopicRequest request = new TopicRequest(type, appCode, pageCur, pageSize, listener);
		HttpManager.getInstance().enqueue(request);
	}

	/**
	 * Acts only when a user is loaded and its stored version is lower than the one given; the int
	 * is widened to long before the comparison. For example, a stored 3 with version 5 overwrites
	 * the five version fields and starts a reload, while version 3 or lower changes nothing.
	 */
	public static void updateVersion(int version, long versionTime, long versionStart, long versionEnd, String versionName, String extra) {
		RoomInfo user = UserManager.INSTANCE.getUser();
		if (user != null) {
			long current = user.version;
			long target = version;
			if (current < target) {
				user.version = target;
				user.versionTime = versionTime;
				user.versionStart = versionStart;
				user.versionEnd = versionEnd;
				user.versionName = versionName;
				ThreadHandlers.postPrimary(new Runnable() {
					@Override
					public void run() {
					}
				});
				// reload the user and carry over the locally kept values
				sendReport(UserManager.INSTANCE.getUserId(), new Callback() {
					// The three values are read from the current user before setUser, because
					// after setUser getUser would return fresh itself. Any code other than 1 keeps
					// the user that was already updated locally above.
					@Override
					public void onResult(int code, Object data) {
						if (code == 1) {
							RoomInfo fresh = (RoomInfo) data;
							fresh.loginType.typeCode = UserManager.INSTANCE.getUser().loginType.typeCode;
							fresh.loginType.verifiable = UserManager.INSTANCE.getUser().loginType.verifiable;
							fresh.fansLevel = UserManager.INSTANCE.getUser().fansLevel;
							UserManager.INSTANCE.setUser(fresh);
						}
					}
				}, null);
			}
		}
	}

	/**
	 * Holds the single value that MultipartUploadRequest.parseResponse extracts.
	 */
	public static class SimpleResult {
		public String value;
	}

	/**
	 * Paged item query; mode picks the endpoint and keyword, page and size go into the form.
	 */
	public static class ItemsRequest extends ApiManager.BaseRequest {
		public int mode;
		public String keyword;
		public int page;
		public int size;

		public ItemsRequest(int type, String uid, int offset, int limit, Callback listener) {
			super(true);
			this.mode = type;
			this.keyword = uid;
			this.page = offset;
			this.size = limit;
			// A null listener is replaced by a NoopListener bound to this request, so the request
			// always has a listener. Most constructors below repeat this pattern.
			if (listener != null) {
				this.listener = listener;
			} else {
				this.listener = new NoopListener(this);
			}
		}

		@Override
		public String buildUrl() {
			// The shared path is built first and then extended by mode. Any mode other than 1 or 2
			// throws IllegalArgumentException, so the request fails while its URL is being built,
			// before anything is sent.
			String path = VcallUtils.buildPath(new StringBuilder(), "", "");
			String url;
			if (mode == 1) {
				url = androidx.browser.trusted.p_2.b("", "", TextHelper.newBuilder(path));
			} else if (mode == 2) {
				url = androidx.browser.trusted.p_2.b("", "", TextHelper.newBuilder(path));
			} else {
				throw new IllegalArgumentException(StringDecoder.decode("", ""));
			}
			return url;
		}

		@Override
		public Map<String, String> getParams() {
			// Sends the keyword, size and page, plus the current user's id read from UserManager
			// when the parameters are built.
			HashMap<String, String> params = new HashMap<>();
			params.put(StringDecoder.decode("", ""), keyword);
			VcallUtils.putIntEntry(new StringBuilder(), size, "", params, StringDecoder.decode("", ""));
			VcallUtils.putIntEntry(new StringBuilder(), page, "", params, StringDecoder.decode("", ""));
			params.put(StringDecoder.decode("", ""), UserManager.INSTANCE.getUserId());
			return params;
		}

		@Override
		public int parseResponse(String data) {
			try {
				JSONObject root = new JSONObject(data);
				List<FeedEntry> items = new ArrayList<>();
				JSONArray array = root.getJSONArray(StringDecoder.decode("", ""));
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject elm = array.getJSONObject(i);
						FeedEntry entry = FeedEntry.parse(elm);
						if (entry != null) {
							items.add(entry);
						}
					}
				}
				body = items;
				return 1;
			} catch (JSONException e) {
				e.printStackTrace();
				return 2;
			}
		}

		@Override
		public String getExtraParams() {
			return null;
		}
	}


	/**
	 * Filled by UserListRequest.parseResponse with the page number, the total and the entries.
	 */
	public static class PageResult {
		public List<FeedEntry> items = null;
		public int page = 0;
		public int total = 0;
	}

	/**
	 * Paged record query that also sets needSign. The caller's page and pageSize become offset and
	 * limit.
	 */
	public static class RecordListRequest extends ApiManager.BaseRequest {
		public String keyword;
		public int offset;
		public int limit;

		public RecordListRequest(String testAccount, int page, int pageSize, Callback listener) {
			super(true);
			this.keyword = testAccount;
			this.offset = page;
			this.limit = pageSize;
			if (listener != null) {
				this.listener = listener;
			} else {
				this.listener = new NoopListener(this);
			}
			needSign = true;
		}

		@Override
		public String buildUrl() {
			return VcallUtils.buildPath(new StringBuilder(), "", "");
		}

		@Override
		public Map<String, String> getParams() {
			HashMap<String, String> params = new HashMap<>();
			params.put(StringDecoder.decode("", ""), keyword);
			VcallUtils.putIntEntry(new StringBuilder(), limit, "", params, StringDecoder.decode("", ""));
			VcallUtils.putIntEntry(new StringBuilder(), offset, "", params, StringDecoder.decode("", ""));
			return params;
		}

		@Override
		public int parseResponse(String data) {
			try {
				JSONObject root = new JSONObject(data);
				body = parseRecords(root);
				if (body == null) {
					return 2;
				}
				return 1;
			} catch (JSONException e) {
				e.printStackTrace();
				return 1;
			}
		}

		/**
		 * The reply must carry code 200; any other code, or a JSONException, gives null. The total
		 * is read from the root object, not from the data object. The session duration is handed
		 * to AppUtils before the list is parsed, so it is stored even if a later record throws.
		 * records stays null when the array is empty, so callers must check it. Example: code 200
		 * with 3 records, one of which GameItem.fromJson cannot parse, gives 2 records.
		 */
		public final BagResult parseRecords(JSONObject root) {
			try {
				int code =root.getInt(StringDecoder.decode("", ""));
				if (code != 200) {
					return null;
				}
				JSONObject dataObj = (JSONObject) root.get(StringDecoder.decode("", ""));
				BagResult result = new BagResult();
				result.total = root.optInt(StringDecoder.decode("", ""), 0);
				AppUtils.setSessionDuration(dataObj.getLong(StringDecoder.decode("", "")));
				JSONArray arr = (JSONArray) dataObj.get(StringDecoder.decode("", ""));
				if (arr != null && arr.length() > 0) {
					result.records = new ArrayList<>();
					for (int i = 0; i < arr.length(); i++) {
						GameItem record = GameItem.fromJson(arr.getJSONObject(i));
						if (record != null) {
							result.records.add(record);
						}
					}
				}
				return result;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public String getExtraParams() {
			return null;
		}

		/**
		 * records is null rather than empty when the reply lists no records.
		 */
		public static class BagResult {
			public List<GameItem> records;
			public int total;
		}
	}

	/**
	 * Single-query request that reads a list of strings nested inside an object of the reply; no
	 * static method in this class queues it.
	 */
	public static class StringListRequest extends ApiManager.BaseRequest {
		public String query;

		public StringListRequest(String query, Callback listener) {
			super(true);
			this.query = query;
			if (listener != null) {
				this.listener = listener;
			} else {
				this.listener = new NoopListener(this);
			}
			needSign = true;
		}

		@Override
		public String buildUrl() {
			return VcallUtils.buildPath(new StringBuilder(), "", "");
		}

		@Override
		public Map<String, String> getParams() {
			Map<String, String> params = new HashMap<>();
			params.put(StringDecoder.decode("", ""), query);
			return params;
		}

		@Override
		public int parseResponse(String data) {
			try {
				JSONObject root = new JSONObject(data);
				StringListResult result = new StringListResult();
				result.values = new ArrayList<>();
				// optJSONArray yields strings through optString, so elements that are not strings
				// become their string form instead of failing.
				JSONArray array = root.optJSONObject(StringDecoder.decode("", ""))
						.optJSONArray(StringDecoder.decode("", ""));
				for (int i = 0; i < array.length(); i++) {
					result.values.add(array.optString(i));
				}
				body = result;
				return 1;
			} catch (JSONException e) {
				e.printStackTrace();
				return 1;
			}
		}

		@Override
		public String getExtraParams() {
			return null;
		}

		public static class StringListResult {
			public List<String> values;
		}
	}

	/**
	 * Plain data holder; label starts non-null, while every other reference field starts as null.
	 */
	public static class HomeData {
		public String label = "";
		public int type;
		public String title;
		public VideoTopicInfo topic;
		public int total;
		public List<GameItem> bags;
		public List<Item> banners;
		public List<Detail> users;
	}

	public static class Item {
		public int id;
		public String description;
		public String url;
		public String title;
		public String cover;
	}

	/**
	 * Plain data holder for one user row in a list.
	 */
	public static class Detail {
		public String nickname;
		public String name;
		public String avatar;
		public String country;
		public int gender;
		public int score;
		public int count;
		public int age;
		public int level;
		public int rank;
		public boolean verified;
		public boolean online;
		// what app.common.callback.ItemListCallback copies into the user it builds; no other field holds them
		public String signature;
		public int vipLevel;
	}

	/**
	 * Sends no form fields; its only parameters are the shared common parameters that
	 * getExtraParams turns into a query string.
	 */
	public static class ReportRequest extends ApiManager.BaseRequest {
		public ReportRequest(Callback listener) {
			super(false);
			if (listener != null) {
				this.listener = listener;
			} else {
				this.listener = new NoopListener(this);
			}
		}

		@Override
		public String buildUrl() {
			return VcallUtils.buildPath(new StringBuilder(), "", "");
		}

		@Override
		public Map<String, String> getParams() {
			return null;
		}

		@Override
		public int parseResponse(String data) {
			try {
				StringDecoder.decode("", "");
				StringDecoder.decode("", "");
				JSONObject root = new JSONObject(data);
				int status = root.getInt(StringDecoder.decode("", ""));
				if (status != 200) {
					return 2;
				}
				List<FeedEntry> items = parseItems(root.getJSONArray(StringDecoder.decode("", "")));
				StringDecoder.decode("", "");
				StringDecoder.decode("", "");
				items.size();
				body = items;
				return 1;
			} catch (JSONException e) {
				return 2;
			}
		}

		/**
		 * Builds one FeedEntry with a new RoomInfo per element. Fields read with getString or
		 * getInt are required, and a missing one throws; the catch then returns the entries built
		 * so far. Example: 5 elements where the third lacks a required key give 2 entries.
		 * isLocked is true only for the value 1, and every entry gets state 0.
		 */
		public final List<FeedEntry> parseItems(JSONArray array) {
			List<FeedEntry> items = new ArrayList<>();
			try {
				for (int i = 0; i < array.length(); i++) {
					JSONObject profile = array.getJSONObject(i);
					FeedEntry item = new FeedEntry();
					RoomInfo user = new RoomInfo();
					user.key = profile.getString(StringDecoder.decode("", ""));
					user.subtitle = profile.optString(StringDecoder.decode("", ""));
					if ((user.nickname = profile.getString(StringDecoder.decode("", ""))) == null) {
						String fallback = RoomInfo.DEFAULT_NICKNAME;
					}
					user.roomTitle = profile.getString(StringDecoder.decode("", ""));
					user.tagType = profile.optInt(StringDecoder.decode("", ""), 0);
					user.accountType = profile.getInt(StringDecoder.decode("", ""));
					user.version = profile.optLong(StringDecoder.decode("", ""));
					user.winCount = profile.optInt(StringDecoder.decode("", ""));
					user.tagText = profile.optString(StringDecoder.decode("", ""));
					user.isLocked = profile.optInt(StringDecoder.decode("", ""), 0) == 1;
					user.badgeType = profile.optInt(StringDecoder.decode("", ""));
					user.badgeText = profile.optString(StringDecoder.decode("", ""));
					item.info = user;
					item.state = 0;
					items.add(item);
				}
				return items;
			} catch (JSONException e) {
				e.printStackTrace();
				return items;
			}
		}

		@Override
		public String getExtraParams() {
			return ChatUtils.buildQueryString(CommonsSDK.getCommonParams());
		}
	}

	/**
	 * Upload request with two modes. The first constructor only stores fields for the query
	 * string. The second also builds a complete multipart body in binaryBody from text fields and
	 * a list of byte arrays.
	 */
	public static class MultipartUploadRequest extends ApiManager.BaseRequest {
		public String note = "";
		public String title;
		public String subject;
		public String content;
		public int kind;
		public String extra;
		public String boundary;
		public int start;
		public int end;

		/**
		 * Sets no binaryBody and installs no NoopListener, so listener stays null when null is
		 * passed. A non-zero start makes getExtraParams send start and end instead of kind.
		 */
		public MultipartUploadRequest(Callback listener, String title, String subject, String note, String content, int start, int end) {
			super(true);

			this.listener = listener;

			this.title = title;
			this.subject = subject;
			this.note = note;
			this.content = content;
			this.start = start;
			this.end = end;
		}

		/**
		 * The parameters are renamed as they are stored: phone becomes title, extra becomes
		 * content, and adExt becomes extra. start stays 0, so getExtraParams sends kind.
		 */
		public MultipartUploadRequest(Callback listener, String phone, String subject, String note, String extra, int kind, String adExt, List<byte[]> datas) {
			super(true);

			this.listener = listener;

			this.title = phone;
			this.subject = subject;
			this.extra = adExt;
			// An empty or null note keeps the field's initial value, so URLEncoder.encode below
			// never receives a null note.
			boolean set = !TextUtils.isEmpty(note);
			if (set) {
				this.note = note;
			}
			this.content = extra;
			this.kind = kind;

			StringBuilder sb = new StringBuilder();
			String bnd = StringDecoder.decode("", "");
			sb.append(bnd);
			sb.append(System.currentTimeMillis());
			// The boundary is a fixed prefix plus a digest of another prefix and the current time
			// in milliseconds, so each call gets a new boundary. setBoundary passes it to the base
			// request before any part is built.
			this.boundary = StringDecoder.decode("", "") + DigestUtil.digestBytes(sb.toString().getBytes());
			setBoundary(boundary);

			// Each text field is URL-encoded, wrapped in a part by encodeField and turned into
			// bytes with the platform default charset. content, title, subject and extra must not
			// be null here.
			String tempContent = encodeField(boundary, StringDecoder.decode("", ""), URLEncoder.encode(content));
			byte[] contentData = tempContent.getBytes();

			String tempPhone = encodeField(boundary, StringDecoder.decode("", ""), URLEncoder.encode(title));
			byte[] phoneData = tempPhone.getBytes();

			String tempNote = encodeField(boundary, StringDecoder.decode("", ""), URLEncoder.encode(this.note));
			byte[] tempNoteData = tempNote.getBytes();

			String tempSubject = encodeField(boundary, StringDecoder.decode("", ""), URLEncoder.encode(subject));
			byte[] tempSubjectData = tempSubject.getBytes();

			String kindPart = encodeField(boundary, StringDecoder.decode("", ""), URLEncoder.encode(String.valueOf(kind)));
			byte[] kindData = kindPart.getBytes();

			String adExtras = encodeField(boundary, StringDecoder.decode("", ""), URLEncoder.encode(this.extra));
			byte[] adExtrasData = adExtras.getBytes();

			// one part per file: header lines followed by the raw bytes
			List<byte[]> imagesData = new ArrayList<>();
			int totalLen = 0;
			// Each file becomes a part whose header includes a field name and a file name that
			// both contain the index i, followed by the raw bytes. Header and bytes are copied
			// into a ByteBuffer of exactly their combined size. Example: files of 1000 and 2000
			// bytes with 120-byte headers give totalLen 3240.
			for (int i = 0; i < datas.size(); i++) {
				String partBoundary = this.boundary;
				String fieldName = UiHelper.appendWithIndex("", "", new StringBuilder(), i);
				byte[] imgData = datas.get(i);
				String contentType = StringDecoder.decode("", "");
				String fileName = StringDecoder.decode("", "") + i + StringDecoder.decode("", "");
				String partStart = "\n" + StringDecoder.decode("", "") + partBoundary + "\n";
				String disposition = StringDecoder.decode("", "") + fieldName
						+ StringDecoder.decode("", "") + fileName
						+ StringDecoder.decode("", "");
				String end = StringDecoder.decode("", "") + contentType + "\n\n";

				byte[] endBytes = (partStart + disposition + end).getBytes();
				ByteBuffer imgDataBuffer = ByteBuffer.allocate(endBytes.length + imgData.length);
				imgDataBuffer.put(endBytes);
				imgDataBuffer.put(imgData);
				byte[] buf = imgDataBuffer.array();
				imagesData.add(buf);
				totalLen += buf.length;
			}

			// Closing boundary line that ends the multipart body.
			String endStr = androidx.appcompat.widget.c_2.p(new StringBuilder()
					.append(StringDecoder.decode("", "")), boundary, "\n");
			// The capacity is the exact sum of every piece written below, so the buffer fills
			// completely and array() returns the body with no unused bytes. The write order is
			// content, title, note, subject, kind, extra, then the files in list order, then the
			// closing line.
			int len = contentData.length + endStr.length() + phoneData.length + tempNoteData.length + tempSubjectData.length + kindData.length + adExtrasData.length + totalLen;
			ByteBuffer buffer = ByteBuffer.allocate(len);
			buffer.put(contentData);
			buffer.put(phoneData);
			buffer.put(tempNoteData);
			buffer.put(tempSubjectData);
			buffer.put(kindData);
			buffer.put(adExtrasData);
			for (byte[] buf : imagesData) {
				buffer.put(buf);
			}

			byte[] endBytes = endStr.getBytes();
			buffer.put(endBytes);
			binaryBody = buffer.array();
		}

		/**
		 * Returns a newline, the boundary line, a content-disposition line naming the field, and
		 * then the value and a newline. The value is inserted as given, so callers encode it
		 * first.
		 */
		public static String encodeField(String boundary, String name, String value) {
			String head = "\n" + StringDecoder.decode("", "") + boundary + "\n";
			String disposition = StringDecoder.decode("", "") + name
					+ StringDecoder.decode("", "");
			String tail = value + "\n";
			return head + disposition + tail;
		}

		@Override
		public Map<String, String> getParams() {
			return null;
		}

		@Override
		public String buildUrl() {
			return VcallUtils.buildPath(new StringBuilder(), "", "");
		}

		@Override
		public String getExtraParams() {
			Map<String, String> params = new HashMap<>();
			params.put(StringDecoder.decode("", ""), content);
			params.put(StringDecoder.decode("", ""), title);
			params.put(StringDecoder.decode("", ""), note);
			params.put(StringDecoder.decode("", ""), subject);
			if (start != 0) {
				params.put(StringDecoder.decode("", ""), String.valueOf(start));
				params.put(StringDecoder.decode("", ""), String.valueOf(end));
			} else {
				params.put(StringDecoder.decode("", ""), String.valueOf(kind));
			}
			String tempParams = ChatUtils.buildQueryString(params);
			return tempParams;
		}

		@Override
		public int parseResponse(String str) {
			try {
				if (str.isEmpty()) {
					return 2;
				}
				JSONObject jsonObject = new JSONObject(str);
				JSONObject obj = jsonObject.optJSONObject(StringDecoder.decode("", ""));
				SimpleResult result = new SimpleResult();
				result.value = obj.optString(StringDecoder.decode("", ""));
				obj.optString(StringDecoder.decode("", ""));
				body = result;
				return 1;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return 2;
		}
	}

	/**
	 * Paged user list; type starts at 1 but the constructor always overwrites it.
	 */
	public static class UserListRequest extends ApiManager.BaseRequest {
		public int offset;
		public int limit;
		public String value;
		public int type = 1;

		public UserListRequest(int type, String alias, int offset, int limit, Callback listener) {
			super(false);

			this.value = alias;
			this.offset = offset;
			this.limit = limit;
			this.type = type;
			if (listener != null) {
				this.listener = listener;
			} else {
				this.listener = new NoopListener(this);
			}
		}

		@Override
		public String buildUrl() {
			return VcallUtils.buildPath(new StringBuilder(), "", "");
		}

		@Override
		public Map<String, String> getParams() {
			HashMap<String, String> params = new HashMap<>();
			VcallUtils.putIntEntry(new StringBuilder(), offset, "", params, StringDecoder.decode("", ""));
			VcallUtils.putIntEntry(new StringBuilder(), limit, "", params, StringDecoder.decode("", ""));
			String key = ViewHelper.putCountAndGetString(UserManager.INSTANCE, params, StringDecoder.decode("", ""), "", "");
			params.put(key, value);
			VcallUtils.putIntEntry(new StringBuilder(), type, "", params, StringDecoder.decode("", ""));
			return params;
		}

		@Override
		public String getExtraParams() {
			return null;
		}

		@Override
		public int parseResponse(String data) {
			try {
				JSONObject root = new JSONObject(data);
				PageResult page = new PageResult();
				JSONObject pagejson = root.getJSONObject(StringDecoder.decode("", ""));
				if (pagejson != null) {
					page.page = pagejson.optInt(StringDecoder.decode("", ""));
					page.total = pagejson.optInt(StringDecoder.decode("", ""));

					JSONArray array = pagejson.optJSONArray(StringDecoder.decode("", ""));
					List<FeedEntry> items = new ArrayList<>();
					if (array != null) {
						for (int i = 0; i < array.length(); i++) {
							JSONObject elm = array.getJSONObject(i);
							FeedEntry item = new FeedEntry();
							RoomInfo user = parseUser(elm);
							item.info = user;
							if (RoomInfo.isSpecialId50001(user.serverCode)) {
								item.state = 1;
							} else {
								item.state = 0;
							}
							items.add(item);
						}
					}
					page.items = items;
				}
				body = page;
				return 1;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return 2;
		}

		/**
		 * Every field is read with opt methods, so missing keys give 0 or an empty string instead
		 * of throwing. isLocked is true when the value is 0, which includes a missing key. version
		 * is read as an int here, whereas parseItems reads it as a long.
		 */
		public RoomInfo parseUser(JSONObject json) {
			RoomInfo info = new RoomInfo();
			info.key = json.optString(StringDecoder.decode("", ""));
			info.nickname = json.optString(StringDecoder.decode("", ""));
			info.winCount = json.optInt(StringDecoder.decode("", ""));
			info.roomTitle = json.optString(StringDecoder.decode("", ""));
			info.version = json.optInt(StringDecoder.decode("", ""));
			info.isLocked = json.optInt(StringDecoder.decode("", "")) == 0;
			info.serverCode = json.optInt(StringDecoder.decode("", ""));
			info.accountType = json.optInt(StringDecoder.decode("", ""));
			return info;
		}
	}

	public static class ValidateRequest extends ApiManager.BaseRequest {
		public String type;
		public String content;

		public ValidateRequest(String type, String content, Callback listener) {
			super(true);

			this.type = type;
			this.content = content;
			if (listener != null) {
				this.listener = listener;
			} else {
				this.listener = new NoopListener(this);
			}
		}

		@Override
		public String buildUrl() {
			return VcallUtils.buildPath(new StringBuilder(), "", "");
		}

		@Override
		public Map<String, String> getParams() {
			Map<String, String> map = new HashMap<>();
			map.put(StringDecoder.decode("", ""), type);
			map.put(StringDecoder.decode("", ""), content);
			// type must not be null here. Only the type string for 10001 adds one more fixed
			// entry.
			if (type.equals(String.valueOf(10001))) {
				map.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
			}
			return map;
		}

		@Override
		public String getExtraParams() {
			return null;
		}

		@Override
		public int parseResponse(String data) {
			try {
				List<String> errors = new ArrayList<>();
				JSONObject root = new JSONObject(data);
				if (root.getInt(StringDecoder.decode("", "")) == 200) {
					body = errors;
					return 1;
				}
				JSONArray array = root.optJSONArray(StringDecoder.decode("", ""));
				if (array != null && array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						errors.add(array.getJSONObject(i).getString(StringDecoder.decode("", "")));
					}
				}
				body = errors;
				return 2;
			} catch (JSONException e) {
				e.printStackTrace();
				return 2;
			}
		}
	}

	/**
	 * Two-value request with no form of its own beyond these two fields; no static method in this
	 * class queues it.
	 */
	public static class StatusRequest extends ApiManager.BaseRequest {
		public String key;
		public String value;

		public StatusRequest(String hashMac, String userIds, Callback listener) {
			super(false);

			this.key = hashMac;
			this.value = userIds;
			if (listener != null) {
				this.listener = listener;
			} else {
				this.listener = new NoopListener(this);
			}
		}

		@Override
		public String buildUrl() {
			return VcallUtils.buildPath(new StringBuilder(), "", "");
		}

		@Override
		public Map<String, String> getParams() {
			Map<String, String> map = new HashMap<>();
			map.put(StringDecoder.decode("", ""), key);
			map.put(StringDecoder.decode("", ""), value);
			return map;
		}

		@Override
		public String getExtraParams() {
			return null;
		}

		@Override
		public int parseResponse(String data) {
			// retCode keeps -1 when the reply cannot be parsed, so every outcome except status 200
			// returns 2.
			int retCode = -1;
			try {
				JSONObject root = new JSONObject(data);
				retCode = root.getInt(StringDecoder.decode("", ""));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			switch (retCode) {
				case 200:
					return 1;
			}
			return 2;
		}
	}

	/**
	 * Room or user lookup with four constructors that differ in which optional fields they set.
	 * All of them enable statEnabled; the two-argument one leaves listener unset.
	 */
	public static class RoomInfoRequest extends ApiManager.BaseRequest {
		public String roomId;
		public String extra;
		public String token;
		public String source;
		public int type;

		public RoomInfoRequest(String roomId, int type, Callback listener) {
			super(true);
			this.roomId = roomId;
			this.type = type;
			if (listener != null) {
				this.listener = listener;
			} else {
				this.listener = new NoopListener(this);
			}
			statEnabled = true;
		}

		public RoomInfoRequest(String roomId, int type) {
			super(true);
			this.roomId = roomId;
			this.type = type;
			statEnabled = true;
		}

		public RoomInfoRequest(String roomId, String token, int type, Callback listener) {
			super(true);
			this.roomId = roomId;
			this.token = token;
			this.type = type;
			if (listener != null) {
				this.listener = listener;
			} else {
				this.listener = new NoopListener(this);
			}
			statEnabled = true;
		}

		public RoomInfoRequest(String userID, int type, String source, String from, Callback listener) {
			super(true);
			this.roomId = userID;
			this.type = type;
			this.extra = from;
			this.source = source;
			if (listener != null) {
				this.listener = listener;
			} else {
				this.listener = new NoopListener(this);
			}
			statEnabled = true;
		}

		@Override
		public String buildUrl() {
			return VcallUtils.buildPath(new StringBuilder(), "", "");
		}

		@Override
		public Map<String, String> getParams() {
			HashMap<String, String> map = new HashMap<>();
			map.put(StringDecoder.decode("", ""), roomId);
			VcallUtils.putIntEntry(new StringBuilder(), type, "", map, StringDecoder.decode("", ""));
			String userId = UserManager.INSTANCE.getUserId();
			map.put(StringDecoder.decode("", ""), userId);
			if (!TextUtils.isEmpty(token)) {
				map.put(StringDecoder.decode("", ""), token);
			}
			if (!TextUtils.isEmpty(source)) {
				map.put(StringDecoder.decode("", ""), source);
			}
			if (!TextUtils.isEmpty(extra)) {
				map.put(StringDecoder.decode("", ""), extra);
			}
			return map;
		}

		@Override
		public String getExtraParams() {
			return null;
		}

		@Override
		public int parseResponse(String data) {
			RoomInfo user = RoomInfo.fromJson(data, 2);
			user.isVerified = true;
			user.pkLevel = 1;
			body = user;

			//解析用户等级
			if (!TextUtils.isEmpty(data)) {
				try {
					int level = new JSONObject(data).getJSONObject(StringDecoder.decode("", ""))
							.optInt(StringDecoder.decode("", ""), 0);
					PrefsStore.getInstance(AppRuntime.getContext()).saveUserLevel(UserManager.INSTANCE.getUserId(), level);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			if (TextUtils.isEmpty(UserManager.INSTANCE.getUser().email)) {
				UserManager.INSTANCE.getUser().email = user.email;
			}
			return 1;
		}
	}

	/**
	 * Sends both values only in the query string: token first, then name, each joined by fixed
	 * separators, without URL encoding.
	 */
	public static class KeyValueRequest extends ApiManager.BaseRequest {
		public String name;
		public String token;

		public KeyValueRequest(String key, String value, Callback listener) {
			super(false);

			this.name = key;
			this.token = value;
			if (listener != null) {
				this.listener = listener;
			} else {
				this.listener = new NoopListener(this);
			}
		}

		@Override
		public String buildUrl() {
			return VcallUtils.buildPath(new StringBuilder(), "", "");
		}

		@Override
		public Map<String, String> getParams() {
			return null;
		}

		@Override
		public String getExtraParams() {
			StringBuilder builder = new StringBuilder();
			builder.append(StringDecoder.decode("", ""));
			builder.append(token);
			builder.append(StringDecoder.decode("", ""));
			StringBuilder sb = new StringBuilder(builder.toString());
			sb.append(StringDecoder.decode("", ""));
			sb.append(name);
			return sb.toString();
		}

		@Override
		public int parseResponse(String data) {

			return 1;
		}
	}
}
