/*
 * Shows a user's level as an icon plus a text badge inflated from a layout, with setLevel choosing
 * the badge background, name and icon from LevelResources.
 */
package app.legion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.level.LevelResources;

import app.widget5.LoadingImageView;

public class UserLevelView extends FrameLayout {
    public Context context;
    public LoadingImageView levelIcon;
    public LMTextView levelText;
    public int level = 0;

    public UserLevelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.aavvmm, this);
        levelIcon = findViewById(R.id.ccvvbb);
        levelText = (LMTextView) findViewById(R.id.jjddaa);
    }

    public void setLevel(int level) {
        this.level = level;
        // Levels are capped at 5 and shifted to zero-based, then wrapped by each array's length:
        // level 3 uses index 2 and level 9 uses index 4, provided the arrays hold at least five
        // entries.
        levelText.setBackgroundResource(LevelResources.backgrounds[(Math.min(this.level, 5) - 1) % LevelResources.backgrounds.length]);
        levelText.setAppText(LevelResources.levelNames[(Math.min(this.level, 5) - 1) % LevelResources.levelNames.length]);
        levelIcon.setImageResource(LevelResources.icons[(Math.min(this.level, 5) - 1) % LevelResources.icons.length]);
    }
}
