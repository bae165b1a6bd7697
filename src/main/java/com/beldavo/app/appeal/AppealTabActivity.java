/*
 * Hosts six appeal list fragments as ViewPager pages under a sliding tab strip, with tab labels
 * taken from the appeal_tab_title array. The pager's adapter stores each page fragment in a field
 * of this activity. The title-bar refresh icon uses the pager's current index to call onRefresh on
 * the matching field. Those fields are assigned in instantiateItem, so the refresh handler depends
 * on the pager having instantiated the page that is showing.
 */
package com.beldavo.app.appeal;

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

public class AppealTabActivity extends BaseActivity {
    /**
     * These are one field per tab index, from 0 to 5. getItem and instantiateItem both write them,
     * and the refresh handler reads them.
     */
    private AppealOTActivity appealOTActivity;
    private AppealLeaveActivity appealLeaveActivity;
    private AppealEvectionActivity appealEvectionActivity;
    private AppealExceActivity appealExceActivity;
    private AppealPunchActivity appealPunchActivity;
    private AppealSIMActivity appealSIMActivity;
    private Context context;
    private ViewPager viewPaper;
    private ImageView refreshImage;
    private PagerSlidingTabStrip pagerSlidingTabStrip;
    DisplayMetrics displayMetrices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appeal_tab);
        context = this;
        HeadUtil headUtil = new HeadUtil();
        headUtil.setTitleBar(this, StringUtil.getResources(context, R.string.appeal_activity_title), onClickListener);
        // This runs after setContentView because initViewPager looks up views from that layout.
        initViewPager();
    }

    private void initViewPager() {
        displayMetrices = getResources().getDisplayMetrics();
        pagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.pagerSlidingTabStrip);
        viewPaper = (ViewPager) findViewById(R.id.viewPager);
        // A limit of 6 with six tabs makes the pager build every page up front. That runs getItem
        // for each position, and instantiateItem fills the fragment fields the refresh switch calls.
        viewPaper.setOffscreenPageLimit(6);
        viewPaper.setAdapter(new MyAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.appeal_tab_title)));
        pagerSlidingTabStrip.setViewPager(viewPaper);
        refreshImage = (ImageView) findViewById(R.id.menuRefresh);
        refreshImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The case numbers follow getItem's tab order. For example, a current item of 2
                // refreshes the evection fragment. An index outside 0 to 5 falls to default and
                // does nothing.
                switch (viewPaper.getCurrentItem()) {
                    case 0:
                        appealOTActivity.onRefresh();
                        break;
                    case 1:
                        appealLeaveActivity.onRefresh();
                        break;
                    case 2:
                        appealEvectionActivity.onRefresh();
                        break;
                    case 3:
			appealExceActivity.onRefresh();
                        break;
		    case 4:
            		appealPunchActivity.onRefresh();
                        break;
                    case 5:
            		appealSIMActivity.onRefresh();
                        break;
                    default:
                }
            }
        });
        refreshImage.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the handler set in initViewPager, so the per-tab refresh switch stops running. Call
     * this only after onCreate, because refreshImage is assigned there.
     */
    public void refreshClick(View.OnClickListener onClickListener) {
        refreshImage.setOnClickListener(onClickListener);
    }

    /**
     * GONE, unlike INVISIBLE, also frees the icon's space in the title bar layout.
     */
    public void isVisible(boolean isVisible) {
        if (isVisible) {
            refreshImage.setVisibility(View.VISIBLE);
        } else {
            refreshImage.setVisibility(View.GONE);
        }
    }

    /**
     * The length of the title array is the page count, and each entry labels the tab at the same
     * index.
     */
    private class MyAdapter extends FragmentPagerAdapter {
        String[] _titles = null;

        /**
         * This form leaves _titles null. The activity uses the two-argument constructor, which
         * getCount and getPageTitle depend on.
         */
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

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Restored fragments skip getItem, so the outer fields are taken from the attached fragment.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // The index-to-type mapping must match getItem, or the cast fails for that position.
            switch (position) {
                case 0: appealOTActivity = (AppealOTActivity) fragment; break;
                case 1: appealLeaveActivity = (AppealLeaveActivity) fragment; break;
                case 2: appealEvectionActivity = (AppealEvectionActivity) fragment; break;
                case 3: appealExceActivity = (AppealExceActivity) fragment; break;
                case 4: appealPunchActivity = (AppealPunchActivity) fragment; break;
                case 5: appealSIMActivity = (AppealSIMActivity) fragment; break;
                default: break;
            }
            return fragment;
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment for the position is attached yet.
         * It returns the cached field if one exists, otherwise it creates and caches a new
         * fragment. Positions past 5 return null.
         */
        @Override
        public Fragment getItem(int position) {

            Fragment fragment = null;
            switch (position) {
                case 0:
                    if (appealOTActivity == null) {
                        appealOTActivity = new AppealOTActivity();
                    }
                    fragment = appealOTActivity;

                    break;
                case 1:
                    if (appealLeaveActivity == null) {
                        appealLeaveActivity = new AppealLeaveActivity();
                    }
                    fragment = appealLeaveActivity;
                    break;
                case 2:
                    if (appealEvectionActivity == null) {
                        appealEvectionActivity = new AppealEvectionActivity();
                    }
                    fragment = appealEvectionActivity;
                    break;
                case 3:
                    if (appealExceActivity == null) {
                        appealExceActivity = new AppealExceActivity();
                    }
                    fragment = appealExceActivity;
		    break;
		case 4:
                    if (appealPunchActivity == null) {
                        appealPunchActivity = new AppealPunchActivity();
                    }
                    fragment = appealPunchActivity;
                    break;		   
		case 5:
                    if (appealSIMActivity == null) {
                        appealSIMActivity = new AppealSIMActivity();
                    }
                    fragment = appealSIMActivity;
                    break;
                default:
                    break;
            }
            return fragment;
        }

    }

}
