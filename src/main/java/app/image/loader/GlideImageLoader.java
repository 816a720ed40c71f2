package app.image.loader;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import k2.b_2;

import k3.v_2;

/**
 * Glide-backed loader. Resource loads carry a per-package cache signature, and URL loads carry
 * none.
 */
public class GlideImageLoader extends AbstractImageLoader {

    @Override
    public void loadResource(Context ctx, final ImageView target, @DrawableRes int drawableId, @DrawableRes int placeholder, @DrawableRes int errorId, int width, int height, final ImageLoadCallback callback) {
        b_2 requestManager = Glide.with(ctx);
        // The boxed drawable id is the request model.
        Integer key = drawableId;

        k2.h_2 builder = requestManager.h(Integer.class);
        Context context = requestManager.a;

        // Signatures are shared through one map keyed by package name, so each package builds its
        // signature only once.
        String packageName = context.getPackageName();
        ConcurrentHashMap<String, o2.f> signatures = l3.c_2.a;
        o2.f signature = signatures.get(packageName);
        if (signature == null) {
            PackageInfo packageInfo = null;
            try {
                PackageManager packageManager = context.getPackageManager();
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // The versionCode becomes the key, so versionCode 57 gives "57". If the lookup fails,
            // a random UUID is used instead. It stays stored for as long as the map lives.
            String version = (packageInfo != null) ? String.valueOf(packageInfo.versionCode)
                    : UUID.randomUUID().toString();

            signature = new l3.g_2(version);
            // putIfAbsent means that when two threads race on the first load, both end up with the
            // same stored signature.
            o2.f existing = signatures.putIfAbsent(packageName, signature);
            if (existing != null) {
                signature = existing;
            }
        }

        builder.j(signature);
        builder.o1 = key;
        builder.q1 = true;

        b_2.c_2 optionsApplier = builder.F1;

        k2.f bitmapRequest = new k2.f(builder, builder.D1, builder.E1, optionsApplier);

        bitmapRequest.r1 = placeholder;
        bitmapRequest.s1 = errorId;

        bitmapRequest.k();
        // A size is applied only when at least one dimension is nonzero. For example, (0, 200)
        // still passes both values.
        if (width != 0 || height != 0) {
            bitmapRequest.m(width, height);
        }

        bitmapRequest.t1 = new i3.h_2() {
            @Override
            public boolean a(Object resource, Object model, v_2 viewTarget, boolean isFromMemoryCache, boolean isFirstResource) {
                // the load callback is not forwarded here
                ImageLoadCallback listener = null;
                if (listener != null) {
                    listener.onImageLoaded(target, "");
                }
                return false;
            }

            @Override
            public boolean b(Exception e, Object model, v_2 viewTarget, boolean isFirstResource) {
                return false;
            }
        };
        bitmapRequest.l(target);
    }

    /**
     * Unlike resource loads, URL requests get no package signature.
     */
    @Override
    public void loadUrl(Context context, final ImageView imageView, final String url, @DrawableRes int placeholder, @DrawableRes int errorId, int width, int height, final ImageLoadCallback callback) {
        k2.h_2 requestBuilder =
                Glide.with(context).h(String.class);

        requestBuilder.o1 = url;
        requestBuilder.q1 = true;

        b_2.c_2 optionsApplier = requestBuilder.F1;

        k2.f bitmapRequest = new k2.f(requestBuilder, requestBuilder.D1, requestBuilder.E1, optionsApplier);

        bitmapRequest.r1 = placeholder;
        bitmapRequest.s1 = errorId;

        bitmapRequest.k();
        if (width != 0 || height != 0) {
            bitmapRequest.m(width, height);
        }

        bitmapRequest.t1 = new i3.h_2() {
            @Override
            public boolean a(Object resource, Object model, v_2 viewTarget, boolean isFromMemoryCache, boolean isFirstResource) {
                // the load callback is not forwarded here
                ImageLoadCallback listener = null;
                if (listener != null) {
                    listener.onImageLoaded(imageView, url);
                }
                return false;
            }

            @Override
            public boolean b(Exception e, Object model, v_2 viewTarget, boolean isFirstResource) {
                return false;
            }
        };
        bitmapRequest.l(imageView);
    }
}
