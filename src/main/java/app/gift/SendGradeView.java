/*
 * A FrameLayout that inflates a badge image and a grade text into itself from every constructor
 * and lets callers set the grade text and its colour. The views are looked up once in initViews,
 * so both setters rely on the layout containing the text view.
 */
package app.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.highlive.live.R;

import app.widget5.LabelImageView;

public class SendGradeView extends FrameLayout {

    public LabelImageView badgeView;
    public AppCompatTextView gradeText;

    public SendGradeView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public final void initViews(Context context){
        // Inflating with a non-null root and no attach flag adds the layout's views to this view
        // directly.
        LayoutInflater.from(context).inflate(R.layout.aannrr, this);
        badgeView = (LabelImageView) findViewById(R.id.ddrrvv);
        gradeText = (AppCompatTextView) findViewById(R.id.iiwwtt);
    }

    public SendGradeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SendGradeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void setSendGradeColor(int color){
        gradeText.setTextColor(color);
    }

    public void setSendGradeText(String gradeStr){
        gradeText.setText(gradeStr);
    }
}
