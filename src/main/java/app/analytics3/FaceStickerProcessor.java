/*
 * Feeds camera preview frames through face, selfie-mask and heart-gesture detectors and pushes the
 * results into the "PREVIEW-EFFECT-NAME" sticker filter of a shared GL effect runtime. onFrame
 * copies each frame into rawFrame under frameLock and signals DetectThread. The thread copies the
 * frame into a direct buffer, runs the detectors, remaps their coordinates and hands faces to
 * listeners and to updateFaceData. Sticker parameters and filter switches are set on the runtime's
 * effect helper, directly or by posting to the runtime. Frames are taken only after isSupported
 * has set started and setPosition has allocated rawFrame; onDestroy stops the thread and switches
 * the filter off.
 */
package app.analytics3;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import app.beam.util.AppEnvironment;
import app.camera.FaceLayer;
import face.FaceConfig;
import app.format.TextHelper;
import app.numfmt.ViewHelper;
import app.preview.gl.PreviewRuntime;
import app.report4.AppUtils;
import app.text3.StringCombiner;

import com.hl.show.pages.photo.camera.face.Accelerometer;
import com.hl.show.pages.photo.camera.face.StickerBean;
import com.lorbenix.lmglkit.LMGLKitEffectHelper;
import com.lorbenix.lmglkit.LMGLKitHandler;
import com.lorbenix.lmglkit.LMGLKitRuntime;
import com.lorbenix.lmglkit.filter.LMGLKitStickerListener;
import com.lorvirio.recordlib.service.glrecoder.filter.Rotation;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import sg.lorbenix.facesdk.FaceDetector;
import sg.lorbenix.facesdk.FaceInfo;
import sg.lorbenix.facesdk.HeartGestureDetector;
import sg.lorbenix.facesdk.SelfieMask;
import sg.lorbenix.facesdk.SelfieMaskDetector;

import sticker2.FaceDataCallback;
import sticker2.StateListener;
import sticker2.StickerView;

public class FaceStickerProcessor implements StickerView {

  /**
   * Preview size used to size rawFrame in setPosition; the detect thread passes frameHeight as the
   * image width and frameWidth as the height.
   */
  public int frameWidth = 800;
  public int frameHeight = 600;

  public String tag = StringCombiner.combine("", "");
  public StateListener stickerCallback;
  public Context context;
  /**
   * Latest camera frame, written by onFrame under frameLock and read by the detect thread; null
   * until setPosition runs, so earlier frames are dropped.
   */
  public byte[] rawFrame;
  public boolean frontCamera;
  public Rotation rotation;
  /**
   * Set through setCancelable; turns on selfie-mask detection for each frame.
   */
  public boolean selfieMaskEnabled;
  /**
   * Set through setMuted; heart detection runs only when this is true and faces were found in the
   * frame.
   */
  public boolean heartGestureEnabled;
  public LMGLKitRuntime runtime;
  public FaceDetector faceDetector;
  public SelfieMaskDetector selfieMaskDetector;
  public HeartGestureDetector heartDetector;
  /**
   * Faces from the latest detection, already remapped to output coordinates; null when the last
   * detected frame had none.
   */
  public List<FaceInfo> faces;
  /**
   * Direct copy of rawFrame handed to the detectors; reallocated whenever the frame length
   * changes.
   */
  public ByteBuffer frameBuffer;
  /**
   * Set by isSupported; gates onFrame and the detect thread's run.
   */
  public boolean started;
  /**
   * Checked by SelfieMaskUpdater so no mask texture is uploaded after onDestroy.
   */
  public boolean destroyed;
  public FaceLayer.FaceDetectListener faceListener;
  public final List<Rect> heartRects = new ArrayList<>();

  public DetectThread detectThread;
  /**
   * Guards frameReady and the copy into rawFrame; onFrame notifies it and the detect thread waits
   * on it.
   */
  public final Object frameLock = new Object();
  /**
   * True when a frame has been copied but not yet picked up, so the detect thread skips waiting.
   */
  public boolean frameReady;

  /**
   * Landmark coordinates for up to two faces with 106 points each, filled by updateFaceData and
   * passed to the effect helper.
   */
  public float[][] landmarkX = new float[2][106];
  public float[][] landmarkY = new float[2][106];
  /**
   * Per-face flag (1 for a filled slot) and box edges for the two face slots sent to
   * updateFaceDetectData.
   */
  public float[] faceValid = new float[2];
  public float[] faceLeft = new float[2];
  public float[] faceRight = new float[2];
  public float[] faceTop = new float[2];
  public float[] faceBottom = new float[2];
  public FaceLayer.FaceRectListener resultListener;
  /**
   * Accumulated detection time in milliseconds and the number of detected frames, summed in the
   * detect thread.
   */
  public long totalDetectTime;
  public long detectCount;

