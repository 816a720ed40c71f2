/*
 * Streams one file as a multipart form part in three phases that share one byte counter: a header
 * that refresh builds from a boundary and the part names, then the file bytes, then a closing
 * CRLF. Callers go through initialize, refresh and beginTransmit, call transmit repeatedly until
 * isTransmitEnded, and finish with endTransmit. beginTransmit opens the file and sets the
 * listener, and endTransmit closes the file. mTransmitOffset runs from 0 to mBlockSize across all
 * three phases, and each phase works out its own position from it. Outcomes reach a
 * CMHttpUploadFileListener as callbacks, and failures also return a negative code.
 */
package com.im.imhttp;

import twitter4j.AppendUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import app.lang.KeyCombiner;

public class IMHttpUploadFile {
    /**
     * These defaults from KeyCombiner stay in place until the four-argument initialize replaces
     * them.
     */
    private String  mVarType = KeyCombiner.combine("", "");
    private String  mVarName = KeyCombiner.combine("", "");
    private String  mLocalFileName;
    private String  mRemoteFileName;

    /**
     * Encoded part header from the latest refresh; its length is the first span of
     * mTransmitOffset.
     */
    private byte[]   mRequestHeader;
    private byte[]   mTempBuffer;
    private long     mFileSize;
    /**
     * Header length plus file size plus two, for example 120 + 5000 + 2 = 5122; it stays zero
     * until refresh succeeds.
     */
    private long     mBlockSize;
    /**
     * Bytes written so far across the header, the file and the trailing CRLF; only beginTransmit
     * resets it.
     */
    public  long     mTransmitOffset;
    private FileInputStream mFileStream;
    private CMHttpUploadFileListener  mListener;

    private long    mBeginTime;
    private long    mFailedTime;
    private long    mSuccessedTime;
    private long    mCanceledTime;
    private long    mUsedTime;

    private int transmitFile(OutputStream dst) {
        // Each call copies for at most about 333 ms, so one transmit can return 0 before the body
        // is complete and the caller must call again.
        int IO_MILLIS_MAX = 333;

        int nRead = 0;

        long beginTime = System.currentTimeMillis();
        long endTime = beginTime + IO_MILLIS_MAX;
        long nowTime = beginTime;

        // copies file data until the trailing line break or the time slice ends
        for (; mTransmitOffset < mBlockSize - 2 && nowTime < endTime; nowTime=System.currentTimeMillis()) {
            try {
                nRead = mFileStream.read(mTempBuffer);
            } catch (IOException e) {
                e.printStackTrace();
                return triggerFailed(-200);
            } catch (Exception e) {
                e.printStackTrace();
                return triggerFailed(-201);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                return triggerFailed(-202);
            }

            // Reaching end of file before the expected bytes are written, for example because the
            // file shrank after refresh, fails with -203.
            if (nRead < 0) {
                return triggerFailed(-203);
            }

            // A zero-byte read writes nothing and goes back to the time check.
            if (0 == nRead) {
                continue;
            }

            try {
                dst.write(mTempBuffer, 0, nRead);
            } catch (IOException e1) {
                e1.printStackTrace();
                return triggerFailed(-204);
            } catch (Exception e1) {
                e1.printStackTrace();
                return triggerFailed(-205);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                return triggerFailed(-206);
            }

            // File bytes advance the same counter as the header, so the header length stays the
            // base offset for the file.
            mTransmitOffset += nRead;

            triggerProcess();
        }

        return 0;
    }

    private int transmitHeader(OutputStream dst) {
        long remain_length = 0;

        // Once the offset passes the header length, this value is not positive and the phase is
        // skipped. This relies on the header being sent first and whole.
        remain_length = mRequestHeader.length - mTransmitOffset;
        if (remain_length <= 0) {
            return 0;
        }

        try {
            // Written in a single call from the current offset; the casts assume the header fits
            // in an int.
            dst.write(mRequestHeader, (int)mTransmitOffset, (int)remain_length);
        } catch (IOException e) {
            e.printStackTrace();

            return triggerFailed(-100);
        } catch (Exception e) {
            e.printStackTrace();

            return triggerFailed(-101);
        } catch (Throwable throwable) {
            throwable.printStackTrace();

            return triggerFailed(-102);
        }

        mTransmitOffset += remain_length;

        triggerProcess();

        return 0;
    }

    /**
     * Clears the end times so that a restarted transfer reports fresh durations and endTransmit
     * can tell a failure from a cancel.
     */
    private void triggerBegan() {
        mBeginTime = System.currentTimeMillis();
        mFailedTime = 0;
        mSuccessedTime = 0;
        mCanceledTime = 0;
        mUsedTime = 0;

        if (null != mListener) {
            mListener.onCMHttpUploadFileBegan(this);
        }
    }

    private void triggerCanceled() {
        // Without a recorded start, the previous mUsedTime is reported unchanged.
        if (0 != mBeginTime) {
            mCanceledTime = System.currentTimeMillis();
            mUsedTime = mCanceledTime - mBeginTime;
        }

        if (null != mListener) {
            mListener.onCMHttpUploadFileCanceled(this, mUsedTime);
        }
    }

