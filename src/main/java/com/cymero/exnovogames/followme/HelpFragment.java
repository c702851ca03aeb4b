/*
 * Hosts three help pages in a swipeable ViewPager with a tab indicator that tracks the current
 * page. A nested FragmentStatePagerAdapter builds the page fragments through this fragment's child
 * fragment manager. The static s_instance points to the latest instance made by newInstance or
 * onCreate, giving other code a way to reach viewPager. Each onResume records HELP as the current
 * screen in MainActivity.
 */
package com.cymero.exnovogames.followme;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class HelpFragment extends Fragment {
    // STATIC CLASS POINTER SIMULATION
    public static HelpFragment s_instance = null;

    /**
     * getCount returns this value and getItem has branches for positions 0 to 2; raising it
     * without adding a branch makes getItem return null.
     */
    private static final int PAGER_NUM_PAGES = 3; // Help Content pages

    public ViewPager viewPager = null;
    private PagerAdapter pagerAdapter = null; // Supplies the help pages to viewPager

    public static HelpFragment newInstance() {
        HelpFragment fragment = new HelpFragment();
        s_instance = fragment;
        return fragment;
    }

    @Override
    public void onResume() {
        // FRAG STATES --------------------------------------------------------
        MainActivity.currentFragState = MainActivity.FragStates.HELP;
        Log.d("FRAGSTATE", "HELP");
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reassigned here as well, so an instance re-created by the system, which bypasses
        // newInstance, still replaces the static pointer.
        s_instance = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_help, container, false);
        // The tag lets other code find this root view with findViewWithTag("HELP_FRAGMENT").
        v.setTag("HELP_FRAGMENT");

        //Set up page swiper
        viewPager = (ViewPager)v.findViewById(R.id.viewPager);
        // The first argument asks the pager to draw pages in reverse order while
        // DepthPageTransformer animates each swipe.
        viewPager.setPageTransformer(true, new DepthPageTransformer());

        if (viewPager!=null) {
            // The child fragment manager makes the page fragments belong to this fragment rather
            // than to the activity.
            pagerAdapter = new ScreenSlidePagerAdaper(getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);

            TabLayout tabLayout =(TabLayout)v.findViewById(R.id.helpPageTabLayout);
            // Passing true keeps the tabs refreshed whenever the adapter's content changes.
            tabLayout.setupWithViewPager(viewPager, true);
        }

        return v;
    }

    /**
     * This adapter type may destroy off-screen pages and keep only their saved state, so getItem
     * must build a new fragment on every call.
     */
    private class ScreenSlidePagerAdaper extends FragmentStatePagerAdapter {

        public ScreenSlidePagerAdaper(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0, 1 and 2 map to the three page classes; any other position yields null.
            return  (position==0) ? new HelpPage1Fragment() :
                    (position==1) ? new HelpPage2Fragment() :
                    (position==2) ? new HelpPage3Fragment() : null;
        }

        @Override
        public int getCount() {
            return PAGER_NUM_PAGES;
        }
    }
}
