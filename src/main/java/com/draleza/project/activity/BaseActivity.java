package com.draleza.project.activity;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    // Up navigation is handled like a back press
    @Override
    public boolean onSupportNavigateUp() {
        // Sends up navigation through the back-press dispatcher, so any callbacks registered there
        // run before the default up handling below.
        getOnBackPressedDispatcher().onBackPressed();
        return super.onSupportNavigateUp();
    }
}
