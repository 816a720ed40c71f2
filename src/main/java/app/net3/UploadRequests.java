/*
 * Builds multipart request bodies for several account and room endpoints, and turns their JSON
 * replies into result codes and updates to the stored user. The classes that send a body pick a
 * fresh boundary with createBoundary and pass it to setBoundary. They then assemble text parts
 * with buildTextPart and file bytes with buildFilePart, append a closing line, and keep the bytes
 * in binaryBody. Replies arrive through parseResponse, where most classes return 1 for success and
 * 2 for failure; on success several of them clone the current user from UserManager, change fields
 * and save the clone. submitRequest is the one method here that enqueues a request itself,
 * connecting an HttpMsg listener to the caller's Callback.
 */
package app.net3;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.util8.DigestUtil;
import app.format2.UiHelper;
import app.listener2.Callback;
import app.logging.FileLogger;
import util.strings.StringDecoder;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import com.hl.common.http.HttpManager;
import com.hl.common.http.HttpMsg;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import androidx.appcompat.widget.c_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static helpers and nested request types; boundaries and bodies are kept on each
 * request object, not shared between requests.
 */
public class UploadRequests {
	public static final int DEFAULT_CODE = 0;

	// Touches the string decoder when the class is loaded
	static {
		StringDecoder.decode("", "");
	}

	/* ---------------- Helpers ---------------- */

	public static String createBoundary() {
		// Seeds the digest with the current time in milliseconds, so requests built in different
		// milliseconds get different boundaries, while calls within the same millisecond produce
		// the same value.
		String random = StringDecoder.decode("", "") + System.currentTimeMillis();
		return StringDecoder.decode("", "") + DigestUtil.digestBytes(random.getBytes());
	}

	/**
	 * Emits one form field as text: a line break, a delimiter line carrying the boundary, then the
	 * key and value wrapped in decoded header text. Values go in as given, so callers URL-encode
	 * them first, and the boundary must be the one the request registered with setBoundary.
	 */
	public static String buildTextPart(String boundary, String key, String value) {
		return "\n" + StringDecoder.decode("", "") + boundary + "\n"
				+ StringDecoder.decode("", "") + key
				+ StringDecoder.decode("", "")
				+ value + "\n";
	}

	/**
	 * Same layout as buildTextPart but for raw bytes: the header names the field, content type and
	 * file name and ends with a blank line, and fileBytes follow unchanged. fileBytes must not be
	 * null, since its length sizes the buffer.
	 */
	public static byte[] buildFilePart(String boundary, String fieldName,
								byte[] fileBytes, String fileName,
								String contentType) {

		String header =
				"\n" + StringDecoder.decode("", "") + boundary + "\n"
						+ StringDecoder.decode("", "") + fieldName
						+ StringDecoder.decode("", "")
						+ contentType
						+ StringDecoder.decode("", "")
						+ StringDecoder.decode("", "") + fileName
						+ "\n\n";

		// The header is measured after encoding to bytes, so the buffer size stays right even when
		// the header holds multi-byte characters.
		byte[] headerBytes = header.getBytes();

		// Exact sizing matters because array() returns the whole backing array, so any spare
		// capacity would end up as trailing zero bytes. Example: a 120-byte header and a
		// 5,000-byte file give a 5,120-byte array.
		ByteBuffer buffer = ByteBuffer.allocate(headerBytes.length + fileBytes.length);
		buffer.put(headerBytes);
		buffer.put(fileBytes);

		return buffer.array();
	}

