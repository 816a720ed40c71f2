/*
 * Writes each VKUploadImage bitmap to its own temp file in the cache directory, stored at the same
 * index in tempFiles, and keeps the owner and album ids for the upload. The file type, and with it
 * the compression format, comes from each image's parameters.
 */
package vk.upload;

import android.graphics.Bitmap;

import com.vk.sdk.api.photo.VKImageParameters;
import com.vk.sdk.api.photo.VKUploadImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.storage2.StorageDirs;
import util.strings.StringDecoder;

public class ImageCompressTask extends UploadRequestBase
{
	public ImageCompressTask(VKUploadImage[] uploadArray, long userId, int albumId)
	{
		this.ownerId = userId;
		this.albumId = albumId;
		// Has one slot per input image, so tempFiles[i] always pairs with uploadArray[i].
		tempFiles = new File[uploadArray.length];
		
		for (int i = 0; i < uploadArray.length; i++)
		{
			File tempDir = StorageDirs.getCacheDirectory("", true, false);
			String filePrefix = StringDecoder.decode("", "");
			// format pattern that receives the image type
			String fileSuffix = StringDecoder.decode("", "");
			
			File file = null;
			try 
			{
				VKUploadImage image = uploadArray[i];
				VKImageParameters imageParameters = image.d;
				
				String fileNameType;
				// The ordinal of the image type chooses the name inserted into the temp file
				// suffix; any ordinal other than 0 or 1 uses the third name.
				switch(imageParameters.c.ordinal())
				{
					case 0:
						fileNameType = StringDecoder.decode("", "");
						break;
					case 1:
						fileNameType = StringDecoder.decode("", "");
						break;
					default:
						fileNameType = StringDecoder.decode("", "");
				}
				
				file = File.createTempFile(filePrefix, String.format(fileSuffix, fileNameType), tempDir);
				FileOutputStream fos = new FileOutputStream(file);
				// PNG is lossless and ignores the quality argument, so only the JPEG branch
				// converts the quality factor.
				if (imageParameters.c == VKImageParameters.f.b)
					image.c.compress(Bitmap.CompressFormat.PNG, 100, fos);
				else
				{
					// The factor is a fraction scaled to a percentage; for example 0.85 gives
					// 85.0, which is truncated to quality 85.
					float imageJpgFactor = imageParameters.d * 100;
					image.c.compress(Bitmap.CompressFormat.JPEG, (int) imageJpgFactor, fos);
				}
				fos.close();
			} catch (IOException e) {
			}

			// If createTempFile throws, this slot stays null; if a later write fails, it holds the
			// file that was already created.
			tempFiles[i] = file;
		}
	}
}
