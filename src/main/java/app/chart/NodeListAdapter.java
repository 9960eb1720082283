/*
 * Feeds an expandable list in one of two layouts. In mode 0 each group is a DashaPeriod and its
 * children are that period's sub-periods; rows show a slash-joined path under the label and a
 * start-to-end time, highlighted when the controller's offset lies inside the period. In mode 1
 * each group is a numbered user name with one child row holding that user's date, time, place and
 * four buttons wired to click listeners. Every bind overwrites the shared holder or label field,
 * so those fields refer only to the last row bound.
 */
package app.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tellato.brahmaved.StaticDeclaration;
import com.tellato.brahmaved.UserList;

import androidx.core.content.ContextCompat;

import app.util.StringUtils;

import java.util.ArrayList;

/**
 * Two modes set by the constructor. Mode 0 shows DashaPeriod[] under a label with a
 * ScheduleController. Mode 1 lists an ArrayList<BirthData2> with a UserList. Fields are plain
 * Object and cast per mode, so each branch holds only in its own mode.
 */
public final class NodeListAdapter extends BaseExpandableListAdapter{
	/**
	 * Holds a ScheduleController in mode 0 and a UserList in mode 1; each branch casts it back.
	 */
	public  final Object controller;
	public final int mode;
	/**
	 * Holds a copy of the input: a new array in mode 0, or a shallow ArrayList clone in mode 1.
	 * Adding or removing users in the caller's list later leaves the adapter's count unchanged.
	 */
	public final Object items;
	/**
	 * A String prefix in mode 0. In mode 1 it is overwritten with the DialogViews of the last
	 * bound child row.
	 */
	public  Object label;
	/**
	 * Holds a RowHolder for both row kinds in mode 0 and a DateViewHolder after a group bind in
	 * mode 1; mode 1 child rows use label instead.
	 */
	public  Object holder;

	public NodeListAdapter(ScheduleController controller, String label, DashaPeriod nodes[]) {
		this.mode=0;
		this.controller=controller;
		this.items=new DashaPeriod[nodes.length];
		// Element references are shared with the caller; only the array itself is new.
		System.arraycopy(nodes, 0, this.items, 0, nodes.length);
		this.label=label;
	}

	public NodeListAdapter(UserList userList, ArrayList<BirthData2> users) {
		this.mode=1;
		this.controller=userList;
		// label is not set here, so it stays null until the first child row is bound.
		this.items=users.clone();
	}


