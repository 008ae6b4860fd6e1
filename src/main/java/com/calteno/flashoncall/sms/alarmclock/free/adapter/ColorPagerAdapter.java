/*
 * Supplies a pager with four fragment pages and their titles: getCount fixes the count at four,
 * getItem builds a new fragment for positions 0 to 3, and getPageTitle reads the matching title
 * string from resources through the stored context. A FragmentPagerAdapter keeps the fragments it
 * has created in the FragmentManager, so getItem runs only when no fragment exists yet for a
 * position.
 */
package com.calteno.flashoncall.sms.alarmclock.free.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calteno.flashoncall.sms.alarmclock.free.R;
import com.calteno.flashoncall.sms.alarmclock.free.fragments.ColorDiscoFragment;
import com.calteno.flashoncall.sms.alarmclock.free.fragments.ColorFlasherFragment;
import com.calteno.flashoncall.sms.alarmclock.free.fragments.ColorLoveFragment;
import com.calteno.flashoncall.sms.alarmclock.free.fragments.ColorSlomoFragment;

public class ColorPagerAdapter extends FragmentPagerAdapter {

    /**
     * Needed only to look up page titles from string resources.
     */
    Context context;

    public ColorPagerAdapter(Context context, FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new ColorSlomoFragment();
            case 1:
                return new ColorDiscoFragment();
            case 2:
                return new ColorLoveFragment();
            case 3:
                return new ColorFlasherFragment();
        }
        // Reached only for positions outside 0 to 3, which getCount keeps the pager from asking
        // for.
        return null;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.color_slomo);
            case 1:
                return context.getString(R.string.color_disco);
            case 2:
                return context.getString(R.string.color_love);
            case 3:
                return context.getString(R.string.color_flasher);
        }
        return null;
    }
}
