/*
 * Holds a shared story value; matches and matchesAny test it against one number or any array
 * entry, with false for an empty array.
 */
package unnamed;

public final class StoryProgress {

	public static int value;


	public static boolean matches(int are){
		boolean lo = false;
		if(value == are){ lo =  true;}
		return lo;
	}

	public static boolean matchesAny(int[] trim){
		boolean lo = false;
		for(int i = 0; i < trim.length; i++){
			if(value == trim[i]){ lo = true;}
		}
		return lo;
	}
	
}
