/*
 * Static helpers that build an IMHttpRequest, attach parameters, headers or a file, and hand it to
 * the shared IMHttpClient instance, returning true only when the client call returns 0. GET and
 * download paths initialize the request with 1, POST and upload paths with 2, and every shorter
 * overload fills in defaults before delegating to the fullest form. The class also keeps
 * process-wide state, a softly held Application and a common-parameter listener, each set by its
 * setter and read back by its getter. Separate helpers turn bytes, strings or file contents into
 * lowercase hex digest strings through MessageDigest.
 */
package com.im.imhttp;

import android.app.Application;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import app.lang.KeyCombiner;

public class IMHttpHelper {
	/**
	 * Supplies a map of parameters on demand; getCommonParams forwards to it and returns null
	 * while no listener is registered.
	 */
	public interface CMHttpCommonParamListener {
		public Map<String, String> getCMHttpCommonParams();
	}

	/**
	 * A SoftReference lets the Application be cleared under memory pressure, so getApplication can
	 * return null even after setApplication was called.
	 */
	private static SoftReference<Application> mApp;
	private static CMHttpCommonParamListener mCommonParamListener;

	/**
	 * Passes a null config, which reaches the IMHttpRequest constructor unchanged.
	 */
	public static boolean easyDownload(String requestUrl, Map<String, String> requestParams, String responseFilePath,
			IMHttpClient.CMHttpEventListener listener) {
		return easyDownload(null, requestUrl, requestParams, responseFilePath, listener);
	}

	/**
	 * The do/while(false) gives one exit point: each failed check breaks out with result still
	 * false. The response body goes to responseFilePath through IMHttpResponse, and the receive
	 * timeout is raised to 180000 before the client runs.
	 */
	public static boolean easyDownload(IMHttpConfig config, String requestUrl, Map<String, String> requestParams,
			String responseFilePath, IMHttpClient.CMHttpEventListener listener) {
		boolean result = false;
		do {
			if (requestUrl == null || requestUrl.isEmpty() || responseFilePath == null || responseFilePath.isEmpty())
				break;

			if (requestUrl.isEmpty())
				break;

			IMHttpRequest request = new IMHttpRequest(config);
			if (request.initialize(1, requestUrl) != 0)
				break;

			// A null or empty map is skipped, so only a putParams rejection aborts the request.
			if (requestParams != null && !requestParams.isEmpty() && !request.putParams(requestParams))
				break;

			request.setRecvTimeout(180000);

			IMHttpResponse response = new IMHttpResponse();
			response.mResponseFilePath = responseFilePath;

			// True only when the client's get returns 0; any other code becomes false.
			result = (IMHttpClient.getInstance().get(request, response, listener) == 0);
		} while (false);
		return (result);
	}

	public static boolean easyGET(String requestUrl, Map<String, String> requestParams,
			IMHttpClient.CMHttpEventListener listener) {
		return easyGET(null, requestUrl, requestParams, listener);
	}

	/**
	 * Same steps as the download path but with no IMHttpResponse, so get receives null and no file
	 * path is set.
	 */
	public static boolean easyGET(IMHttpConfig config, String requestUrl, Map<String, String> requestParams,
			IMHttpClient.CMHttpEventListener listener) {
		boolean result = false;
		do {
			if (requestUrl == null || requestUrl.isEmpty())
				break;

			IMHttpRequest request = new IMHttpRequest(config);
			if (request.initialize(1, requestUrl) != 0)
				break;

			if (requestParams != null && !requestParams.isEmpty() && !request.putParams(requestParams))
				break;

			result = (IMHttpClient.getInstance().get(request, null, listener) == 0);
		} while (false);
		return (result);
	}

	public static Application getApplication() {
		return (mApp == null ? null : mApp.get());
	}

