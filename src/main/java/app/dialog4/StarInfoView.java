/*
 * Shows a star badge made of an image, a count and an info line, inflated from a layout into this
 * FrameLayout. Every constructor runs init, so the child views exist whether the view is created
 * in code or from XML. setStarInfo fills the views from an ErrorInfo's message, and clicks
 * anywhere on the view go to a ClickDispatcher.
 */
package app.dialog4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.highlive.live.R;

import app.widget5.ServerImageView;
import app.ui8.ErrorInfo;
import chat.ui2.ClickDispatcher;
import util.strings.StringDecoder;
import app.format.TextHelper;
import app.format2.UiHelper;

public class StarInfoView extends FrameLayout {

    /**
     * Declares no methods; setListener only stores an instance of it.
     */
    public interface StarListener {

    }

    public Context context;
    public ServerImageView starView;
    public TextView countText, infoText;
    public StarListener listener;
    public boolean switchOn = false;
    public ErrorInfo starInfo;

    public StarInfoView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.bbbbyy, this);
        starView = findViewById(R.id.hhmmkk);
        ConstraintLayout top = findViewById(R.id.aakkhh);
        // Forced visible on every init, whatever the layout itself sets.
        top.setVisibility(VISIBLE);
        countText = findViewById(R.id.hhmmll);
        infoText = findViewById(R.id.hhmmnn);
        this.setOnClickListener(new ClickDispatcher(this, 18));
    }

    public boolean isViewVisible() {
        return getVisibility() == VISIBLE;
    }

    public void setListener(StarListener listener) {
        this.listener = listener;
    }

    /**
     * A null argument is ignored, and the previous info and view contents stay as they were. The
     * image is loaded from a fixed URL, and the count text is reset to "0" on each call.
     */
    public void setStarInfo(ErrorInfo starInfo) {
        if (starInfo != null) {
            this.starInfo = starInfo;
            String url = StringDecoder.decode("", "");
            TextHelper.queryUri(starView, 3, url, starView.buildUri(url));
            UiHelper.appendToView(new StringBuilder().append(StringDecoder.decode("", "")), starInfo.message, infoText);
            countText.setText("0");
        }
    }

    /**
     * Only records the flag; no view changes here.
     */
    public void setSwitch(boolean isOn) {
        switchOn = isOn;
    }

    public StarInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StarInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

}