	public static byte[] bitmapToJpeg(final Bitmap bitmap) {
		// A null bitmap yields an empty array instead of throwing; quality 100 is the highest JPEG
		// setting, which gives the largest output.
		if (bitmap == null) {
			return new byte[0];
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return out.toByteArray();
	}

	/**
	 * Sends a ReportRequest and reports through callback: 1 on success and 2 on failure, plus the
	 * raw reply text when there is one.
	 */
	public static void submitRequest(RoomInfo bo, String paramType, final Callback callback) {
		ReportRequest request = new ReportRequest(bo, paramType);

		request.delegate = new HttpMsg.ResponseListener() {
			@Override
			public void onStart() {

			}

			@Override
			public void onError(Exception e) {
				FileLogger.logMessage(StringDecoder.decode("", ""),
						StringDecoder.decode("", "") + e.toString());
				StringDecoder.decode("", "");
				StringDecoder.decode("", "");
				e.toString();
				// Transport errors report 2 with no reply text.
				callback.onResult(2, null);
			}

			@Override
			public void onSocketTimeOut(Exception e) {
				String tag = StringDecoder.decode("", "");
				UiHelper.logError("", "", new StringBuilder(), e, tag);
				// A socket timeout is logged and reported the same way as any other error.
				callback.onResult(2, null);
			}

			@Override
			public void onRetry() {

			}

			@Override
			public void onFinish() {

			}

			@Override
			public void onRelease() {

			}

			@Override
			public void onCancel() {

			}

			@Override
			public void onResponse(int type, HashMap<String, String> hashMap, int i, String s, int errorCode) {
				StringDecoder.decode("", "");
				StringDecoder.decode("", "");
				StringDecoder.decode("", "");
				FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + type
						+ StringDecoder.decode("", "") + s);
				// An empty reply produces no callback at all, so a caller waiting on onResult
				// hears nothing in that case.
				if (!TextUtils.isEmpty(s)) {
					try {
						JSONObject jo = new JSONObject(s);
						// getInt throws when the key is missing or not numeric, which lands in the
						// catch and then in the failure call below. Example: a reply whose code is
						// 500 skips the return and reports 2 with the text.
						int code = jo.getInt(StringDecoder.decode("", ""));
						if (code == 200) {
							callback.onResult(1, s);
							return;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					callback.onResult(2, s);
				}
			}
		};

		// The listener is assigned before the request is enqueued, so any reply has somewhere to
		// go.
		request.url = request.getBaseUrl();
		HttpManager.getInstance().enqueue(request);
	}

	/* ---------------- Request Classes ---------------- */

	public static class ReportRequest extends ApiManager.BaseRequest {
		/**
		 * The boundary this body was built with, kept on the request so it matches the string
		 * given to setBoundary.
		 */
		public String boundary;
		public String paramType;

		/**
		 * Builds a text-only body from RoomInfo. Key, gender and head URL are always sent;
		 * nickname, wxId and paramType only when non-empty; then the current user id, the token
		 * and the closing line. super(false) is passed regardless of the caller.
		 */
		public ReportRequest(RoomInfo bo, String paramType) {
			super(false);
			this.paramType =
					paramType;

			setBoundary(boundary = createBoundary());

			StringBuilder part = new StringBuilder();

			part.append(buildTextPart(boundary, StringDecoder.decode("", ""),
					URLEncoder.encode(bo.key)));
			// Optional fields are left out entirely instead of being sent empty.
			if (!TextUtils.isEmpty(bo.nickname)) {
				part.append(buildTextPart(boundary, StringDecoder.decode("", ""),
						URLEncoder.encode(bo.nickname)));
			}
			part.append(buildTextPart(boundary, StringDecoder.decode("", ""),
					URLEncoder.encode(bo.gender)));
			part.append(buildTextPart(boundary, StringDecoder.decode("", ""),
					URLEncoder.encode(bo.headUrl)));
			if (!TextUtils.isEmpty(bo.wxId)) {
				part.append(buildTextPart(boundary, StringDecoder.decode("", ""),
						URLEncoder.encode(bo.wxId)));
			}

			if (!TextUtils.isEmpty(this.paramType)) {
				part.append(buildTextPart(boundary, StringDecoder.decode("", ""), URLEncoder.encode(this.paramType)));
			}
			part.append(buildTextPart(boundary, StringDecoder.decode("", ""),
					URLEncoder.encode(UserManager.instance.getUserId())));
			part.append(buildTextPart(boundary, StringDecoder.decode("", ""),
					URLEncoder.encode(ApiManager.instance.getToken())));
			part.append(StringDecoder.decode("", "") + boundary + "\n");

			// The body is plain text, so it is encoded to bytes once here, using the platform
			// default charset.
			binaryBody = part.toString().getBytes();
			String tag = StringDecoder.decode("", "");
			c_2.A(new StringBuilder().append(StringDecoder.decode("", "")),
					binaryBody.length, tag);
		}

		@Override
		public String getUrl() {
			return VcallUtils.buildPath(new StringBuilder(), "", "");
		}

		@Override
		public int parseResponse(String data) {
			// Only logs the reply and returns 0, unlike the other classes' 1/2 codes; for this
			// request, success and failure are judged in the listener set up by submitRequest.
			String tag = StringDecoder.decode("", "");
			UiHelper.logMessage("", "", new StringBuilder(), data, tag);
			return 0;
		}

		@Override
		public Map<String, String> getParams() {
			return null;
		}

		@Override
		public String getExtraParams() {
			return null;
		}
	}

	/**
	 * Uploads fileBytes as one file part after three text parts: user id, token, and the user id
	 * again. On a 200 reply it keeps a message string in body.
	 */
	public static class TextRequest extends ApiManager.BaseRequest {
		public String boundary;

		public TextRequest(boolean testAddr,
						   Bitmap bitmap,
						   byte[] fileBytes,
						   final Callback callback) {
			super(testAddr);

			// Without a caller callback, a NoopListener bound to this request fills the listener
			// slot, so the field is never left null.
			if (callback != null) {
				this.listener = callback;
			} else {
				this.listener = new NoopListener(this);
			}

			setBoundary(boundary = createBoundary());

			/* ---------- text fields ---------- */

			byte[] userPart = buildTextPart(
					boundary,
					StringDecoder.decode("", ""),
					URLEncoder.encode(UserManager.instance.getUserId())).getBytes();

			byte[] tokenPart = buildTextPart(
					boundary,
					StringDecoder.decode("", ""),
					URLEncoder.encode(ApiManager.instance.getToken())).getBytes();

			// Same user id as userPart, sent under a separate decoded key.
			byte[] targetPart = buildTextPart(
					boundary,
					StringDecoder.decode("", ""),
					URLEncoder.encode(UserManager.instance.getUserId())).getBytes();

			/* ---------- file field ---------- */

			byte[] filePart = buildFilePart(
					boundary,
					StringDecoder.decode("", ""),
					fileBytes,
					StringDecoder.decode("", ""),
					StringDecoder.decode("", "")
			);

			/* ---------- closing boundary ---------- */

			byte[] endPart = c_2.p(new StringBuilder()
					.append(StringDecoder.decode("", "")), boundary, "\n").getBytes();

			/* ---------- merge ---------- */

			ByteBuffer buffer = ByteBuffer.allocate(
					userPart.length
							+ tokenPart.length
							+ targetPart.length
							+ filePart.length
							+ endPart.length
			);

			// The order of these puts fixes the order of parts in the body, and the closing
			// boundary has to come last.
			buffer.put(userPart);
			buffer.put(tokenPart);
			buffer.put(targetPart);
			buffer.put(filePart);
			buffer.put(endPart);

			binaryBody = buffer.array();

			String tag = StringDecoder.decode("", "");
			c_2.A(new StringBuilder().append(StringDecoder.decode("", "")),
					binaryBody.length, tag);
		}

		@Override
		public String getUrl() {
			return VcallUtils.buildPath(new StringBuilder(), "", "");
		}

		@Override
		public int parseResponse(String data) {
			FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + data);
			// An empty reply fails at once, without parsing.
			if (TextUtils.isEmpty(data)) return 2;
			try {
				JSONObject jo = new JSONObject(data);
				String status = jo.optString(StringDecoder.decode("", ""));
				// A status other than the expected decoded value fails before the code is read.
				if (!status.equals(StringDecoder.decode("", ""))) return 2;

				// optInt returns 0 when the key is missing, and 0 is not 200, so such a reply ends
				// at 2.
				int code = jo.optInt(StringDecoder.decode("", ""));
				String msg = jo.optJSONObject(StringDecoder.decode("", "")).optString(StringDecoder.decode("", ""));
				if (code == 200) {
					// On success the message text becomes the request body for the listener to
					// read.
					this.body = msg;
					return 1;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return 2;
		}

		@Override
		public Map<String, String> getParams() {
			return null;
		}

		@Override
		public String getExtraParams() {
			return null;
		}
	}

	/**
	 * Same body layout as TextRequest; a string from a nested object in the reply is written to
	 * the stored user's note field.
	 */
	public static class PictureRequest extends ApiManager.BaseRequest {
		public String boundary;

		public PictureRequest(boolean testAddr, Bitmap bitmap, byte[] fileBytes, final Callback callback) {
			super(testAddr);

			if (callback != null) {
				this.listener = callback;
			} else {
				this.listener = new NoopListener(this);
			}

			setBoundary(boundary = createBoundary());

			byte[] userPart = buildTextPart(boundary, StringDecoder.decode("", ""),
					URLEncoder.encode(UserManager.instance.getUserId())).getBytes();
			byte[] token = buildTextPart(boundary, StringDecoder.decode("", ""),
					URLEncoder.encode(ApiManager.instance.getToken())).getBytes();
			byte[] userId = buildTextPart(boundary, StringDecoder.decode("", ""), URLEncoder.encode(UserManager.instance.getUserId())).getBytes();

			byte[] jpeg = buildFilePart(boundary, StringDecoder.decode("", ""),
					fileBytes, StringDecoder.decode("", ""), StringDecoder.decode("", ""));

			byte[] end = c_2.p(new StringBuilder()
					.append(StringDecoder.decode("", "")), boundary, "\n").getBytes();
			ByteBuffer bb = ByteBuffer.allocate(userPart.length + token.length
					+ userId.length + jpeg.length + end.length);

			bb.put(userPart);
			bb.put(token);
			bb.put(userId);
			bb.put(jpeg);
			bb.put(end);

			this.binaryBody = bb.array();
			String tag = StringDecoder.decode("", "");
			c_2.A(new StringBuilder().append(StringDecoder.decode("", "")),
					this.binaryBody.length, tag);
		}

		@Override
		public String getUrl() {
			return VcallUtils.buildPath(new StringBuilder(), "", "");
		}

		@Override
		public int parseResponse(String data) {
			FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + data);
			if (TextUtils.isEmpty(data)) return 2;
			try {
				JSONObject jo = new JSONObject(data);
				String status = jo.optString(StringDecoder.decode("", ""));
				if (!status.equals(StringDecoder.decode("", ""))) return 2;

				// getJSONObject throws if either level is missing, and the catch turns that into
				// 2.
				JSONObject data1 = jo.getJSONObject(StringDecoder.decode("", ""));
				JSONObject data2 = data1.getJSONObject(StringDecoder.decode("", ""));
				String avatar = data2.optString(StringDecoder.decode("", ""));
				// The change is made on a clone and passed to save, so the object returned by
				// getUser is not edited in place.
				RoomInfo room = UserManager.instance.getUser().clone();
				room.note = avatar;
				UserManager.instance.save(room);
				return 1;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return 2;
		}

		@Override
		public Map<String, String> getParams() {
			return null;
		}

		@Override
		public String getExtraParams() {
			return null;
		}
	}

	/**
	 * Posts the same multipart layout and reads back a list of poster items; it also sends the
	 * user id as a plain parameter through getParams.
	 */
	public static class PosterListRequest extends ApiManager.BaseRequest {
		public String boundary;

		public PosterListRequest(boolean testAddr, Bitmap bitmap, byte[] fileBytes, final Callback callback) {
			super(testAddr);
			// Caching is switched off for this request only; the other classes leave useCache as
			// BaseRequest sets it.
			useCache = false;

			if (callback != null) {
				this.listener = callback;
			} else {
				this.listener = new NoopListener(this);
			}

			setBoundary(boundary = createBoundary());

			byte[] userPart = buildTextPart(boundary, StringDecoder.decode("", ""),
					URLEncoder.encode(UserManager.instance.getUserId())).getBytes();
			byte[] token = buildTextPart(boundary, StringDecoder.decode("", ""),
					URLEncoder.encode(ApiManager.instance.getToken())).getBytes();
			byte[] userId = buildTextPart(boundary, StringDecoder.decode("", ""), URLEncoder.encode(UserManager.instance.getUserId())).getBytes();

			byte[] jpeg = buildFilePart(boundary, StringDecoder.decode("", ""),
					fileBytes, StringDecoder.decode("", ""), StringDecoder.decode("", ""));

			byte[] end = c_2.p(new StringBuilder()
					.append(StringDecoder.decode("", "")), boundary, "\n").getBytes();
			ByteBuffer bb = ByteBuffer.allocate(userPart.length + token.length
					+ userId.length + jpeg.length + end.length);

			bb.put(userPart);
			bb.put(token);
			bb.put(userId);
			bb.put(jpeg);
			bb.put(end);

			this.binaryBody = bb.array();
			String tag = StringDecoder.decode("", "");
			c_2.A(new StringBuilder().append(StringDecoder.decode("", "")),
					this.binaryBody.length, tag);
		}

		@Override
		public String getUrl() {
			return VcallUtils.buildPath(new StringBuilder(), "", "");
		}

		@Override
		public int parseResponse(String data) {
			FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + data);
			// The reply is parsed twice: first only to check status, then again to read the code
			// and the items.
			boolean ok = false;
			if (!TextUtils.isEmpty(data)) {
				try {
					JSONObject jo = new JSONObject(data);
					String status = jo.optString(StringDecoder.decode("", ""));
					ok = (status.equals(StringDecoder.decode("", "")));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (!ok) return 2;
			try {
				JSONObject jo = new JSONObject(data);
				int code = jo.optInt(StringDecoder.decode("", ""));
				if (code == 200) {
					// Each array element yields a cover image URL, an external URL and a show
					// type; the third PosterItem argument is always an empty string. An empty
					// array gives an empty list and still returns 1.
					JSONArray jsonArray = jo.optJSONArray(StringDecoder.decode("", ""));
					ArrayList<RoomInfo.PosterItem> items = new ArrayList<>();
					for (int i = 0; i < jsonArray.length(); i++) {
						String coverImgUrl = jsonArray.optJSONObject(i).optString(StringDecoder.decode("", ""));
						String externalUrl = jsonArray.optJSONObject(i).optString(StringDecoder.decode("", ""));
						int showType = jsonArray.optJSONObject(i).optInt(StringDecoder.decode("", ""));
						items.add(new RoomInfo.PosterItem(coverImgUrl, externalUrl, "", showType));
					}
					this.body = items;
					return 1;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return 2;
		}

		@Override
		public Map<String, String> getParams() {
			// A fresh map on each call, holding the current user id under a decoded key.
			Map<String, String> m = new HashMap<>();
			m.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
			return m;
		}

		@Override
		public String getExtraParams() {
			return null;
		}
	}

	/**
	 * 更新接口
	 */
	public static class BoeUpdateRequest extends ApiManager.BaseRequest {
		public String boundary;
		/**
		 * Chooses which file-part variant is built, and adds one more entry in getParams when
		 * true.
		 */
		public boolean isUpload;
		/**
		 * The value 2 selects the logo and tag fields in applyResult; any other value selects
		 * notice and title.
		 */
		public int type;

		public BoeUpdateRequest(boolean testAddr, byte[] fileBytes, int type, boolean isUpload, final Callback callback) {
			super(testAddr);
			this.isUpload = isUpload;
			this.type = type;
			if (callback != null) {
				this.listener = callback;
			} else {
				this.listener = new NoopListener(this);
			}

			setBoundary(boundary = createBoundary());

			byte[] userPart = buildTextPart(boundary, StringDecoder.decode("", ""),
					URLEncoder.encode(UserManager.instance.getUserId())).getBytes();
			byte[] token = buildTextPart(boundary, StringDecoder.decode("", ""),
					URLEncoder.encode(ApiManager.instance.getToken())).getBytes();
			byte[] userId = buildTextPart(boundary, StringDecoder.decode("", ""), URLEncoder.encode(UserManager.instance.getUserId())).getBytes();

			byte[] jpeg;
			// Both branches send fileBytes; they differ only in the decoded field name, file name
			// and content type.
			if (isUpload) {
				jpeg = buildFilePart(boundary, StringDecoder.decode("", ""),
						fileBytes, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
			} else {
				jpeg = buildFilePart(boundary, StringDecoder.decode("", ""),
						fileBytes, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
			}

			String end1 = c_2.p(new StringBuilder()
					.append(StringDecoder.decode("", "")), boundary, "\n");
			byte[] end = (end1).getBytes();
			ByteBuffer bb = ByteBuffer.allocate(userPart.length + token.length
					+ userId.length + jpeg.length + end.length);

			bb.put(userPart);
			bb.put(token);
			bb.put(userId);
			bb.put(jpeg);
			bb.put(end);

			this.binaryBody = bb.array();
			String tag = StringDecoder.decode("", "");
			c_2.A(new StringBuilder().append(StringDecoder.decode("", "")),
					this.binaryBody.length, tag);
		}

		@Override
		public String getUrl() {
			return VcallUtils.buildPath(new StringBuilder(), "", "");
		}

		@Override
		public Map<String, String> getParams() {
			Map<String, String> map = new HashMap<>();
			String key = StringDecoder.decode("", "");
			// type goes into the map through VcallUtils.putIntEntry under a decoded key, followed
			// by a fixed decoded entry.
			VcallUtils.putIntEntry(new StringBuilder(), type, "", map, key);
			map.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
			// This entry is sent only for uploads.
			if (isUpload) {
				map.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
			}
			return map;
		}

		@Override
		public int parseResponse(String data) {
			FileLogger.logMessage(StringDecoder.decode("", ""),
					StringDecoder.decode("", "") + data);
			boolean ok = false;
			if (!TextUtils.isEmpty(data)) {
				try {
					JSONObject jo = new JSONObject(data);
					String status = jo.optString(StringDecoder.decode("", ""));
					ok = (status.equals(StringDecoder.decode("", "")));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (!ok) return 2;
			try {
				JSONObject jo = new JSONObject(data);
				JSONObject data1 = jo.getJSONObject(StringDecoder.decode("", ""));
				JSONObject data2 = data1.getJSONObject(StringDecoder.decode("", ""));
				// Only the object two levels down is passed on; a missing level throws and returns
				// 2.
				applyResult(data2);
				return 1;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return 2;
		}

		/**
		 * Copies only the keys present in jo, so absent keys keep their stored values. Example:
		 * with type 2 and a reply that has the logo key but not the tag key, roomLogo changes,
		 * roomTag stays, and vipType still becomes 1.
		 */
		public final void applyResult(JSONObject jo) {
			RoomInfo room = UserManager.instance.getUser().clone();

			if (type != 2) {
				if (jo.has(StringDecoder.decode("", ""))) {
					String roomNotice = jo.optString(StringDecoder.decode("", ""));
					room.roomNotice = roomNotice;
				}
				if (jo.has(StringDecoder.decode("", ""))) {
					String roomTitle = jo.optString(StringDecoder.decode("", ""));
					room.roomTitle = roomTitle;
				}
			} else {
				if (jo.has(StringDecoder.decode("", ""))) {
					String roomLogo = jo.optString(StringDecoder.decode("", ""));
					room.roomLogo = roomLogo;
				}
				if (jo.has(StringDecoder.decode("", ""))) {
					String imgLink = jo.optString(StringDecoder.decode("", ""));
					room.roomTag = imgLink;
				}
				room.vipType = 1;
			}

			// This field is read for either type.
			if (jo.has(StringDecoder.decode("", ""))) {
				String bubble = jo.optString(StringDecoder.decode("", ""));
				room.remark = bubble;
			}

			UserManager.instance.save(room);
		}

		@Override
		public String getExtraParams() {
			return null;
		}
	}

	/**
	 * 删除标识接口
	 */
	public static class ClearStatusRequest extends ApiManager.BaseRequest {
		/**
		 * Sent through getParams only; this request has no multipart body.
		 */
		public int type;

		public ClearStatusRequest(boolean testAddr, int type, final Callback callback) {
			super(testAddr);
			this.type = type;

			if (callback != null) {
				this.listener = callback;
			} else {
				this.listener = new NoopListener(this);
			}
		}

		@Override
		public String getUrl() {
			return VcallUtils.buildPath(new StringBuilder(), "", "");
		}

		@Override
		public Map<String, String> getParams() {
			Map<String, String> map = new HashMap<>();
			String key = StringDecoder.decode("", "");
			VcallUtils.putIntEntry(new StringBuilder(), type, "", map, key);
			// A fixed decoded entry follows the type entry, the same pair BoeUpdateRequest sends
			// without its upload entry.
			map.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
			return map;
		}

		@Override
		public int parseResponse(String data) {
			FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + data);
			boolean ok = false;
			if (!TextUtils.isEmpty(data)) {
				try {
					JSONObject jo = new JSONObject(data);
					String status = jo.optString(StringDecoder.decode("", ""));
					ok = (status.equals(StringDecoder.decode("", "")));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (!ok) return 2;
			// Apart from the status check, the reply content is ignored. On success logo and tag
			// are blanked and vipType is set to 2, the counterpart of the 1 that BoeUpdateRequest
			// and ConfigRequest set for type 2.
			RoomInfo room = UserManager.instance.getUser().clone();
			room.roomLogo = "";
			room.roomTag = "";
			room.vipType = 2;
			UserManager.instance.save(room);
			return 1;
		}

		@Override
		public String getExtraParams() {
			return null;
		}
	}

	/**
	 * Fetches the room settings for type and stores them on the user; it sends no body and takes
	 * everything from getParams.
	 */
	public static class ConfigRequest extends ApiManager.BaseRequest {
		public int type;

		public ConfigRequest(boolean testAddr, int type, final Callback callback) {
			super(testAddr);
			this.type = type;

			if (callback != null) {
				this.listener = callback;
			} else {
				this.listener = new NoopListener(this);
			}
		}

		@Override
		public String getUrl() {
			return VcallUtils.buildPath(new StringBuilder(), "", "");
		}

		@Override
		public Map<String, String> getParams() {
			Map<String, String> map = new HashMap<>();
			String key = StringDecoder.decode("", "");
			VcallUtils.putIntEntry(new StringBuilder(), type, "", map, key);
			// The key of this second entry is the value returned by UiHelper.putEntryAndGetKey,
			// which is also given the map.
			map.put(UiHelper.putEntryAndGetKey("", "", map, StringDecoder.decode("", ""),
					"", ""), StringDecoder.decode("", ""));
			return map;
		}

		@Override
		public int parseResponse(String data) {
			String tag = StringDecoder.decode("", "");
			UiHelper.logMessage("", "", new StringBuilder(), data, tag);
			// There is no empty check here. A null or empty data string fails inside the try and
			// ends at 2, as does a missing status key, since getString throws and Exception is
			// caught.
			try {
				JSONObject jo = new JSONObject(data);
				String status = jo.getString(StringDecoder.decode("", ""));
				if (status.equals(StringDecoder.decode("", ""))) {
					JSONObject body = jo.getJSONObject(StringDecoder.decode("", ""));
					JSONObject message = body.getJSONObject(StringDecoder.decode("", ""));
					RoomInfo room = UserManager.instance.getUser().clone();
					// Fields are written with optString even when absent, so a missing key clears
					// the stored value to an empty string, unlike applyResult, which skips absent
					// keys.
					if (type != 2) {
						String roomNotice = message.optString(StringDecoder.decode("", ""));
						String roomTitle = message.optString(StringDecoder.decode("", ""));
						room.roomNotice = roomNotice;
						room.roomTitle = roomTitle;
					} else {
						String roomLogo = message.optString(StringDecoder.decode("", ""));
						String roomTag = message.optString(StringDecoder.decode("", ""));
						room.roomLogo = roomLogo;
						room.roomTag = roomTag;
						room.vipType = 1;
					}
					UserManager.instance.save(room);
					return 1;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return 2;
		}

		@Override
		public String getExtraParams() {
			return null;
		}
	}

	/**
	 * 更新用户信息接口
	 */
	public static class UserInfoRequest extends ApiManager.BaseRequest {
		public String boundary;
		public RoomInfo bo;
		public String paramType;

		public UserInfoRequest(boolean testAddr, String paramType,
							   RoomInfo bo, Bitmap bitmap, Bitmap bitmap1, byte[] fileBytes,
							   final Callback callback) {
			super(testAddr);
			this.bo = bo;
			this.paramType = paramType;

			if (callback != null) {
				this.listener = callback;
			} else {
				this.listener = new NoopListener(this);
			}

			setBoundary(boundary = createBoundary());

			// The first part carries bo.key, not the current user id that the other upload classes
			// send first.
			byte[] bo_id = buildTextPart(boundary, StringDecoder.decode("", ""),
					URLEncoder.encode(bo.key)).getBytes();
			byte[] token = buildTextPart(boundary, StringDecoder.decode("", ""),
					URLEncoder.encode(ApiManager.instance.getToken())).getBytes();
			byte[] userId = buildTextPart(boundary, StringDecoder.decode("", ""), URLEncoder.encode(UserManager.instance.getUserId())).getBytes();

			byte[] jpeg = buildFilePart(boundary, StringDecoder.decode("", ""),
					fileBytes, StringDecoder.decode("", ""), StringDecoder.decode("", ""));

			String end1 = c_2.p(new StringBuilder()
					.append(StringDecoder.decode("", "")), boundary, "\n");
			byte[] end = (end1).getBytes();
			ByteBuffer bb = ByteBuffer.allocate(bo_id.length + token.length
					+ userId.length + jpeg.length + end.length);

			bb.put(bo_id);
			bb.put(token);
			bb.put(userId);
			bb.put(jpeg);
			bb.put(end);

			this.binaryBody = bb.array();
			String tag = StringDecoder.decode("", "");
			c_2.A(new StringBuilder().append(StringDecoder.decode("", "")),
					this.binaryBody.length, tag);
		}

		@Override
		public String getUrl() {
			return VcallUtils.buildPath(new StringBuilder(), "", "");
		}

		@Override
		public Map<String, String> getParams() {
			return null;
		}

		@Override
		public int parseResponse(String data) {
			FileLogger.logMessage(StringDecoder.decode("", ""),
					StringDecoder.decode("", "") + data);
			boolean ok = false;
			if (!TextUtils.isEmpty(data)) {
				try {
					JSONObject jo = new JSONObject(data);
					String status = jo.optString(StringDecoder.decode("", ""));
					ok = (status.equals(StringDecoder.decode("", "")));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (!ok) return 2;
			try {
				JSONObject jo = new JSONObject(data);
				JSONObject data1 = jo.getJSONObject(StringDecoder.decode("", ""));
				JSONObject data2 = data1.getJSONObject(StringDecoder.decode("", ""));
				// The avatar string lands in note, the same field PictureRequest updates.
				String avatar = data2.optString(StringDecoder.decode("", ""));
				String nickname = data2.optString(StringDecoder.decode("", ""));
				RoomInfo room = UserManager.instance.getUser().clone();
				// optString gives an empty string for a missing nickname, so such a reply blanks
				// the stored nickname.
				room.note = avatar;
				room.nickname = nickname;
				UserManager.instance.save(room);
				return 1;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return 2;
		}

		@Override
		public String getExtraParams() {
			// A null or empty paramType sends no extra parameters; otherwise one entry is turned
			// into a query string by ChatUtils.buildQueryString.
			if (TextUtils.isEmpty(this.paramType)) {
				return null;
			}
			Map<String, String> map = new HashMap<>();
			map.put(StringDecoder.decode("", ""), this.paramType);
			return ChatUtils.buildQueryString(map);
		}
	}
}
