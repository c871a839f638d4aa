package com.selvotix.tikivideostatus;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen that only inflates its layout.
 */
public class NewStats extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_);
    }
}
