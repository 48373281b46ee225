package unnamed;

/**
 * Lit stars of the star board (SpiritTable): per hero, star 0..7 of constellation one to five.
 */
public final class SkillProgress {

	public static boolean[][] learnedOne, learnedTwo, learnedThree, learnedFour, learnedFive;

	public static void reset(){
		learnedOne = new boolean[GameConfig.labelTable.length][8];
		learnedTwo = new boolean[GameConfig.labelTable.length][8];
		learnedThree = new boolean[GameConfig.labelTable.length][8];
		learnedFour = new boolean[GameConfig.labelTable.length][8];
		learnedFive = new boolean[GameConfig.labelTable.length][8];
	}
}
