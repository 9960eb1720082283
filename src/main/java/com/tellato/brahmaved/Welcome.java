/*
 * Shows a splash screen with a title, initializes the ChartCalculator, then runs a ChartSettings
 * task built with 4, this activity and that helper after a delay.
 */
package com.tellato.brahmaved;

import startup.ChartSettings;

import app.astro.ChartCalculator;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Welcome extends AppCompatActivity
{

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2131493042);
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        ChartCalculator zodiacHelper = new ChartCalculator(this);
        zodiacHelper.initialize();
        TextView titleView = (TextView)findViewById(2131297689);
        titleView.setText(getResources().getString(2131886675));
        // The no-argument Handler binds to the calling thread's looper, here the main thread. The
        // task therefore runs there after 2000 milliseconds.
        new Handler().postDelayed(new ChartSettings(4, this, zodiacHelper), 2000L);
    }
}
