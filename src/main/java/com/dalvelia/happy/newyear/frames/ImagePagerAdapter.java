/*
 * Supplies one detail page per list element to a fragment pager. The page count and page titles
 * come straight from the list, and each page is a new DetailFragment whose arguments carry its
 * position and that element.
 */
package com.dalvelia.happy.newyear.frames;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class ImagePagerAdapter extends FragmentPagerAdapter {
    public ArrayList items = new ArrayList<>();

    public ImagePagerAdapter(FragmentManager fm, ArrayList items) {
        super(fm);
        this.items = items;
    }

    @Override
    public final Fragment getItem(int position) {
        // Elements are cast to String, so a list holding anything else throws ClassCastException
        // when that page is built.
        String imageTitle = (String) items.get(position);
        String imageUrl = (String) items.get(position);
        Newyear_Pics_DetailActivity.DetailFragment fragment = new Newyear_Pics_DetailActivity.DetailFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", position);
        args.putString("image_title", imageTitle);
        args.putString("image_url", imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return (CharSequence) items.get(position);
    }
}