	/**
	 * Returns null for null or empty input or when the digest cannot be produced. Each byte is
	 * masked with 0xFF before hex conversion to avoid sign extension, and single digits get a
	 * leading '0': byte -1 gives "ff", byte 10 gives "0a".
	 */
	public static String getBytesMD5(byte[] bytes) {
		String md5 = null;
		do {
			if (bytes == null || bytes.length <= 0)
				break;

			MessageDigest messageDigest = null;
			byte[] digest = null;

			try {
				// The algorithm name comes from KeyCombiner.combine; if lookup or digest fails, a
				// variable stays null and the checks below break out.
				messageDigest = MessageDigest.getInstance(KeyCombiner.combine("", ""));
				digest = messageDigest.digest(bytes);
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Throwable e) {
				e.printStackTrace();
			}
			if (messageDigest == null)
				break;

			if (digest == null || digest.length <= 0)
				break;

			StringBuilder s = new StringBuilder();
			for (byte i : digest) {
				String hex = Integer.toHexString(i & 0xFF);
				if (hex.length() == 1)
					s.append('0');
				s.append(hex);
			}
			md5 = s.toString();
		} while (false);
		return (md5);
	}

	public static Map<String, String> getCommonParams() {
		return (mCommonParamListener == null ? null : mCommonParamListener.getCMHttpCommonParams());
	}

