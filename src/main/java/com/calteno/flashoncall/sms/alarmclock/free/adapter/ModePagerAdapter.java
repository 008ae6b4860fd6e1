/*
 * Supplies a pager with three fragment pages, created by getItem for positions 0 to 2.
 * getPageTitle is not overridden, so the base PagerAdapter gives a null title for every page.
 */
package com.calteno.flashoncall.sms.alarmclock.free.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calteno.flashoncall.sms.alarmclock.free.fragments.CallScreenFourFragment;
import com.calteno.flashoncall.sms.alarmclock.free.fragments.CallScreenNineFragment;
import com.calteno.flashoncall.sms.alarmclock.free.fragments.CallScreenSixFragment;

public class ModePagerAdapter extends FragmentPagerAdapter {

    Context context;

    public ModePagerAdapter(Context context, FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new CallScreenFourFragment();
            case 1:
                return new CallScreenSixFragment();
            case 2:
                return new CallScreenNineFragment();
        }
        // Only positions beyond 0 to 2 reach this; getCount returns 3, so the pager does not
        // request them.
        return null;
    }

    @Override
    public int getCount() {
        return 3;
    }

}
