/*
 * Hosts the LateInActivity, LeaveEarlyActivity and PunchActivity fragments as ViewPager pages
 * under a sliding tab strip, with titles from the exec_tab_title array. As on the appeal screen,
 * the adapter stores each page fragment in an activity field. The title-bar refresh icon calls
 * onRefresh on the field matching the pager's current index. instantiateItem keeps those fields in
 * step with the fragments the FragmentManager actually attaches.
 */
package com.beldavo.app.exception;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beldavo.app.core.BaseActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.utils.HeadUtil;
import com.beldavo.utils.StringUtil;
import com.beldavo.widget.tab.PagerSlidingTabStrip;

/**
 * 考勤异常TAB
 */
public class ExecTabActivity extends BaseActivity {
    private Context context;
    private ViewPager viewPaper;
    private PagerSlidingTabStrip pagerSlidingTabStrip;
    /**
     * These are indexed 0 to 2 in this order. The pager adapter writes them, and the refresh
     * switch reads them.
     */
    private LateInActivity lateInActivity;
    private LeaveEarlyActivity leaveEarlyActivity;
    private PunchActivity punchActivity;
    private ImageView refreshImage;
    DisplayMetrics displayMetrices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exec_tab);
        context = this;
        initViewPager();

        HeadUtil headUtil = new HeadUtil();
        headUtil.setTitleBar(this, StringUtil.getResources(context, R.string.exec_activity_title), onClickListener);
    }


    private void initViewPager() {
        displayMetrices = getResources().getDisplayMetrics();
        pagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.pagerSlidingTabStrip);
        viewPaper = (ViewPager) findViewById(R.id.viewPager);
        // With three tab titles, a limit of 3 keeps every page instantiated, so instantiateItem
        // fills all three fields that the refresh switch dereferences.
        viewPaper.setOffscreenPageLimit(3);
        viewPaper.setAdapter(new MyAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.exec_tab_title)));
        pagerSlidingTabStrip.setViewPager(viewPaper);
        refreshImage = (ImageView) findViewById(R.id.menuRefresh);
        refreshImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 0 refreshes late-in, 1 leave-early and 2 punch, the same order getItem
                // uses. Any other index does nothing.
                switch (viewPaper.getCurrentItem()) {
                    case 0:
                        lateInActivity.onRefresh();
                        break;
                    case 1:
                        leaveEarlyActivity.onRefresh();
                        break;
                    case 2:
                        punchActivity.onRefresh();
                        break;
                    default:
                }
            }
        });
        refreshImage.setVisibility(View.VISIBLE);
    }

    public class MyAdapter extends FragmentPagerAdapter {
        String[] _titles = null;

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        public MyAdapter(FragmentManager fm, String[] __titles) {
            super(fm);
            _titles = __titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return _titles[position];
        }

        @Override
        public int getCount() {
            return _titles.length;
        }

        /**
         * The fragment is built lazily and cached in the matching field, so a repeated call for
         * the same index returns the same instance. Unhandled positions yield null.
         */
        @Override
        public Fragment getItem(int position) {

            Fragment fragment = null;
            switch (position) {
                case 0:
                    if (lateInActivity == null) {
                        lateInActivity = new LateInActivity();
                    }
                    fragment = lateInActivity;

                    break;
                case 1:
                    if (leaveEarlyActivity == null) {
                        leaveEarlyActivity = new LeaveEarlyActivity();
                    }
                    fragment = leaveEarlyActivity;
                    break;
                case 2:
                    if (punchActivity == null) {
                        punchActivity = new PunchActivity();
                    }
                    fragment = punchActivity;
                    break;
                default:
                    break;
            }
            return fragment;
        }

        /**
         * FragmentPagerAdapter reattaches a fragment found under its tag, for example after the
         * activity is recreated, without calling getItem. The fields are therefore reassigned from
         * whatever fragment comes back here.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            switch (position) {
                case 0:
                    lateInActivity = (LateInActivity) fragment;
                    break;
                case 1:
                    leaveEarlyActivity = (LeaveEarlyActivity) fragment;
                    break;
                case 2:
                    punchActivity = (PunchActivity) fragment;
                    break;
                default:
                    break;
            }
            return fragment;
        }

    }
}
