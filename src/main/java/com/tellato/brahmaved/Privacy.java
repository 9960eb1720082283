package com.tellato.brahmaved;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.chart.SwitchListener;

/** The privacy screen that the home screen opens: shows the privacy statement. */
public class Privacy extends AppCompatActivity {
    /** Read by SwitchListener's branch for this screen. */
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy);
        setTitle(R.string.privacy_title);
        ScrollView root = findViewById(R.id.privacyRoot);
        ViewCompat.setOnApplyWindowInsetsListener(root, new SwitchListener(10));
        ((TextView) findViewById(R.id.privacyText)).setText(R.string.privacy_text);
    }
}
