/*
 * Shows a full-screen tutorial layout whose only control is a back image that closes the screen;
 * onCreate inflates the layout, hides the status bar and then wires the click handler through
 * bindview.
 */
package com.teltatra.touchretouch.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.teltatra.touchretouch.R;

public class ClonetTutorialsActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clonet_tutorials);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        bindview();
    }

    private void bindview() {
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the back view is registered with this listener, so any other id falls through with
        // no action.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        System.gc();
        super.onDestroy();
    }
}
