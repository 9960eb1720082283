/*
 * Shows and saves the free-text notes for one chart. onCreateView copies the chart's fields from
 * the fragment arguments into a BirthData2 and inflates the layout. It fills in the stored notes
 * only when a filename is present. The save button's onClick rebuilds a bundle that includes the
 * edited notes and passes it to saveChart under the same filename. It then copies the notes into
 * the hosting Tabs activity's birthData. When the filename is null or empty, nothing is saved.
 */
package app.chart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.tellato.brahmaved.R;
import com.tellato.brahmaved.Tabs;

import app.astro.ChartCalculator;

public class NotesFragment extends Fragment implements View.OnClickListener {
	
	public ChartCalculator notesStore;
	public BirthData2 details;
	public EditText notesField;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		notesStore = new ChartCalculator(getContext());
		
		details = new BirthData2();
		// getArguments must not be null. Bundle lookups of a missing key give 0 for ints, 0.0 for
		// doubles and null for strings.
		details.day = getArguments().getInt("day");
		details.month = getArguments().getInt("month");
		details.year = getArguments().getInt("year");
		details.hour = getArguments().getInt("hour");
		details.minute = getArguments().getInt("minute");
		details.second = getArguments().getInt("second");
		// The position is read from the placeLongitude and placeLatitude keys, but onClick writes
		// it back under longitude and latitude.
		details.longitude = getArguments().getDouble("placeLongitude");
		details.latitude = getArguments().getDouble("placeLatitude");
		details.timezone = getArguments().getDouble("timezone");
		details.dst = getArguments().getDouble("dst");
		details.events = getArguments().getString("events");
		details.notes = getArguments().getString("notes");
		details.fileName = getArguments().getString("filename");
		details.name = getArguments().getString("name");
		details.placeOfBirth = getArguments().getString("placeofbirth");
		details.gender = getArguments().getString("gender");

		// Inflating with a null parent means the layout root's own layout parameters are not
		// applied from a container.
		View v = inflater.inflate(R.layout.notes_fragment, null);
		
		notesField = (EditText) v.findViewById(R.id.notesField);
		
		v.findViewById(R.id.saveButton).setOnClickListener(this);
		
		// A chart with no filename has nothing to load from, so the field stays as the layout
		// defines it.
		if(!(details.fileName == null) && !details.fileName.isEmpty()){
			notesField.setText(details.notes);
		}
		
		return v;
	}

	@Override
	public final void onClick(View v) {
		// Without a filename, saveChart would have no name to store under, so the click does
		// nothing.
		if (details.fileName == null || details.fileName.isEmpty()) return;
		details.notes = notesField.getText().toString();
		Bundle detailsBundle = new Bundle();
		detailsBundle.putString("name",details.name);
		detailsBundle.putInt("day",details.day);
		detailsBundle.putInt("month",details.month);
		detailsBundle.putInt("year",details.year);
		detailsBundle.putInt("hour",details.hour);
		detailsBundle.putInt("minute",details.minute);
		detailsBundle.putInt("second",details.second);
		detailsBundle.putString("placeofbirth",details.placeOfBirth);
		detailsBundle.putDouble("longitude",details.longitude);
		detailsBundle.putDouble("latitude",details.latitude);
		detailsBundle.putDouble("timezone",details.timezone);
		detailsBundle.putDouble("dst",details.dst);
		detailsBundle.putString("gender",details.gender);
		detailsBundle.putString("events",details.events);
		detailsBundle.putString("notes",details.notes);
		// The bundle holds every field read in onCreateView except filename, which is passed
		// separately. The host activity must be a Tabs, or the cast on the next line throws.
		notesStore.saveChart(detailsBundle,details.fileName);
		// The other pages save the notes Tabs hands them, so they get these from now on.
		((Tabs) getActivity()).birthData.notes = details.notes;
		Toast.makeText(getContext(), "Saving notes complete !!!", Toast.LENGTH_SHORT).show();
	} 
	
}
