package app.login2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The male / female choice on the profile pages. A choice that is tapped again is taken back
 * (SECRET); each option's tag and selected state tell whether it is checked.
 */
public class GenderPicker extends LinearLayout {

    public enum GENDER {
        MALE, FEMALE, SECRET
    }

    public enum STATUS {
        CHECKED, UNCHECKED
    }

    /** Told each time the choice changes. */
    public interface GenderListener {
        default void onGenderChanged(GENDER gender) {
        }
    }

    public View maleView;
    public View femaleView;
    public GENDER gender = GENDER.SECRET;
    public GenderListener listener;

    public GenderPicker(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public GenderPicker(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GenderPicker(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public final void initView(Context context) {
        setOrientation(HORIZONTAL);
        maleView = new View(context);
        femaleView = new View(context);
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
        addView(maleView, params);
        addView(femaleView, new LayoutParams(params));
        maleView.setOnClickListener(new MaleClickListener(this));
        femaleView.setOnClickListener(new FemaleClickListener(this));
        setGender(GENDER.SECRET);
    }

    public void setOnGenderClickListener(GenderListener listener) {
        this.listener = listener;
    }

    public GENDER getGender() {
        return gender;
    }

    public void setGender(GENDER gender) {
        this.gender = gender;
        maleView.setTag(gender == GENDER.MALE ? STATUS.CHECKED : STATUS.UNCHECKED);
        maleView.setSelected(gender == GENDER.MALE);
        femaleView.setTag(gender == GENDER.FEMALE ? STATUS.CHECKED : STATUS.UNCHECKED);
        femaleView.setSelected(gender == GENDER.FEMALE);
        if (listener != null) {
            listener.onGenderChanged(gender);
        }
    }
}
