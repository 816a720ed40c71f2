/*
 * Lets the user step a gold amount up or down by 100 between minCoin and maxCoin, showing the
 * value in goldText and showing a toast when a step would leave that range. The minus button's
 * selected state marks whether a further decrease is possible: a successful increase sets it, and
 * a decrease that lands on or below minCoin clears it.
 */
package app.coindialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.util8.ToastCompat;
import app.widget5.LabelImageView;

import com.highlive.live.R;

public class CoinAmountPicker extends ConstraintLayout implements View.OnClickListener {
    public LabelImageView plusButton;
    public LabelImageView minusButton;
    public TextView       goldText;
    public long           minCoin     = 100;
    public long           currentGold = 100;
    public long           maxCoin     = 999999;

    public CoinAmountPicker(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CoinAmountPicker(@NonNull Context context, @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.bbuujj, this);
        plusButton = findViewById(R.id.ddmmee);
        goldText = findViewById(R.id.iimmhh);
        minusButton = findViewById(R.id.ddmmgg);
        plusButton.setOnClickListener(this);
        minusButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == plusButton) {
            // Worked example: with maxCoin 999999 and currentGold 999900, the result 1000000
            // exceeds the cap, so the value stays and a toast is shown.
            if (currentGold + 100 > maxCoin) {
                ToastCompat.showResToast(AppRuntime.getContext(), R.string.ddvvvv, Toast.LENGTH_SHORT);
                return;
            }
            minusButton.setSelected(true);
            currentGold += 100;
            goldText.setText(String.valueOf(currentGold));
        } else if (v == minusButton) {
            // With minCoin 100, presses from 300 go to 200 and then to 100, where the button is
            // deselected; the next press would reach 0 and is rejected with a toast naming
            // minCoin.
            if (currentGold - 100 < minCoin) {
                String text = ResourceHelper.getInstance().getFormattedString(R.string.ddvvuu, minCoin);
                ToastCompat.showToast(AppRuntime.getContext(), text, Toast.LENGTH_SHORT);
                return;
            }
            if ((currentGold -= 100) <= minCoin) {
                minusButton.setSelected(false);
            }
            goldText.setText(String.valueOf(currentGold));
        }
    }

    public long getCurrentGold() {
        return currentGold;
    }

    /**
     * Sets the value without range checks and without updating the minus button's selected state.
     */
    public void setCurrentGold(long currentGold) {
        this.currentGold = currentGold;
        goldText.setText(String.valueOf(currentGold));
    }

    /**
     * Only changes the lower bound for later presses; the shown value is left untouched.
     */
    public void setMinCoin(long minCoin) {
        this.minCoin = minCoin;
    }
}
