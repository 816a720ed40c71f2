/*
 * Builds a header that inflates its own layout, takes a list and a banner from it, switches the
 * banner to auto-play, and starts a network request as part of construction. Both constructors end
 * up in the three-argument one, so each instance created sends one request, and the response goes
 * to a BannerCallback that holds this view.
 */
package app.cardfeed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.banner.BannerView;
import app.follow.listener.BannerCallback;
import app.location.ZensaVanRequest;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;

public class BannerHeaderView extends ConstraintLayout {

    public RecyclerView recyclerView;
    public BannerView bannerView;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread no matter which
     * thread posts it.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final int DEFAULT_INDEX = 0;
    public Context context;

    public BannerHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BannerHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Both constructors pass -1 as defStyleRes. The two-argument constructor also passes -1 as
        // defStyleAttr.
        super(context, attrs, defStyleAttr, -1);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.bbkktt, this);

        recyclerView = findViewById(R.id.hhaass);

        bannerView = findViewById(R.id.ggzzpp);
        // Auto-play is switched on before the banner has been given any data.
        bannerView.setAutoPlaying(true);

        // The code 201 is passed to the request as it stands. The callback is given this header
        // view.
        ZensaVanRequest zensaVanRequest = new ZensaVanRequest(201, new BannerCallback(this));
        HttpManager.getInstance().execute(zensaVanRequest);
    }
}
