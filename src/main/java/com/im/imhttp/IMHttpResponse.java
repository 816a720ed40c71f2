/*
 * Holds the outcome of one HTTP exchange: status and error fields filled in by the caller, plus a
 * body sink that getOutputStream creates on first use. The sink is a file stream when
 * mResponseFilePath is non-empty and an in-memory buffer otherwise. Only the in-memory sink can be
 * read back through getBytesContent, whose bytes getStringContent decodes and the two JSON getters
 * parse. Content must be read before closeOutputStream, because closing drops the stream reference
 * and the content getters then return null.
 */
package com.im.imhttp;

import app.dispatch.ChatHelper;

import twitter4j.AppendUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;

import app.format.TextHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.lang.KeyCombiner;

public class IMHttpResponse {
    public int     mErrorCode;
    public String  mErrorMsg;
    public long    mResponseTimestamp;
    public int     mResponseCode;
    /**
     * Expected body length. Zero or negative means none or unknown, in which case getBytesContent
     * returns null and isResponseSuccessed checks only the status code.
     */
    public int     mContentLength;
    public int     mReceivedLength;
    public String  mResponseMessage;
    public String  mResponseFilePath;

    /**
     * Created lazily by getOutputStream and held until closeOutputStream; the content getters read
     * from it directly.
     */
    private OutputStream  mResponseStream;

    public void closeOutputStream() {
        if (mResponseStream != null) {
            try {
                mResponseStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // Cleared even when close threw, so a later getOutputStream opens a fresh sink and the
            // content getters return null.
            mResponseStream = null;
        }
    }

    public byte[] getBytesContent() {
        if (0 >= mContentLength) {
            return null;
        }

        // A partial body is never returned; for example, 800 of 1000 bytes received gives null.
        if (mReceivedLength < mContentLength) {
            return null;
        }

        if (null == mResponseStream) {
            return null;
        }

        // Passes for the in-memory buffer created by getOutputStream and fails for a
        // FileOutputStream sink, so file-backed bodies yield null here.
        if (!mResponseStream.getClass().isAssignableFrom(ByteArrayOutputStream.class)) {
            return null;
        }

        return ((ByteArrayOutputStream)mResponseStream).toByteArray();
    }

    public OutputStream getOutputStream() {
        if (null == mResponseStream) {
            if (null != mResponseFilePath && mResponseFilePath.length() > 0) {
                try {
                    mResponseStream = new FileOutputStream(mResponseFilePath);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // If the file cannot be opened, the field stays null and null is returned, so the
                // next call tries to open the file again.
                if (null == mResponseStream) {
                    return null;
                }
            } else {
                // With no path set, the body is kept in memory so that it can be read back later.
                mResponseStream = new ByteArrayOutputStream();
            }
        }

        return mResponseStream;
    }

    public JSONArray getResponseJsonArray() {
        String strContent = getStringContent();
        if (null == strContent || strContent.isEmpty()) {
            return null;
        }

        JSONArray test = null;

        // Parse failures are printed and turned into null, so null covers an absent body, an
        // undecodable body and invalid JSON alike.
        try {
            test = new JSONArray(strContent);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return test;
    }

    public JSONObject getResponseJsonObject() {
        String strContent = getStringContent();
        if (null == strContent || strContent.isEmpty()) {
            return null;
        }

        JSONObject test = null;

        try {
            test = new JSONObject(strContent);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return test;
    }

    public String getResponseMessage() {
        return mResponseMessage;
    }

    public String getStringContent() {
        byte[] bytes_value = getBytesContent();
        if (null == bytes_value || bytes_value.length <= 0) {
            return null;
        }

        String string_value = null;

        try {
            // Decodes with the charset name returned by KeyCombiner; an unknown name raises
            // UnsupportedEncodingException, which also yields null.
            String cs = KeyCombiner.combine("", "");
            string_value = new String(bytes_value, cs);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            string_value = null;
        } catch (Exception e) {
            e.printStackTrace();
            string_value = null;
        } catch (Throwable e) {
            e.printStackTrace();
            string_value = null;
        }

        return string_value;
    }

    /**
     * Only 200 and 206 count as non-error; any other code, including an unset 0, is an error.
     */
    public boolean isResponseError() {
        return !(HttpURLConnection.HTTP_OK == mResponseCode
              || HttpURLConnection.HTTP_PARTIAL == mResponseCode);
    }

    public boolean isResponseSuccessed() {
        if (!(HttpURLConnection.HTTP_OK == mResponseCode
           || HttpURLConnection.HTTP_PARTIAL == mResponseCode)) {
            return false;
        }

        // With a positive length, success also needs the whole body received and a live stream.
        // For example, code 200, length 1000, received 1000 and an open sink give true.
        if (0 < mContentLength) {
            if (mReceivedLength < mContentLength) {
                return false;
            }

            if (null == mResponseStream) {
                return false;
            }
        }

        return true;
    }

    @Override
    public String toString() {
        StringBuilder ret = TextHelper.newBuilder(KeyCombiner.combine("", ""));

        twitter4j.c_2.s(ret, mResponseTimestamp, "", "");

        AppendUtils.appendIntPair(ret, mErrorCode, "", "");

        twitter4j.c_2.t(ret, mErrorMsg, '\'', "", "");

        AppendUtils.appendIntPair(ret, mResponseCode, "", "");

        AppendUtils.appendIntPair(ret, mContentLength, "", "");

        AppendUtils.appendIntPair(ret, mReceivedLength, "", "");

        twitter4j.c_2.t(ret, mResponseMessage, '\'', "", "");

        // The stream is appended through its own toString, not through its content.
        ret = ret.append(mResponseStream);

        ret = ret.append(KeyCombiner.combine("", ""));

        return ChatHelper.appendStringAndChars(ret, mResponseFilePath, '\'', '}');
    }
}