	/**
	 * Mode 1 returns null here, as getGroup does, so callers cannot rely on these objects in that
	 * mode.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {

		switch(mode){
		case 0:
			return childPosition;
		default:
			return null;
		}
	}


	/**
	 * Both modes use the child position as its id.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		switch(mode){
		case 0:
			return childPosition;
		default:
			return childPosition;
		}
	}


	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		switch(mode){
		case 0:
			ScheduleController controller=(ScheduleController)this.controller;
			
			// Child rows reuse the group row layout but use black text and a doubled title indent.
			// The whole row is also pushed right by five times a dimension resource, so it sits
			// under its parent.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) controller.context.
						getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
				convertView = inflater.inflate(2131492924, parent, false);
				this.holder = new RowHolder();
				((RowHolder) this.holder).titleView = (TextView) convertView.findViewById(2131296840);
				((RowHolder) this.holder).valueView = (TextView) convertView.findViewById(2131296841);
				
				((RowHolder) this.holder).titleView.setTextColor(Color.BLACK);
				((RowHolder) this.holder).titleView.setTypeface(null, Typeface.BOLD);
				((RowHolder) this.holder).titleView.setPadding(2 * (int)controller.context.getResources().getDimension(2131165351),
						(int)controller.context.getResources().getDimension(2131165348),
						(int)controller.context.getResources().getDimension(2131165348), 
						(int)controller.context.getResources().getDimension(2131165348));
				((RowHolder) this.holder).valueView.setTextColor(Color.BLACK);
				((RowHolder) this.holder).valueView.setPadding((int)controller.context.getResources().getDimension(2131165348),
						(int)controller.context.getResources().getDimension(2131165348),
						5 * (int)controller.context.getResources().getDimension(2131165351), 
						(int)controller.context.getResources().getDimension(2131165348));

				convertView.setPadding(5 * (int)controller.context.getResources().getDimension(2131165351),
						0, 0, 0);

				convertView.setTag(((RowHolder) this.holder));
			}
			else {
				this.holder = (RowHolder) convertView.getTag();
				// The group position is written to StaticDeclaration.expandedPositions[3] only when a view
				// is recycled, not on first inflation.
				StaticDeclaration.expandedPositions[3]=groupPosition;
			}

			((RowHolder) this.holder).titleView.setText((String)this.label + "/"
					+ ((DashaPeriod[])this.items)[groupPosition].name + "/"
					+  ((DashaPeriod[])this.items)[groupPosition].children[childPosition].name);

			// The title just set joins the label, group name and child name with slashes: label A,
			// group B and child C give A/B/C. The time text below follows the same pattern as the
			// group row.
			StringBuilder builder = new StringBuilder();
			StringUtils.appendTime(controller.store,((DashaPeriod[])this.items)[groupPosition]
					.children[childPosition].start, builder, " to \n");
			builder.append(controller.store.formatTime(((DashaPeriod[])this.items)[groupPosition]
					.children[childPosition].end));
			((RowHolder) this.holder).valueView.setText(builder.toString());

			// This is the same half-open test as for group rows: the child is highlighted when
			// start <= offset < end.
			if (((DashaPeriod[])this.items)[groupPosition].children[childPosition].start <= controller.offset
					&& ((DashaPeriod[])this.items)[groupPosition].children[childPosition].end > controller.offset) {
				convertView.setBackgroundColor(ContextCompat.getColor(controller.context, 2131099654));
				((RowHolder) this.holder).titleView.setTextColor(Color.WHITE);
				((RowHolder) this.holder).valueView.setTextColor(Color.WHITE);
			}
			else {
				// Resetting to transparent and black undoes a highlight left on a recycled view.
				convertView.setBackgroundColor(Color.TRANSPARENT);
				((RowHolder) this.holder).titleView.setTextColor(Color.BLACK);
				((RowHolder) this.holder).valueView.setTextColor(Color.BLACK);
			}

			return convertView;
			
			
		// Mode 1 child row: a detail card for the user at groupPosition; childPosition is ignored
		// since there is one child per group. The date and time fields are joined with "-" and ":"
		// exactly as they are, with no padding added.
		default:
			UserList userList=(UserList)this.controller;
			if (convertView == null){
				LayoutInflater inflater = (LayoutInflater) userList.getApplicationContext().
						getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
				convertView = inflater.inflate(2131493038, parent, false);
				this.label=new DialogViews();

				((DialogViews) this.label).titleView=(TextView)convertView.findViewById(2131296755);
				((DialogViews) this.label).messageView=(TextView)convertView.findViewById(2131297764);
				((DialogViews) this.label).hintView=(TextView)convertView.findViewById(2131297379);
				((DialogViews) this.label).positiveButton=(Button)convertView.findViewById(2131297113);
				((DialogViews) this.label).negativeButton=(Button)convertView.findViewById(2131296778);
				((DialogViews) this.label).neutralButton=(Button)convertView.findViewById(2131296735);
				((DialogViews) this.label).helpButton=(Button)convertView.findViewById(2131296782);
				((DialogViews) this.label).checkBox=(CheckBox)convertView.findViewById(2131296640);
				// The DialogViews object is stored in the tag, so a recycled row gives back its
				// own view references.
				convertView.setTag(((DialogViews) this.label));
			}
			else
				this.label = (DialogViews) convertView.getTag();

			((DialogViews) this.label).titleView.setText(((ArrayList<BirthData2>)this.items).get(groupPosition).day
					+"-"+((ArrayList<BirthData2>)this.items).get(groupPosition).month
					+"-"+ ((ArrayList<BirthData2>)this.items).get(groupPosition).year);
			((DialogViews) this.label).messageView.setText(((ArrayList<BirthData2>)this.items).get(groupPosition).hour
					+":"+((ArrayList<BirthData2>)this.items).get(groupPosition).minute
					+":"+((ArrayList<BirthData2>)this.items).get(groupPosition).second);
			((DialogViews) this.label).hintView.setText(((ArrayList<BirthData2>)this.items).get(groupPosition).placeOfBirth);
			((DialogViews) this.label).positiveButton.setOnClickListener(new UserListClickListener(this, groupPosition,0));
			((DialogViews) this.label).negativeButton.setOnClickListener(new UserListClickListener(this, groupPosition,1));
			((DialogViews) this.label).neutralButton.setOnClickListener(new UserListClickListener(this, groupPosition,2));
			((DialogViews) this.label).helpButton.setOnClickListener(new ViewActionListener(this,3));

			// Listeners are made afresh on every bind, so a recycled row's buttons act on the new
			// groupPosition. The three buttons pass actions 0, 1 and 2; the help button passes 3
			// with no position.
			return convertView;
		}
	}


	/**
	 * Mode 0 counts children only when the first child exists, then uses the full array length;
	 * mode 1 always reports one detail row per user.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		switch (mode){
		case 0:
			if (((DashaPeriod[])this.items)[groupPosition].children == null || ((DashaPeriod[])this.items)[groupPosition].children[0] == null)
				return 0;
			else
				return ((DashaPeriod[])this.items)[groupPosition].children.length;

		default:
			return 1;
		}
	}


	@Override
	public Object getGroup(int groupPosition) {
		switch(mode)
		{
		case 0:
			return groupPosition;
		default:
			return null;
		}
	}


	/**
	 * Mode 1 counts the cloned list, so it reflects the users present at construction.
	 */
	@Override
	public int getGroupCount() {
		switch(mode)
		{
		case 0:
			return ((DashaPeriod[])this.items).length;
		default:
			return ((ArrayList)this.items).size();
		}
	}


