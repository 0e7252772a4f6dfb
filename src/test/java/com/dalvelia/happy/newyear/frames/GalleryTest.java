/*
 * Before each test, two 40 by 30 PNGs are written into the files-dir folder named by app_name, the
 * same folder the editor saves into. openDetailAtTheSecond opens the gallery, taps its second cell
 * with raw touch events and starts the detail screen at position 1. The paging, delete and share
 * tests all start from that screen.
 */
package com.dalvelia.happy.newyear.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import mediastore.MediaStoreStandIn;

/** The gallery lists the saved pictures; the detail screen pages, shares and deletes them. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private File first;
    private File second;

    @Before
    public void saveTwoPictures() throws Exception {
        File folder = new File(Host.app().getFilesDir(), Host.app().getString(R.string.app_name));
        // Each test's files directory starts without this folder.
        folder.mkdirs();
        first = new File(folder, "IMG_1.png");
        second = new File(folder, "IMG_2.png");
        PickTest.writePicture(new FileOutputStream(first), 40, 30);
        PickTest.writePicture(new FileOutputStream(second), 40, 30);
    }

    private static Newyear_Pics_DetailActivity openDetailAtTheSecond() throws Exception {
        Newyear_Pics_GalleryActivity gallery = Host.start(new Intent(Host.app(), Newyear_Pics_GalleryActivity.class));
        RecyclerView list = gallery.findViewById(R.id.galleryList);
        assertEquals(2, list.getAdapter().getItemCount());
        View cell = list.findViewHolderForAdapterPosition(1).itemView;
        // Cell coordinates are relative to the list, which is where the events are dispatched.
        float x = cell.getX() + cell.getWidth() / 2f;
        float y = cell.getY() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at one point, 50 ms apart, pass through the list's own touch handling
        // as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Opening a picture finishes the gallery.
        assertTrue(gallery.isFinishing());
        Intent detail = Host.nextStarted();
        // The detail screen receives the tapped adapter position in the pos extra.
        assertEquals(1, detail.getIntExtra("pos", -1));
        return Host.start(detail);
    }

    @Test
    public void aTapOnTheSecondPictureOpensTheDetailThereAndPagingFollows() throws Exception {
        Newyear_Pics_DetailActivity detail = openDetailAtTheSecond();
        ViewPager pager = detail.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(second, detail.currentFile);
        // Paging to 0 changes the title to the first file's absolute path and moves currentFile
        // along with it.
        pager.setCurrentItem(0);
        assertEquals(first.getAbsolutePath(), detail.getTitle().toString());
        assertEquals(first, detail.currentFile);
    }

    @Test
    public void nothingSavedShowsAnEmptyList() throws Exception {
        first.delete();
        second.delete();
        Newyear_Pics_GalleryActivity gallery = Host.start(new Intent(Host.app(), Newyear_Pics_GalleryActivity.class));
        // With nothing saved, the gallery holds an empty list rather than null.
        assertEquals(new ArrayList<String>(), gallery.imageList);
    }

    @Test
    public void deleteAsksAndYesRemovesTheFileShownWhileNoKeepsIt() throws Exception {
        Host.installMediaStore();
        Newyear_Pics_DetailActivity detail = openDetailAtTheSecond();
        // No keeps both the file and the detail screen. Yes deletes only the file shown, starts
        // the gallery and finishes the detail screen.
        detail.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets the work posted by the button run before the file is checked.
        Host.idle(0);
        assertTrue(second.exists());
        assertFalse(detail.isFinishing());

        detail.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(0);
        assertFalse(second.exists());
        assertTrue(first.exists());
        assertEquals(Newyear_Pics_GalleryActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void shareStartsAChooserWithThePictureAndBackReturnsToTheGallery() throws Exception {
        MediaStoreStandIn mediaStore = Host.installMediaStore();
        Newyear_Pics_DetailActivity detail = openDetailAtTheSecond();
        // Share fails once while the media store cannot write; the next share inserts one row and
        // carries a media Uri.
        EditorTest.shareFailsWhileTheMediaStoreCannotWrite(detail);
        detail.findViewById(R.id.share).performClick();
        assertEquals("media", EditorTest.sharedPicture(Host.nextStarted()).getAuthority());
        assertEquals(1, mediaStore.rows.size());

        // Back from the detail screen starts the gallery and finishes the detail screen.
        detail.onBackPressed();
        assertEquals(Newyear_Pics_GalleryActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertTrue(detail.isFinishing());
    }
}
