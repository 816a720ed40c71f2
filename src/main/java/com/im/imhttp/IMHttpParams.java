/*
 * Collects name/value pairs in a HashMap and serializes them either as an '&'-joined form body or,
 * given a boundary, as one boundary section per parameter. Each build caches its string in
 * mRequestContent, and put or putEncoded clear that cache. transmit picks the format by whether
 * the boundary is non-empty, converts the text to bytes and writes them to the caller's stream,
 * reporting 0 or a negative code. The static encode and decode trim their input and URL-convert it
 * with a charset from KeyCombiner.combine, returning null for null or empty input or on failure.
 */
package com.im.imhttp;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import app.lang.KeyCombiner;

public class IMHttpParams {
	public static String decode(String value) {
		String result = null;
		do {
			if (value == null || value.isEmpty())
				break;

			value = value.trim();

			try {
				result = URLDecoder.decode(value, KeyCombiner.combine("", ""));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		} while (false);
		return (result);
	}

	public static String encode(String value) {
		String result = null;
		do {
			if (value == null || value.isEmpty())
				break;

			value = value.trim();

			try {
				result = URLEncoder.encode(value, KeyCombiner.combine("", ""));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		} while (false);
		return (result);
	}

	private String mRequestContent;
	private Map<String, String> mParams;

	public IMHttpParams() {
		super();

		mParams = new HashMap<String, String>();
	}

	/**
	 * Returns null for an empty boundary or no parameters. Each entry adds the boundary line
	 * ending in CRLF, fixed pieces from KeyCombiner.combine, the encoded name, the encoded value
	 * when non-empty, and a closing CRLF, in HashMap iteration order.
	 */
	public String buildBoundaryParams(String boundary) {
		String params = null;
		do {
			if (boundary == null || boundary.length() <= 0)
				break;

			if (isEmpty())
				break;

			StringBuilder s = new StringBuilder();
			for (Map.Entry<String, String> entry : mParams.entrySet()) {
				String n = entry.getKey(), v = entry.getValue();

				s.append(KeyCombiner.combine("", "") + boundary + "\r\n");
				s.append(KeyCombiner.combine("", ""));
				s.append(KeyCombiner.combine("", "") + encode(n) + KeyCombiner.combine("", ""));
				if (v != null && v.length() > 0)
					s.append(encode(v));
				s.append("\r\n");
			}

			params = mRequestContent = s.toString();
		} while (false);
		return (params);
	}

	/**
	 * Returns "" when there are no parameters, leaving the cache as it was. For {a=1, b=null} the
	 * result is "a=1&b=" in HashMap order; encode trims values, so " x " is sent as "x".
	 */
	public String buildFormContent() {
		if (isEmpty())
			return ("");

		StringBuilder s = new StringBuilder();
		for (Map.Entry<String, String> entry : mParams.entrySet()) {
			String n = entry.getKey(), v = entry.getValue();

			if (s.length() > 0)
				s.append('&');
			s.append(encode(n));
			s.append('=');
			if (v != null && v.length() > 0)
				s.append(encode(v));
		}
		return (mRequestContent = s.toString());
	}

	public boolean isEmpty() {
		return (mParams.isEmpty());
	}

	/**
	 * A null value is stored and later serialized as an empty value; only a null or empty name is
	 * rejected.
	 */
	public boolean put(String name, String value) {
		boolean result = false;
		do {
			if (name == null || name.isEmpty())
				break;

			mParams.put(name, value);

			mRequestContent = null;

			result = true;
		} while (false);
		return (result);
	}

	public boolean putEncoded(String name, String value) {
		boolean result = false;
		do {
			if (name == null || name.isEmpty())
				break;

			mParams.put(name, value);

			mRequestContent = null;

			result = true;
		} while (false);
		return (result);
	}

	/**
	 * Returns 0 on success and also when there is nothing to send, -1 for a null stream, -2 for
	 * empty serialized content, -10 when byte conversion fails, and -11, -12 or -13 for an
	 * IOException, another Exception or any other Throwable during writing. The stream is neither
	 * flushed nor closed here.
	 */
	public int transmit(OutputStream outputStream, String boundary) {
		int result = 0;
		do {
			if (outputStream == null) {
				result = -1;
				break;
			}

			if (isEmpty())
				break;

			String paramsString;
			if (boundary != null && !boundary.isEmpty())
				paramsString = buildBoundaryParams(boundary);
			else
				paramsString = buildFormContent();
			if (paramsString == null || paramsString.isEmpty()) {
				result = -2;
				break;
			}

			byte[] paramsBytes = null;
			try {
				paramsBytes = paramsString.getBytes(KeyCombiner.combine("", ""));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Throwable e) {
				e.printStackTrace();
			}
			if (paramsBytes == null) {
				result = -10;
				break;
			}

			try {
				outputStream.write(paramsBytes);

				if (boundary != null && !boundary.isEmpty()) {
					byte[] endMarkerBytes = new byte[] {};
					outputStream.write(endMarkerBytes);
				}
			} catch (IOException e) {
				e.printStackTrace();
				result = -11;
				break;
			} catch (Exception e) {
				e.printStackTrace();
				result = -12;
				break;
			} catch (Throwable e) {
				e.printStackTrace();
				result = -13;
				break;
			}
		} while (false);
		return (result);
	}
}
