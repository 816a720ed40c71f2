package app.rank;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.telnevel.model.TelneVelIcons;

import com.valnelor.video.chat.presenter.alverel.viewmodel.AlveRelDialogViewModel;

/**
 * Copies each emitted Drawable into the selected icon of the current TelneVelIcons.
 */
public class RankRightIconObserver implements Observer {
    public final MediatorLiveData<TelneVelIcons> iconsData;

    // the view model argument is not kept
    public RankRightIconObserver(AlveRelDialogViewModel viewModel, MediatorLiveData<TelneVelIcons> iconsData) {
        this.iconsData = iconsData;
    }

    @Override
    public void onChanged(@Nullable Object value) {
        Drawable drawable = (Drawable)value;
        TelneVelIcons icons = (TelneVelIcons)this.iconsData.getValue();
        if (icons != null) {
            icons.selectedIcon = drawable;
        }

        // Setting the mutated instance back notifies observers; when no icons exist, null is set
        // again.
        this.iconsData.setValue(icons);
    }
}