	@Override
	public long getGroupId(int groupPosition) {
		switch(mode)
		{
		case 0:
			return groupPosition;
		default:
			return groupPosition;
		}
	}


	/**
	 * Mode 0 group rows use a colour resource instead of the children's black, a single title
	 * indent and no row padding. The title is label/name, e.g. A/B.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		switch(mode){
		case 0:
			ScheduleController controller=(ScheduleController)this.controller;
			
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) controller.context.
						getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
				convertView = inflater.inflate(2131492924, parent, false);
				this.holder = new RowHolder();
				((RowHolder) this.holder).titleView = (TextView) convertView.findViewById(2131296840);
				((RowHolder) this.holder).valueView = (TextView) convertView.findViewById(2131296841);
				((RowHolder) this.holder).titleView.setTextColor(ContextCompat.getColor(controller.context, 2131099651));
				((RowHolder) this.holder).titleView.setTypeface(null, Typeface.BOLD);
				((RowHolder) this.holder).titleView.setPadding((int)controller.context.getResources().getDimension(2131165351),
						(int)controller.context.getResources().getDimension(2131165348),
						(int)controller.context.getResources().getDimension(2131165348), 
						(int)controller.context.getResources().getDimension(2131165348));
				((RowHolder) this.holder).valueView.setTextColor(ContextCompat.getColor(controller.context, 2131099651));
				((RowHolder) this.holder).valueView.setPadding((int)controller.context.getResources().getDimension(2131165348),
						(int)controller.context.getResources().getDimension(2131165348),
						5 * (int)controller.context.getResources().getDimension(2131165351), 
						(int)controller.context.getResources().getDimension(2131165348));
				convertView.setTag(((RowHolder) this.holder));
			}
			else
				this.holder = (RowHolder) convertView.getTag();

			((RowHolder) this.holder).titleView
			.setText((String)this.label + "/"+((DashaPeriod[])this.items)[groupPosition].name);

			StringBuilder builder = new StringBuilder();
			StringUtils.appendTime(controller.store, ((DashaPeriod[])this.items)[groupPosition].start, builder, " to \n");
			builder.append(controller.store.formatTime(((DashaPeriod[])this.items)[groupPosition].end));
			((RowHolder) this.holder).valueView.setText(builder.toString());

			// Half-open window, as for children; otherwise the colour resource is restored on a
			// recycled view.
			if (((DashaPeriod[])this.items)[groupPosition].start <= controller.offset
					&& ((DashaPeriod[])this.items)[groupPosition].end > controller.offset) {
				convertView.setBackgroundColor(ContextCompat.getColor(controller.context, 2131099654));
				((RowHolder) this.holder).titleView.setTextColor(Color.WHITE);
				((RowHolder) this.holder).valueView.setTextColor(Color.WHITE);
			}
			else {
				convertView.setBackgroundColor(Color.TRANSPARENT);
				((RowHolder) this.holder).titleView.setTextColor(ContextCompat.getColor(controller.context, 2131099651));
				((RowHolder) this.holder).valueView.setTextColor(ContextCompat.getColor(controller.context, 2131099651));
			}

			return convertView;
		// Mode 1 group row shows the 1-based number and the user's name: groupPosition 0 with name
		// X reads "1. X".
		default:
			if (convertView == null)
			{
				LayoutInflater inflater = (LayoutInflater) ((UserList)this.controller).getApplicationContext().
						getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
				convertView = inflater.inflate(2131493040, parent, false);
				this.holder = new DateViewHolder();
				((DateViewHolder)this.holder).dateView = (TextView) convertView.findViewById(2131297938);
				convertView.setTag((DateViewHolder)this.holder);
			}
			else
				this.holder = (DateViewHolder) convertView.getTag();

			((DateViewHolder)this.holder).dateView.setText((groupPosition+1) + ". " + ((ArrayList<BirthData2>)items).get(groupPosition).name);

			return convertView;
		}
	}


	/**
	 * Ids are positions in both modes, but only mode 0 declares them stable.
	 */
	@Override
	public boolean hasStableIds() {
		switch(mode){
		case 0:
			return true;
		default:
			return false;
		}
	}

	/**
	 * Mode 1 child rows are not selectable, so their actions go through the button listeners set
	 * in getChildView.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		switch(mode){
		case 0:
			return true;
		default:
			return false;
		}
	}

}
