/*
 * Holds shared state for upload requests built on g_2: the temp files to send plus the owner and
 * album ids.
 */
package vk.upload;

import com.vk.sdk.api.g_2;

import java.io.File;

public abstract class UploadRequestBase extends g_2
{
	public File[] tempFiles;
	public long ownerId;
	public long albumId;
}
