/*
 * Holds the state shared by the period-tree views: a ChartCalculator, the context, the
 * construction moment as a Julian day in offset, five period slots and a depth flag. buildView
 * inflates the tree layout and runs the depth check. It then wires an expandable list to a
 * GroupTreeAdapter over this same controller, which compares rows against offset and writes
 * slots[0].
 */
package app.chart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import app.astro.ChartCalculator;
import com.tellato.brahmaved.StaticDeclaration;
import app.astro.time.JulianDate;
import androidx.core.content.ContextCompat;

import java.util.Calendar;

public final class ScheduleController {

	/**
	 * Fixed at five entries, null until filled; clearFrom marks entries with kind -1 rather than
	 * removing them.
	 */
	public final DashaPeriod slots[] = new DashaPeriod[5];

	public double offset;
	public final ChartCalculator store;	
	public boolean finished = false;
	public final Context context;

	public ScheduleController(Context context) {
		this.store = new ChartCalculator(context);
		this.context=context;

		// The offset comes from the default Calendar, so the device's local time and time zone
		// apply.
		Calendar calendar = Calendar.getInstance();
		double hours = (double) calendar.get(Calendar.HOUR_OF_DAY);
		double minutes = (double) calendar.get(Calendar.MINUTE);
		double seconds = (double) calendar.get(Calendar.SECOND);
		// Hours become a fraction: 14:30:36 gives 14 + 0.5 + 0.01 = 14.51. The month is
		// incremented because Calendar months count from zero.
		hours = hours + minutes/60.0 + seconds/3600.0;
		double year = (double) calendar.get(Calendar.YEAR);
		double month = (double) calendar.get(Calendar.MONTH);
		month++;
		double day = (double) calendar.get(Calendar.DAY_OF_MONTH);
		JulianDate date = new JulianDate((int)year, (int)month, (int)day, hours);
		this.offset = date.julianDay;

		ContextCompat.getDrawable(context, 2131230884);
	}

	// Sets finished once the first branch of the tree nests deeper than three levels.
	public final void limitDepth(int level, DashaPeriod nodes[]) {
		// buildView passes 0, so the top array is level 1. finished is set at level 4, when the
		// first-child chain reaches great-grandchildren; nodes[0] must not be null.
		level++;
		if (this.finished)
			return;
		if (level > 3) {
			this.finished = true;
		}

		if (nodes[0].children != null && nodes[0].children[0] != null)
			limitDepth(level, nodes[0].children);
	}
	
	

	public final View buildView(DashaPeriod nodes[]) {
		LayoutInflater inflater = (LayoutInflater) this.context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view =inflater.inflate(2131492923, null);
		TextView textView=(TextView)view.findViewById(2131296717);
		if (textView!=null)
			textView.setVisibility(View.GONE);
		limitDepth(0, nodes);
		
		ExpandableListView expandableList = (ExpandableListView)
				view.findViewById(2131296843);
		expandableList.setGroupIndicator(null);		
		int[] expandedGroup = {-1};
		GroupSelectionListener rowManager = new GroupSelectionListener(expandedGroup, expandableList, 3);
		expandableList.setOnGroupExpandListener(rowManager);
		
		ChartCollapseListener checkManager = new ChartCollapseListener(0);
		expandableList.setOnGroupCollapseListener(checkManager);
		expandableList.setAdapter(new GroupTreeAdapter(this, nodes));
		
		
		GroupLongClickListener focuser = new GroupLongClickListener(this,expandableList,nodes);
		expandableList.setOnItemLongClickListener(focuser);

		// Re-expands the top-level group index kept in StaticDeclaration.expandedPositions[0]; -1 means
		// none.
		if (StaticDeclaration.expandedPositions[0] != -1) {
			expandableList.expandGroup(StaticDeclaration.expandedPositions[0]);
		}
		return view;
	}

	public static void clearFrom(ScheduleController controller, int i){
		// A start index of 5 or above changes nothing, and null slots are skipped.
		for(;i<5;i++){
			if(controller.slots[i]!=null)
				controller.slots[i].kind=-1;
		}
	}	


}
