/*
 * Reads numeric stats from SkillData.skillTable, where each id is a row of strings parsed with
 * Integer.parseInt and column 0 is a type code that decides which columns hold each stat. It also
 * offers percent dice rolls and a random pick among the living heroes of the BaseScreen it holds.
 * Every stat getter re-parses its cells on each call and throws NumberFormatException on a
 * non-numeric cell, or ArrayIndexOutOfBoundsException on a bad id or short row.
 */
package unnamed;

import java.util.Vector;

public final class ItemTable2 
{
    /**
     * Only pickUnlockedIndex reads this; the static lookups and rolls work without an instance.
     */
    public BaseScreen game;

    public ItemTable2(BaseScreen _game)
    {
        this.game = _game; 
    }
    
    public static int getType(int _id)
    {
        return Integer.parseInt(SkillData.skillTable[_id][0]); 
    }
    
    public static String getName(int _id)
    {
        return SkillData.skillTable[_id][1];
    }

    public static int getSize(int _id)
    {
        return Integer.parseInt(SkillData.skillTable[_id][2]);
    }

    public static int getRarity(int _id)
    {
        return Integer.parseInt(SkillData.skillTable[_id][3]);
    }
    
    /**
     * Type 1 uses size times column 6 plus column 4; types 2 and 4 use column 5 instead of 6; any
     * other type gives -1. Example: size 2, column 5 = 8, column 4 = 3 gives 19 for type 2.
     */
    public final int getPixelX(int _id)
    {
        int pixels = -1;
        switch (getType(_id))
        {
            case 1:
                pixels = getSize(_id) * Integer.parseInt(SkillData.skillTable[_id][6]) + Integer.parseInt(SkillData.skillTable[_id][4]);

            break;
            case 2:
                pixels = getSize(_id) * Integer.parseInt(SkillData.skillTable[_id][5]) + Integer.parseInt(SkillData.skillTable[_id][4]);

            break;
            case 4:
                pixels = getSize(_id) * Integer.parseInt(SkillData.skillTable[_id][5]) + Integer.parseInt(SkillData.skillTable[_id][4]);

            break;
        }
        return pixels;
    }
    
    /**
     * Type 1 is size times column 7 plus column 5, type 3 is size times column 5 plus column 4,
     * and every other type gives 0.
     */
    public final int getCellOffset(int _id)
    {
        int offset = 0;
        switch (getType(_id))
        {
            case 1:
                offset = getSize(_id) * Integer.parseInt(SkillData.skillTable[_id][7]) + Integer.parseInt(SkillData.skillTable[_id][5]);

            break;
            case 3:
                offset = getSize(_id) * Integer.parseInt(SkillData.skillTable[_id][5]) + Integer.parseInt(SkillData.skillTable[_id][4]);

            break;
        }
        return offset;
    }
    
    /**
     * The column depends on type: 8 for type 1, 6 for type 3; other types return 0. getDefense,
     * getSpeed and getMagic follow the same pattern with their own columns.
     */
    public final int getPower(int _id) 
    {
        int atk = 0; 

        switch (Integer.parseInt(SkillData.skillTable[_id][0]))
        {
            case 1 :
                atk = Integer.parseInt(SkillData.skillTable[_id][8]); 
                
            break; 
            
            case 3 :
                atk = Integer.parseInt(SkillData.skillTable[_id][6]); 
                
            break;  
        }
     
        return atk; 
    } 
    
    public final int getDefense(int _id) 
    {        
        int def = 0; 

        switch (Integer.parseInt(SkillData.skillTable[_id][0])) 
        {
            case 1 : 
                def = Integer.parseInt(SkillData.skillTable[_id][10]); 
                
            break; 
            
            case 3 : 
                def = Integer.parseInt(SkillData.skillTable[_id][8]); 
               
            break; 
        } 
        
        return def; 
    }
    
    /**
     * The only stat with a type 2 column (6); type 1 reads column 11 and type 3 reads column 9.
     */
    public final int getSpeed(int _id)
    {
        int spd = 0; 

        switch (Integer.parseInt(SkillData.skillTable[_id][0]))
        {
            case 1 : 
                spd = Integer.parseInt(SkillData.skillTable[_id][11]); 
                
            break; 
            
            case 2 : 
                spd = Integer.parseInt(SkillData.skillTable[_id][6]); 
                
            break;  
            
            case 3 : 
                spd = Integer.parseInt(SkillData.skillTable[_id][9]); 
                
            break;  
        }
     
        return spd; 
    }

    public final int getMagic(int _id) 
    {
        int mag = 0; 

        switch (Integer.parseInt(SkillData.skillTable[_id][0]))
        {
            case 1 : 
                mag = Integer.parseInt(SkillData.skillTable[_id][9]); 
                
            break; 
            
            case 3 : 
                mag = Integer.parseInt(SkillData.skillTable[_id][7]);
                
            break; 
        }
     
        return mag; 
    }
      
    /**
     * Succeeds when the GameUtil.randomInt(1, 100) roll is at most _rate: with a roll of 40, rate
     * 40 succeeds and rate 39 fails.
     */
    public static boolean rollSuccess(int _rate)
    {
        boolean success = false;
        int rolledRate;
        if ((rolledRate = GameUtil.randomInt(1, 100)) <= _rate)
        {
            success = true;
        }

        return success;
    }

    /**
     * Opposite of rollSuccess under the same roll rule: returns false when the roll is at most
     * _rate.
     */
    public static boolean rollFailure(int _rate)
    {
        boolean success = true;
        int rolledRate;
        if ((rolledRate = GameUtil.randomInt(1, 100)) <= _rate)
        {
            success = false;
        }

        return success;
    }

    /**
     * Same rule and result as rollSuccess.
     */
    public static boolean rollCheck(int _rate)
    {
        boolean success = false;
        int rolledRate;
        if ((rolledRate = GameUtil.randomInt(1, 100)) <= _rate)
        {
            success = true;
        }

        return success;
    }
    
    /**
     * Picks at random among entries whose hero is not dead (the living party members). With no such entry the Vector is
     * empty and elementAt throws, so callers need at least one living hero.
     */
    public final int pickUnlockedIndex() 
    {
        Vector unlocked = new Vector(); 

        for (int i = 0; i < this.game.heroes.length; i++)
        {
            if (this.game.heroes[i].dead == false) 
            {
                // Indices are stored as decimal strings and parsed back at the end, so the result
                // is a position in game.heroes, not in this list.
                unlocked.addElement(new StringBuffer().append(i).toString()); 
            }
        }

        int index = Integer.parseInt(unlocked.elementAt(GameUtil.randomInt(0, unlocked.size())).toString()); 
        return index; 
    }
}
