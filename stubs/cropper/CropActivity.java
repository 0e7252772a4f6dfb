// Stand-in for the crop screen of an image-cropping library that no registry here serves.
// It crops nothing: it returns the picture as it came.
package cropper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().setData(getIntent().getData()));
        finish();
    }
}
