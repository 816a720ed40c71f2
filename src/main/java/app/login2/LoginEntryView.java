/*
 * Shows a login entry screen. Inflating the layout binds one entry view and three option views to
 * this class as their click listener. Tapping the entry view hides it, shows the form view and
 * then notifies the LoginListener. Tapping an option only forwards the matching callback. With no
 * listener set, an entry tap still swaps the views, but option taps have no effect.
 */
package app.login2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.highlive.live.R;

public class LoginEntryView extends FrameLayout implements View.OnClickListener {

    public View entryView;
    public View formView;
    public View firstOption;
    public View thirdOption;
    public View secondOption;
    public LoginListener loginListener;

    public LoginEntryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    /**
     * Both constructors call this, so each instance inflates the layout and binds its clicks
     * exactly once, at creation.
     */
    public final void setupViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bbcccc, this);
        entryView = findViewById(R.id.hhzzxx);
        formView = findViewById(R.id.ffbbss);
        firstOption = findViewById(R.id.ffbbpp);
        thirdOption = findViewById(R.id.ffbbww);
        secondOption = findViewById(R.id.ffbbrr);
        entryView.setOnClickListener(this);
        firstOption.setOnClickListener(this);
        thirdOption.setOnClickListener(this);
        secondOption.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hhzzxx:
                // The entry view is swapped for the form before the listener is told, so the
                // callback sees the form already visible.
                entryView.setVisibility(GONE);
                formView.setVisibility(VISIBLE);
                LoginListener listener = this.loginListener;
                if (listener != null) {
                    listener.onEntryClicked();
                }
                break;
            // The three option ids share one case, and comparing the view reference then picks the
            // callback.
            case R.id.ffbbpp:
            case R.id.ffbbrr:
            case R.id.ffbbww:
                LoginListener listener1 = this.loginListener;
                if (listener1 != null) {
                    if (v == firstOption) {
                        listener1.onFirstOptionClicked();
                    } else if (v == secondOption) {
                        listener1.onSecondOptionClicked();
                    } else if (v == thirdOption) {
                        listener1.onThirdOptionClicked();
                    }
                }

                break;
        }
    }

    public void setOnLoginListener(LoginListener listener) {
        this.loginListener = listener;
    }

    public interface LoginListener {
        void onEntryClicked();

        void onThirdOptionClicked();

        void onSecondOptionClicked();

        void onFirstOptionClicked();
    }

    public LoginEntryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }
}
