/*
 * Routes a dialog button click by the index set at construction. Index 0 calls onPositive and any
 * other value calls onNegative. The button id the dialog passes is forwarded to these handlers but
 * plays no part in choosing between them.
 */
package app.chart;

import android.content.DialogInterface;

//------------------------------------------------------------------
public final class DialogChoiceListener implements DialogInterface.OnClickListener
//------------------------------------------------------------------
{
	/**
	 * Fixed per listener, so one instance takes the same branch for every button it is attached
	 * to.
	 */
	public final int index;

//------------------------------------------------------------------
	public DialogChoiceListener(int index_) {index = index_;}

//------------------------------------------------------------------
	private final void onPositive(DialogInterface dialog, int id) {}
   
//------------------------------------------------------------------
	private final void onNegative(DialogInterface dialog, int id) {}
  	    	
//------------------------------------------------------------------
	@Override
	public final void onClick(DialogInterface dialog, int id) {
//------------------------------------------------------------------		
    switch(index) {
    	
     case 0: onPositive(dialog, id); break;		
     default:onNegative(dialog, id); break;		

     } //switch
   } //onClick
} //class
