/*
 * Full-screen image preview. onCreate reads an image URL and a GIF flag, then resolves the URL to
 * a local file. A URL with one resolved prefix maps to a file named by ChatUtils.digestHex in app
 * storage, downloaded through NetworkClient when absent. Any other value is treated as a local
 * path. loadImage sends suffix-matched files to displayFile, which feeds the ZoomView and fits it
 * to the screen, and decodes all others into the PhotoView. Long presses open a ShareImagePopup
 * for the local file. onDestroy releases the view, bitmap and popup and unregisters the activity.
 */
package imageviewer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.hl.common.resource.LMBitmapHelper;

import app.popup.ShareImagePopup;

import app.stack.ActivityStackApp;

import app.util2.ChatUtils;

import app.webview2.FileDownloadCallback;

import app.boot.KeyResolver;

import photo.ImageAttacher;
import com.github.chrisbanes.photoview.PhotoView;

import zoom.ZoomView;

import gallery.MediaScanHelper;
import utils.BitmapHelper;
import app.util8.DisplayUtils;
import chatutil.DialogUtils;

import netclient.NetworkClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * 图片预览
 */
public class ImagePreviewActivity extends Activity implements View.OnLongClickListener {
    public boolean isGif;
    public String imageUrl;
    public PhotoView imageView;
    public ImageAttacher imageAttacher;
    public ZoomView zoomView;
    public Bitmap bitmap;
    public RelativeLayout rootLayout;
    public ShareImagePopup optionsPopup;
    public String localPath;

