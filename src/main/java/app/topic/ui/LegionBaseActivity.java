/*
 * Fixes the setup order for legion screens: after the base onCreate, a subclass builds its views,
 * then starts loading, then registers its observers.
 */
package app.topic.ui;

import android.os.Bundle;

import base.BaseActivity;

public abstract class LegionBaseActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadData();
        observeData();
    }

    abstract void initViews();

    abstract void loadData();

    public abstract void observeData();
}
