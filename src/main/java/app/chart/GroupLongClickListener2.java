/*
 * Resolves a long press in a nested period list built by ChartGroupAdapter and copies the pressed
 * period into the controller's slots. The adapter passed in is the outer one, whose selectedGroup
 * names the group whose children fill the pressed list, so groupPosition indexes
 * planets[selectedGroup].children. Variant 0 fills slot 2. Any other variant fills slot 3 and, for
 * a child row, slot 4 as well.
 */
package app.chart;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

// Long-click listener for the groups of a nested period list.
public final class GroupLongClickListener2 implements AdapterView.OnItemLongClickListener {

    public final MeasuredExpandableList listView;
    public final BaseExpandableListAdapter adapter;
    /**
     * ChartGroupAdapter passes 0 from its variant 0 child views and 1 from its other variant.
     */
    public final int variant;

    public GroupLongClickListener2(BaseExpandableListAdapter adapter, MeasuredExpandableList listView, int variant) {
        this.variant = variant;
        this.adapter = adapter;
        this.listView = listView;
    }

    // Copies the long-pressed period into the controller's slots
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {


        switch (this.variant) {
            case 0: {
                // Get the group position
                long expandableListPosition = listView.getExpandableListPosition(position);
                int groupPosition = ExpandableListView.getPackedPositionGroup(expandableListPosition);

                // getPackedPositionChild gives -1 for a group row, so only group rows are handled
                // here and child rows change nothing.
                int index = ExpandableListView.getPackedPositionChild(expandableListPosition);

                if (index == -1) {
                    // The cast holds while this listener is built with a ChartGroupAdapter, as
                    // both of that class's child view branches do.
                    ChartGroupAdapter localVariant = (ChartGroupAdapter) this.adapter;
                    String planet1, planet2, planet3;
                    planet1 = localVariant.title;
                    planet2 = localVariant.planets[localVariant.selectedGroup].name;
                    planet3 = localVariant.planets[localVariant.selectedGroup].children[groupPosition].name;
                    // Slot 2 gets a new DashaPeriod holding only kind, start and end, and
                    // clearFrom is then given 3, the index just past it.
                    localVariant.chart.slots[2] = new DashaPeriod();
                    localVariant.chart.slots[2].kind = localVariant.planets[localVariant.selectedGroup].children[groupPosition].kind;
                    localVariant.chart.slots[2].start = localVariant.planets[localVariant.selectedGroup].children[groupPosition].start;
                    localVariant.chart.slots[2].end = localVariant.planets[localVariant.selectedGroup].children[groupPosition].end;
                    ScheduleController.clearFrom(localVariant.chart, 3);
                }
                return false;
            }
            default: {
                // Get the group position
                long expandableListPosition = listView.getExpandableListPosition(position);
                int groupPosition = ExpandableListView.getPackedPositionGroup(expandableListPosition);
                int index = ExpandableListView.getPackedPositionChild(expandableListPosition);

                ChartGroupAdapter localVariant = (ChartGroupAdapter) this.adapter;
                // A group row works as in variant 0 one level deeper: slot 3 is written, then
                // clearFrom is given 4.
                if (index == -1) {
                    String planet1, planet2, planet3;
                    planet1 = localVariant.title;
                    planet2 = localVariant.planets[localVariant.selectedGroup].name;
                    planet3 = localVariant.planets[localVariant.selectedGroup].children[groupPosition].name;
                    localVariant.chart.slots[3] = new DashaPeriod();
                    localVariant.chart.slots[3].kind = localVariant.planets[localVariant.selectedGroup].children[groupPosition].kind;
                    localVariant.chart.slots[3].start = localVariant.planets[localVariant.selectedGroup].children[groupPosition].start;
                    localVariant.chart.slots[3].end = localVariant.planets[localVariant.selectedGroup].children[groupPosition].end;
                    ScheduleController.clearFrom(localVariant.chart, 4);
                } else {
                    // A child row fills slots 3 and 4 together: slot 3 from the child at
                    // groupPosition and slot 4 from its sub-period at index. For example, group 1
                    // and child 2 fill slot 3 from children[1] and slot 4 from
                    // children[1].children[2]. clearFrom is not called on this path.
                    String planet1, planet2, planet3, planet4;
                    planet1 = localVariant.title;
                    planet2 = localVariant.planets[localVariant.selectedGroup].name;
                    planet3 = localVariant.planets[localVariant.selectedGroup].children[groupPosition].name;
                    planet4 = localVariant.planets[localVariant.selectedGroup].children[groupPosition].children[index].name;
                    localVariant.chart.slots[3] = new DashaPeriod();
                    localVariant.chart.slots[3].kind = localVariant.planets[localVariant.selectedGroup].children[groupPosition].kind;
                    localVariant.chart.slots[3].start = localVariant.planets[localVariant.selectedGroup].children[groupPosition].start;
                    localVariant.chart.slots[3].end = localVariant.planets[localVariant.selectedGroup].children[groupPosition].end;
                    localVariant.chart.slots[4] = new DashaPeriod();
                    localVariant.chart.slots[4].kind = localVariant.planets[localVariant.selectedGroup].children[groupPosition].children[index].kind;
                    localVariant.chart.slots[4].start = localVariant.planets[localVariant.selectedGroup].children[groupPosition].children[index].start;
                    localVariant.chart.slots[4].end = localVariant.planets[localVariant.selectedGroup].children[groupPosition].children[index].end;
                }
                // Both variants return false, so the long press is never consumed here.
                return false;
            }
        }
    }
}
