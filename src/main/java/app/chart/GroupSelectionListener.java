/*
 * Keeps an expandable list to one open group and records the opened position in a shared static
 * array. On each expansion it writes the position to the StaticDeclaration.expandedPositions slot
 * picked by mode. It then collapses the group held in selectedGroup[0] if that group differs, and
 * stores the new position there.
 */
package app.chart;

import android.widget.ExpandableListView;

import com.tellato.brahmaved.StaticDeclaration;

public final class GroupSelectionListener implements ExpandableListView.OnGroupExpandListener {
    public final int mode;
    /**
     * One-element holder shared with the caller; -1 in slot 0 means no group is open yet.
     */
    public final int[] selectedGroup;
    public final ExpandableListView list;

    public GroupSelectionListener(final int[] selectedGroup, final ExpandableListView list, int mode) {
        this.mode = mode;
        this.selectedGroup = selectedGroup;
        this.list = list;
    }

    @Override
    public final void onGroupExpand(int groupPosition) {
        // Mode chooses the slot of StaticDeclaration.expandedPositions: 0 → 2, 1 → 1, 2 → 3, anything else → 0.
        switch (this.mode) {
            case 0:
                StaticDeclaration.expandedPositions[2] = groupPosition;
                break;
            case 1:
                StaticDeclaration.expandedPositions[1] = groupPosition;
                break;
            case 2:
                StaticDeclaration.expandedPositions[3] = groupPosition;
                break;
            default:
                StaticDeclaration.expandedPositions[0] = groupPosition;
                break;
        }

        int i = this.selectedGroup[0];
        if (i != -1 && groupPosition != i) {
            this.list.collapseGroup(i);
        }

        this.selectedGroup[0] = groupPosition;

    }
}
