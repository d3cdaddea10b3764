// Stand-in for the yzq zxing library's camera scanner (not served by any registry): there is no camera here, so
// it finishes at once with RESULT_CANCELED and no scanned content.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