    /**
     * Records the end time, notifies the listener and passes the code through, so callers can
     * return triggerFailed(code) directly.
     */
    private int triggerFailed(int ret) {
        mFailedTime = System.currentTimeMillis();
        mUsedTime = mFailedTime - mBeginTime;

        if (null != mListener) {
            mListener.onCMHttpUploadFileFailed(this, ret, mUsedTime);
        }

        return ret;
    }

    private void triggerProcess() {
        long millis_value = 0;
        millis_value = System.currentTimeMillis() - mBeginTime;

        if (null != mListener) {
            // Reports the offset and block size as ints, with milliseconds elapsed since
            // beginTransmit.
            mListener.onCMHttpUploadFileProgress(this,
                    (int)mTransmitOffset, (int)mBlockSize, millis_value);
        }
    }

    private void triggerSuccessed() {
        mSuccessedTime = System.currentTimeMillis();
        mUsedTime = mSuccessedTime - mBeginTime;

        if (null != mListener) {
            mListener.onCMHttpUploadFileSuccessed(this, mUsedTime);
        }
    }

    public boolean beginTransmit(CMHttpUploadFileListener listener) {
        // Needs valid names, a block size from refresh and no open stream; calling again while a
        // transfer is open returns false.
        if (isInvalid()) {
            return false;
        }

        if (mBlockSize <= 0) {
            return false;
        }

        if (null != mFileStream) {
            return false;
        }

        mTransmitOffset = 0;

        File file = new File(mLocalFileName);
        do {
            if (!file.exists()) {
                break;
            }

            if (!file.isFile()) {
                break;
            }

            // The file must still have the size that refresh recorded, or the block size would no
            // longer match; a file that changed needs another refresh.
            if (mFileSize != file.length()) {
                break;
            }

            try {
                mFileStream = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            if (null == mFileStream) {
                break;
            }

            // 64 KiB read buffer; together with the stream, its presence marks the transfer as
            // begun.
            mTempBuffer = new byte[0x10000];

            mListener = listener;

            // Sets mBeginTime, from which all later durations are measured.
            triggerBegan();
            return true;
        } while (false);

        return false;
    }

    public void endTransmit() {
        // Freeing the buffer makes isTransmitBegan false even if closing the stream fails.
        mTempBuffer = null;

        if (null != mFileStream) {
            try {
                mFileStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            mFileStream = null;

            // An open transfer that is closed before its last byte, with no earlier failure, is
            // reported as canceled; a transfer that never began fires nothing.
            if (!isTransmitEnded()) {
                if (0 == mFailedTime) {
                    triggerCanceled();
                }
            }
        }
    }

    public long getBlockSize() {
        return mBlockSize;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public String getLocalFileName() {
        return mLocalFileName;
    }

    public String getRemoteFileName() {
        return mRemoteFileName;
    }

    public long getTransmitOffset() {
        return mTransmitOffset;
    }

    /**
     * Fills the variable name from a combined default through the three-argument form, which also
     * supplies the variable type; filename and limit_type are passed on.
     */
    public int initialize(String filename, String limit_type) {
        String cv = KeyCombiner.combine("", "");
        return initialize(cv, filename, limit_type);
    }

    public boolean isInvalid() {
        // Requires a non-empty variable type, local file name and remote file name.
        if (null == mVarType || mVarType.isEmpty()) {
            return true;
        }

        if (null == mVarType || mVarType.isEmpty()) {
            return true;
        }

        if (null == mLocalFileName || mLocalFileName.isEmpty()) {
            return true;
        }

        if (null == mRemoteFileName || mRemoteFileName.isEmpty()) {
            return true;
        }

        return false;
    }

    public boolean isTransmitBegan() {
        // endTransmit nulls both fields, so this is false before beginTransmit and after
        // endTransmit.
        if (null == mFileStream) {
            return false;
        }

        if (null == mTempBuffer) {
            return false;
        }

        return true;
    }

    public boolean isTransmitEnded() {
        // Before refresh, mBlockSize is 0, so this reads true; transmit checks isTransmitBegan
        // first.
        if (mTransmitOffset >= mBlockSize) {
            return true;
        }
        return false;
    }

    /**
     * Builds the part header for this boundary and fixes the block size. It must run before
     * beginTransmit, and again whenever the file changes size.
     */
    public boolean refresh(String boundary) {
        do {
            if (null == boundary || boundary.isEmpty()) {
                break;
            }

            if (isInvalid()) {
                break;
            }

            boolean succ = false;
            File cFile = new File(mLocalFileName);
            do {
                if (!cFile.exists()) {
                    break;
                }

                if (!cFile.isFile()) {
                    break;
                }

                // The size recorded here is checked again by beginTransmit.
                mFileSize = cFile.length();
                succ = true;
            } while (false);

            if (!succ) {
                break;
            }

            StringBuilder sb = new StringBuilder();

            // The boundary goes on its own CRLF-terminated line, followed by part header text
            // built from mVarType, mVarName and mRemoteFileName.
            sb.append(KeyCombiner.combine("", ""))
                    .append(boundary).append("\r\n");

            sb.append(KeyCombiner.combine("", ""));

            sb.append(KeyCombiner.combine("", ""))
                    .append(mVarType).append(KeyCombiner.combine("", ""));

            AppendUtils.appendStringPair(sb, mVarName, "", "");
            sb.append(mRemoteFileName).append(KeyCombiner.combine("", ""));

            sb.append(KeyCombiner.combine("", ""));

            String text = sb.toString();

            try {
                String cs = KeyCombiner.combine("", "");
                // Encoded with a charset named by KeyCombiner. If encoding fails, the field keeps
                // any earlier value, and only a null or empty header stops the refresh here.
                mRequestHeader = text.getBytes(cs);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            if (null == mRequestHeader) {
                break;
            }
            if (mRequestHeader.length <= 0) {
                break;
            }

            // For a 120-byte header and a 5000-byte file, this yields 5122, with the file bytes at
            // offsets 120 to 5119.
            mBlockSize = mRequestHeader.length;
            mBlockSize += mFileSize;
            mBlockSize += 2;

            return true;
        } while (false);

        return false;
    }

    /**
     * Each call resumes from mTransmitOffset: the header phase is skipped once sent, the file
     * phase copies one time slice, and the end phase writes CRLF only after all file bytes.
     * Success fires in the call that reaches mBlockSize.
     */
    public int transmit(OutputStream dst) {
        if (null == dst) {
            return triggerFailed(-1);
        }

        if (isInvalid()) {
            return triggerFailed(-2);
        }

        // A transfer that has not begun returns -3 without a failure callback, unlike a null
        // stream (-1) or invalid names (-2).
        if (!isTransmitBegan()) {
            return -3;
        }

        // Calls after completion return 0 and fire nothing further.
        if (isTransmitEnded()) {
            return 0;
        }

        int ret = transmitHeader(dst);
        if (0 != ret) {
            return ret;
        }

        ret = transmitFile(dst);
        if (0 != ret) {
            return ret;
        }

        ret = transmitEnd(dst);
        if (0 != ret) {
            return ret;
        }

        if (isTransmitEnded()) {
            triggerSuccessed();
        }

        return 0;
    }

    public int transmitEnd(OutputStream dst) {
        long remain_length = 0;
        remain_length = mBlockSize - mTransmitOffset;

        if (remain_length <= 0) {
            return 0;
        }

        // Still inside the file bytes, for example offset 3000 of a 5122 block whose CRLF starts
        // at 5120, so nothing is written yet.
        if (mTransmitOffset < mBlockSize - 2) {
            return 0;
        }

        try {
            // These are the two bytes that refresh counted into mBlockSize.
            byte[] buffer = new byte[]{'\r', '\n'};
            dst.write(buffer, 0, 2);
        } catch (IOException e) {
            e.printStackTrace();

            return triggerFailed(-30);
        } catch (Exception e) {
            e.printStackTrace();

            return triggerFailed(-31);
        } catch (Throwable throwable) {
            throwable.printStackTrace();

            return triggerFailed(-32);
        }

        mTransmitOffset += 2;

        triggerProcess();

        return 0;
    }

    /**
     * Fills the variable type from a combined default and passes type, name and limit_type on as
     * the variable name, local file name and remote name.
     */
    public int initialize(String type,
                          String name,
                          String limit_type) {
        String cv = KeyCombiner.combine("", "");
        return initialize(cv, type, name, limit_type);
    }

    public int initialize(String var_type,
                          String var_name,
                          String filename,
                          String limit_type) {
        int ret = 0;

        do {
            // Arguments are checked in order, and the first failure returns -1 to -4 with no field
            // changed. On success, limit_type is stored as the remote file name; only names are
            // stored, so refresh must follow.
            if (null == var_type || var_type.isEmpty()) {
                ret = -1;
                break;
            }

            if (null == var_name || var_name.isEmpty()) {
                ret = -2;
                break;
            }

            if (null == filename || filename.isEmpty()) {
                ret = -3;
                break;
            }

            if (null == limit_type || limit_type.isEmpty()) {
                ret = -4;
                break;
            }

            mVarType = var_type;
            mVarName = var_name;

            mLocalFileName = filename;
            mRemoteFileName = limit_type;
            ret = 0;

            return ret;
        } while (false);

        return ret;
    }

    /**
     * Progress passes the offset and block size as part and total sizes, and each times value is
     * milliseconds since beginTransmit.
     */
    public interface CMHttpUploadFileListener {
        void onCMHttpUploadFileBegan(IMHttpUploadFile file);
        void onCMHttpUploadFileCanceled(IMHttpUploadFile file, long times);
        void onCMHttpUploadFileFailed(IMHttpUploadFile file, int code, long times);
        void onCMHttpUploadFileProgress(IMHttpUploadFile file, int part_size, int total_size, long times);
        void onCMHttpUploadFileSuccessed(IMHttpUploadFile file, long times);
    }

    public interface CMHttpUploadIMFileListener {
        void onCMHttpEventFailed(IMHttpRequest request, IMHttpResponse response);
        void onCMHttpUploadIMFileSuccessed(int type, String url, String filename);
    }
}