    /**
     * Registered only by displayFile. It shows the popup only when localPath names an existing
     * file, and drops the reference if showing fails. It returns false, so the long press is not
     * consumed.
     */
    public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if(!TextUtils.isEmpty(localPath) && new File(localPath).exists()){
                optionsPopup = new ShareImagePopup(ImagePreviewActivity.this,localPath,KeyResolver.resolveKey("", ""));
                try {
                    optionsPopup.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } catch (Exception e) {
                    optionsPopup = null;
                }
            }
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because requesting a window feature after content is
        // added makes Android throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(DialogUtils.getIdentifier(this, KeyResolver.resolveKey("", ""), KeyResolver.resolveKey("", "")));
        // Registers this activity in the shared stack list; onDestroy removes it, so the two calls
        // must stay paired.
        ActivityStackApp.getInstance().activities.add(this);
        /*初始化控件*/
        imageView = (PhotoView) findViewById(DialogUtils.getIdentifier(this, KeyResolver.resolveKey("", ""), KeyResolver.resolveKey("", "")));
        zoomView = (ZoomView) findViewById(DialogUtils.getIdentifier(this, KeyResolver.resolveKey("", ""), KeyResolver.resolveKey("", "")));
        zoomView.setIsCanTouch(true);
        rootLayout = (RelativeLayout) findViewById(DialogUtils.getIdentifier(this, KeyResolver.resolveKey("", ""), KeyResolver.resolveKey("", "")));
        // Tapping anywhere on the root layout closes the preview.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePreviewActivity.this.finish();
            }
        });
        zoomView.setLoadFinishListener(new ZoomView.LoadFinishListener() {
        });
        //获取上一个界面传递的数据
        if (savedInstanceState == null) {
            // Recreation reads the values that onSaveInstanceState stored under matching keys.
            imageUrl = getIntent().getStringExtra(KeyResolver.resolveKey("",""));
            isGif = getIntent().getBooleanExtra(KeyResolver.resolveKey("",""), false);
        } else {
            imageUrl = savedInstanceState.getString(KeyResolver.resolveKey("",""));
            isGif = savedInstanceState.getBoolean(KeyResolver.resolveKey("",""));
        }
        KeyResolver.resolveKey("","");
        // With no URL the screen stays blank, and this return also skips making rootLayout
        // visible.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        if(imageUrl.startsWith(KeyResolver.resolveKey("", ""))) {
            String parent = KeyResolver.resolveKey("","");
            // Uses getExternalFilesDir(parent) when the storage state matches a resolved key,
            // otherwise the internal files directory.
            File dir = Environment.getExternalStorageState().equals(KeyResolver.resolveKey("", ""))?
                    getExternalFilesDir(parent):getFilesDir();
            // The file name is derived from the URL, so when a file of that name already exists it
            // is loaded directly and no download starts.
            String fileName = ChatUtils.digestHex(imageUrl);
            final File file = new File(dir,fileName);
            localPath = file.getAbsolutePath();
            if(!file.exists()) {
                // loadImage is not called here; the outcome of the download is left to
                // FileDownloadCallback, which receives this activity.
                NetworkClient.getInstance().downloadFile(imageUrl,file,new FileDownloadCallback(this));
            } else {
                loadImage(file.getAbsolutePath());
            }
        } else {
            File file = new File(imageUrl);
            // Non-prefixed values are used as a local path as-is; nothing is loaded if that file
            // does not exist.
            localPath = imageUrl;
            if(file.exists()){
                loadImage(imageUrl);
            }
        }
        rootLayout.setVisibility(View.VISIBLE);
    }

    public void loadImage(String filePath){
        // Both suffix branches end in displayFile. The first also requires isGif, so a match with
        // isGif false still reaches displayFile through the second.
        if (!TextUtils.isEmpty(imageUrl) && (imageUrl.endsWith(KeyResolver.resolveKey("", "")) || imageUrl.endsWith(KeyResolver.resolveKey("", ""))) && isGif) {
            displayFile(filePath);
        } else if(!TextUtils.isEmpty(imageUrl) && (imageUrl.endsWith(KeyResolver.resolveKey("", "")) || imageUrl.endsWith(KeyResolver.resolveKey("", "")))){
            displayFile(filePath);
        } else {
            // Files that match no suffix are decoded into a bitmap, rotated when the EXIF angle is
            // positive, and shown in the PhotoView with an ImageAttacher for gestures.
            bitmap = BitmapHelper.decodeBitmap(
                    filePath,
                    getApplicationContext(),
                    true);
            // A failure reading or applying rotation is only logged, and the bitmap decoded so far
            // is still shown.
            try {
                int degree = MediaScanHelper.getExifRotation(filePath);
                if (degree > 0) {
                    // The rotated result replaces the bitmap field, which is what onDestroy later
                    // recycles.
                    bitmap = LMBitmapHelper.transform(bitmap, degree, 1F, 1F, false, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            imageView.setImageBitmap(bitmap);
            ImageAttacher attacher = new ImageAttacher(imageView);
            imageAttacher = attacher;
            attacher.listener = new ImageAttacher.Listener() {
            };
            attacher.attach();
            imageView.setVisibility(View.VISIBLE);
            imageAttacher.context = this;
        }
    }

    /**
     * Opens a stream for the ZoomView and separately loads a bitmap only to learn the image size
     * for layout.
     */
    public final void displayFile(String filePath) {

		try {
			FileInputStream fis = new FileInputStream(filePath);
			bitmap = LMBitmapHelper.loadBitmap(filePath);
			zoomView.setSource(fis,imageUrl);
			int screenWidth = DisplayUtils.getScreenWidth();
            int screenHeight = DisplayUtils.getScreenHeight();
			// Bitmap pixel sizes are treated as dp and converted to px before being fitted to the
			// screen.
			int width = DisplayUtils.dpToPxWithContext(this, bitmap.getWidth());
			int height = DisplayUtils.dpToPxWithContext(this, bitmap.getHeight());
            // A square image is only clamped to the screen width: 1200x1200 on a 1080-wide screen
            // becomes 1080x1080. Other shapes fit width first, then height. For example, 2160x1440
            // on 1080x1920 gives height 1080/2160*1440 = 720 and width 1080. A 1000x4000 image
            // keeps its width, then height 4000 > 1920 gives width 1920/4000*1000 = 480 and height
            // 1920.
            if (width == height) {
                if (width > screenWidth) {
                    width = screenWidth;
                    height = screenWidth;
                }
            } else {
                if (width > screenWidth) {
                    height = (int) (screenWidth * 1.0F / width * height);
                    width = screenWidth;
                }
                if (height > screenHeight) {
                    width = (int) (screenHeight * 1.0F / height * width);
                    height = screenHeight;
                }
            }

			KeyResolver.resolveKey("", "");
			KeyResolver.resolveKey("", "");
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
			zoomView.setLayoutParams(params);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		rootLayout.setVisibility(View.VISIBLE);
        rootLayout.setOnLongClickListener(longClickListener);
        zoomView.setOnLongClickListener(longClickListener);
    }


    @Override
    public void onDestroy() {
        // The released flag makes this a one-time step, and invalidate lets the view redraw in its
        // released state.
        if (!zoomView.released) {
            zoomView.released = true;
            zoomView.invalidate();
        }
        // Recycling an already recycled bitmap is avoided by the isRecycled check.
        if(bitmap!=null &&!bitmap.isRecycled()){
            bitmap.recycle();
            System.gc();
        }
        // Errors while dismissing are ignored, and the reference is cleared either way.
        if(optionsPopup!=null && optionsPopup.isShowing()){
            try {
                optionsPopup.dismiss();
            } catch (Exception e) {
            }
            optionsPopup = null;
        }
        ActivityStackApp.getInstance().activities.remove(this);
        super.onDestroy();
    }

    /**
     * 长按图片
     */
    @Override
    public boolean onLongClick(View v) {
        // Same behaviour as longClickListener, except that an extra true argument is passed to
        // ShareImagePopup.
        if(!TextUtils.isEmpty(localPath) && new File(localPath).exists()){
            optionsPopup = new ShareImagePopup(ImagePreviewActivity.this,localPath,KeyResolver.resolveKey("", ""),true);
            try {
                optionsPopup.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } catch (Exception e) {
                optionsPopup = null;
            }
        }
        return false;
    }

    //保存状态，供页面重建时恢复
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones onCreate reads from savedInstanceState.
        outState.putString(KeyResolver.resolveKey("",""),imageUrl);
        outState.putBoolean(KeyResolver.resolveKey("",""), isGif);
        super.onSaveInstanceState(outState);
    }
}
