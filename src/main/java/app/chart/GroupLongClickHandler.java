/*
 * Handles long presses in the list of one tree group's children. When a group row rather than a
 * child row is pressed, the matching sub-period of the owner's group at groupIndex is copied into
 * slot 1 of the owner's controller, and ScheduleController.clearFrom is then called with 2.
 */
package app.chart;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

/**
 * Long-click listener for the child list of a tree group. Copies the pressed
 * period into the controller's first slot.
 */
public final class GroupLongClickHandler implements AdapterView.OnItemLongClickListener {

    public final GroupTreeAdapter owner;
    public final MeasuredExpandableList listView;
    /**
     * Index into owner.groups of the group whose children this list shows; groupPosition from the
     * list then indexes that group's children.
     */
    public final int groupIndex;

    public GroupLongClickHandler(GroupTreeAdapter owner, MeasuredExpandableList listView, int groupIndex) {
        this.owner = owner;
        this.listView = listView;
        this.groupIndex = groupIndex;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        long packedPosition = listView.getExpandableListPosition(position);
        int groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);
        int childPosition = ExpandableListView.getPackedPositionChild(packedPosition);

        // A packed position for a group row has no child part, so only group rows reach this
        // branch.
        if (childPosition == AdapterView.INVALID_POSITION) {
            GroupTreeAdapter selected = owner;
            String majorName = selected.groups[groupIndex].name;
            String subName = selected.groups[groupIndex].children[groupPosition].name;
            // A new DashaPeriod is stored, holding only kind, start and end from the tree entry.
            selected.controller.slots[1] = new DashaPeriod();
            selected.controller.slots[1].kind = selected.groups[groupIndex].children[groupPosition].kind;
            selected.controller.slots[1].start = selected.groups[groupIndex].children[groupPosition].start;
            selected.controller.slots[1].end = selected.groups[groupIndex].children[groupPosition].end;
            ScheduleController.clearFrom(selected.controller, 2);
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
