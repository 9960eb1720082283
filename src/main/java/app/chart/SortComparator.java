package app.chart;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.io.File;
import java.util.Comparator;

//------------------------------------------------------------------
public final class SortComparator implements Comparator 
//------------------------------------------------------------------
{
   /**
    * Selects which element type is compared. Elements of any other type throw ClassCastException.
    */
   public final int index;
	
//------------------------------------------------------------------
   public SortComparator(int index_) {index = index_;}

//------------------------------------------------------------------
   @Override
   public final int compare(Object a, Object b) {
//------------------------------------------------------------------	   
   switch (index) {
   
   // Case-insensitive order by name.
   case 0: return ((BirthData2)a).name.compareToIgnoreCase(((BirthData2)b).name);   
   case 1: return ((BirthData2)a).name.compareToIgnoreCase(((BirthData2)b).name);
   // Oldest modification time first.
   case 2: return Long.valueOf(((File)a).lastModified()).compareTo(((File)b).lastModified());

   case 3: return ((Integer)a).intValue() - ((Integer)b).intValue();      	   
   case 4: return ((Integer)a).intValue() - ((Integer)b).intValue();
   // Larger value first.
   case 5: final float av = ViewCompat.getZ(((View)a));
           final float bv = ViewCompat.getZ(((View)b));
           return av>bv 
                  ? -1 : av<bv 
                          ? 1 : 0 ;
          
   /* Kinds 6 to 8 are library comparators (RecyclerView's prefetch tasks and two other library
      types) over classes that are no public library API; no caller uses them, so they stay here
      as text only.
   case 6: final r_2 p1 = (r_2) a;
           final r_2 p2 = (r_2) b;
           // Entries with a null d sort after those with one. Ties then go to a == true first,
           // then larger b first, then smaller c first.
           final int cmpOpViewZero = (p1.d == null ? 1 : 0) - (p2.d == null ? 1 : 0);
           if (cmpOpViewZero != 0) {
               return cmpOpViewZero;
               }
           if (p1.a != p2.a) {
               return p1.a ? -1 : 1;
               }
           int intResult = p2.b - p1.b;
           if (intResult != 0) {
               return intResult;
               }
           intResult = p1.c - p2.c;
           if (intResult != 0) {
               return intResult;
               }
           return 0;
   
   // Ascending rank.
   case 7: return (((RankedItem)a).rank - ((RankedItem)b).rank);
   // Ascending index.
   case 8: return (((IndexedItem)a).index - ((IndexedItem)b).index);
   */
   
   // Ascending order by the first element of an int array. An empty array throws.
   default:  return ((int[])a)[0] - ((int[])b)[0];
   
       }	   
   } //compare
} //class
