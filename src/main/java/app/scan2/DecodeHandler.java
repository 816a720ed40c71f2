/*
 * Runs on the decode thread and turns one camera preview frame into a barcode result. For each
 * decode message it rotates the frame a quarter turn, crops it to the scan rectangle mapped into
 * preview coordinates, binarizes it and runs ZXing's MultiFormatReader. A hit is sent back to the
 * capture fragment's handler together with a grayscale bitmap of the cropped area. A miss sends a
 * failure message instead, and a quit message stops this thread's looper. The crop rectangle is
 * computed once and then cached in the shared CropState.
 */
package app.scan2;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.lang.KeyCombiner;
import app.logging.LogHolder;
import app.scan.CaptureFragment;
import app.scan.crop.CropState;
import app.scan.crop.LuminanceFrame;
import app.scan.crop.ScanParams;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;

import java.util.Hashtable;

public final class DecodeHandler extends Handler {

    public final MultiFormatReader reader;
    public final CaptureFragment host;

    public DecodeHandler(CaptureFragment frag, Hashtable<DecodeHintType, Object> hints) {
        reader = new MultiFormatReader();
        // The hints come from DecodeThread and fix the allowed formats, the character set and the
        // result point callback for every decode.
        reader.setHints(hints);
        host = frag;
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        if (what == R.id.aawwff) {
                // The message carries the raw frame in obj and the frame's width and height in
                // arg1 and arg2.
                final byte[] cameraFrameData = (byte[]) msg.obj;
                final int cameraFrameLen = cameraFrameData.length;
                final int width = msg.arg1;
                final int height = msg.arg2;
                final long startTimeMs = System.currentTimeMillis();

                // The copy has the same length as the input, so any bytes beyond width*height are
                // never written and stay zero.
                final byte[] realCameraFrameBytes = new byte[cameraFrameLen];

                // Rotate the frame by 90 degrees; stop copying on the first out-of-range index
                rotate:
                for (int j = 0; j < height; j++) {
                    for (int i = 0; i < width; i++) {
                        // Pixel (i, j) of the width-wide frame moves to column height-1-j of row i
                        // in a height-wide frame. With width 4 and height 3, source index 0 (i 0,
                        // j 0) lands at index 2, and source index 4 (i 0, j 1) lands at index 1.
                        int rotatedIndex = i * height + height - j - 1;
                        int originalIndex = j * width + i;

                        try {
                            realCameraFrameBytes[rotatedIndex] = cameraFrameData[originalIndex];
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                            break rotate;
                        }
                    }
                }


                final CropState cropState = CropState.instance;
                Rect rectCachedRect = cropState.cachedRect;
                // Only the first frame computes the rectangle; later frames reuse cachedRect for
                // as long as it stays set, so they do not see changes to the crop rect or to the
                // sizes.
                if (rectCachedRect == null) {

                    rectCachedRect = new Rect(cropState.getCropRect());
                    final ScanParams scanParams = cropState.params;
                    Point previewSize = scanParams.previewSize;
                    Point screenSize = scanParams.screenSize;

                    // The raw values are kept in CropState's static fields so the error log below
                    // can report them.
                    CropState.lastLeft = rectCachedRect.left;

                    CropState.lastRight = rectCachedRect.right;

                    CropState.lastBottom = rectCachedRect.bottom;

                    CropState.lastTop = rectCachedRect.top;

                    // If either size is missing, the crop rectangle is used unscaled, in screen
                    // coordinates.
                    if ((previewSize != null) && (screenSize != null)) {
                        CropState.lastPreviewX = previewSize.x;

                        CropState.lastPreviewY = previewSize.y;

                        CropState.lastScreenX = screenSize.x;

                        CropState.lastScreenY = screenSize.y;


                        int top = rectCachedRect.top;
                        int leftHorizontal = rectCachedRect.left;
                        int screenDimenX = screenSize.x;
                        int verticalScreen = screenSize.y;
                        int approximatePreviewY = previewSize.y;
                        int scaledPreviewX = previewSize.x;
                        // Because the frame was rotated, horizontal screen positions scale by
                        // preview y over screen x, and vertical ones by preview x over screen y,
                        // truncated by integer division. With a 720x1280 screen and a 1920x1080
                        // preview, left 90 becomes 90*1080/720 = 135 and top 320 becomes
                        // 320*1920/1280 = 480.
                        rectCachedRect.left = (leftHorizontal * approximatePreviewY) / screenDimenX;
                        rectCachedRect.right = (rectCachedRect.right * approximatePreviewY) / screenDimenX;
                        rectCachedRect.top = (top * scaledPreviewX) / verticalScreen;
                        rectCachedRect.bottom = (rectCachedRect.bottom * scaledPreviewX) / verticalScreen;
                    }

                    cropState.cachedRect = rectCachedRect;
                }


                final Rect finalPreviewRect = rectCachedRect;

                final ScanParams scanParams = cropState.params;
                final int realFrameDataFormat = scanParams.format;
                final String realFrameDataEncoding = scanParams.encoding;

                LuminanceFrame luminanceFrame = null;

                switch (realFrameDataFormat) {
                    case PixelFormat.YCbCr_422_SP:
                    case PixelFormat.YCbCr_420_SP:
                        // Height and width are passed in swapped order because the rotated frame
                        // is height pixels wide.
                        luminanceFrame = new LuminanceFrame(realCameraFrameBytes, height, width, finalPreviewRect.left, finalPreviewRect.top, finalPreviewRect.width(), finalPreviewRect.height());
                        break;
                    default:

                        // Any other pixel format is accepted only when the encoding string
                        // matches; otherwise the frame is rejected with an exception that names
                        // the format and the encoding.
                        if ((KeyCombiner.combine("", "")).equals(realFrameDataEncoding)) {
                            luminanceFrame = new LuminanceFrame(realCameraFrameBytes, height, width, finalPreviewRect.left, finalPreviewRect.top, finalPreviewRect.width(), finalPreviewRect.height());
                        } else {
                            throw new IllegalArgumentException(KeyCombiner.combine("", "") + realFrameDataFormat + "/" + realFrameDataEncoding);
                        }
                }

                final LuminanceFrame luminanceFrameRef = luminanceFrame;

                // HybridBinarizer turns the luminance values into black and white before decoding.
                BinaryBitmap hybridBinaryBmp = new BinaryBitmap(new HybridBinarizer(luminanceFrame));

                KeyCombiner.combine("", "");
                int debugBmpWidth = hybridBinaryBmp.getWidth();
                KeyCombiner.combine("", "");
                int debugBmpHeight = hybridBinaryBmp.getHeight();

                Result resultData = null;

                try {
                    // A ReaderException only means that no code was found and leaves resultData
                    // null; an IllegalArgumentException is logged together with the saved crop and
                    // size values.
                    resultData = reader.decodeWithState(hybridBinaryBmp);
                } catch (ReaderException localReaderException) {
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    LogHolder.log(KeyCombiner.combine("", ""),KeyCombiner.combine("", "")+ CropState.lastLeft + KeyCombiner.combine("", "")+ CropState.lastRight + KeyCombiner.combine("", "")+ CropState.lastTop + KeyCombiner.combine("", "")+ CropState.lastBottom +KeyCombiner.combine("", "")+ CropState.lastPreviewX + KeyCombiner.combine("", "")+ CropState.lastPreviewY + KeyCombiner.combine("", "")+ CropState.lastScreenX + KeyCombiner.combine("", "")+ CropState.lastScreenY + KeyCombiner.combine("", "") + CropState.lastWidth + KeyCombiner.combine("", "")+ CropState.lastHeight);

                } finally {
                    // The reader is reset after every attempt, hit or miss, because
                    // decodeWithState keeps state between calls.
                    reader.reset();
                }

                if (resultData != null) {
                    long endTimeMs = System.currentTimeMillis();

                    KeyCombiner.combine("", "");
                    KeyCombiner.combine("", "");
                    resultData.toString();
                    Message successMsg = android.os.Message.obtain(host.captureHandler, R.id.aawwhh, resultData);
                    Bundle bounds = new Bundle();
                    String bmpKey = KeyCombiner.combine("", "");
                    int bmpWidth = luminanceFrameRef.getWidth();
                    int bmpHeight = luminanceFrameRef.getHeight();
                    int[] pixels = new int[bmpWidth * bmpHeight];
                    byte[] refData = luminanceFrameRef.data;
                    // Starts at the crop's top-left byte and moves down one full source row,
                    // dataWidth bytes, for each output row.
                    int refPos = luminanceFrameRef.top * luminanceFrameRef.dataWidth + luminanceFrameRef.left;
                    for (int y = 0; y < bmpHeight; y++) {
                        int offset = y * bmpWidth;
                        for (int x = 0; x < bmpWidth; x++) {
                            int color = refData[refPos + x] & 0xff;
                            // Multiplying by 0x010101 copies the gray byte into red, green and
                            // blue under full alpha, so gray 0x80 becomes 0xFF808080.
                            pixels[offset + x] = 0xff000000 | (color * 0x00010101);
                        }
                        refPos += luminanceFrameRef.dataWidth;
                    }
                    Bitmap previewBmp = LMBitmapHelper.createBitmap(Bitmap.Config.ARGB_8888, bmpWidth, bmpHeight);
                    previewBmp.setPixels(pixels, 0, bmpWidth, 0, 0, bmpWidth, bmpHeight);
                    bounds.putParcelable(bmpKey, previewBmp);
                    successMsg.setData(bounds);
                    successMsg.sendToTarget();

                } else {
                    android.os.Message.obtain(host.captureHandler, R.id.aawwgg).sendToTarget();
                }
                return;
        } else if (what == R.id.ggmmww) {
                // Ends Looper.loop on this thread, which lets DecodeThread.run return.
                Looper.myLooper().quit();
                return;
        }

    }
}
