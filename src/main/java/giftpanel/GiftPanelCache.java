package giftpanel;

import android.text.TextUtils;
import android.util.SparseArray;

import app.gift5.GiftListRequest;
import app.listener2.Callback;
import com.hl.common.http.HttpManager;

import java.util.List;

/**
 * The gift panel's lists, fetched ahead for the signed-in user (the home page loads type 0 after sign-in).
 * load(type) sends app.gift5.GiftListRequest for that type and keeps its entries under the type; setUid drops
 * what was kept for another user.
 */
public class GiftPanelCache {
    private static volatile GiftPanelCache instance;

    public String uid;
    public final SparseArray<List<GiftListRequest.GiftEntry>> entries = new SparseArray<>();

    public static GiftPanelCache getInstance() {
        if (instance == null) {
            synchronized (GiftPanelCache.class) {
                if (instance == null) {
                    instance = new GiftPanelCache();
                }
            }
        }
        return instance;
    }

    public synchronized void setUid(String uid) {
        if (!TextUtils.equals(this.uid, uid)) {
            entries.clear();
        }
        this.uid = uid;
    }

    public void load(final int type) {
        HttpManager.getInstance().send(new GiftListRequest(type, new Callback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onResult(int code, Object data) {
                if (code == 1 && data instanceof List) {
                    synchronized (GiftPanelCache.this) {
                        entries.put(type, (List<GiftListRequest.GiftEntry>) data);
                    }
                }
            }
        }));
    }
}