	/**
	 * Returns null for a missing, non-regular or empty file, or when the digest or stream cannot
	 * be created.
	 */
	public static String getFileMD5(String filePath) {
		String md5 = null;
		do {
			if (filePath == null || filePath.isEmpty())
				break;

			File file = new File(filePath);
			if (!file.exists() || !file.isFile())
				break;

			if (file.length() <= 0)
				break;

			MessageDigest messageDigest = null;

			try {
				messageDigest = MessageDigest.getInstance(KeyCombiner.combine("", ""));
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Throwable e) {
				e.printStackTrace();
			}
			if (messageDigest == null)
				break;

			FileInputStream inputStream = null;

			try {
				inputStream = new FileInputStream(file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Throwable e) {
				e.printStackTrace();
			}
			if (inputStream == null)
				break;

			// Buffer size grows with the file: above 262144 bytes it is 262144, above 65535 it is
			// 65536, otherwise 32768; a 100000-byte file uses 65536.
			int nBufSize = 32768;
			if (file.length() > 262144)
				nBufSize = 262144;
			else if (file.length() > 65535)
				nBufSize = 65536;

			byte[] dataBuffer = new byte[nBufSize];
			int nReadedSize = 0;

			// The loop keeps reading while the count from the latest read is below the file
			// length, stops on end of stream (-1) or any exception, and retries after a zero-byte
			// read.
			while (nReadedSize < file.length()) {
				try {
					nReadedSize = inputStream.read(dataBuffer, 0, nBufSize);
				} catch (IOException e) {
					e.printStackTrace();
					break;
				} catch (Exception e) {
					e.printStackTrace();
					break;
				} catch (Throwable e) {
					e.printStackTrace();
					break;
				}

				if (nReadedSize < 0)
					break;

				if (nReadedSize == 0)
					continue;

				messageDigest.update(dataBuffer, 0, nReadedSize);
			}

			// The stream is closed after the loop, including when a read error broke out of it.
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Throwable e) {
				e.printStackTrace();
			}

			try {
				// Signum 1 makes the digest read as a positive number; toString(16) drops leading
				// zero digits, so a digest whose first byte is 0x0a comes out shorter than 32
				// characters.
				md5 = new BigInteger(1, messageDigest.digest()).toString(16);
				// left-pad the hex digest to 32 characters
				while (md5.length() < 32) {
					md5 = KeyCombiner.combine("", "") + md5;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		} while (false);
		return (md5);
	}

	/**
	 * Converts the text with the charset named by KeyCombiner.combine, then reuses getBytesMD5;
	 * null text, empty text or a failed conversion yield null.
	 */
	public static String getStringMD5(String text) {
		String md5 = null;
		do {
			if (text == null || text.isEmpty())
				break;

			byte[] bytes = null;

			try {
				bytes = text.getBytes(KeyCombiner.combine("", ""));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Throwable e) {
				e.printStackTrace();
			}
			if (bytes == null || bytes.length <= 0)
				break;

			md5 = getBytesMD5(bytes);
		} while (false);
		return (md5);
	}

	/**
	 * Delegates with a null config and no extra headers.
	 */
	public static boolean easyPOST(String requestUrl, Map<String, String> requestParams,
			IMHttpClient.CMHttpEventListener listener) {
		return easyPOST(null, requestUrl, null, requestParams, listener);
	}

	/**
	 * Parameters are added first; headers replace request.mRequestHeaders only when the map is
	 * non-empty, and post receives a null response object.
	 */
	public static boolean easyPOST(IMHttpConfig config, String requestUrl, Map<String, String> requestHeaders,
			Map<String, String> requestParams, IMHttpClient.CMHttpEventListener listener) {
		boolean result = false;
		do {
			if (requestUrl == null || requestUrl.isEmpty())
				break;

			IMHttpRequest request = new IMHttpRequest(config);
			if (request.initialize(2, requestUrl) != 0)
				break;

			if (requestParams != null && !requestParams.isEmpty() && !request.putParams(requestParams))
				break;

			if (requestHeaders != null && !requestHeaders.isEmpty())
				request.mRequestHeaders = requestHeaders;

			result = (IMHttpClient.getInstance().post(request, null, listener) == 0);
		} while (false);
		return (result);
	}

	public static boolean easyPOST(String requestUrl, Map<String, String> requestHeaders,
			Map<String, String> requestParams, IMHttpClient.CMHttpEventListener listener) {
		return easyPOST(null, requestUrl, requestHeaders, requestParams, listener);
	}

	/**
	 * Fills uploadType and uploadContentType from KeyCombiner.combine, with a null config.
	 */
	public static boolean easyUpload(String requestUrl, Map<String, String> requestParams, String requestFileName,
			String requestFilePath, IMHttpClient.CMHttpEventListener listener,
			IMHttpUploadFile.CMHttpUploadFileListener uploadListener) {
		return easyUpload(null, requestUrl, requestParams, KeyCombiner.combine("", ""),
				KeyCombiner.combine("", ""), requestFileName, requestFilePath, listener,
				uploadListener);
	}

	/**
	 * Forwards with a null header map.
	 */
	public static boolean easyUpload(IMHttpConfig config, String requestUrl, Map<String, String> requestParams,
			String uploadType, String uploadContentType, String requestFileName, String requestFilePath,
			IMHttpClient.CMHttpEventListener listener,
			IMHttpUploadFile.CMHttpUploadFileListener uploadListener) {
		boolean result = easyUpload(config, requestUrl, null, requestParams, uploadType, uploadContentType,
				requestFileName, requestFilePath, listener, uploadListener);
		return (result);
	}

	/**
	 * The URL, upload type, content type, file name and file path must all be non-empty. A putFile
	 * failure aborts before headers are set, and upload receives both the event listener and the
	 * upload listener.
	 */
	public static boolean easyUpload(IMHttpConfig config, String requestUrl, Map<String, String> requestHeaders,
			Map<String, String> requestParams, String uploadType, String uploadContentType, String requestFileName,
			String requestFilePath, IMHttpClient.CMHttpEventListener listener,
			IMHttpUploadFile.CMHttpUploadFileListener uploadListener) {
		boolean result = false;
		do {
			if (requestUrl == null || requestUrl.isEmpty() || uploadType == null || uploadType.isEmpty()
					|| uploadContentType == null || uploadContentType.isEmpty() || requestFilePath == null
					|| requestFilePath.isEmpty() || requestFileName == null || requestFileName.isEmpty())
				break;

			IMHttpRequest request = new IMHttpRequest(config);
			if (request.initialize(2, requestUrl) != 0)
				break;

			if (requestParams != null && !requestParams.isEmpty() && !request.putParams(requestParams))
				break;

			if (!request.putFile(uploadType, uploadContentType, requestFileName, requestFilePath))
				break;

			if (requestHeaders != null && !requestHeaders.isEmpty())
				request.mRequestHeaders = requestHeaders;

			result = (IMHttpClient.getInstance().upload(request, null, listener, uploadListener) == 0);
		} while (false);
		return (result);
	}

	/**
	 * Each call wraps the argument in a new SoftReference, replacing the old one; passing null
	 * makes getApplication return null.
	 */
	public static void setApplication(Application app) {
		mApp = new SoftReference<Application>(app);
	}

	/**
	 * Replaces any earlier listener; null makes getCommonParams return null.
	 */
	public static void setCommonParamListener(CMHttpCommonParamListener listener) {
		mCommonParamListener = listener;
	}
}
