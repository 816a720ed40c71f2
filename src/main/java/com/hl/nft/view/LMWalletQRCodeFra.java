/*
 * Displays a QR code for the current wallet-connect session topic and lets the user save it to the
 * gallery. onViewCreated resolves the session, takes its topic and asks QrCodeHelper to render a
 * 177dp code, with a DispatchAdapter bound to this fragment as the callback. A tap on the preview
 * text saves qrBitmap through MediaStore, sends a broadcast for the file URI and shows a toast.
 */
package com.hl.nft.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.hl.common.listener.QRCardUserFaceLoadLis;
import com.hl.live.utils.classload.ImageUtils;
import com.hl.user.fra.BaseFra;

import app.text.BuilderUtils;


import app.text.StringCipher;

import app.dispatch.DispatchAdapter;


import qrcode.QrCodeHelper;

import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;

import text.StringBuilderUtils;

import app.util8.DisplayUtils;
import app.util8.ToastCompat;

import app.walletconnect.WalletConnectHandler;
import app.walletconnect.WalletConnectManager;

import app.widget5.BitmapSafeImageView;

import java.io.File;
import java.util.Objects;

public class LMWalletQRCodeFra extends BaseFra implements View.OnClickListener {

    public static final int DEFAULT_TYPE = 0;
    public BitmapSafeImageView qrImageView;
    /**
     * Usually supplied by LMWalletDialog. When it is null, onViewCreated falls back to the
     * manager's session.
     */
    public WalletConnectHandler walletInfo;
    public Bitmap qrBitmap;

    public LMWalletQRCodeFra() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.aaddkk, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        qrImageView = view.findViewById(R.id.ddqqvv);
        TextView tvPreview = view.findViewById(R.id.iihhcc);
        tvPreview.setOnClickListener(this);
        if (walletInfo == null) {
            walletInfo = WalletConnectManager.getInstance().session;
        }
        final DialogFactoryProvider factoryProvider = SessionHolder.getInstance().session;
        // If neither walletInfo nor the manager's session is set, reading topic throws
        // NullPointerException.
        String topic = walletInfo.topic;
        // Edge length in pixels, 177dp scaled by screen density; at density 2.0 this is 354 px.
        int size = DisplayUtils.dpToPx(177f);
        QRCardUserFaceLoadLis.QRCardType type = QRCardUserFaceLoadLis.QRCardType.NORMAL;
        DispatchAdapter callback = new DispatchAdapter(this, 10);
        // Throws NullPointerException if no session is held, before any QR work starts.
        Objects.requireNonNull(factoryProvider);
        QrCodeHelper.generate(topic, size, callback);
    }

    @Override
    public void onClick(View v) {
        // Saves the current QR code bitmap under the DCIM folder
        Context context = getContext();
        // Read at click time, so the saved image is whatever bitmap was last assigned to qrBitmap.
        Bitmap curBitmap = qrBitmap;
        String fileName = StringBuilderUtils.build(new StringBuilder(), "");
        String root = String.valueOf(Environment.getExternalStorageDirectory());
        String separator = File.separator;
        String dir = root + separator + Environment.DIRECTORY_DCIM + separator + StringCipher.decode("", "")
                + separator;
        File file = new File(dir, BuilderUtils.newBuilder(fileName).append(StringCipher.decode("", "")).toString());
        String path = file.toString();
        // insertImage stores the bitmap through the content resolver and uses the path only as the
        // image title; this call does not write the file itself.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), curBitmap, path, null);
        Intent intent = new Intent(StringCipher.decode("",
                ""));
        // The broadcast carries the same file URI built above, so its receiver points at that
        // location.
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
        if (!TextUtils.isEmpty(path)) {
            ToastCompat.showResToast(getContext(), R.string.bbaajj, Toast.LENGTH_LONG);
        }
    }
}
