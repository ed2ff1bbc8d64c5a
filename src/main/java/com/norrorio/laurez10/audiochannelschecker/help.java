package com.norrorio.laurez10.audiochannelschecker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Shows how to use the app, opened from MainActivity's options button. */
public class help extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        SystemBarHelper.applyEdgeToEdge(this, findViewById(R.id.helptext), false);
    }
}
