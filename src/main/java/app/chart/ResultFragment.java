/*
 * Shows an information panel for a date and time taken from the fragment arguments, at the default
 * place stored by ChartCalculator. The panel receives the day, month, year, decimal hour, place
 * coordinates, GMT offset and DST value, and the view it creates becomes the fragment's view.
 */
package app.chart;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.util.StringUtils;
import app.astro.ChartCalculator;

public class ResultFragment extends Fragment {

    public ResultFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ChartCalculator helper;
        int day = getArguments().getInt("day");
        int month = getArguments().getInt("month");
        int year = getArguments().getInt("year");
        double hour = getArguments().getDouble("hour");
        helper = new ChartCalculator(getContext());
        ContentValues content = helper.getDefaultPlace();
        double longitude = content.getAsDouble("longitude");
        double latitude = content.getAsDouble("latitude");
        // Only gmt has a fallback (-1.0); longitude, latitude and dst are unboxed directly, so the
        // place record must hold them.
        double gmt = StringUtils.getDoubleOrDefault(content, "gmt", -1.0);
        double dst = content.getAsDouble("dst");
        InfoPanel infoPanel = new InfoPanel(getContext(), day, month, year, hour, longitude, latitude, gmt, dst);
        return infoPanel.createView();

    }
}
