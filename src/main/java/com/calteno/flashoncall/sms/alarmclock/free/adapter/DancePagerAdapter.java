/*
 * Supplies a pager with three fragment pages, built on demand by getItem for positions 0 to 2,
 * with fixed upper-case titles written in the code rather than read from resources.
 */
package com.calteno.flashoncall.sms.alarmclock.free.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calteno.flashoncall.sms.alarmclock.free.fragments.BouncingClockFragment;
import com.calteno.flashoncall.sms.alarmclock.free.fragments.DancingClockFragment;
import com.calteno.flashoncall.sms.alarmclock.free.fragments.ThrillerClockFragment;

public class DancePagerAdapter extends FragmentPagerAdapter {

    Context context;

    public DancePagerAdapter(Context context, FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new DancingClockFragment();
            case 1:
                return new BouncingClockFragment();
            case 2:
                return new ThrillerClockFragment();
        }
        // Positions outside 0 to 2 get no fragment; getCount keeps the pager inside that range.
        return null;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "DANCING";
            case 1:
                return "BOUNCE";
            case 2:
                return "THRILLER";
        }
        // Any other position falls back to the first page's title instead of null.
        return "DANCING";
    }
}
