/*
 * Clears entries of the shared StaticDeclaration.expandedPositions array to -1 when an expandable
 * list group collapses. The mode given to the constructor decides how many of the four entries are
 * reset.
 */
package app.chart;

import android.widget.ExpandableListView;

import com.tellato.brahmaved.StaticDeclaration;

public final class ChartCollapseListener implements ExpandableListView.OnGroupCollapseListener {

    public final int mode;

    @Override
    public void onGroupCollapse(int groupPosition) {
        // Mode 0 clears entries 0 to 3, mode 1 clears 2 and 3, mode 2 clears 1 to 3, and any other
        // mode clears only entry 3. For example, mode 1 leaves entries 0 and 1 as they were.
        switch(mode) {
            case 0:
                StaticDeclaration.expandedPositions[0] = -1;
                StaticDeclaration.expandedPositions[1] = -1;
                StaticDeclaration.expandedPositions[2] = -1;
                StaticDeclaration.expandedPositions[3] = -1;
                break;
            case 1:
                StaticDeclaration.expandedPositions[2] = -1;
                StaticDeclaration.expandedPositions[3] = -1;
                break;
                case 2:
                StaticDeclaration.expandedPositions[1] = -1;
                StaticDeclaration.expandedPositions[2] = -1;
                StaticDeclaration.expandedPositions[3] = -1;
                break;
            default:
                StaticDeclaration.expandedPositions[3] = -1;
                break;
        }
    }

    public ChartCollapseListener(int mode) {
        this.mode = mode;
    }
}
