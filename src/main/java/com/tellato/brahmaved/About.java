package com.tellato.brahmaved;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.chart.SwitchListener;

/** The About screen that the home screen opens: shows the app's description. */
public class About extends AppCompatActivity {
    /** Read by SwitchListener's branch for this screen. */
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        setTitle(R.string.about_title);
        ScrollView root = findViewById(R.id.aboutRoot);
        ViewCompat.setOnApplyWindowInsetsListener(root, new SwitchListener(0));
        ((TextView) findViewById(R.id.aboutText)).setText(R.string.about_text);
    }
}
