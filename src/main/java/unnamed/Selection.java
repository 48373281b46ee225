package unnamed;

public final class Selection {

	public static int selected;


	public static boolean matches(int are){
		boolean lo = false;
		if(selected == are){ lo =  true;}
		return lo;
	}

	/**
	 * An empty array returns false, and duplicates in it change nothing.
	 */
	public static boolean matchesAny(int[] trim){
		boolean lo = false;
		for(int i = 0; i < trim.length; i++){
			if(selected == trim[i]){ lo = true;}
		}
		return lo;
	}
	
}
