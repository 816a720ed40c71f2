package app.pet.ui;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.lorbenix.lmdialogcomponent.LMDialogWindow;
import com.opensource.svgaplayer.SVGAImageView;
import com.valnelor.video.chat.presenter.pet.PetDialogFragmentPresenter;
import com.valnelor.video.chat.presenter.pet.PetPresenter;
import com.valnelor.video.chat.presenter.pet.viewmodel.PetViewModel;

import java.util.concurrent.atomic.AtomicBoolean;

import app.live.room.LiveRoomFragment3;
import app.util2.JsBridge;
import app.web.CacheWebView;
import dialog.listeners.DialogWebClient;
import dialog.listeners.SendTextTouchListener;
import util.strings.StringDecoder;

/**
 * 宠物弹窗: the pet page of a live room. Its web page (with {@link PetDialogListener} as the page's bridge host and
 * {@link DialogWebClient} as its page listener) shows the pet; the native views on top show the pet's image, its
 * loading state and the text input. {@link PetDialogFragmentPresenter} drives it through {@link PetHost}: the
 * presenter's observers hand it the pet's state ({@link #updatePetState}), details ({@link #bindPetDetail}) and
 * errors ({@link #handleErrorCode}).
 */
public class PetDialogFragment extends LMDialogFragmentProxy implements PetHost {

    /** what the pet state handed to the dialog comes from */
    public enum PetStatus {
        QUERY_PET_INFO,
        ADOPT_PET,
        FEED_PET,
        MODIFY_PET_NAME,
        UPDATE_PET_DECORATE
    }

    /** the dialog's pages: the main pet page (the web page) */
    public enum PET_TYPE {
        PET_MAIN
    }

    /** the live room that opened the dialog; it is told when the pet was fed */
    public interface Callback {
    }

    /** takes the value chosen in the dialog's option list */
    public interface OptionListener {
    }

    /** the pet image being loaded: loading is true until it failed or its animation played once */
    public static class LoadState {
        public final AtomicBoolean loading = new AtomicBoolean(false);
        public String url;
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final LoadState state = new LoadState();
    /** true once the pet's animation played to its end */
    public final AtomicBoolean loadedFlag = new AtomicBoolean(false);
    /** shows the queued pet image once the web page has been reloaded */
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public PetDialogFragmentPresenter presenter;
    public PetPresenter petPresenter;
    public Callback callback;
    /** the room's pet host, told when the pet tips are switched on or off */
    public Object host;
    public LiveRoomFragment3 liveRoom;

    public String roomId;
    public boolean isAnchor;
    public String petId;
    public String chainId;
    public String rewardId;
    public String lastText;
    public String selectedValue;
    public String[] petTags;
    public PetViewModel.PetDetail currentPetDetail;

    public boolean dismissed;
    public boolean loading;
    public boolean toggleOn;
    public boolean tipsEnabled;
    public boolean pendingRefreshDuringWebViewReload;
    public String pendingPet1JsonUrl;
    public PopupWindow pendingPopup;

    public View backgroundView;
    public View imageContainer;
    public View sendButton;
    public EditText inputView;
    public TextView label;
    public View progressView;
    public View loadingView;
    public Animatable loadingAnim;
    public SimpleDraweeView staticView;
    public SimpleDraweeView animatedView;
    public SVGAImageView pet1Svga;
    public CacheWebView dialogWebView;
    public PetPanel petPanel;

    public String pageUrl;

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.setLayout(R.layout.pet_dialog, -1, -1);
        return builder.build();
    }

    @Override
    public void onRestoreState(@Nullable Bundle savedInstanceState) {
        backgroundView = findViewById4(R.id.pet_dialog_background);
        imageContainer = findViewById4(R.id.pet_image_container);
        staticView = findViewById4(R.id.pet_static_image);
        animatedView = findViewById4(R.id.pet_animated_image);
        pet1Svga = findViewById4(R.id.pet_svga);
        loadingView = findViewById4(R.id.pet_loading);
        if (loadingView instanceof android.widget.ImageView
                && ((android.widget.ImageView) loadingView).getDrawable() instanceof Animatable) {
            loadingAnim = (Animatable) ((android.widget.ImageView) loadingView).getDrawable();
        }
        progressView = findViewById4(R.id.pet_progress);
        inputView = findViewById4(R.id.pet_input);
        sendButton = findViewById4(R.id.pet_send_button);
        label = findViewById4(R.id.pet_option_label);
        petPanel = findViewById4(R.id.pet_panel);
        dialogWebView = findViewById4(R.id.pet_web_view);

        if (sendButton != null) {
            sendButton.setOnTouchListener(new SendTextTouchListener(this));
        }
        if (petPanel != null) {
            petPanel.setPetDialogFragment(this);
        }
        if (dialogWebView != null) {
            dialogWebView.setListener(new DialogWebClient(this));
            if (context instanceof android.app.Activity) {
                JsBridge bridge = new JsBridge((android.app.Activity) context, dialogWebView);
                bridge.host = new PetDialogListener(this);
                dialogWebView.addJavascriptInterface(bridge, StringDecoder.decode("", ""));
            }
        }
        presenter = new PetDialogFragmentPresenter(this, this);
        switchPage(PET_TYPE.PET_MAIN);
        if (currentPetDetail != null) {
            bindPetDetail(currentPetDetail, PetStatus.QUERY_PET_INFO);
        }
    }

