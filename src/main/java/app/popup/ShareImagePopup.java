/*
 * Shows a full-width popup that offers to save an image file, cancel, or open a barcode found in
 * the image. initViews builds the content from resources looked up by name. Only when an image
 * path is given does it color the three buttons and attach the shared clickListener. The
 * four-argument constructor can also decode barcodes on a worker thread and store them in results,
 * then show the scan button on the main thread when exactly one code is found. Saving either
 * copies the file as is or re-encodes it as JPEG, and then registers it with the gallery.
 */
package app.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import app.assets.ResourceHelper;
import app.barcode.GrayImage;
import app.barcode.LazyBitmap;
import app.barcode.Result2;
import app.boot.KeyResolver;
import filter.FallbackFilter;
import filter.PrimaryFilter;
import scanner.MultiCodeReader;
import app.task5.MainHandler;

import com.hl.common.resource.LMBitmapHelper;
import com.sobot.chat.widget.zxing.DecodeHintType;
import com.sobot.chat.widget.zxing.NotFoundException;

import utils.BitmapHelper;
import chatutil.DialogUtils;
import toast.ToastHelper;

import imageviewer.BrowserActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;

@SuppressLint("ViewConstructor")
public class ShareImagePopup extends PopupWindow {
	public View contentView;

	public Button saveButton;
	public Button cancelButton;
	public Button scanButton;
	/**
	 * Decoded barcodes. This is null until the worker finishes, and it stays null when decoding
	 * fails. It is written on the worker thread and read on the main thread and in clickListener.
	 */
	public Result2[] results;
	public String imagePath;
	/**
	 * When saving, this is compared with a resolved key to choose between copying the file
	 * unchanged and re-encoding it; it must be non-null by then.
	 */
	public String action;
	
	
	public Context context;
	
	public ShareImagePopup(Activity context, String imagePath, String action ) {
		super(context);
	   this.imagePath = imagePath;
	   this.action = action;
	   // Only the application context is kept, so the popup holds no Activity reference. Starting
	   // an activity from this context needs FLAG_ACTIVITY_NEW_TASK, which the scan branch adds.
	   this.context = context.getApplicationContext();
	   initViews();
	}
	
