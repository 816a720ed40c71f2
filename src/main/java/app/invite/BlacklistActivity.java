/*
 * Shows two blacklist pages in a swipeable pager with a tab strip above it. onCreate builds two
 * BlacklistFragment instances that differ only in the p1 value each is given, hands them to a
 * pager adapter, and then binds the tab indicator to the pager.
 */
package app.invite;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import app.handlers.ExitClickListener;
import indicator.TabIndicator;
import widget.IconView;
import base.BaseActivity;

import com.highlive.live.R;
import com.hl.letter.view.adapter.BlackListPagerAdapter;
import com.hl.letter.view.fragment.BlacklistFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单
 */
public class BlacklistActivity extends BaseActivity {

  /**
   * Index of the first page, which is the fragment added first in onCreate.
   */
  public final static int DEFAULT_TAB = 0;//第一个tab

  public TabIndicator tabIndicator;
  public ViewPager viewPager; //黑名单 fragment 容器
  //黑名单 fragment 列表
  public List<BlacklistFragment> fragments;


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ccuu);

    viewPager = findViewById(R.id.jjxxss);
    tabIndicator = findViewById(R.id.hhrrbb);
    IconView back = findViewById(R.id.ggmmqq);
    back.setOnClickListener(new ExitClickListener(this));

    fragments = new ArrayList<>();
    BlacklistFragment noPrivateMessageFrag = new BlacklistFragment();
    noPrivateMessageFrag.p1 = 1;
    BlacklistFragment noEncounterFrag = new BlacklistFragment();
    noEncounterFrag.p1 = 3;
    // The add order fixes the page order: index 0 is the fragment with p1 = 1 and index 1 the one
    // with p1 = 3.
    fragments.add(noPrivateMessageFrag);
    fragments.add(noEncounterFrag);
    BlackListPagerAdapter pager = new BlackListPagerAdapter(getSupportFragmentManager(), fragments);
    viewPager.setAdapter(pager);
    // Runs after setAdapter, so the pager already has both pages when the indicator is attached.
    tabIndicator.setViewPager(viewPager);
  }
}
