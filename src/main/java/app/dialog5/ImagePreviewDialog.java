/*
 * Shows a preview dialog for an image file. The constructor builds the dialog and wires the share
 * and cancel views, so it runs before loadImage. loadImage decodes the file on a worker thread,
 * crops and scales it, may stamp a logo, saves it through GalleryImageSaver and rounds its
 * corners. It then posts to the main thread to show the bitmap and a toast. Share dismisses the
 * dialog and passes the saved result to PreviewListener.onShare, cancel only dismisses, and
 * onDismiss drops the preview and notifies the listener.
 */
package app.dialog5;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import app.report4.AppUtils;
import app.dispatch.ChatHelper;
import app.report4.GalleryImageSaver;
import app.task5.ThreadPools;
import app.util8.DisplayUtils;
import app.util8.ToastCompat;
import app.assets.ResourceHelper;
import app.widget5.BitmapSafeImageView;
import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class ImagePreviewDialog implements DialogInterface.OnDismissListener, View.OnClickListener{
    /**
     * Also checked before showing, so a destroyed or finishing activity gets no dialog or toast.
     */
    public Activity activity;

    public BaseDialog dialog;

    public BitmapSafeImageView imageView;
    public LMTextView shareButton;
    public View cancelButton;

    /**
     * Rounded copy shown in imageView; written on the worker thread and read by the task posted to
     * the main thread.
     */
    public Bitmap previewBitmap;
    /**
     * Result of GalleryImageSaver.saveBitmap for the processed image, passed to onShare; null
     * until loadImage has saved an image.
     */
    public String shareUrl;

    /**
     * Optional; every use checks it for null first.
     */
    public PreviewListener listener;

    public ImagePreviewDialog(Activity activity) {
        this.activity = activity;
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(activity);
        builder.title = StringDecoder.decode("", "");
        builder.setLayout(R.layout.bbttxx);
        builder.dismissListener = new BitmapReleaseListener(this);
        dialog = builder.build();
        // The views are looked up right after build, so the layout must contain these ids or the
        // casts and listener calls below fail.
        imageView = (BitmapSafeImageView) dialog.findView(R.id.hhccff);
        shareButton = (LMTextView) dialog.findView(R.id.hhiidd);
        cancelButton = dialog.findView(R.id.aakkxx);

        // Both buttons go to this class's onClick, which tells them apart by view id.
        shareButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public void loadImage(String path) {
        float radius = ResourceHelper.getInstance().getDimension(R.dimen.ttjj);
        // Decoding, cropping, stamping and saving all run inside this Runnable handed to
        // ThreadPools.startNamedThread; only the view update is posted back through
        // AppUtils.getHandler.
        ThreadPools.startNamedThread(new Runnable() {
            @Override
            public void run() {
                Bitmap src = null;
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inJustDecodeBounds asks the decoder for dimensions only, which fills
                // options.outHeight for the check below.
                options.inJustDecodeBounds = true;
                LMBitmapHelper.decodeFile(path, options);
                // Only a height of exactly 3840 decodes at half size with inSampleSize 2, so
                // 1080x3840 becomes 540x1920; any other height decodes at full size. Both branches
                // clear inJustDecodeBounds so the second decode returns pixels.
                if (options.outHeight == 3840) {
                    options.inSampleSize = 2;
                    options.inJustDecodeBounds = false;
                } else {
                    options.inJustDecodeBounds = false;
                }
                src = LMBitmapHelper.decodeFile(path, options);
                if (src != null) {
                    // bottomBar is both the number of rows skipped from the top (the y of
                    // createBitmap) and the amount taken off the source height, and the content
                    // height caps the result. For a 1920px source, bottomBar 100 and content
                    // height 1700, height is min(1700, 1820) = 1700 and rows 100 to 1799 are kept.
                    int bottomBar = DisplayUtils.getInternalDimenHeight();
                    int height = DisplayUtils.getContentHeight();
                    if (bottomBar ==  0) {
                        height = Math.min(height, (src.getHeight()) );
                    } else {
                        height = Math.min(height, (src.getHeight() - bottomBar) );
                    }
                    Matrix matrix = new Matrix();
                    float scale = 1f;
                    //如果宽度大于720，则缩放
                    if (src.getWidth() > 720f) {
                        // A 1080px wide source gets scale 0.667, so the crop comes out 720 wide
                        // and its height shrinks by the same factor; narrower sources keep scale
                        // 1.
                        scale = 720f / src.getWidth();
                    }
                    matrix.postScale(scale, scale);
                    // A source no taller than bottomBar gives a height of zero or less, and then
                    // src becomes null, so nothing is saved or shown.
                    if (height > 0 && src.getWidth() > 0) {
                        src = Bitmap.createBitmap(src, 0, bottomBar,
                                src.getWidth(), height, matrix, false);
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                    } else {
                        src = null;
                    }
                }
                if (src != null) {
                    if (!CommonsSDK.isWatermarkDisabled()) {
                        Bitmap logo = LMBitmapHelper.decodeResource(R.drawable.ddjjhh);
                        if (logo != null) {
                            Matrix stampMatrix = new Matrix();
                            // The logo is shrunk to 70 percent of its size before it is placed.
                            stampMatrix.postScale(0.7f, 0.7f);
                            logo = LMBitmapHelper.transformBitmap(logo,
                                    logo.getWidth(), logo.getHeight(), stampMatrix, false);
                        }
                        if (logo != null) {
                            // The logo sits 10dp in from the right edge, with its top at four
                            // fifths of its own height. Integer division makes a 99px tall logo
                            // start at 99 / 5 * 4 = 76, not 79.2.
                            float left = src.getWidth() - logo.getWidth() - DisplayUtils.dpToPx(10f);
                            float top = logo.getHeight() / 5 * 4;
                            // Drawing needs a mutable, unrecycled bitmap; otherwise the image
                            // carries on without the stamp.
                            if (src.isMutable()) {
                                if (!src.isRecycled()) {
                                    Canvas canvas = new Canvas(src);
                                    canvas.drawBitmap(logo, left, top, new Paint());
                                }
                            }
                        }
                    }
                    // Saving happens before rounding, so the saved image keeps square corners
                    // while only the preview gets rounded ones.
                    shareUrl = GalleryImageSaver.saveBitmap(src, false);
                    // The corner radius is a quarter of the ttjj dimension, passed through dpToPx.
                    previewBitmap = roundedCornerBitmap(src, DisplayUtils.dpToPx(radius / 4));
                    AppUtils.getHandler(activity).post(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = previewBitmap;
                            // The posted task can run after the activity has gone away, so it
                            // shows nothing unless the activity is still alive.
                            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                                imageView.setImageBitmap(bitmap);
                                dialog.show();

                                Toast toast = ToastCompat.makeText(activity,
                                        ResourceHelper.getInstance().getString(R.string.aallll), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        }
                    });
                }
            }
        }, StringDecoder.decode("", ""), 10);
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size. A rounded rectangle with radius pixels is
     * drawn first, then SRC_IN keeps the source's pixels only where that shape was drawn, so the
     * corners stay transparent.
     */
    static Bitmap roundedCornerBitmap(Bitmap bitmap, int pixels) {
        //创建和bitmap同样大小的对面
        Bitmap targetBitmap = LMBitmapHelper.createEmptyBitmap(Bitmap.Config.ARGB_8888,
                bitmap.getWidth(), bitmap.getHeight());
        //拿到画布准备画东西
        Canvas canvas = new Canvas(targetBitmap);

        //建立一个矩形,后面画圆角矩形的时候需要
        final RectF rect = new RectF(0,0, bitmap.getWidth(), bitmap.getHeight());
        //画笔
        final Paint paint = ChatHelper.createPaint(true);
        //画一个圆角矩形
        canvas.drawRoundRect(rect,pixels, pixels, paint);
        //设置画笔的类型
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        //画入背景
        canvas.drawBitmap(bitmap,0,0,paint);
        //返回对面
        return targetBitmap;
    }

    /**
     * Both buttons dismiss first. Only share then passes shareUrl on, and that value is still null
     * if loadImage has not saved an image yet.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.hhiidd) {
            dialog.dismiss();
            if (listener != null) {
                listener.onShare(shareUrl);
            }
        } else if (id == R.id.aakkxx) {
            dialog.dismiss();
        }
    }

    /**
     * Only a non-null, unrecycled previewBitmap clears the field and notifies the listener, so a
     * second dismiss, or a dismiss before any image loaded, does not call listener.onDismiss. The
     * bitmap is dropped here, not recycled.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (previewBitmap != null) {
            if (!previewBitmap.isRecycled()) {
                previewBitmap = null;

                if (listener != null) {
                    listener.onDismiss();
                }
            }
        }
    }

    public interface PreviewListener {
        public void onShare(String shareUrl);
        public void onDismiss();
    }
}
