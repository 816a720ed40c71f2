/*
 * Top bar that inflates its layout and forwards clicks to a listener, which it casts to
 * HomeTabListener. Tab clicks come from TabIndicator and left and right clicks come from its own
 * buttons. getTabViewAt, setCurrentIndicatorTab and setViewPager delegate to the TabIndicator and
 * do nothing when it was not found.
 */
package topnav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.highlive.live.R;
import com.hl.user.view.navigation.base.AbstractTopNavigation;

import live.room.HomeActivity.HomeTabListener;

import indicator.TabIndicator;

import app.util2.Analytics;

public class MainTopNavigation extends AbstractTopNavigation implements View.OnClickListener {
    public static final int defaultIndex = 0;
    public TabIndicator indicatorTabLayout;
    public View leftButton;
    public View rightButton;

    public MainTopNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainTopNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.main_top_navigation, this);
        indicatorTabLayout = findViewById(R.id.tab_indicator);
        leftButton = findViewById(R.id.btn_left);
        rightButton = findViewById(R.id.btn_right);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        indicatorTabLayout.setOnTabClickListener(new TabIndicator.OnTabClickListener() {
            @Override
            public boolean onTabClick(int position) {
                if (listener != null) {
                    ((HomeTabListener) listener).onTabClick(position);
                }
                // Returns true whether or not a listener is set.
                return true;
            }
        });
    }

    @Override
    public View getTabViewAt(int position) {
        if (indicatorTabLayout != null) {
            // The position is passed straight to getChildAt, so the caller must keep it within the
            // tab count.
            return indicatorTabLayout.tabContainer.getChildAt(position);
        }
        return null;
    }

    @Override
    public void setCurrentIndicatorTab(int position) {
        if (indicatorTabLayout != null) {
            indicatorTabLayout.setCurrentIndicatorTab(position);
        }
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        if (indicatorTabLayout != null) {
            indicatorTabLayout.setViewPager(viewPager);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_left) {
            if (listener != null) {
                ((HomeTabListener) listener).onLeftClick();
            }
            // Tracked after the callback, unlike in the bottom bar, but still recorded when no
            // listener is set.
            Analytics.track(105);
        } else if (view.getId() == R.id.btn_right) {
            if (listener != null) {
                ((HomeTabListener) listener).onRightClick();
            }
            Analytics.track(104);
        }
    }

}
