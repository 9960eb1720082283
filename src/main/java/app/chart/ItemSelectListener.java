package app.chart;

import android.view.View;
import android.widget.AdapterView;

import com.tellato.brahmaved.Tabs;

/**
 * The target must be of the type its kind expects, or the cast in onItemSelected throws
 * ClassCastException.
 */
public final class ItemSelectListener implements AdapterView.OnItemSelectedListener
	{
	public final Object target;
	public final int kind;

	public ItemSelectListener(final Object target, final int kind)
		{
		this.kind = kind;
		this.target = target;
		}

	// Dispatches on kind:
	//   0 = MuhurthaFragment   → rebuilds the spinner items while its check box is set
	//   1 = ChartFragment2     → refreshes its charts
	//   otherwise              → refreshes the Tabs activity
	@Override
	public void onItemSelected(final AdapterView view, final View v, final int position, final long id)
		{
		switch (kind)
			{
			case 0:
				final MuhurthaFragment muhurtha = (MuhurthaFragment) target;

				// Nothing changes while the check box is clear.
				if (muhurtha.rashiCheck.isChecked())
					muhurtha.rashiSpinner.setAdapter(muhurtha.createAdapter(muhurtha.getRangeLabels()));

				break;

			case 1:
				((ChartFragment2) target).refreshCharts();
				break;

			default:
				((Tabs) target).setupTabs();
			}
		}

	@Override
	public void onNothingSelected(final AdapterView view)
		{
		}
	}
