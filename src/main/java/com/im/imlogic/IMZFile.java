/*
 * Writes a zip archive to disk, built on one stream chain of FileOutputStream,
 * BufferedOutputStream and ZipOutputStream. open creates that chain, and addFile copies one file
 * into a new entry through addFileBuffer. addPath walks a directory, calling addFile for each file
 * and itself for each subdirectory. close finishes the archive, and remove closes it and deletes
 * the file. open must succeed before adding files; each public int method returns 0 on success and
 * a negative code for each failure.
 */
package com.im.imlogic;

import app.format.TextHelper;
import app.stats3.ReportUtils;
import app.util2.ChatUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.lang.KeyCombiner;

///////////////////////////////////////////////////////////////////////////////////////////////
// class IMZFile                                                                             //
///////////////////////////////////////////////////////////////////////////////////////////////
public class IMZFile
{
	// for internal use
	public FileOutputStream	mFOS;
	/**
	 * With mFOS and mZOS this forms the stream chain; all three are set together by a successful
	 * open and cleared by close.
	 */
	public BufferedOutputStream mBOS;
	public ZipOutputStream mZOS;
	/**
	 * Archive path from the last successful open, which remove uses to delete the file.
	 */
	private String mZFName;

	///////////////////////////////////////////////////////////////////////////////////////////
	public boolean invalid() {
		// True when any stream is missing. open requires true; addFile and remove require false.
		if (mFOS == null) {
			return true;
		}
		if (mBOS == null) {
			return true;
		}
		if (mZOS == null) {
			return true;
		}
		return false;
	}
	///////////////////////////////////////////////////////////////////////////////////////////
	public int open(String zipFileName, boolean overwrite) {
		// Codes: -1 for a null or empty name, -2 if an archive is already open, -10 if the file
		// exists without overwrite or the streams cannot be created, -11 if the old file cannot be
		// deleted.
		if (zipFileName == null) {
			return -1;
		}
		if (zipFileName.isEmpty()) {
			return -1;
		}
		if (!invalid()) {
			return -2;
		}
		File file = new File(zipFileName);
		if (file.exists()) {
			if (!overwrite) {
				return -10;
			}
			if (!file.delete()) {
				return -11;
			}
		}
		// Construction failures are printed and swallowed; the null check below turns them into
		// -10.
		try {
			mFOS = new FileOutputStream(zipFileName);
			mBOS = new BufferedOutputStream(mFOS);
			mZOS = new ZipOutputStream(mBOS);
		}
		catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		catch (Throwable e) {
			e.printStackTrace();
		}
		if (mFOS == null || mBOS == null || mZOS == null) {
			return -10;
		}
		// The name is stored only after all three streams exist.
		mZFName = zipFileName;
		return 0;
	}
	///////////////////////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////////////////////
	public void close() {
		// Closes the zip stream first, so its trailing data passes through the buffer before the
		// lower streams close. Each field is nulled even if its close throws, so invalid() is true
		// afterwards.
		if (mZOS != null) {
			try {
				mZOS.close();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			catch (Throwable e) {
				e.printStackTrace();
			}
			mZOS = null;
		}
		if (mBOS != null) {
			try {
				mBOS.close();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			catch (Throwable e) {
				e.printStackTrace();
			}
			mBOS = null;
		}
		if (mFOS != null) {
			try {
				mFOS.close();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			catch (Throwable e) {
				e.printStackTrace();
			}
			mFOS = null;
		}
	}
	///////////////////////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////////////////////
	private int addFileBuffer(BufferedInputStream inBuffer) {
		// Copies the input in 16384-byte chunks into the current zip entry until end of stream.
		// Read failures give -10 to -12 and write failures -20 to -22. It closes neither the input
		// nor the entry.
		byte buffer[] = new byte[16384];
		int len = 0;
		for (;;) {
			try {
				len = inBuffer.read(buffer);
			}
			catch (IOException e) {
				e.printStackTrace();
				return -10;
			}
			catch (Exception e) {
				e.printStackTrace();
				return -11;
			}
			catch (Throwable e) {
				e.printStackTrace();
				return -12;
			}
			// A read of 0 bytes writes nothing and loops again.
			if (-1 == len) { break; }
			try {
				mZOS.write(buffer, 0, len);
			}
			catch (IOException e) {
				e.printStackTrace();
				return -20;
			}
			catch (Exception e) {
				e.printStackTrace();
				return -21;
			}
			catch (Throwable e) {
				e.printStackTrace();
				return -22;
			}
		}
		return 0;
	}
	///////////////////////////////////////////////////////////////////////////////////////////
	public void remove() {
		// Does nothing unless an archive is open. It closes first so the streams release the file
		// before deletion, and the delete result is ignored.
		if (invalid()) {
			return;
		}
		close();
		File file = new File(mZFName);
		if (!file.exists()) {
			return;
		}
		file.delete();
	}
	///////////////////////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////////////////////
	public int addFile(String file2add, String add2file) {
		// Codes: -1 for no source, -2 if not open, -3 or -4 if no entry name can be derived, -10
		// or -11 if the source cannot be opened, -20 if the entry cannot be started, -21 if
		// copying fails.
		int ret = 0;
		if (file2add == null) {
			return -1;
		}
		if (file2add.isEmpty()) {
			return -1;
		}
		if (invalid()) {
			return -2;
		}
		if (add2file == null || add2file.isEmpty()) {
			// String.split treats its argument as a regular expression; the last piece becomes the
			// entry name.
			String[] array = file2add.split(KeyCombiner.combine("",""));
			if (array == null || 0 >= array.length) {
				return -3;
			}
			add2file = array[array.length - 1];
			if (add2file == null || add2file.isEmpty()) {
				return -4;
			}
		}
		BufferedInputStream inBuffer = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file2add);
			inBuffer = new BufferedInputStream(fis);
		}
		catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		catch (Throwable e) {
			e.printStackTrace();
		}
		if (fis == null) {
			return -10;
		}
		if (inBuffer == null) {
			try {
				fis.close();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			catch (Throwable e) {
				e.printStackTrace();
			}
			return -11;
		}
		ZipEntry ze = new ZipEntry(add2file);
		boolean putSuccess = true;
		try {
			// ZipOutputStream.putNextEntry closes any previous active entry, so entries need no
			// explicit close here; close finishes the last one.
			mZOS.putNextEntry(ze);
		}
		catch (IOException e) {
			e.printStackTrace();
			putSuccess = false;
		}
		catch (Exception e) {
			e.printStackTrace();
			putSuccess = false;
		}
		catch (Throwable e) {
			e.printStackTrace();
			putSuccess = false;
		}
		if (putSuccess) {
			if (0 != addFileBuffer(inBuffer)) {
				ret = -21;
			}
		}
		// The input streams are closed on every path once opened, so a failed entry still releases
		// the source file.
		try {
			inBuffer.close();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		catch (Throwable e) {
			e.printStackTrace();
		}
		try {
			fis.close();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		catch (Throwable e) {
			e.printStackTrace();
		}
		// An entry-start failure takes priority over a copy failure.
		if (!putSuccess) {
			return -20;
		}
		if (0 != ret) {
			return -21;
		}
		return 0;
	}
	///////////////////////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////////////////////
	public int addPath(String sourcePath, String sourceSubPath, String targetSubPath, int reclevel) {
		// Adds the files in sourcePath plus sourceSubPath under targetSubPath, descending reclevel
		// directory levels. It stops at the first failure, and entries already written stay in the
		// archive. Codes: -1 for no sourcePath, -10 if the directory is missing, -11 if it cannot
		// be listed or is empty, -20 for a subdirectory failure, -21 for a file failure. Because
		// an empty subdirectory yields -11, it makes the parent return -20.
		int ret = 0;
		//-> get source path
		if (sourcePath == null || sourcePath.length() <= 0) {
			return -1;
		}
		// Makes the sub path end with the KeyCombiner.combine("","") value, so that names can be
		// appended directly.
		if (sourceSubPath == null || sourceSubPath.isEmpty()) {
			sourceSubPath = KeyCombiner.combine("","");
		}
		else {
			int srcsubpathlen = sourceSubPath.length();
			// Only the last character is compared; the string is known non-empty here.
			String srcsubpathstr = sourceSubPath.substring(srcsubpathlen - 1);
			if (!srcsubpathstr.contentEquals(KeyCombiner.combine("",""))) {
				sourceSubPath = ChatUtils.buildKey(sourceSubPath, KeyCombiner.combine("",""));
			}
		}
		String zFSrcPath = ChatUtils.buildKey(sourcePath, sourceSubPath);
		File dirFile = new File(zFSrcPath);
		if (!dirFile.exists()) {
			return -10;
		}
		// listFiles returns null when the path is not a directory or on an I/O error.
		File dirInfo[] = dirFile.listFiles();
		if (dirInfo == null) {
			return -11;
		}
		if (0 >= dirInfo.length) {
			return -11;
		}
		if (targetSubPath == null || targetSubPath.isEmpty()) {
			targetSubPath = KeyCombiner.combine("","");
		}
		else {
			boolean mustAddSlash = true;
			byte sourceArray[] = null;
			try {
				// If the charset is unsupported, sourceArray stays null and the suffix is
				// appended.
				sourceArray = targetSubPath.getBytes(KeyCombiner.combine("",""));
			}
			catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			if (sourceArray != null) {
				if (sourceArray.length > 0) {
					// Only the final byte is tested; for example, a target of "docs/" ends in byte
					// 47 and is kept unchanged.
					if (47 /*'/'*/ == sourceArray[sourceArray.length - 1]) {
						mustAddSlash = false;
					}
				}
			}
			if (mustAddSlash) {
				targetSubPath = ChatUtils.buildKey(targetSubPath, KeyCombiner.combine("",""));
			}
		}
		//-> do add
		int count = dirInfo.length;
		// File.listFiles guarantees no order, so entry order in the archive follows whatever order
		// it returns.
		for (int index = 0; index < count; ++index) {
			File fileInfo = dirInfo[index];
			if (fileInfo.isDirectory()) {
				// With reclevel 0 subdirectories are skipped; with 1, the files of direct
				// subdirectories are added but deeper levels are not.
				if (reclevel > 0) {
					String srcSubPath = ReportUtils.newBuilder(sourceSubPath).append(fileInfo.getName()).toString();
					String tartetSubPath = ReportUtils.newBuilder(targetSubPath).append(fileInfo.getName()).toString();
					ret = addPath(sourcePath, srcSubPath, tartetSubPath, reclevel - 1);
					if (0 != ret) {
						// Any non-zero child code is collapsed to -20.
						return -20;
					}
				}
			}
			else if (fileInfo.isFile()) {
				String from = TextHelper.newBuilder(sourcePath).append(KeyCombiner.combine("","")).append(sourceSubPath).append(fileInfo.getName()).toString();
				String to = ReportUtils.newBuilder(targetSubPath).append(fileInfo.getName()).toString();
				// Any failure from addFile is reported as -21, so its specific code is lost.
				ret = addFile(from, to);
				if (0 != ret) {
					return -21;
				}
			}
		}
		return 0;
	}
	///////////////////////////////////////////////////////////////////////////////////////////
}
