// Stand-in for the Play-store review dialog host: answers its "result_receiver" at once and finishes.
package com.google.android.play.core.common;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

public class PlayCoreDialogWrapperActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultReceiver receiver = getIntent().getParcelableExtra("result_receiver");
        // Success is reported at once, whereas the library's activity first launches the review
        // flow it was handed.
        receiver.send(RESULT_OK, null);
        finish();
    }
}
