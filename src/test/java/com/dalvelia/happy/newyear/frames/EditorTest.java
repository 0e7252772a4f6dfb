/*
 * Exercises the photo editor on a blank 400 by 300 PNG in the cache folder, along with the save
 * screen it leads to. Failures are forced by placing a plain file where a folder must be created.
 * sharedPicture, shareFailsWhileTheMediaStoreCannotWrite and size are package-level so that
 * GalleryTest reuses them for the detail screen.
 */
package com.dalvelia.happy.newyear.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import mediastore.MediaStoreStandIn;

/** The editor: frames, photo gestures, preview, save and share; and the save screen. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * Builds a fresh editor through create, start and resume, with a file Uri to a newly written
     * picture as its data.
     */
    private static Newyear_Pics_Activity startEditor() throws IOException {
        File picture = new File(Host.app().getCacheDir(), "photo.png");
        PickTest.writePicture(new FileOutputStream(picture), 400, 300);
        return Robolectric.buildActivity(Newyear_Pics_Activity.class,
                new Intent(Host.app(), Newyear_Pics_Activity.class).setData(Uri.fromFile(picture))).setup().get();
    }

    private static void chooseFrame(Newyear_Pics_Activity editor, int position) {
        editor.findViewById(R.id.frames).performClick();
        // Runs a second of delayed main-looper work after the panel is opened, before the row at
        // position is looked up and clicked.
        Host.idle(1);
        editor.framesPanel.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The picture that a share chooser carries. */
    static Uri sharedPicture(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser holds the real send intent under EXTRA_INTENT, and that intent holds the
        // picture under EXTRA_STREAM.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    /** A plain file where the media store stand-in keeps its files: the insert gives null, share shows a toast. */
    static void shareFailsWhileTheMediaStoreCannotWrite(Activity screen) throws IOException {
        File media = new File(screen.getCacheDir(), "media");
        // createNewFile returns false when the path already exists, so a file left by an earlier
        // call fails this assertion.
        assertTrue(media.createNewFile());
        screen.findViewById(R.id.share).performClick();
        assertEquals("Share Failed", ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextStarted());
        // Deleting the file lets the next share write through the media store again.
        assertTrue(media.delete());
    }

    static int size(Uri uri) throws IOException {
        // Reading through the content resolver counts the bytes behind either a FileProvider Uri
        // or a media store Uri.
        try (InputStream in = Host.app().getContentResolver().openInputStream(uri)) {
            return in.readAllBytes().length;
        }
    }

    private static void confirmSave(Newyear_Pics_Activity editor) {
        editor.findViewById(R.id.save).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main looper without moving the clock.
        Host.idle(0);
    }

    @Test
    public void saveIsRefusedBeforeAFrameThenWritesAPngAndTheSaveScreenSharesIt() throws Exception {
        // The save screen shares through FileProvider, whose cached roots could still point at an
        // earlier test's folders.
        Host.resetFileProvider();
        Newyear_Pics_Activity editor = startEditor();
        editor.findViewById(R.id.save).performClick();
        assertEquals("Please Select Frame", ShadowToast.getTextOfLatestToast());
        // Without a frame, save shows a toast and opens no confirmation dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        chooseFrame(editor, 1);
        assertEquals(View.VISIBLE, editor.framesPanel.getVisibility());
        assertNotNull(editor.frameView.getDrawable());
        File folder = new File(editor.getFilesDir(), editor.getString(R.string.app_name));
        assertTrue(folder.createNewFile());  // a plain file where the folder goes: the write fails
        confirmSave(editor);
        // The failed save starts no screen; once the blocking file is deleted, the second save
        // creates the folder.
        assertEquals("Save Failed", ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextStarted());
        assertTrue(folder.delete());
        confirmSave(editor);

        File[] saved = folder.listFiles();
        // Exactly one file, because the failed attempt left nothing behind.
        assertEquals(1, saved.length);
        // ISO-8859-1 maps each byte to one char, so the file's first and last bytes can be matched
        // as text.
        String png = new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(png.startsWith("\u0089PNG") && png.endsWith("IEND\u00aeB`\u0082"));  // one whole PNG
        Intent next = Host.nextStarted();
        assertEquals(Year_SaveActivity.class.getName(), next.getComponent().getClassName());
        // The imageUri extra carries the saved file's absolute path, not a Uri.
        assertEquals(saved[0].getAbsolutePath(), next.getStringExtra("imageUri"));

        Year_SaveActivity saveScreen = Host.start(next);
        assertNotNull(saveScreen.imageView.getDrawable());
        saveScreen.findViewById(R.id.linearShare).performClick();
        Uri shared = sharedPicture(Host.nextStarted());
        assertEquals("com.example.happy.newyear.frames.provider", shared.getAuthority());
        // Equal lengths show that the provider serves the whole saved file.
        assertEquals(saved[0].length(), size(shared));
    }

    @Test
    public void previewFillsThePreviewImageAndShareCarriesItThroughTheMediaStore() throws Exception {
        Newyear_Pics_Activity editor = startEditor();
        chooseFrame(editor, 0);
        editor.findViewById(R.id.preview).performClick();
        assertEquals(View.VISIBLE, editor.previewImage.getVisibility());
        // The preview bitmap is drawn at the editor layout's width.
        assertEquals(editor.editorLayout.getWidth(),
                ((BitmapDrawable) editor.previewImage.getDrawable()).getBitmap().getWidth());
        MediaStoreStandIn mediaStore = Host.installMediaStore();
        shareFailsWhileTheMediaStoreCannotWrite(editor);

        editor.findViewById(R.id.share).performClick();
        Uri shared = sharedPicture(Host.nextStarted());
        // A Uri under the media authority, together with one inserted row, shows that the editor
        // shares by inserting into the media store.
        assertEquals("media", shared.getAuthority());
        assertEquals(1, mediaStore.rows.size());
        assertTrue(size(shared) > 0);
    }

    /**
     * xy holds x, y pairs, one pair per pointer, with ids 0, 1 and so on; an odd last value is
     * ignored. All times are 0 and both precisions are 1, so only the pointers vary.
     */
    private static MotionEvent touch(int action, float... xy) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < properties.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void aDragMovesThePhotoAndAPinchZoomsAndRotatesIt() throws Exception {
        Newyear_Pics_Activity editor = startEditor();
        View photo = editor.photoView;
        // A copy of the starting matrix, so the expected result is built apart from the editor's
        // own.
        Matrix expected = new Matrix(editor.matrix);
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 50));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 30, 50));
        // The drag from (10, 10) to (30, 50) moves the photo 20 across and 40 down.
        expected.postTranslate(20, 40);
        assertEquals(expected, editor.matrix);

        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // Pointer index 1 is packed into the action: the second finger lands at (200, 100) while
        // the first stays at (100, 100).
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
                100, 100, 200, 100));
        // Twice as far apart, and turned from 180 to -90 degrees.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150, 0, 150, 200));
        // The gap between the fingers grows from 100 to 200, giving a scale of 2 about the first
        // pair's midpoint (150, 100).
        expected.postScale(2, 2, 150, 100);
        // Turning from 180 to -90 degrees gives -270, applied about the view's centre, which uses
        // integer halves of its measured size.
        expected.postRotate(-270, photo.getMeasuredWidth() / 2, photo.getMeasuredHeight() / 2);
        assertEquals(expected, editor.matrix);
        assertEquals(expected, editor.photoView.getImageMatrix());
    }

    @Test
    public void newImageReopensThePickScreenAndBackAsksBeforeReturningToTheMainScreen() throws Exception {
        Newyear_Pics_Activity editor = startEditor();
        editor.findViewById(R.id.newImage).performClick();
        assertEquals(Newyear_Pics_Pick_image.class.getName(), Host.nextStarted().getComponent().getClassName());

        editor = startEditor();
        // Back only asks; nothing starts until the dialog's positive button is pressed.
        editor.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNull(Host.nextStarted());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(0);
        assertEquals(Newyear_Pics_MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }
}
