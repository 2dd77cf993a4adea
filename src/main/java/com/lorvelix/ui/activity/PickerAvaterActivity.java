package com.lorvelix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Picks one photo as the avatar through PickerAlbumActivity (mode 12) and hands its "path" back
 * with the result code given in the "mode" extra (11 for the registration); back hands nothing.
 */
public class PickerAvaterActivity extends QDActivity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            PickerAlbumActivity.startForResult(this, REQUEST_PICK, 12);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Intent result = new Intent();
                result.putExtra("path", data.getStringExtra("path"));
                setResult(getIntent().getIntExtra("mode", RESULT_OK), result);
            } else {
                setResult(RESULT_CANCELED);
            }
            finish();
        }
    }
}
