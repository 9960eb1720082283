/*
 * Drives an expandable list of DashaPeriod entries. Each group row shows one period's path title
 * and time range. Each group that has sub-periods gets one child row, which holds a nested
 * MeasuredExpandableList. Variant 0 nests another ChartGroupAdapter of variant 1, while variant 1
 * nests a NodeListAdapter. Building a child view also copies the period into the controller's
 * slots (slot 1 for variant 0, slot 2 for variant 1) and sets selectedGroup, which
 * GroupLongClickListener2 later reads to resolve long-pressed rows of the nested list. Titles
 * build up as "title/name" at each level.
 */
package app.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.tellato.brahmaved.R;
import com.tellato.brahmaved.StaticDeclaration;

import androidx.core.content.ContextCompat;
import app.util.StringUtils;

// Expandable list adapter for nested period groups and their children.
public final class ChartGroupAdapter extends BaseExpandableListAdapter {

    /**
     * Holder of the row most recently bound in getGroupView; each call reassigns it, either to a
     * new holder or to the one read back from the view's tag.
     */
    public RowHolder holder;
    public final String title;
    /**
     * Periods shown as groups, one per row; a period has sub-periods when its children array
     * exists and its first entry is non-null.
     */
    public final DashaPeriod[] planets;
    /**
     * Shared controller: it supplies the context, the time store and offset used for display, and
     * the slots that this adapter and its long-click listeners fill.
     */
    public final ScheduleController chart;
    /**
     * Group whose child view was built most recently; GroupLongClickListener2 reads it to find
     * which children a nested list shows, so with two groups expanded it names the one rendered
     * last.
     */
    public int selectedGroup;
    /**
     * 0 for the outer level and 1 for the level nested in it; it selects the colours, padding,
     * slot index and nested adapter.
     */
    public final int variant;

    /**
     * Both switch branches do the same work: keep the controller and title and take a copy of the
     * periods array.
     */
    public ChartGroupAdapter(ScheduleController chart, String title, DashaPeriod[] planets, int variant) {
        this.variant = variant;
        switch (this.variant) {
            case 1: {
                this.chart = chart;
                this.planets = new DashaPeriod[planets.length];
                // Copies the array but not the periods, so replacing entries in the caller's array
                // leaves these rows alone, while edits to a shared DashaPeriod show in both.
                System.arraycopy(planets, 0, this.planets, 0, planets.length);
                this.title = title;
                break;
            }
            default: {
                this.chart = chart;
                this.planets = new DashaPeriod[planets.length];
                System.arraycopy(planets, 0, this.planets, 0, planets.length);
                this.title = title;
                break;
            }
        }
    }

