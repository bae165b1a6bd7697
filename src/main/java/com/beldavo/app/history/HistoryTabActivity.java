/*
 * Shows a history screen whose pages sit in a ViewPager with a sliding tab strip, plus a header
 * refresh button that refreshes whichever page is showing. The adapter creates each page fragment
 * lazily and keeps it in a field of the activity. Its instantiateItem stores whatever page the
 * fragment manager returns back into those same fields. Tab titles come from a string array, and
 * positions 0 to 4 map to the overtime, leave, evection, exce and punch pages in one fixed order
 * shared by getItem, instantiateItem and the refresh handler.
 */
package com.beldavo.app.history;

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

public class HistoryTabActivity extends BaseActivity {

    private ViewPager viewPaper;
    private PagerSlidingTabStrip pagerSlidingTabStrip;
    private ImageView refreshImage;
    DisplayMetrics displayMetrices;
    private Context context;

    /**
     * Each field holds the page for one tab and stays null until the adapter creates or restores
     * that page; the refresh handler calls through these fields directly.
     */
    private OtApplyHisActivity otApplyHisActivity;
    private ExceApplyHisActivity exceApplyHisActivity;
    private PunchApplyHisActivity punchApplyHisActivity;
    private LeaveApplyHisActivity leaveApplyHisActivity;
    private EvectionApplyHisActivity evectionApplyHisActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_history_tab);
        // Kept so the title lookup below can resolve the string resource against this activity.
        context = this;
        new HeadUtil().setTitleBar(this, StringUtil.getResources(context, R.string.history_activity_title), onClickListener);
        initViewPager();
    }

    private void initViewPager() {
        displayMetrices = getResources().getDisplayMetrics();

        pagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.pagerSlidingTabStrip);
        viewPaper = (ViewPager) findViewById(R.id.viewPager);

        // A limit of five pages on each side of the current one means that, with five tabs, every
        // page is instantiated and kept alive. Each page field is then set before any refresh
        // click.
        viewPaper.setOffscreenPageLimit(5);
        // The length of the title array sets the page count, and its order must match the position
        // switch in getItem, or titles will label the wrong pages.
        viewPaper.setAdapter(new MyAdapter(getSupportFragmentManager(),
                getResources().getStringArray(R.array.history_tab_title)));
        pagerSlidingTabStrip.setViewPager(viewPaper);

        refreshImage = (ImageView) findViewById(R.id.menuRefresh);
        refreshImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same position order as the adapter, so index 2, for example, refreshes
                // the evection page. A position outside 0 to 4 matches no case and nothing is
                // refreshed.
                switch (viewPaper.getCurrentItem()) {
                    case 0:
                        otApplyHisActivity.onRefresh();
                        break;
                    case 1:
                        leaveApplyHisActivity.onRefresh();
                        break;
                    case 2:
                        evectionApplyHisActivity.onRefresh();
                        break;
                    case 3:
                        exceApplyHisActivity.onRefresh();
                        break;
                    case 4:
                        punchApplyHisActivity.onRefresh();
                        break;

                }
            }
        });
        refreshImage.setVisibility(View.VISIBLE);
    }


    private class MyAdapter extends FragmentPagerAdapter {

        /**
         * Each entry is the tab title for the page at the same index.
         */
        String[] _titles = null;

        public MyAdapter(FragmentManager fm) {
            super(fm);

        }

        public MyAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this._titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return _titles[position];
        }

        @Override
        public int getCount() {
            // For example, a five-entry title array yields five pages.
            return _titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Stays null for a position above 4, because no case matches.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    // Reuses the cached page, so repeated calls for one position return the same
                    // fragment instance.
                    if (otApplyHisActivity == null) {
                        otApplyHisActivity = new OtApplyHisActivity();
                    }
                    fragment = otApplyHisActivity;
                    break;
                case 1:
                    if (leaveApplyHisActivity == null) {
                        leaveApplyHisActivity = new LeaveApplyHisActivity();
                    }
                    fragment = leaveApplyHisActivity;
                    break;
                case 2:
                    if (evectionApplyHisActivity == null) {
                        evectionApplyHisActivity = new EvectionApplyHisActivity();
                    }
                    fragment = evectionApplyHisActivity;

                    break;
                case 3:
                    if (exceApplyHisActivity == null) {
                        exceApplyHisActivity = new ExceApplyHisActivity();
                    }
                    fragment = exceApplyHisActivity;
                    break;
                case 4:
                    if (punchApplyHisActivity == null) {
                        punchApplyHisActivity = new PunchApplyHisActivity();
                    }
                    fragment = punchApplyHisActivity;
                    break;

            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages restored by the fragment manager skip getItem, so the fields are set here.
            Object item = super.instantiateItem(container, position);
            // Each cast depends on getItem having built the matching page type at this position,
            // since the fragment manager returns the fragment it stored for that slot.
            switch (position) {
                case 0:
                    otApplyHisActivity = (OtApplyHisActivity) item;
                    break;
                case 1:
                    leaveApplyHisActivity = (LeaveApplyHisActivity) item;
                    break;
                case 2:
                    evectionApplyHisActivity = (EvectionApplyHisActivity) item;
                    break;
                case 3:
                    exceApplyHisActivity = (ExceApplyHisActivity) item;
                    break;
                case 4:
                    punchApplyHisActivity = (PunchApplyHisActivity) item;
                    break;
            }
            return item;
        }
    }


}
