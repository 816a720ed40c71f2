/*
 * Saves captured frames as JPEG files: onFrame passes each frame, with a matrix that scales y by
 * -1, to LMBitmapHelper.m, writes the returned bitmap at quality 100 into the owner's output
 * directory under a name from owner.callback, then records the path in savedPaths and passes it to
 * callback. shouldCapture accepts every frame, so with this listener installed CaptureFilter reads
 * back and saves each frame it draws.
 */
package app.recording;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.hl.common.resource.LMBitmapHelper;

import app.util4.Strings;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 画面帧监听器
 * 处理画面翻转和保存
 */
public class BitmapSaver2 implements CaptureFilter.FrameListener {
    /**
     * Supplied by the caller and appended to, so the caller's own list grows with each saved path.
     */
    public final ArrayList<String> savedPaths;
    /**
     * May be null and is checked before use; the file name comes from owner.callback, a different
     * object.
     */
    public final ClipExporter.ExportCallback callback;
    /**
     * Reused across frames; onFrame resets it before preScale, so the flip is applied once per
     * frame instead of piling up.
     */
    public Matrix flipMatrix;
	public final ClipExporter owner;
    
    public BitmapSaver2(ClipExporter owner,final ArrayList<String> savedPaths, final ClipExporter.ExportCallback callback) {
		this.owner = owner;
        this.savedPaths = savedPaths;
        this.callback = callback;
        this.flipMatrix = new Matrix();
    }
    
    @Override
    public void onFrame(Bitmap bitmap, long timestampUs) {
        // 垂直翻转位图

        flipMatrix.reset();
        flipMatrix.preScale(1.0f, -1.0f); // 上下翻转
		Strings.resolve("", "");
        Strings.resolve("", "");

		System.currentTimeMillis();
		final Bitmap clip_pic = LMBitmapHelper.m(bitmap, bitmap.getWidth(), bitmap.getHeight(), flipMatrix, false);
		
        // 保存到文件
        final String outputPath = this.owner.processor.config.outputDir + 
            this.owner.callback.generateFileName() + 
            Strings.resolve("", "");
        
        Strings.resolve("", "");
        Strings.resolve("", "");

		System.currentTimeMillis();

		FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(outputPath);
            clip_pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }finally {
            // clip_pic is recycled in finally, after compress, so its memory is freed even when
            // opening the file throws; the incoming bitmap is not recycled here.
            clip_pic.recycle();
			try {
				if (fos != null) {
					fos.flush();
					fos.close();
				}
                savedPaths.add(outputPath);
                if(callback!=null){
                    callback.onPath(outputPath);
                }
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
        
        Strings.resolve("", "");
        Strings.resolve("", "");
        clip_pic.getWidth();
        Strings.resolve("", "");
        clip_pic.getHeight();
    }
    
    @Override
    public boolean shouldCapture(long timestampUs) {
        return true;
    }
}
