/*
 * Keeps one list of decimal number strings per GameConfig.labelTable slot; reset must run before
 * addEntry appends to one.
 */
package unnamed;

import java.util.Vector;

public final class EventLog {

	public static Vector[] entries;
	public static String labelText, titleText;

	public static void reset(){
		if(entries!=null){for(int i = 0; i < entries.length; i++){entries[i] = null;} entries = null;}
		entries = new Vector[GameConfig.labelTable.length];
		for(int i = 0; i < GameConfig.labelTable.length; i++){
			entries[i] = new Vector();
		}
	}

	public static void addEntry (int cat, int num){
		// cat must be below the labelTable length used at the last reset.
		entries[cat].addElement(new StringBuffer().append(num).toString());
	}


}
