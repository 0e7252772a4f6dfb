/*
 * Follows a picture from the pick screen's source dialog, through ImagePickerActivity and
 * CropActivity, to the editor intent. Each step's started intent is read from the shadows, the
 * next activity is built from it, and its result is fed back with receiveResult. pick and
 * pickerIntent are shared by the helpers within one test. choose must therefore run before
 * pickThrough, which answers the pick screen with pickerIntent.
 */
package com.dalvelia.happy.newyear.frames;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import cropper.CropActivity;
import imagepicker.ImagePickerActivity;

/** The pick screen: permission, source dialog, picker, crop, size and compression, into the editor. */
@RunWith(RobolectricTestRunner.class)
public class PickTest {
    private Newyear_Pics_Pick_image pick;
    private Intent pickerIntent;

    private Newyear_Pics_Pick_image startPick() {
        // Granting the media permission first makes the load button open the source dialog instead
        // of asking for it.
        shadowOf(Host.app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        return Robolectric.buildActivity(Newyear_Pics_Pick_image.class).setup().get();
    }

    static void writePicture(OutputStream out, int width, int height) throws IOException {
        // The stream is closed even if compressing fails; quality 100 has no effect on PNG output.
        try (OutputStream stream = out) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    /** Chooses a row of the source dialog and opens the picker screen that the pick screen launched. */
    private ImagePickerActivity choose(int row) {
        pick.findViewById(R.id.loadimage).performClick();
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
        // The pick screen starts the picker for a result; its intent is kept so the pick screen
        // can be answered later.
        pickerIntent = shadowOf(pick).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(ImagePickerActivity.class, pickerIntent).setup().get();
    }

    /** Answers the picker's request, lets the crop screen answer, and hands the picker's result back. */
    private Intent pickThrough(ImagePickerActivity picker, Intent request, Intent answer) {
        // This outside answer makes the picker start the crop screen for a result.
        shadowOf(picker).receiveResult(request, Activity.RESULT_OK, answer);
        Intent crop = shadowOf(picker).getNextStartedActivityForResult().intent;
        // Building the crop screen sets its result during setup, and that result is then handed
        // back to the picker.
        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
        shadowOf(picker).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Clearing earlier launches leaves the editor intent as the next one read.
        shadowOf(Host.app()).clearNextStartedActivities();
        // Answering with pickerIntent matches the request the pick screen made.
        shadowOf(pick).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Intent editor = Host.nextStarted();
        assertEquals(Newyear_Pics_Activity.class.getName(), editor.getComponent().getClassName());
        assertTrue(pick.isFinishing());
        return editor;
    }

    private static BitmapFactory.Options bounds(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the size is read; no bitmap is decoded.
        options.inJustDecodeBounds = true;
        // decodeFile takes the Uri's path, so the editor's data must be a file Uri.
        BitmapFactory.decodeFile(uri.getPath(), options);
        return options;
    }

    @Test
    public void aGalleryPictureLargerThan2000IsScaledToFitAndOpensTheEditor() throws Exception {
        pick = startPick();
        ImagePickerActivity picker = choose(R.id.lytGalleryPick);
        Intent request = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        File picture = new File(Host.app().getCacheDir(), "big.png");
        writePicture(new FileOutputStream(picture), 3000, 1500);

        Intent editor = pickThrough(picker, request, new Intent().setData(Uri.fromFile(picture)));
        BitmapFactory.Options picked = bounds(editor.getData());
        assertEquals(2000, picked.outWidth);
        // The long side is cut to 2000 and the 2:1 ratio is kept, so 3000 by 1500 becomes 2000 by
        // 1000.
        assertEquals(1000, picked.outHeight);
        byte[] jpeg = Files.readAllBytes(new File(editor.getData().getPath()).toPath());
        // The first two bytes, read big-endian, must be the JPEG start marker, so the picture was
        // re-encoded rather than copied.
        assertEquals(0xFFD8, (jpeg[0] & 0xFF) << 8 | (jpeg[1] & 0xFF));
        Newyear_Pics_Activity editorScreen = Host.start(editor);
        // The editor shows the picked picture at its stored width.
        assertEquals(2000, editorScreen.photoView.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void theCameraWritesThroughTheFileProviderFile() throws Exception {
        // The camera output goes through FileProvider, whose cached roots may belong to an earlier
        // test.
        Host.resetFileProvider();
        pick = startPick();
        ImagePickerActivity picker = choose(R.id.lytCameraPick);
        Intent request = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.example.happy.newyear.frames.provider", output.getAuthority());
        // Writing through the content resolver plays the camera's part of filling the output Uri.
        writePicture(Host.app().getContentResolver().openOutputStream(output), 800, 600);

        // The camera answers with no data because the picture is already in the output file; at
        // 800 by 600, under 2000, its size is kept.
        BitmapFactory.Options picked = bounds(pickThrough(picker, request, null).getData());
        assertEquals(800, picked.outWidth);
        assertEquals(600, picked.outHeight);
    }

    @Test
    public void cancelBackAndDismissLaunchNothingAndACancelledPickStays() {
        pick = startPick();
        pick.findViewById(R.id.loadimage).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Negative, cancel and dismiss each close the dialog without starting the picker.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle(0);
        assertFalse(dialog.isShowing());
        pick.findViewById(R.id.loadimage).performClick();
        ShadowDialog.getLatestDialog().cancel();
        pick.findViewById(R.id.loadimage).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        Host.idle(0);
        assertNull(shadowOf(pick).getNextStartedActivityForResult());

        ImagePickerActivity picker = choose(R.id.lytGalleryPick);
        // A cancelled outside pick makes the picker itself return RESULT_CANCELED.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        shadowOf(pick).receiveResult(pickerIntent, Activity.RESULT_CANCELED, null);
        // A cancelled answer leaves the pick screen open.
        assertFalse(pick.isFinishing());
    }

    @Test
    public void withoutTheMediaPermissionItIsRequestedAndNoDialogOpens() {
        // Built without granting the permission, so the load button must ask for it.
        pick = Robolectric.buildActivity(Newyear_Pics_Pick_image.class).setup().get();
        pick.findViewById(R.id.loadimage).performClick();
        assertArrayEquals(new String[] {Manifest.permission.READ_MEDIA_IMAGES},
                shadowOf(pick).getLastRequestedPermission().requestedPermissions);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