    @Override
    public void onDestroy() {
        dismissed = true;
        handler.removeCallbacksAndMessages(null);
        if (pendingPopup != null) {
            pendingPopup.dismiss();
            pendingPopup = null;
        }
        if (presenter != null) {
            presenter.host = null;
        }
    }

    public LMDialogWindow getHolder() {
        return getDialogHelper();
    }

    /** shows the given page: the main page hides the pet panel */
    public void switchPage(PET_TYPE type) {
        if (type == PET_TYPE.PET_MAIN) {
            if (petPanel != null) {
                petPanel.setVisibility(View.GONE);
            }
            if (dialogWebView != null) {
                dialogWebView.setVisibility(View.VISIBLE);
            }
        }
    }

    /** hands an event and its data to the web page */
    public void dispatchEvent(String event, String data) {
        if (dismissed || dialogWebView == null || TextUtils.isEmpty(event)) {
            return;
        }
        String arg = data == null ? "" : data.replace("\\", "\\\\").replace("'", "\\'");
        dialogWebView.evaluateJavascript(event + "('" + arg + "')", null);
    }

    /** the pet's coins: kept in the pet's details, which the web page shows */
    public void updateCoins(int coins) {
        if (currentPetDetail != null) {
            currentPetDetail.coins = coins;
        }
    }

    /** shows the queued pet image; while the web page reloads, it waits for the page (see DialogWebClient) */
    public void refresh() {
        if (dismissed) {
            return;
        }
        if (dialogWebView != null && pageUrl != null && dialogWebView.getProgress() < 100) {
            pendingRefreshDuringWebViewReload = true;
            return;
        }
        if (pet1Svga != null) {
            pet1Svga.setVisibility(tipsEnabled ? View.VISIBLE : View.GONE);
        }
        if (pendingPet1JsonUrl != null && !state.loading.get()) {
            String url = pendingPet1JsonUrl;
            pendingPet1JsonUrl = null;
            loadPetImage(url);
        }
    }

    /** the pet's state: its name, skin (image) and subtitle */
    public void updatePetState(int code, String name, String skin, String subtitle, PetStatus status) {
        if (dismissed) {
            return;
        }
        if (inputView != null && status == PetStatus.MODIFY_PET_NAME && !TextUtils.isEmpty(name)) {
            inputView.setHint(name);
        }
        if (!TextUtils.isEmpty(skin) && !TextUtils.equals(skin, state.url)) {
            pendingPet1JsonUrl = skin;
            refresh();
        }
    }

    /** the pet's details: the coins, and the page that shows the pet */
    public void bindPetDetail(PetViewModel.PetDetail detail, PetStatus status) {
        if (detail == null) {
            return;
        }
        currentPetDetail = detail;
        if (dismissed || dialogWebView == null) {
            return;
        }
        if (!TextUtils.isEmpty(detail.link) && !TextUtils.equals(detail.link, pageUrl)) {
            pageUrl = detail.link;
            dialogWebView.loadUrl(pageUrl);
        } else {
            updateCoins(detail.coins);
        }
    }

    /** the pet after feeding */
    public void updatePet(PetViewModel.PetDetail detail, PetStatus status) {
        if (detail == null) {
            return;
        }
        updatePetState(0, detail.name, detail.skin, detail.subtitle, status);
        bindPetDetail(detail, status);
    }

    /** a request failed: the loading views go away */
    public void handleErrorCode(int code) {
        loading = false;
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (loadingAnim != null) {
            loadingAnim.stop();
        }
    }

    /** loads the pet's image; the animation plays once (ImageLoadListener) */
    public void loadPetImage(String url) {
        if (animatedView == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (state.loading.getAndSet(true)) {
            pendingPet1JsonUrl = url;
            return;
        }
        state.url = url;
        loadedFlag.set(false);
        animatedView.setVisibility(View.VISIBLE);
        animatedView.setController(Fresco.newDraweeControllerBuilder()
                .setControllerListener(new ImageLoadListener(this, url))
                .setUri(Uri.parse(url))
                .setAutoPlayAnimations(true)
                .build());
        if (staticView != null) {
            staticView.setImageURI(Uri.parse(url));
        }
    }

    /** the pet image of url failed or played once: the next queued image follows */
    public static void finishLoading(PetDialogFragment dialog, String url) {
        dialog.state.loading.set(false);
        if (dialog.dismissed || !TextUtils.equals(url, dialog.state.url)) {
            return;
        }
        if (dialog.staticView != null) {
            dialog.staticView.setVisibility(View.VISIBLE);
        }
        if (dialog.pendingPet1JsonUrl != null) {
            dialog.handler.post(dialog.refreshRunnable);
        }
    }

    /** a room event from the page: the dialog closes when the page names a room other than its own */
    public static boolean shouldDismiss(PetDialogFragment dialog, String roomId, String msg) {
        return !dialog.dismissed && !TextUtils.isEmpty(roomId) && !TextUtils.equals(roomId, dialog.roomId);
    }
}
