package com.bralelio.paintappfree;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The picture chooser: its layout's fragment_container starts with SelectTypeFragment, which
 * replaces itself there with SelectImageFragment when a category is picked.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