	public ShareImagePopup(Activity context, String imagePath, String action, boolean decodeImage) {
		super(context);
		this.imagePath = imagePath;
		this.action = action;
		this.context = context.getApplicationContext();
		initViews();

		// Without decodeImage, results stays null, so tapping scan takes the branch that hides the
		// button.
		if(decodeImage) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					String path = imagePath;
					Result2[] rawResult = null;
					HashMap<DecodeHintType , String> hints = new HashMap<DecodeHintType, String>();
					// The utf-8 character set hint applies only to the first attempt; the fallback
					// attempt passes no hints.
					hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
					try {
						MultiCodeReader r = new MultiCodeReader();
						BitmapFactory.Options options = new BitmapFactory.Options();
						// This bounds-only pass reads the image size without allocating pixels, so
						// the sample size can be chosen before the real decode.
						options.inJustDecodeBounds = true;
						LMBitmapHelper.decodeFile(path, options);
						int width = options.outWidth;
						int height = options.outHeight;
						double be = 1.0;
						// Landscape images wider than 800 and portrait images taller than 480 are
						// scaled by their longer side. For example, 2400x1200 gives 3.0 and
						// 1000x2000 gives about 4.17. Square images and smaller ones keep 1.0.
						if (width > height && width > 800) {
							be = (double) width / (double) 800;
						} else if (width < height && height > 480) {
							be = (double) height / (double) 480;
						}

						// The cast truncates, so 4.17 becomes 4, and the check below keeps the
						// value at least 1.
						options.inSampleSize = (int) be;
						if (options.inSampleSize <= 0) {
							options.inSampleSize = 1;
						}

						options.inJustDecodeBounds = false;
						// If this decode yields null, the getWidth call throws and the outer catch
						// leaves rawResult null.
						Bitmap bmp = LMBitmapHelper.decodeFile(path, options);

						int w = bmp.getWidth();
						int h = bmp.getHeight();
						// Every ARGB pixel of the sampled bitmap is copied into one array of w*h
						// ints for GrayImage.
						int[] pixels = new int[w * h];
						bmp.getPixels(pixels, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());

						GrayImage image = new GrayImage(w, h, pixels);
						LazyBitmap bitmap = new LazyBitmap(new PrimaryFilter(image));
						// Any exception from the first pass triggers a second pass over the same
						// image through FallbackFilter. A NotFoundException there is swallowed and
						// leaves rawResult null.
						try {
							rawResult = r.decodeMultiple(bitmap, hints);
						} catch (Exception e) {
							LazyBitmap bitmap2 = new LazyBitmap(new FallbackFilter(image));
							try {
								rawResult = r.decodeMultiple(bitmap2, null);
							} catch (NotFoundException ee) {

							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					// This is assigned on every run, so a failed decode leaves results null and
					// the main-thread update below is skipped.
					results = rawResult;

					if (results != null) {
						// Button visibility is changed on the main thread because views must not
						// be touched from this worker.
						MainHandler.runOnMain(new Runnable() {
							@Override
							public void run() {
								// Exactly one code shows the scan button; any other count,
								// including an empty array, hides it.
								if (results.length == 1) {
									KeyResolver.resolveKey("", "");
									String text = results[0].text;
									scanButton.setVisibility(View.VISIBLE);

								} else {
									String message = KeyResolver.resolveKey("", "");
									int num = results.length;
									String hint = KeyResolver.resolveKey("", "");
									scanButton.setVisibility(View.GONE);
								}
							}
						});
					}
				}
			}).start();
		}
	}

	/**
	 * Final because both constructors call it, so a subclass cannot override it.
	 */
	public final void initViews(){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(KeyResolver.resolveKey("",""));
		contentView = inflater.inflate(DialogUtils.getIdentifier(context,
				KeyResolver.resolveKey("",""), 
				KeyResolver.resolveKey("","")), null);
		saveButton = (Button) contentView.findViewById(DialogUtils.getIdentifier(context,
				KeyResolver.resolveKey("",""), 
				KeyResolver.resolveKey("","")));
		saveButton.setText(DialogUtils.getString(context, KeyResolver.resolveKey("","")));	
		cancelButton = (Button) contentView.findViewById(DialogUtils.getIdentifier(context,
				KeyResolver.resolveKey("",""), 
				KeyResolver.resolveKey("","")));
		cancelButton.setText(DialogUtils.getString(context, KeyResolver.resolveKey("","")));	
		scanButton = (Button) contentView.findViewById(DialogUtils.getIdentifier(context,
				KeyResolver.resolveKey("",""),
				KeyResolver.resolveKey("","")));
		scanButton.setText(DialogUtils.getString(context, KeyResolver.resolveKey("","")));
		//添加弹款选项布局
		this.setContentView(this.contentView);
		//设置弹款窗口同意父布局宽度
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹款窗口高度
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹款窗口可获得焦点
		this.setFocusable(true);
		// 设置弹款窗口动画
		this.setAnimationStyle(DialogUtils.getIdentifier(context,
				KeyResolver.resolveKey("",""), 
				KeyResolver.resolveKey("","")));
		// 设置弹款窗口的背景
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		// 监听触屏事件
		this.contentView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Touches are measured against the top edge of a named child view. With that top
				// at 300, releasing at y 120 dismisses the popup while releasing at 450 does not.
				// Every touch is consumed.
				int height = contentView.findViewById(DialogUtils.getIdentifier(context,
						KeyResolver.resolveKey("",""),
						KeyResolver.resolveKey("","")))
						.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						ShareImagePopup.this.dismiss();
					}
				}
				return true;
			}
		});
		
		// With an empty path the buttons keep their default colors and get no click listener, so
		// tapping them does nothing.
		if(!TextUtils.isEmpty(imagePath)){
			saveButton.setTextColor(ResourceHelper.getInstance().getColor(
					DialogUtils.getIdentifier(context, KeyResolver.resolveKey("",""),
							KeyResolver.resolveKey("",""))));
			cancelButton.setTextColor(ResourceHelper.getInstance().getColor(
					DialogUtils.getIdentifier(context, KeyResolver.resolveKey("","") , 
							KeyResolver.resolveKey("",""))));
			scanButton.setTextColor(ResourceHelper.getInstance().getColor(
					DialogUtils.getIdentifier(context, KeyResolver.resolveKey("",""),
							KeyResolver.resolveKey("",""))));
 		
			cancelButton.setOnClickListener(clickListener);
			saveButton.setOnClickListener(clickListener);
			scanButton.setOnClickListener(clickListener);
		}
		
	}
	
	
	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * initViews attaches it.
	 */
	public View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Every button dismisses the popup first; cancel has no further action.
			ShareImagePopup.this.dismiss();

			if(v == saveButton) {
				Bitmap bitmap; 
				File file;
				String fileName;

				KeyResolver.resolveKey("","");
				// This branch copies the original file unchanged, while the other branch decodes
				// the image and writes it out again as JPEG.
				if(action.equals(KeyResolver.resolveKey("",""))) {
					String path = imagePath;
					if(!isExternalStorageMounted()) {
						ToastHelper.showToast(context,
								DialogUtils.getString(context,
										KeyResolver.resolveKey("","")), 0);
					} else {
						if (TextUtils.isEmpty(path)) {
							ToastHelper.showToast(context, DialogUtils.getString(context,
									KeyResolver.resolveKey("","")), 0);
						} else {
							// The target folder lies under the app's external pictures directory
							// and is created along with any missing parent folders.
							String appPicsDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)+File.separator+
									KeyResolver.resolveKey("","");
							File appDir = new File(appPicsDir, KeyResolver.resolveKey("",""));
							if (!appDir.exists()) {
								appDir.mkdirs();
							}
							// Names come from the current time in milliseconds plus a suffix, so
							// saves in different milliseconds get different names.
							long currentTime = System.currentTimeMillis();
							fileName = currentTime + KeyResolver.resolveKey("","");
							file = new File(appDir, fileName);
							File f = new File(path);
							FileInputStream fis = null;
							FileOutputStream fos = null;
							FileChannel fcin = null;
							FileChannel fcout = null;
							try {
								fis = new FileInputStream(f);
								fos = new FileOutputStream(file);
								fcin = fis.getChannel();
								fcout = fos.getChannel();
								// The whole source is copied channel to channel, from offset 0 up
								// to the file's current size.
								fcin.transferTo(0, fcin.size(), fcout);
							} catch (IOException e) {
								ToastHelper.showToast(context, DialogUtils.getString(context,
										KeyResolver.resolveKey("","")), 0);
								e.printStackTrace();
							} finally {
								try {
									if (fis != null) {
										fis.close();
									}
									if (fcin != null) {
										fcin.close();
									}
									if (fos != null) {
										fos.close();
									}
									if (fcout != null) {
										fcout.close();
									}
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
							saveImageToGallery(file, fileName);

						}
					}

				} else {
					// A null bitmap is reported with a toast, and nothing is written.
					bitmap = BitmapHelper
							.decodeBitmap(imagePath, context, true);
					if(!isExternalStorageMounted()) {
						ToastHelper.showToast(context,
								DialogUtils.getString(context,
										KeyResolver.resolveKey("","")), 0);
					} else if(bitmap == null) {
						ToastHelper.showToast(context,
								DialogUtils.getString(context,
										KeyResolver.resolveKey("","")), 0);
					} else {						
						String appPicsDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)+File.separator+
							KeyResolver.resolveKey("","");
						File appDir = new File(appPicsDir, KeyResolver.resolveKey("",""));
						if (!appDir.exists()) {
							appDir.mkdirs();
						}
						long currentTime = System.currentTimeMillis();
						fileName = currentTime+KeyResolver.resolveKey("","");
						file = new File(appDir, fileName);

						try {
							FileOutputStream out = new FileOutputStream(file);
							// Written as JPEG at quality 100, the highest setting.
							bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
							out.flush();
							out.close();
						} catch (FileNotFoundException e) {
							ToastHelper.showToast(context,
									DialogUtils.getString(context,
											KeyResolver.resolveKey("","")), 0);
							e.printStackTrace();
						} catch (IOException e) {
							ToastHelper.showToast(context,
									DialogUtils.getString(context,
											KeyResolver.resolveKey("","")), 0);
							e.printStackTrace();
						} catch (Exception e) {
							ToastHelper.showToast(context,
									DialogUtils.getString(context,
											KeyResolver.resolveKey("","")), 0);
							e.printStackTrace();
						}
						saveImageToGallery(file, fileName);
					}
				}
			}

			if(v == scanButton) {
				// Opens BrowserActivity only when exactly one code was found, passing its text
				// under a resolved extra key; otherwise the button is hidden.
				if(results != null && results.length == 1) {
					Intent intent = new Intent(context, BrowserActivity.class);
					intent.putExtra(KeyResolver.resolveKey("",""), results[0].text);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} else {
					scanButton.setVisibility(View.GONE);
				}
				
			}
		}
	};
	
	@SuppressWarnings("deprecation")
	public boolean isExternalStorageMounted(){
		// Returns true only when the storage state string equals the resolved key.
		if(Environment.getExternalStorageState().equals(KeyResolver.resolveKey("",""))){
               return true;
       
         } 
		return false;
	}
	
	/**
	 * Adds the file to MediaStore only when it exists and has a name. It then always broadcasts an
	 * intent with the file URI and shows a toast with the absolute path. A FileNotFoundException
	 * from the insert is printed and does not stop the broadcast or the toast.
	 */
	public void saveImageToGallery(File file, String fileName) {
		
		try {
			if(file.exists()&&!TextUtils.isEmpty(fileName)){
				MediaStore.Images.Media.insertImage(context.getContentResolver(),file.getAbsolutePath(),fileName,null);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(KeyResolver.resolveKey("",""));
		Uri uri = Uri.fromFile(file);
		intent.setData(uri);
		context.sendBroadcast(intent);

		String toastText = DialogUtils.getString(context,
				KeyResolver.resolveKey("",""))+
				"\n"+file.getAbsolutePath();
		DialogUtils.makeToast(context,
				toastText, 1000,
				DialogUtils.getIcon(context, KeyResolver.resolveKey("","")))
				.show();
	}
	
	
	
}
