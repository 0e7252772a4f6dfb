/*
 * Keeps the detail activity's position, title, currentPath and currentFile in step with the
 * ViewPager page the user is on.
 */
package newyear.screens;

import androidx.viewpager.widget.ViewPager;

import com.dalvelia.happy.newyear.frames.Newyear_Pics_DetailActivity;

import java.io.File;

public final class DetailPageListener implements ViewPager.OnPageChangeListener {

    public final Newyear_Pics_DetailActivity activity;
    public DetailPageListener(Newyear_Pics_DetailActivity a) { activity = a; }

    @Override
    public final void onPageScrollStateChanged(int state) { }

    /**
     * position follows the page being scrolled, so it can change mid-swipe before a page is
     * selected; ConfirmClickListener reads it when deleting.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { activity.position = position; }

    @Override
    public final void onPageSelected(int position) {
        Newyear_Pics_DetailActivity a = activity;
        // Entries in paths are cast to String and CharSequence, so any other type throws
        // ClassCastException here.
        a.setTitle((CharSequence) a.paths.get(position));
        a.currentPath = (String) a.paths.get(position);
        a.currentFile = new File(a.currentPath);
    }
}
