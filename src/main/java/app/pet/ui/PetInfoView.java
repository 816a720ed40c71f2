/*
 * Shows a pet's name, level, progress and avatar, filled in one pass by setData from a
 * PetViewModel.PetDetail after the constructor has inflated the layout and looked up its four
 * child views.
 */
package app.pet.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.trusted.p_2;

import app.dialog3.AvatarView;
import app.progress.PetProgressBar;
import util.strings.StringDecoder;

import com.highlive.live.R;
import com.valnelor.video.chat.presenter.pet.viewmodel.PetViewModel;

public class PetInfoView extends FrameLayout {

    public AvatarView avatar;

    public TextView nameText;

    public TextView levelText;

    public PetProgressBar progressBar;


    public PetInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PetInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        LayoutInflater.from(context).inflate(R.layout.pet_info_view, this);
        avatar = findViewById(R.id.pet_avatar);
        nameText = findViewById(R.id.pet_name);
        levelText = findViewById(R.id.pet_level);
        progressBar = findViewById(R.id.pet_progress);
    }

    /**
     * A null detail leaves every view as it was; an empty or null ownerId shows the default name
     * resource instead.
     */
    public void setData(PetViewModel.PetDetail detail) {
        if (detail == null) {
            return;
        }
        if (!TextUtils.isEmpty(detail.ownerId)) {
            nameText.setText(detail.ownerId);
        } else {
            TextView textView = nameText;
            p_2.d(R.string.pet_default_name, textView);
        }
        levelText.setText(String.format(StringDecoder.decode("",""), detail.level));
        // The bar shows where energy sits between exp and mood: with exp 20, mood 120 and energy
        // 70, the range is 100 and the progress is 50 * 100 / 100 = 50. When mood is not above exp
        // the bar keeps its previous value, which also keeps the divisor from being zero.
        int moodRange = detail.mood - detail.exp;
        if (moodRange > 0) {
            // Percentage of the current value within the range
            int energyRange = detail.energy - detail.exp;
            float proportion = energyRange * 100f / moodRange ;
            progressBar.setProgress(proportion);
        }
        // Both branches use the same default drawable; only the scene differs with selected.
        if (detail.selected) {
            avatar.displayAvatar(detail.background, R.drawable.pet_default_avatar, AvatarView.Scene.HIVE_AVART);
        } else {
            avatar.displayAvatar(detail.background, R.drawable.pet_default_avatar, AvatarView.Scene.DEFAULT);
        }
    }

}