    /**
     * Items and ids are plain positions into planets, which is final.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        switch (this.variant) {
            case 0: {
                return childPosition;
            }
            default: {
                return childPosition;
            }
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        switch (this.variant) {
            case 0: {
                return childPosition;
            }
            default: {
                return childPosition;
            }
        }
    }

    /**
     * Builds the single child row of a group as a fresh nested list of that group's sub-periods.
     * Any recycled convertView is replaced whenever the group has children, so nested state lives
     * in the new list and in the shared controller.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        switch (this.variant) {
            case 0: {
                // Expand only for planets having sub-divisions
                MeasuredExpandableList list = new MeasuredExpandableList(this.chart, this.chart.context);
                // Same test as getChildrenCount; when it fails the group has no child row to
                // request, and convertView is returned as given.
                if (this.planets[groupPosition].children != null && this.planets[groupPosition].children[0] != null) {

                    list.setGroupIndicator(null);

                    // Indents the nested list by ten row indents; the variant 1 branch uses five.
                    list.setPadding((int) this.chart.context.getResources().getDimension(R.dimen.rowIndent) * 10, 0, 0, 0);
                    // One-element array that gives the expand listener a mutable cell starting at
                    // -1, owned by this nested list alone.
                    final int[] selectedGroup2 = {-1};
                    list.setOnGroupExpandListener(new GroupSelectionListener(selectedGroup2, list, 0));
                    list.setOnGroupCollapseListener(new ChartCollapseListener(1));
                    // Remember the group whose children are shown
                    this.selectedGroup = groupPosition;

                    // Recording the period while rendering keeps slot 1 matched to the group being
                    // shown; the new DashaPeriod holds only kind, start and end, not name or
                    // children.
                    this.chart.slots[1] = new DashaPeriod();
                    this.chart.slots[1].kind = this.planets[groupPosition].kind;
                    this.chart.slots[1].start = this.planets[groupPosition].start;
                    this.chart.slots[1].end = this.planets[groupPosition].end;

                    // The nested adapter is variant 1 and gets the title extended by this group's
                    // name; for example, title "Sun" and group "Moon" make its rows read
                    // "Sun/Moon/Mars" and so on.
                    list.setAdapter(new ChartGroupAdapter(this.chart, this.title + "/" + this.planets[groupPosition].name,
                            this.planets[groupPosition].children, 1));


                    // Passes this outer adapter, not the nested one, because the listener resolves
                    // pressed rows through this adapter's selectedGroup and planets.
                    list.setOnItemLongClickListener(new GroupLongClickListener2(this, list, 0));
                    // Auto-Expand to previously expanded group
                    if (StaticDeclaration.expandedPositions[2] != -1)
                        list.expandGroup(StaticDeclaration.expandedPositions[2]);

                    // When the first sub-period has no further children, the nested list shows no
                    // expand indicator.
                    if ((this.planets[groupPosition].children[0].children == null
                            || this.planets[groupPosition].children[0].children[0] == null)) {
                        list.setGroupIndicator(null);
                    }
                    convertView = list;
                }
                return convertView;
            }
            default: {
                // Expand only for planets having sub-divisions
                MeasuredExpandableList list = new MeasuredExpandableList(this.chart, this.chart.context);
                if (this.planets[groupPosition].children != null && this.planets[groupPosition].children[0] != null) {

                    // The deeper level hands its sub-periods to NodeListAdapter rather than
                    // another ChartGroupAdapter, so nesting through this class stops at two
                    // levels.
                    list.setAdapter(new NodeListAdapter(this.chart, this.title + "/" + this.planets[groupPosition].name,
                            this.planets[groupPosition].children));
                    list.setGroupIndicator(null);

                    final int[] selectedGroup2 = {-1};
                    // Same wiring as variant 0 moved one level down: expand listener index 2,
                    // collapse listener 3, slot 2, long-click variant 1 and saved position 3.
                    list.setOnGroupExpandListener(new GroupSelectionListener(selectedGroup2, list, 2));
                    list.setOnGroupCollapseListener(new ChartCollapseListener(3));
                    // Remember the group whose children are shown
                    this.selectedGroup = groupPosition;
                    this.chart.slots[2] = new DashaPeriod();
                    this.chart.slots[2].kind = this.planets[groupPosition].kind;
                    this.chart.slots[2].start = this.planets[groupPosition].start;
                    this.chart.slots[2].end = this.planets[groupPosition].end;


                    list.setOnItemLongClickListener(new GroupLongClickListener2(this, list, 1));
                    // Auto-Expand to previously expanded group
                    if (StaticDeclaration.expandedPositions[3] != -1)
                        list.expandGroup(StaticDeclaration.expandedPositions[3]);

                    if ((this.planets[groupPosition].children[0].children == null
                            || this.planets[groupPosition].children[0].children[0] == null)) {
                        list.setGroupIndicator(null);
                    }
                    // The padding here is set after the adapter and listeners, at five row
                    // indents.
                    list.setPadding((int) this.chart.context.getResources().getDimension(R.dimen.rowIndent) * 5, 0, 0, 0);
                    convertView = list;
                }
                return convertView;
            }
        }
    }

    /**
     * A group has either one child row, the nested list, or none; only children[0] is checked, so
     * a non-null array whose first entry is null counts as no children.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        switch (this.variant) {
            case 0: {
                return this.planets[groupPosition].children != null &&
                        this.planets[groupPosition].children[0] != null ? 1 : 0;
            }
            default: {
                return this.planets[groupPosition].children != null &&
                        this.planets[groupPosition].children[0] != null ? 1 : 0;
            }
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        switch (this.variant) {
            case 0: {
                return groupPosition;
            }
            default: {
                return groupPosition;
            }
        }
    }

    @Override
    public int getGroupCount() {
        switch (this.variant) {
            case 0: {
                return this.planets.length;
            }
            default: {
                return this.planets.length;
            }
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        switch (this.variant) {
            case 0: {
                return groupPosition;
            }
            default: {
                return groupPosition;
            }
        }
    }

    /**
     * Shows one period as a title line and a time line; variant 0 uses nodeChipText colours and
     * the other variant uses majorColor, and otherwise the branches match.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        switch (this.variant) {
            case 0: {
                // Inflates and styles a row only when none is recycled; the holder stored as the
                // tag saves later findViewById calls.
                if (convertView == null) {
                    LayoutInflater infalInflater = (LayoutInflater) this.chart.context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = infalInflater.inflate(R.layout.reading, parent, false);
                    holder = new RowHolder();
                    holder.titleView = convertView.findViewById(R.id.row);
                    holder.valueView = convertView.findViewById(R.id.row2);
                    holder.titleView.setTextColor(ContextCompat.getColor(this.chart.context, R.color.nodeChipText));
                    holder.titleView.setTypeface(null, Typeface.BOLD);
                    holder.titleView.setPadding((int) this.chart.context.getResources().getDimension(2131165351),
                            (int) this.chart.context.getResources().getDimension(R.dimen.rowIndent), (int) this.chart.context.getResources().getDimension(R.dimen.rowIndent), (int) this.chart.context.getResources().getDimension(R.dimen.rowIndent));


                    holder.valueView.setTextColor(ContextCompat.getColor(this.chart.context, R.color.nodeChipText));
                    holder.valueView.setPadding((int) this.chart.context.getResources().getDimension(R.dimen.rowIndent),
                            (int) this.chart.context.getResources().getDimension(R.dimen.rowIndent), (int) this.chart.context.getResources().getDimension(2131165351) * 5,
                            (int) this.chart.context.getResources().getDimension(R.dimen.rowIndent));


                    convertView.setTag(holder);
                } else {
                    holder = (RowHolder) convertView.getTag();
                }
                // The path title joins the adapter title and the period name, so "Sun" and "Moon"
                // give "Sun/Moon".
                holder.titleView.setText(this.title + "/" + this.planets[groupPosition].name);
                StringBuilder str = new StringBuilder();
                // The start goes through StringUtils.appendTime with a " to " plus line-break
                // separator, and the end through formatTime; both use the controller's store.
                StringUtils.appendTime(this.chart.store, this.planets[groupPosition].start, str, " to \n");
                str.append(this.chart.store.formatTime(this.planets[groupPosition].end));
                holder.valueView.setText(str.toString());
                // Change color if this group overlaps current time
                if (this.planets[groupPosition].start <= this.chart.offset &&
                        this.planets[groupPosition].end > this.chart.offset) {
                    // Highlights only when start <= offset < end: with start 10 and end 20, offset
                    // 10 highlights and offset 20 does not, so two periods that meet end to start
                    // never both light up.
                    convertView.setBackgroundColor(ContextCompat.getColor(this.chart.context, R.color.highlightBackground));
                    holder.titleView.setTextColor(Color.WHITE);
                    holder.valueView.setTextColor(Color.WHITE);
                } else {
                    // Colours and background are reset on every call because a recycled row may
                    // still carry the highlight of the period it showed before.
                    holder.titleView.setTextColor(ContextCompat.getColor(this.chart.context, R.color.nodeChipText));
                    holder.valueView.setTextColor(ContextCompat.getColor(this.chart.context, R.color.nodeChipText));
                    convertView.setBackgroundColor(Color.TRANSPARENT);
                }
                return convertView;
            }
            default: {
                if (convertView == null) {
                    LayoutInflater infalInflater = (LayoutInflater) this.chart.context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = infalInflater.inflate(R.layout.reading, parent, false);
                    holder = new RowHolder();
                    holder.titleView = convertView.findViewById(R.id.row);
                    holder.valueView = convertView.findViewById(R.id.row2);
                    holder.titleView.setTextColor(ContextCompat.getColor(this.chart.context, R.color.majorColor));
                    holder.titleView.setTypeface(null, Typeface.BOLD);
                    holder.titleView.setPadding((int) this.chart.context.getResources().getDimension(2131165351),
                            (int) this.chart.context.getResources().getDimension(R.dimen.rowIndent), (int) this.chart.context.getResources().getDimension(R.dimen.rowIndent), (int) this.chart.context.getResources().getDimension(R.dimen.rowIndent));


                    holder.valueView.setTextColor(ContextCompat.getColor(this.chart.context, R.color.majorColor));
                    holder.valueView.setPadding((int) this.chart.context.getResources().getDimension(R.dimen.rowIndent), (int) this.chart.context.getResources().getDimension(R.dimen.rowIndent), (int) this.chart.context.getResources().getDimension(2131165351) * 5, (int) this.chart.context.getResources().getDimension(R.dimen.rowIndent));


                    convertView.setTag(holder);
                } else {
                    holder = (RowHolder) convertView.getTag();
                }
                holder.titleView.setText(this.title + "/" + this.planets[groupPosition].name);
                StringBuilder str = new StringBuilder();
                StringUtils.appendTime(this.chart.store, this.planets[groupPosition].start, str, " to \n");
                str.append(this.chart.store.formatTime(this.planets[groupPosition].end));
                holder.valueView.setText(str.toString());
                // Change color if this group overlaps current time
                if (this.planets[groupPosition].start <= this.chart.offset &&
                        this.planets[groupPosition].end > this.chart.offset) {
                    convertView.setBackgroundColor(ContextCompat.getColor(this.chart.context, R.color.highlightBackground));
                    holder.titleView.setTextColor(Color.WHITE);
                    holder.valueView.setTextColor(Color.WHITE);
                } else {
                    holder.titleView.setTextColor(ContextCompat.getColor(this.chart.context, R.color.majorColor));
                    holder.valueView.setTextColor(ContextCompat.getColor(this.chart.context, R.color.majorColor));
                    convertView.setBackgroundColor(Color.TRANSPARENT);
                }
                return convertView;
            }
        }
    }

    /**
     * Ids are positions and are reported as stable.
     */
    @Override
    public boolean hasStableIds() {
        switch (this.variant) {
            case 0: {
                return true;
            }
            default: {
                return true;
            }
        }
    }

    /**
     * Every child row is selectable.
     */
    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        switch (this.variant) {
            case 0: {
                return true;
            }
            default: {
                return true;
            }
        }
    }

}
