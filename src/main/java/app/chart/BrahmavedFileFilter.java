/*
 * Accepts file names that end with a set extension, as a FilenameFilter for listing a directory.
 * The name is lowercased before the test, and cases 0 to 3 and the default all run the same check,
 * so mode does not change the result.
 */
package app.chart;

import java.io.File;
import java.io.FilenameFilter;

//------------------------------------------------------------------
public final class BrahmavedFileFilter implements FilenameFilter
//------------------------------------------------------------------
{
/**
 * Taken as given by the int constructor and set to 4 by the String constructor. accept gives the
 * same answer for every value.
 */
public final int mode;
/**
 * Tested against the lowercased name as it stands, so an extension holding capital letters never
 * matches. The int constructor fixes it to ".brahmaved".
 */
public final String extension;

//------------------------------------------------------------------
public BrahmavedFileFilter(int mode_){
//------------------------------------------------------------------
  mode = mode_; extension = ".brahmaved";
 }

//------------------------------------------------------------------
 public BrahmavedFileFilter(String ext){
//------------------------------------------------------------------
  mode = 4; extension = ext;
 }
//------------------------------------------------------------------
@Override
public final boolean accept(File dir, String name) {
//------------------------------------------------------------------
 switch(mode) {
 //-----------------------------------------------
 case 0: return name.toLowerCase().endsWith(extension); 
 case 1: return name.toLowerCase().endsWith(extension); 
 case 2: return name.toLowerCase().endsWith(extension); 
 case 3:  return name.toLowerCase().endsWith(extension); 
 default: return name.toLowerCase().endsWith(extension); 
         }
   } //accept
  } //class
