package gun0912.tedimagepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.video.PickerBuilder;

/**
 * Stand-in for TedImagePicker's picker screen (not served here): hands on to the system's content
 * picker for the builder's media type and returns the chosen uri as "EXTRA_SELECTED_URI".
 */
public class TedImagePickerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            PickerBuilder builder = getIntent().getParcelableExtra("EXTRA_BUILDER");
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType(builder.mediaType.mimeType);
            startActivityForResult(Intent.createChooser(pick, builder.title), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            setResult(RESULT_OK, new Intent().putExtra("EXTRA_SELECTED_URI", data.getData()));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
