/*
 * Static factories that build and configure dialogs from the app's layouts and return them, with
 * no show() call here. Each method sizes and places the window and wires the layout's views to one
 * of the listener interfaces declared at the bottom. The bottom-sheet dialogs span the full width
 * and sit at the bottom of the screen; the others are centered at a fixed dp width. Most click
 * handlers dismiss the dialog themselves, but the two ooii-layout variants leave dismissal to
 * their ActionListener. Callers must show the result and must handle the null that some methods
 * return for bad input.
 */
package app.dialog10;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.android.billingclient.api.c_2;
import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.assets.ResourceHelper;
import app.listener2.Callback;
import util.strings.StringDecoder;
import app.ui.dialog.SafeDialog;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;

public class DialogHelper {
    /**
     * Bottom sheet that shows title str, body str3 and an image loaded from str2, and returns null
     * for a null context. The action view reports onResult(null) and then dismisses, but only when
     * callback is non-null, so with no callback it never closes the dialog.
     */
    public static SafeDialog showConfirmDialog(Context context, final String str, final String str2, final String str3, final ResultListener callback) {
        if (context == null) {
            return null;
        }
        final SafeDialog safeDialog = new SafeDialog(context, R.style.wwdd);
        // Window features must be requested before setContentView, or the platform throws; feature
        // 1 is the no-title feature.
        safeDialog.requestWindowFeature(1);
        safeDialog.setCanceledOnTouchOutside(true);
        safeDialog.setContentView(R.layout.rrpp);
        Window window = safeDialog.getWindow();
        // The padding is removed here, and the decor background is made transparent (color 0)
        // below, so the layout's own background fills the window.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full screen width and content
        // height; gravity 80 is BOTTOM.
        attributes.width = -1;
        attributes.height = -2;
        attributes.horizontalMargin = 0.0f;
        attributes.verticalMargin = 0.0f;
        attributes.gravity = 80;
        window.setAttributes(attributes);
        window.getDecorView().setBackgroundColor(0);
        final TextView textView = (AppCompatTextView) safeDialog.findViewById(R.id.iizzkk);
        TextView textView2 = (AppCompatTextView) safeDialog.findViewById(R.id.iizzjj);
        final TextView textView3 = (AppCompatTextView) safeDialog.findViewById(R.id.iittww);
        ((LabelImageView) safeDialog.findViewById(R.id.ddttjj)).loadImage(str2, R.drawable.aawwii, null);
        textView.setText(str);
        textView2.setText(str3);
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResultListener listener = callback;
                // Null marks the button press; the dialog is dismissed only after the callback
                // returns.
                if (listener != null) {
                    listener.onResult(null);
                    safeDialog.dismiss();
                }
            }
        });
        // This is stored in SafeDialog's own dismissListener field, not set through
        // setOnDismissListener. It reports 104 to the callback, a value distinct from the button's
        // null.
        safeDialog.dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                ResultListener listener = callback;
                if (listener != null) {
                    listener.onResult(104);
                }
            }
        };
        return safeDialog;
    }

    /**
     * Same bottom sheet as showConfirmDialog, but on layout ssnn and with no image. The title and
     * body come from string resources, and the title is formatted with the nnaa string as its
     * argument.
     */
    public static SafeDialog showStringDialog(Context context, final ResultListener callback) {
        if (context == null) {
            return null;
        }
        final SafeDialog safeDialog = new SafeDialog(context, R.style.wwdd);
        safeDialog.requestWindowFeature(1);
        safeDialog.setCanceledOnTouchOutside(true);
        safeDialog.setContentView(R.layout.ssnn);
        Window window = safeDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = -1;
        attributes.height = -2;
        attributes.horizontalMargin = 0.0f;
        attributes.verticalMargin = 0.0f;
        attributes.gravity = 80;
        window.setAttributes(attributes);
        window.getDecorView().setBackgroundColor(0);
        final TextView textView = (AppCompatTextView) safeDialog.findViewById(R.id.iizzkk);
        TextView textView2 = (AppCompatTextView) safeDialog.findViewById(R.id.iizzjj);
        final TextView textView3 = (AppCompatTextView) safeDialog.findViewById(R.id.iittww);
        textView.setText(ResourceHelper.getInstance().getFormattedString(R.string.iiffss, ResourceHelper.getInstance().getString(R.string.nnaa)));
        textView2.setText(ResourceHelper.getInstance().getString(R.string.iiffrr));
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResultListener listener = callback;
                if (listener != null) {
                    listener.onResult(null);
                    safeDialog.dismiss();
                }
            }
        });
        safeDialog.dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                ResultListener listener = callback;
                if (listener != null) {
                    listener.onResult(104);
                }
            }
        };
        return safeDialog;
    }

    /**
     * BaseDialog 288 dp wide with wrapped height. z and i go unchanged to CountTextBinder, which
     * is installed as the builder's view binder for layout llzz.
     */
    public static BaseDialog showTimedDialog(Activity activity, boolean z, int i) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(activity);
        builder.tag = StringDecoder.decode("", "");
        builder.setLayout(R.layout.llzz, DisplayUtils.dpToPx(288.0f), -2);
        builder.viewBinder = new CountTextBinder(z, i);
        return builder.build();
    }

    public static BaseDialog showSimpleDialog(Activity activity, boolean z, boolean z2) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(activity);
        builder.tag = StringDecoder.decode("", "");
        builder.setLayout(R.layout.mmbb, DisplayUtils.dpToPx(310.0f), -2);
        // The flags reach ViewBinder in swapped order: z2 first, then z.
        builder.viewBinder = new ViewBinder(z2, z);
        return builder.build();
    }

    /**
     * Centered dialog 288 dp wide (gravity 17 is CENTER) that the back key can cancel; its ffwwuu
     * view only dismisses it. Unlike the bottom sheets, it has no null check on context.
     */
    public static Dialog showMessageDialog(Context context) {
        final Dialog dialog = new SafeDialog(context, R.style.kkrr);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.mmgg);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(17);
        attributes.x = 0;
        attributes.y = 0;
        attributes.width = DisplayUtils.dpToPx(288.0f);
        attributes.height = -2;
        window.setAttributes(attributes);
        ((LMTextView) dialog.findViewById(R.id.ffwwuu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Centered 303 dp dialog whose title comes from setAppText(i) and whose two views call
     * onPositive and onNegative. z decides whether the back key can cancel it. Neither click
     * dismisses the dialog, so actionListener must do that; with a null listener the buttons do
     * nothing.
     */
    public static SafeDialog showTwoButtonDialog(Context context, int i, boolean z, String str, String str2, final ActionListener actionListener) {
        final SafeDialog safeDialog = new SafeDialog(context, R.style.kkrr);
        safeDialog.requestWindowFeature(1);
        safeDialog.setContentView(R.layout.ooii);
        safeDialog.setCancelable(z);
        Window window = safeDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(17);
        attributes.x = 0;
        attributes.y = 0;
        attributes.width = DisplayUtils.dpToPx(303.0f);
        attributes.height = -2;
        window.setAttributes(attributes);
        LMTextView lMTextView = (LMTextView) safeDialog.findViewById(R.id.jjjjss);
        TextView textView = (TextView) safeDialog.findViewById(R.id.jjhhnn);
        TextView textView2 = (TextView) safeDialog.findViewById(R.id.jjddii);
        // A null or empty label keeps the layout's default text. str2 labels jjhhnn (negative) and
        // str labels jjddii (positive).
        if (!TextUtils.isEmpty(str2)) {
            textView.setText(str2);
        }
        if (!TextUtils.isEmpty(str)) {
            textView2.setText(str);
        }
        lMTextView.setAppText(i);
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionListener listener = actionListener;
                if (listener != null) {
                    listener.onPositive();
                }
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionListener listener = actionListener;
                if (listener != null) {
                    listener.onNegative();
                }
            }
        });
        return safeDialog;
    }

    /**
     * Same ooii layout as showTwoButtonDialog, but always cancelable and with a text title. When z
     * is false the positive view jjddii is hidden (8 is GONE), leaving only the negative one.
     * Clicks again leave dismissal to actionListener.
     */
    public static SafeDialog showButtonDialog(Context context, String str, boolean z, final ActionListener actionListener) {
        final SafeDialog safeDialog = new SafeDialog(context, R.style.kkrr);
        safeDialog.requestWindowFeature(1);
        safeDialog.setContentView(R.layout.ooii);
        safeDialog.setCancelable(true);
        Window window = safeDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(17);
        attributes.x = 0;
        attributes.y = 0;
        attributes.width = DisplayUtils.dpToPx(303.0f);
        attributes.height = -2;
        window.setAttributes(attributes);
        LMTextView lMTextView = (LMTextView) safeDialog.findViewById(R.id.jjjjss);
        TextView textView = (TextView) safeDialog.findViewById(R.id.jjhhnn);
        TextView textView2 = (TextView) safeDialog.findViewById(R.id.jjddii);
        if (!z) {
            textView2.setVisibility(8);
        }
        lMTextView.setAppText(str);
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionListener listener = actionListener;
                if (listener != null) {
                    listener.onPositive();
                }
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionListener listener = actionListener;
                if (listener != null) {
                    listener.onNegative();
                }
            }
        });
        return safeDialog;
    }

    /**
     * Bottom action sheet with up to three choices and a cancel view. It returns null when the
     * activity is null or finishing. threeChoiceListener is dereferenced with no null check, so
     * callers must supply one.
     */
    public static Dialog showActionSheet(@NonNull Activity activity, boolean z, final ThreeChoiceListener threeChoiceListener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        final Dialog dialog = c_2.u(activity, R.style.kkrr, 1, R.layout.oorr);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(80);
        attributes.x = 0;
        attributes.y = 0;
        attributes.width = -1;
        attributes.height = -2;
        window.setAttributes(attributes);
        // Dispatches on the view id, and every branch calls the listener before dismissing.
        // dismiss() does not fire the cancel listener set below, so a tap on the cancel view
        // produces exactly one cancel() call.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.ddyynn) {
                    threeChoiceListener.onFirstChoice();
                    dialog.dismiss();
                } else if (id == R.id.ddyyll) {
                    threeChoiceListener.onSecondChoice();
                    dialog.dismiss();
                } else if (id == R.id.ddyyoo) {
                    threeChoiceListener.onThirdChoice();
                    dialog.dismiss();
                } else if (id == R.id.ddyymm) {
                    threeChoiceListener.cancel();
                    dialog.dismiss();
                }
            }
        };
        View findViewById = dialog.findViewById(R.id.ddyynn);
        View findViewById2 = dialog.findViewById(R.id.ddyyoo);
        View findViewById3 = dialog.findViewById(R.id.ddyymm);
        View findViewById4 = dialog.findViewById(R.id.ddyyll);
        // With z true, only ddyynn (first choice) shows beside the cancel view; with z false,
        // ddyyll (second) and ddyyoo (third) show instead. Hidden views get no click listener.
        if (z) {
            findViewById.setVisibility(0);
            findViewById.setOnClickListener(clickListener);
            findViewById2.setVisibility(8);
            findViewById4.setVisibility(8);
        } else {
            findViewById.setVisibility(8);
            findViewById2.setVisibility(0);
            findViewById2.setOnClickListener(clickListener);
            findViewById4.setVisibility(0);
            findViewById4.setOnClickListener(clickListener);
        }
        // Cancelling the dialog instead of tapping a view, for example with the back key, also
        // reports cancel().
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                threeChoiceListener.cancel();
            }
        });
        findViewById3.setOnClickListener(clickListener);
        return dialog;
    }

    /**
     * Bottom sheet whose options report callback.onResult(1, n), with n = 1, 2 or 3. It returns
     * null when the activity is null or finishing, or when callback is null. The ccyyww view only
     * dismisses the sheet and never calls callback.
     */
    public static Dialog showChoiceDialog(Activity activity, boolean z, boolean z2, boolean z3, final Callback callback) {
        if (activity == null || activity.isFinishing() || callback == null) {
            return null;
        }
        final Dialog dialog = c_2.u(activity, R.style.kkrr, 1, R.layout.qquu);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(80);
        attributes.x = 0;
        attributes.y = 0;
        attributes.width = -1;
        attributes.height = -2;
        window.setAttributes(attributes);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.ccyyzz) {
                    callback.onResult(1, 1);
                    dialog.dismiss();
                } else if (id == R.id.cczzaa) {
                    callback.onResult(1, 2);
                    dialog.dismiss();
                } else if (id == R.id.ccyyvv) {
                    callback.onResult(1, 3);
                    dialog.dismiss();
                } else if (id == R.id.ccyyww) {
                    dialog.dismiss();
                }
            }
        };
        dialog.findViewById(R.id.ccyyww).setOnClickListener(clickListener);
        dialog.findViewById(R.id.cczzaa).setOnClickListener(clickListener);
        View findViewById = dialog.findViewById(R.id.ccyyvv);
        findViewById.setOnClickListener(clickListener);
        View findViewById2 = dialog.findViewById(R.id.ccyyzz);
        findViewById2.setOnClickListener(clickListener);
        // i holds the visibility for ccyyzz: it stays 0 (VISIBLE) unless z2 is false, when it
        // becomes 8 (GONE).
        int i = 0;
        // z shows or hides ccyyvv (option 3). z3 disables ccyyzz and the iiwwee label only while
        // z2 keeps ccyyzz shown. Example: z=false, z2=true, z3=true hides option 3 and leaves
        // option 1 visible but disabled; with z2=false, z3 has no effect.
        findViewById.setVisibility(z ? 0 : 8);
        TextView textView = (TextView) dialog.findViewById(R.id.iiwwee);
        if (z2) {
            findViewById2.setEnabled(!z3);
            textView.setEnabled(!z3);
        }
        if (!z2) {
            i = 8;
        }
        findViewById2.setVisibility(i);
        return dialog;
    }

    /**
     * Centered 288 dp dialog that neither the back key nor an outside touch can close. i == 1
     * picks one pair of texts for the aayyoo action and the aappyy label; any other i picks the
     * other pair.
     */
    public static Dialog showOptionDialog(int i, Activity activity, final View.OnClickListener onClickListener) {
        SafeDialog safeDialog = new SafeDialog(activity, R.style.kkrr);
        final Dialog dialog = safeDialog;
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(1);
        safeDialog.setContentView(R.layout.ttnn);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(17);
        attributes.x = 0;
        attributes.y = 0;
        attributes.width = DisplayUtils.dpToPx(288.0f);
        attributes.height = -2;
        window.setAttributes(attributes);
        LMTextView lMTextView = (LMTextView) dialog.findViewById(R.id.aappyy);
        LMTextView lMTextView2 = (LMTextView) dialog.findViewById(R.id.aayyoo);
        if (i == 1) {
            lMTextView2.setText(ResourceHelper.getInstance().getString(R.string.bbeegg));
            lMTextView.setText(ResourceHelper.getInstance().getString(R.string.bbeeii));
        } else {
            lMTextView2.setText(ResourceHelper.getInstance().getString(R.string.bbeehh));
            lMTextView.setText(ResourceHelper.getInstance().getString(R.string.bbeejj));
        }
        // Both clickable views pass the clicked view to onClickListener, so it can tell them apart
        // by id. Both then always dismiss the dialog, even when no listener was given.
        lMTextView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View.OnClickListener listener = onClickListener;
                if (listener != null) {
                    listener.onClick(view);
                }
                dialog.dismiss();
            }
        });
        ((BitmapSafeImageView) dialog.findViewById(R.id.aayyqq)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View.OnClickListener listener = onClickListener;
                if (listener != null) {
                    listener.onClick(view);
                }
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Receives null from the action view and the boxed Integer 104 from the dismiss listener in
     * showConfirmDialog and showStringDialog.
     */
    public interface ResultListener {
        void onResult(Object result);
    }

    /**
     * onPositive is wired to view jjddii and onNegative to jjhhnn in the ooii layout.
     */
    public interface ActionListener {
        void onPositive();

        void onNegative();
    }

    /**
     * In showActionSheet, cancel() fires both from the cancel view and when the dialog is
     * cancelled.
     */
    public interface ThreeChoiceListener {
        void onFirstChoice();

        void onSecondChoice();

        void onThirdChoice();

        void cancel();
    }

    public interface SimpleCallback {
        void onCallback();
    }

    public interface Marker {}

    public static class IntHolder {
        public int value;
    }
}
