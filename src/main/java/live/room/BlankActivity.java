package live.room;

import android.os.Bundle;

import com.highlive.live.R;

import base.BaseActivity;

public class BlankActivity extends BaseActivity {
  public static final int DEFAULT_MODE;

  static {
    DEFAULT_MODE = 0;
  }

  /** The mode the floating chat window reads when it opens this page. */
  public static int sourceType = DEFAULT_MODE;

/**
 * 页面初始化
 */
@Override
public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_blank);
        finish();
}
}
