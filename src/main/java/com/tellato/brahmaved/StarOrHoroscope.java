/*
 * Offers three buttons, each opening another screen and then finishing this one, so going back
 * skips it. The horoscope and gotra buttons open the same MMHoroGetDetails screen and differ only
 * in the "name" extra. The star button opens MMStarDetails with no extras. The screen-on setting
 * is applied as on the other screens.
 */
package com.tellato.brahmaved;

import app.astro.ChartCalculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class StarOrHoroscope extends AppCompatActivity implements View.OnClickListener {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_or_horoscope);
        Button starButton = findViewById(R.id.star_button);
        Button horoscopeButton = findViewById(R.id.horoscope_button);
        starButton.setOnClickListener(this);
        horoscopeButton.setOnClickListener(this);
        Button gotraButton = findViewById(R.id.gotra_button);
        gotraButton.setOnClickListener(this);

        ChartCalculator settings = new ChartCalculator(this);
        if (settings.isEnabled("screenON")) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;

        switch (v.getId()) {
            case R.id.horoscope_button:
                intent = new Intent(this, MMHoroGetDetails.class);
                intent.putExtra("name", "StandardMM");
                break;
            case R.id.star_button:
                intent = new Intent(this, MMStarDetails.class);
                break;
            case R.id.gotra_button:
                intent = new Intent(this, MMHoroGetDetails.class);
                intent.putExtra("name", "Stellar");

                break;
            default:
                // Any other view returns here, so intent is never null at startActivity.
                return;
        }

        startActivity(intent);
        // Removes this chooser from the back stack once the next screen has been started.
        finish();
    }
}
