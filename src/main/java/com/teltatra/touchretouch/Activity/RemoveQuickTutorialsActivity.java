package com.teltatra.touchretouch.Activity;

import android.os.Bundle;

import com.teltatra.touchretouch.R;

/**
 * Full-screen tutorial screen, made as the clone tutorial with its own layout; back closes it.
 */
public class RemoveQuickTutorialsActivity extends ClonetTutorialsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so this layout is the one shown. Back is looked up in it
        // and bound to this activity again.
        setContentView(R.layout.activity_remove_quick_tutorials);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);
    }
}
