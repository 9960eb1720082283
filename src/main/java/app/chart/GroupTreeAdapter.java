/*
 * Shows the top level of a period tree in an expandable list. Each group row gives a period's name
 * and its start-to-end time, and is highlighted when the controller's offset lies inside the
 * period. A group with children gets one child row, which holds a whole nested expandable list
 * over those children. Binding that child row also writes the group's kind, start and end into
 * controller.slots[0].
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

import com.tellato.brahmaved.StaticDeclaration;

import androidx.core.content.ContextCompat;
import app.util.StringUtils;

public final class GroupTreeAdapter extends BaseExpandableListAdapter{
	/**
	 * Shallow copy made in the constructor: replacing an element in the caller's array later does
	 * not reach the adapter, but changes inside a shared DashaPeriod do.
	 */
	public final DashaPeriod groups[];
	public final ScheduleController controller;
	public RowHolder holder;

	public GroupTreeAdapter(ScheduleController controller, DashaPeriod groups[]) {
		this.controller=controller;
		this.groups=new DashaPeriod[groups.length];
		System.arraycopy(groups, 0, this.groups, 0, groups.length);
	}

	/**
	 * Groups and children are identified by position alone, and hasStableIds returning true
	 * declares these positions as the stable ids.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,ViewGroup parent) {
		// A new nested list is built on every call, and convertView is not reused for it.
		MeasuredExpandableList expandableList = new MeasuredExpandableList(controller, controller.context);
		
		// With no children, the incoming convertView is handed back unchanged.
		if (groups[groupPosition].children == null || groups[groupPosition].children[0] == null)
			return convertView;

		expandableList.setAdapter(new ChartGroupAdapter(controller, groups[groupPosition].name, groups[groupPosition].children, 0));
		
		expandableList.setGroupIndicator(null);
		// A fresh DashaPeriod goes into the slot on each bind, so code that kept the earlier
		// slots[0] object still sees the old values.
		controller.slots[0]= new DashaPeriod();
		controller.slots[0].kind= groups[groupPosition].kind;
		controller.slots[0].start= groups[groupPosition].start;
		controller.slots[0].end= groups[groupPosition].end;

		float spacing = controller.context.getResources().getDimension(2131165348);
		// The indent is five times a dimension resource cut to whole pixels before multiplying:
		// 12.6 becomes 12, which gives 60.
		expandableList.setPadding(5 * (int) spacing, 0, 0, 0);
		
		// One-element array starting at -1, handed to the expand listener with level 1; after this
		// method returns, only the listener holds it.
		int[] expandedGroup = {-1};
		GroupSelectionListener rowManager = new GroupSelectionListener(expandedGroup, expandableList, 1);
		expandableList.setOnGroupExpandListener(rowManager);
		
		ChartCollapseListener checkManager = new ChartCollapseListener(2);
		expandableList.setOnGroupCollapseListener(checkManager);
		
		GroupLongClickHandler focuser = new GroupLongClickHandler(this,expandableList,groupPosition);
		expandableList.setOnItemLongClickListener(focuser);

		// Re-expands the nested group index kept in StaticDeclaration.expandedPositions[1]; -1 means none.
		if (StaticDeclaration.expandedPositions[1] != -1) {
			expandableList.expandGroup(StaticDeclaration.expandedPositions[1]);
		}

		if (groups[groupPosition].children[0].children == null || groups[groupPosition].children[0].children[0] == null)
			expandableList.setGroupIndicator(null);


		
		return expandableList;
	}

	/**
	 * There is at most one child row per group, the one that hosts the nested list, however many
	 * children the period has.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		if (groups[groupPosition].children == null)
			return 0;
		else
			return 1;
		
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupPosition;
	}

	@Override
	public int getGroupCount() {
		return groups.length;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) this.controller.context.
					getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
			convertView = inflater.inflate(2131492924, parent, false);
			this.holder = new RowHolder();
			this.holder.titleView = (TextView) convertView.findViewById(2131296840);
			this.holder.valueView = (TextView) convertView.findViewById(2131296841);
			this.holder.titleView.setTextColor(Color.BLUE);
			this.holder.titleView.setTypeface(null, Typeface.BOLD);
			
			this.holder.titleView.setPadding((int)this.controller.context.getResources().getDimension(2131165351),
					(int)this.controller.context.getResources().getDimension(2131165348),
					(int)this.controller.context.getResources().getDimension(2131165348), 
					(int)this.controller.context.getResources().getDimension(2131165348));
			this.holder.valueView.setTextColor(Color.BLUE);
			this.holder.valueView.setPadding((int)this.controller.context.getResources().getDimension(2131165348),
					(int)controller.context.getResources().getDimension(2131165348),
					(int)this.controller.context.getResources().getDimension(2131165351) * 5, 
					(int)this.controller.context.getResources().getDimension(2131165348));
			convertView.setTag(this.holder);
		}
		else
			this.holder = (RowHolder) convertView.getTag();

		this.holder.titleView.setText(groups[groupPosition].name);
		StringBuilder builder = new StringBuilder();
		// appendTime receives the start time and the separator " to \n"; the end time, formatted
		// by the same store, is appended after whatever appendTime writes.
		StringUtils.appendTime(this.controller.store, this.groups[groupPosition].start, builder, " to \n");
		builder.append(this.controller.store.formatTime(this.groups[groupPosition].end));
		this.holder.valueView.setText(builder.toString());

		// The highlight window is half-open: with start 100.0 and end 200.0, an offset of 100.0 or
		// 150.0 highlights the row, but 200.0 does not.
		if (this.groups[groupPosition].start <= this.controller.offset && this.groups[groupPosition].end > this.controller.offset) {
			convertView.setBackgroundColor(ContextCompat.getColor(this.controller.context, 2131099654));
			this.holder.titleView.setTextColor(Color.WHITE);
			this.holder.valueView.setTextColor(Color.WHITE);
		}
		else {
			// Colours and background are reset here because a recycled view may still carry the
			// styling of a highlighted row.
			this.holder.titleView.setTextColor(Color.BLUE);
			this.holder.valueView.setTextColor(Color.BLUE);
			convertView.setBackgroundColor(Color.TRANSPARENT);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
}
