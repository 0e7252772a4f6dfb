/*
 * Picker activity that runs one pick as a chain of results. onCreate starts the camera, writing to
 * a cache file through the FileProvider, or a gallery chooser. onActivityResult sends a picked
 * picture to CropActivity when crop is on and otherwise goes straight to scale. scale decodes the
 * picture, shrinks it to fit maxWidth x maxHeight, writes it to a new cache file and returns it as
 * the result. A step that does not return RESULT_OK ends the whole chain with a cancel.
 */
package imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import cropper.CropActivity;
import imagesource.ImageSource;

/**
 * The picker screen: asks the camera or the gallery for a picture, has it cropped when crop is on,
 * scales it down to fit maxWidth x maxHeight, re-encodes it (compressed when compress is on) into a
 * file in the cache and returns that file's uri. A cancelled step returns a cancel.
 */
public class ImagePickerActivity extends Activity {
    public static final String EXTRA_SOURCE = "source";
    public static final String EXTRA_CROP = "crop";
    public static final String EXTRA_MAX_WIDTH = "maxWidth";
    public static final String EXTRA_MAX_HEIGHT = "maxHeight";
    public static final String EXTRA_COMPRESS = "compress";
    /**
     * Must match a FileProvider authority whose paths include the cache directory, or
     * getUriForFile throws IllegalArgumentException.
     */
    public static final String AUTHORITY = "com.example.happy.newyear.frames.provider";
    public static final int REQUEST_PICK = 1;
    public static final int REQUEST_CROP = 2;

    /**
     * Set only for camera picks; onActivityResult reads the photo from it because the camera
     * returns none in data.
     */
    public File captureFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;
        // Only CAMERA uses the camera; GALLERY, BOTH and a missing extra all use the gallery
        // chooser.
        if (getIntent().getSerializableExtra(EXTRA_SOURCE) == ImageSource.CAMERA) {
            // The camera app writes into a cache file that it reaches through the FileProvider.
            captureFile = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, AUTHORITY, captureFile))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        }
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Covers the first pick and the crop: cancelling either ends the flow with
        // RESULT_CANCELED.
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // A camera pick reads captureFile because data may be null; a gallery pick and the crop
        // result carry their uri in data.
        Uri picked = requestCode == REQUEST_PICK && captureFile != null ? Uri.fromFile(captureFile) : data.getData();
        // Only after the first pick, so the crop result goes on to scale instead of being cropped
        // again.
        if (requestCode == REQUEST_PICK && getIntent().getBooleanExtra(EXTRA_CROP, false)) {
            startActivityForResult(new Intent(this, CropActivity.class).setData(picked), REQUEST_CROP);
            return;
        }
        try {
            // The result uri is a file uri to the scaled copy; the caller's ResultListener kind 9
            // passes it to the editor.
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(scale(picked))));
        } catch (IOException e) {
            Log.e("ImagePicker", "Could not read the picture", e);
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** Scales the picture down to fit the largest size, keeping its proportions, into a cache file. */
    public final File scale(Uri uri) throws IOException {
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        // decodeStream returns null for data that is not an image, which becomes an IOException
        // and so a cancel.
        if (bitmap == null) throw new IOException("Not a picture: " + uri);
        // Example: limits 1000 x 1000 and a 4000 x 3000 picture give min(0.25, 0.333) = 0.25, so
        // 1000 x 750; the outer min with 1 keeps smaller pictures as they are. PickRequest always
        // puts both limits from PickerOptions.
        float factor = Math.min(1f, Math.min(
                (float) getIntent().getIntExtra(EXTRA_MAX_WIDTH, 0) / bitmap.getWidth(),
                (float) getIntent().getIntExtra(EXTRA_MAX_HEIGHT, 0) / bitmap.getHeight()));
        // Skips the copy when no shrinking is needed.
        if (factor < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * factor),
                    Math.round(bitmap.getHeight() * factor), true);
        }
        boolean compress = getIntent().getBooleanExtra(EXTRA_COMPRESS, false);
        // The extension follows the format chosen below: .jpg for compressed, .png otherwise.
        File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + (compress ? ".jpg" : ".png"));
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 80 when compress is on; PNG is lossless and the 100 has no effect on
            // it.
            bitmap.compress(compress ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, compress ? 80 : 100, out);
        }
        return file;
    }
}