  /**
   * Latest mask from the detect thread, read on the runtime thread by SelfieMaskUpdater.
   */
  public SelfieMask selfieMask;

  /**
   * Loads the face, heart-gesture and selfie-mask models from the model directory when a context
   * is given; an IOException leaves the detectors not yet loaded as null, which the detect thread
   * checks before using them.
   */
  public FaceStickerProcessor(Context context, FaceConfig config) {
    this.context = context;
    if (context != null) {
      try {
        faceDetector = FaceDetector.load(
            new File(AppEnvironment.getModelDir(), StringCombiner.combine("", "")),
            new File(AppEnvironment.getModelDir(), StringCombiner.combine("", "")),
            2, true);
        heartDetector = HeartGestureDetector.load(
            new File(AppEnvironment.getModelDir(), StringCombiner.combine("", "")), 1);
        selfieMaskDetector = SelfieMaskDetector.load(
            new File(AppEnvironment.getModelDir(), StringCombiner.combine("", "")));
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    // Shared runtime from PreviewRuntime; every filter call goes through its effect helper.
    runtime = PreviewRuntime.getInstance().runtime;
  }

  @Override
  public void setEnabled(boolean b) {
    // The argument is not read; each call switches the filter on.
    runtime.getEffectHelper()
        .setFilterEnable("PREVIEW-EFFECT-NAME", new String[]{StringCombiner.combine("", "")}, true);
  }

  @Override
  public int measure(int width, int height) {
    return width;
  }

  @Override
  public int getOffset(int width, int height) {
    return width;
  }

  @Override
  public void setListener(FaceLayer.FaceRectListener listener) {
    this.resultListener = listener;
  }

  @Override
  public boolean isReady() {
    return started;
  }

  @Override
  public int computeSize(int width, int height) {
    return 0;
  }

  @Override
  public void hide() {
    // Switches the filter off and overwrites three of its parameters with fixed values.
    LMGLKitEffectHelper effectHelper = runtime.getEffectHelper();
    effectHelper.setFilterEnable("PREVIEW-EFFECT-NAME", new String[]{StringCombiner.combine("", "")},
        false);
    effectHelper.setFilterParams("PREVIEW-EFFECT-NAME", new String[]{StringCombiner.combine("", ""),
        StringCombiner.combine("", ""), StringCombiner.combine("", "")},
        new String[]{"", "", StringCombiner.combine("", "")});
  }

  @Override
  public void show() {
  }

  @Override
  public void setLocked(boolean b) {
  }

  @Override
  public void setMuted(boolean b) {
    // Heart-gesture detection in the detect thread follows this flag.
    heartGestureEnabled = b;
  }

  @Override
  public void setVisible(boolean b) {
  }

  @Override
  public void setScale(int index, float scale) {
    LMGLKitEffectHelper helper = runtime.getEffectHelper();
    // Indices 1 to 4 each write one filter parameter with the scale as text (0.5 becomes "0.5");
    // any other index changes nothing.
    switch (index) {
      case 1:
        helper.setFilterParam("PREVIEW-EFFECT-NAME", StringCombiner.combine("", ""), "" + scale);
        break;
      case 2:
        helper.setFilterParam("PREVIEW-EFFECT-NAME", StringCombiner.combine("", ""), "" + scale);
        break;
      case 3:
        helper.setFilterParam("PREVIEW-EFFECT-NAME", StringCombiner.combine("", ""), "" + scale);
        break;
      case 4:
        helper.setFilterParam("PREVIEW-EFFECT-NAME", StringCombiner.combine("", ""), "" + scale);
        break;
    }
  }

  @Override
  public void setPosition(int width, int height) {
    // Width and height are not read; the buffer size comes from the current frameWidth and
    // frameHeight, so setPreviewSize should run first for a frame to fit.
    rawFrame = new byte[ViewHelper.scale(frameWidth, frameHeight, 3, 2)];
  }

  @Override
  public void setStateListener(StateListener listener) {
    stickerCallback = listener;
  }

  @Override
  public boolean isSupported(Context context) {
    // The first call marks the processor started and launches the detect thread if none exists;
    // every call returns true.
    if (started) {
      return true;
    } else {
      started = true;
      if (detectThread == null) {
        detectThread = new DetectThread();
        detectThread.start();
      }
    }
    return true;
  }

  @Override
  public void onDestroy() {
    AppUtils.logErrorWithTag(tag, StringCombiner.combine("", ""));
    // destroyed stops pending mask uploads; stopped ends the loop, and notifyAll wakes the thread
    // if it is blocked in wait so it sees the flag instead of waiting for another frame.
    destroyed = true;
    if (detectThread != null) {
      detectThread.stopped = true;
      synchronized (frameLock) {
        try {
          frameLock.notifyAll();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      // Dropping the reference lets a later applySticker start a fresh thread.
      detectThread = null;
    }
    hide();
  }

  @Override
  public void onPause() {
    AppUtils.logErrorWithTag(tag, StringCombiner.combine("", ""));
  }

  @Override
  public void onResume() {
    AppUtils.logErrorWithTag(tag, StringCombiner.combine("", ""));
  }

  @Override
  public void applySticker(String stickerId, StickerBean sticker) {
    StringCombiner.combine("", "");
    // The work runs on the runtime's thread; when the handler is told to dispose, nothing is
    // applied.
    runtime.dispatchASync(false, -1, 0, new LMGLKitHandler() {
      @Override
      public void onLMGLKitHandlerExecute(boolean dispose) {
        StringCombiner.combine("",
            "");
        if (dispose) {
          return;
        }
        // Restarts detection when no thread exists, such as after onDestroy.
        if (detectThread == null) {
          detectThread = new DetectThread();
          detectThread.start();
        }

        String[] names
            = new String[]{StringCombiner.combine("", ""),
            StringCombiner.combine("", ""),
            StringCombiner.combine("", "")};

        // The sticker URL with the current time in milliseconds appended: url "s" at time 42 gives
        // "s42".
        String downloadPath = sticker.url + System.currentTimeMillis();

        // Values line up with names by position: the sticker id, the gift flag as text and the
        // timed path.
        String[] values
            = new String[]{stickerId, TextHelper.concatIntString((sticker.isStickerGift() ? 1 : 0),
            ""), downloadPath};
        StringCombiner.combine("", "");
        LMGLKitEffectHelper helper = runtime.getEffectHelper();
        // Only gift stickers get stickerListener, so only they can report back through
        // stickerCallback.
        if (sticker.isStickerGift()) {
          helper.setFilterStickerListener("PREVIEW-EFFECT-NAME", stickerListener);
        } else {
          helper.setFilterStickerListener("PREVIEW-EFFECT-NAME", null);
        }
        helper.setFilterParams("PREVIEW-EFFECT-NAME", names, values);
      }
    });
  }

  @Override
  public void setCancelable(boolean b) {
    selfieMaskEnabled = b;
  }

  @Override
  public void setCallback(FaceLayer.FaceDetectListener listener) {
    faceListener = listener;
  }

  @Override
  public void setDataListener(FaceDataCallback faceDataCallback) {

  }

  @Override
  public void setPreviewSize(int frameHeight, int frameWidth) {
    this.frameWidth = frameWidth;
    this.frameHeight = frameHeight;
  }

  @Override
  public void onFrame(byte[] data, boolean frontCamera, Rotation rotation) {
    // Frames are ignored until isSupported runs.
    if (!started) {
      return;
    }
    this.frontCamera = frontCamera;
    this.rotation = rotation;
    if (rawFrame != null) {
      synchronized (frameLock) {
        // A frame longer than rawFrame is dropped; a shorter one overwrites only its own length.
        if (data.length <= rawFrame.length) {
          System.arraycopy(data, 0, rawFrame, 0, data.length);
          frameReady = true;
          try {
            // notify wakes the single detect thread if it is waiting.
            frameLock.notify();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    }
  }

  /**
   * Registered for gift stickers in applySticker; on sticker state 5 it reports true to
   * stickerCallback, and other states are ignored.
   */
  public final LMGLKitStickerListener stickerListener = new LMGLKitStickerListener() {
    @Override
    public void onLMGLKitStickerState(String filterName, int errorCode, int stickerState,
        int messageType) {
      StringCombiner.combine("",
          "");
      StringCombiner.combine("", "");
      StringCombiner.combine("",
          "");
      StringCombiner.combine("",
          "");
      if (stickerState == 5) {
        if (stickerCallback != null) {
          stickerCallback.onStateChanged(true);
          StringCombiner.combine("", "");
        }
      }
    }
  };

  // Turns the rect a quarter turn inside a frame of the given width.
  public final Rect rotateRect(Rect rect, int frameWidth) {
    // Mutates and returns the same rect: with frameWidth 600, (left 10, top 20, right 110, bottom
    // 220) becomes (380, 10, 580, 110).
    int top = rect.top;
    rect.top = rect.left;
    rect.left = frameWidth - rect.bottom;
    rect.bottom = rect.right;
    rect.right = frameWidth - top;
    return rect;
  }

  public final int getRotationAngle() {
    // Direction value from Accelerometer, mapped from 0 to 3 onto 0, 90, 180 and 270 degrees.
    int i = Accelerometer.direction.getValue();
    // With a 270 camera rotation an odd direction has bit 1 flipped, swapping 1 and 3, so 1 yields
    // 270 and 3 yields 90.
    if (rotation == Rotation.ROTATION_270) {
      if ((i & 0b0001) == 1) {
        i = i ^ 0b0010;
      }
    }
    switch (i) {
      case 0:
        return 0;
      case 1:
        return 90;
      case 2:
        return 180;
      case 3:
        return 270;
    }
    // Any value outside 0 to 3 counts as no rotation.
    return 0;
  }

  public final void updateFaceData(int count, List<FaceInfo> faces) {
    // With no faces the effect is told the face count is 0, and the arrays are passed as they are.
    if (count < 1) {
      int result = runtime.getEffectHelper().updateFaceDetectData("PREVIEW-EFFECT-NAME",
          System.currentTimeMillis(), 0, 0, faceValid, faceLeft, faceTop, faceRight, faceBottom,
          landmarkX, landmarkY);
      // A nonzero status throws; run does not catch it, so the detect thread ends.
      if (result != 0) {
        throw new RuntimeException(
            StringCombiner.combine("",
                "") + result);
      }
      return;
    }
    // Capped at two because the face arrays have two slots; with three faces only the first two
    // are sent.
    if (count > 2) {
      count = 2;
    }
    for (int f = 0; f < count; f++) {
      faceValid[f] = 1;
      FaceInfo faceInfo = faces.get(f);
      faceLeft[f] = faceInfo.box.left;
      faceRight[f] = faceInfo.box.right;
      faceTop[f] = faceInfo.box.top;
      faceBottom[f] = faceInfo.box.bottom;

      // Copies 106 landmarks, so each FaceInfo must carry at least that many.
      for (int i = 0; i < 106; i++) {
        landmarkX[f][i] = faceInfo.landmarks[i].x;
        landmarkY[f][i] = faceInfo.landmarks[i].y;
      }

    }

    int result = runtime.getEffectHelper().updateFaceDetectData("PREVIEW-EFFECT-NAME",
        System.currentTimeMillis(), 0, count, faceValid, faceLeft, faceTop, faceRight, faceBottom,
        landmarkX, landmarkY);
    if (result != 0) {
      throw new RuntimeException(
          StringCombiner.combine("", "")
              + result);
    }
  }

  /**
   * Background consumer of frames: waits for onFrame, runs detection and feeds results to
   * listeners and the effect until stopped is set.
   */
  public class DetectThread extends Thread {
    public DetectThread() {
      setName(StringCombiner.combine("", ""));
    }

    public volatile boolean stopped;

    @Override
    public void run() {
      // If started is still false, the thread exits at once.
      if (!started) {
        stopped = true;
        return;
      }
      while (!stopped) {
        synchronized (frameLock) {
          // Waits only when no frame is pending, so a frame that arrived during the last detection
          // is processed straight away; an interruption is printed and the loop continues.
          if (!frameReady) {
            try {
              frameLock.wait();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
          frameReady = false;
        }
        // The detectors take frameHeight as image width and frameWidth as height; width also
        // serves as the row stride.
        int width = frameHeight;
        int height = frameWidth;
        byte[] frame = rawFrame;
        int rotation = getRotationAngle();
        long t;
        getRotationAngle();
        boolean frontCamera = FaceStickerProcessor.this.frontCamera;
        if (faceDetector != null && frame != null) {
          // The buffer keeps a capacity equal to the frame length, so its limit is the frame size.
          if (frameBuffer == null || frameBuffer.limit() != frame.length) {
            frameBuffer = ByteBuffer.allocateDirect(frame.length);
          }
          frameBuffer.clear();
          frameBuffer.put(frame);
          // rewind puts the position back to 0 so the detectors read from the first byte.
          frameBuffer.rewind();
          // The measured time covers face detection plus the optional selfie mask.
          t = System.currentTimeMillis();
          List<FaceInfo> calibratedFaces = faceDetector.detect(
              ImageFormat.NV21,
              frameBuffer, frameBuffer.limit(), width, height, width,
              false, false, rotation);
          if (selfieMaskEnabled
              && selfieMaskDetector != null) {
            selfieMask = selfieMaskDetector.detect(ImageFormat.NV21,
                frameBuffer, frameBuffer.limit(),
                width, height, width,
                false, false, rotation);

            // The mask texture is uploaded on the runtime thread, not here.
            runtime.dispatchASync(false, -1, -1,
                new SelfieMaskUpdater(FaceStickerProcessor.this));
          }
          t = System.currentTimeMillis() - t;
          StringCombiner.combine("", "");
          totalDetectTime += t;
          detectCount++;
          if (calibratedFaces != null && calibratedFaces.size() != 0) {
            for (int i = 0; i < calibratedFaces.size(); i++) {
              FaceInfo f = calibratedFaces.get(i);
              // FACE POINT
              if (frontCamera) {
                // Front camera: each point (x, y) becomes (y, width - x), so with width 600, (100,
                // 50) becomes (50, 500); the box is turned the same way.
                for (int p = 0; p < f.landmarks.length; p++) {
                  Point point = f.landmarks[p];
                  int x = point.x;
                  point.x = point.y;
                  point.y = width - x;
                }
                Rect rect = f.box;
                int left = rect.left;
                rect.left = rect.top;
                rect.top = width - rect.right;
                rect.right = rect.bottom;
                rect.bottom = width - left;
              } else {
                // Back camera: (x, y) becomes (height - y, x), so with height 800, (100, 50)
                // becomes (750, 100); the box goes through rotateRect with height.
                for (int p = 0; p < f.landmarks.length; p++) {
                  Point point = f.landmarks[p];
                  int x = point.x;
                  point.x = height - point.y;
                  point.y = x;
                }
              }
              if (!frontCamera) {
                rotateRect(f.box, height);
              }
            }
            // Published only after remapping, so readers see output coordinates.
            faces = calibratedFaces;
            // Heart detection runs on the same buffer and only on frames with faces.
            if (heartDetector != null
                && heartGestureEnabled) {
              List<Rect> rects = heartDetector.detect(
                  ImageFormat.NV21,
                  frameBuffer, frameBuffer.limit(),
                  width, height, width,
                  false,
                  false, rotation);
              if (rects != null && rects.size() > 0) {
                // Back camera: rotates the first rect, then mirrors its top and bottom about
                // width, so top 10 becomes 590 with width 600.
                if (!frontCamera) {
                  rotateRect(rects.get(0), height);
                  rects.get(0).top = width - rects.get(0).top;
                  rects.get(0).bottom = width - rects.get(0).bottom;
                }
                StringCombiner.combine("", "");
                Objects.toString(rects.get(0));
              }
              heartRects.clear();
              heartRects.addAll(rects);
              if (resultListener != null && heartRects.size() > 0) {
                Rect rect = heartRects.get(0);
                //flip
                float[] mirrorMatrix = new float[]{0, -1, height, -1, 0, width, 0, 0, 1};
                Matrix matrix = new Matrix();
                matrix.setValues(mirrorMatrix);
                RectF rectF = new RectF(rect);
                matrix.mapRect(rectF);
                // The rect is the one held in heartRects, so the listener receives the mapped
                // values, truncated by the casts.
                rect.left = (int) rectF.left;
                rect.top = (int) rectF.top;
                rect.right = (int) rectF.right;
                rect.bottom = (int) rectF.bottom;
                resultListener.onFaceRect(heartRects.get(0), width, height);
              }
            }
          } else {
            faces = null;
          }
        }

        // Reads the field, so when detection was skipped for lack of a detector or frame, the
        // previous frame's faces are sent again.
        List<FaceInfo> faces = FaceStickerProcessor.this.faces;
        int count = faces != null ? faces.size() : 0;
        // Only the first face goes to faceListener; updateFaceData takes up to two.
        if (count > 0) {
          Rect box = faces.get(0).box;
          Point[] landmarks = faces.get(0).landmarks;
          RectF faceRect = new RectF(box.left, box.top, box.right, box.bottom);
          PointF[] faceLandmarks = new PointF[106];
          for (int i = 0; i < 106; i++) {
            faceLandmarks[i] = new PointF();
            faceLandmarks[i].x = landmarks[i].x;
            faceLandmarks[i].y = landmarks[i].y;
          }
          if (faceListener != null) {
            faceListener.onFaceDetected(faceRect, faceLandmarks);
          }
          updateFaceData(count, faces);
        } else {
          // With no face the listener gets onStart and the effect gets a zero count.
          if (faceListener != null) {
            faceListener.onStart();
          }
          updateFaceData(count, faces);
        }
      }
      // After stopping, the detectors and faces are dropped.
      if (faceDetector != null) {
        faceDetector = null;
      }
      heartDetector = null;
      faces = null;
      StringCombiner.combine("", "");
    }
  }
}
