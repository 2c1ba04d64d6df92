/*
 * Provides exactly two pages of PrivateConsultancyServiceFrag with the same type. Position 0 lists
 * IN_SERVICE bookings, and every other position lists FINISH bookings.
 */
package com.ralnetra.mine.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralnetra.mine.fragment.PrivateConsultancyServiceFrag;

public class ServicePageAdapter extends FragmentPagerAdapter {

    private String type;

    public ServicePageAdapter( FragmentManager fm, String type ) {
        super( fm );
        this.type = type;
    }

    @Override public Fragment getItem( int position ) {
        return PrivateConsultancyServiceFrag.newInstance( type, position == 0 ? "IN_SERVICE" : "FINISH" );
    }

    @Override public int getCount() {
        return 2;
    }
}
