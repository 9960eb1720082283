/*
 * Long-press handler for an ExpandableListView. When a group row is pressed, it copies that
 * group's DashaPeriod kind, start and end into slot 0 of the owning ScheduleController, then calls
 * ScheduleController.clearFrom from slot 1.
 */
package app.chart;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

public final class GroupLongClickListener implements AdapterView.OnItemLongClickListener {

    public final ExpandableListView listView;
    public final DashaPeriod[] groups;
    public final ScheduleController owner;

    @Override
    public boolean onItemLongClick(AdapterView <?> parent, View view, int position, long id) {
        // The flat adapter position is turned into a packed expandable position so the group and
        // child indices can be read apart.
        long pos = listView.getExpandableListPosition(position);
        int groupPosition = ExpandableListView.getPackedPositionGroup(pos);
        int childPosition = ExpandableListView.getPackedPositionChild(pos);
        // A child index of -1 means the press landed on a group header; presses on child rows
        // change nothing.
        if(childPosition == -1){
            // A new DashaPeriod receives copies of the three fields, so slot 0 never refers to the
            // object held in the groups array.
            owner.slots[00] = new DashaPeriod();
            owner.slots[00].kind = groups[groupPosition].kind;
            owner.slots[00].start = groups[groupPosition].start;
            owner.slots[00].end = groups[groupPosition].end;
            ScheduleController.clearFrom(owner, 01);
        }
        // Returning false leaves the long click unconsumed.
        return false;
    }

    public GroupLongClickListener(ScheduleController owner, ExpandableListView listView,
            DashaPeriod[] groups) {
        this.owner = owner;
        this.listView = listView;
        this.groups = groups;
    }
}
