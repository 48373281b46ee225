/*
 * Chooses a title and a fixed list of item ids by shop type and hands them to ShopPanel.loadItems;
 * a type outside 0 to 4 calls nothing, leaving the panel with no title or items.
 */
package unnamed;

public final class ShopCategoryPanel extends ShopPanel 
{  
    public ShopCategoryPanel(GameCanvas3 _canvas, int _type)
    {
        super(_canvas); 

        switch (_type)
        {
            case 0:
                int[] generalItems = {10, 11, 12, 13, 14, 15};
                super.loadItems("<Cửa hàng>", generalItems); 
             
            break; 
            
            case 1:       
                int[] weaponItems = {30, 39, 47, 62, 31, 40, 48, 55, 63, 32, 41, 49, 56, 64};
                super.loadItems("<Thương nhân vũ khí>", weaponItems); 
                
            break; 
            
            case 2:  
                int[] armorItems = {70, 77, 84, 91, 98, 71, 78, 85, 92, 99, 72, 79, 86, 93, 100};
                super.loadItems("<Thương nhân trang bị>", armorItems);
                
            break; 
            
            case 3:
                // The potion shop stocks ids 0 to 9 in order.
                int[] potionItems = new int[10]; 
                for (int i = 0; i < 10; i++)
                {
                    potionItems[i] = i;
                }
                    
                super.loadItems("<Thương nhân dược phẩm>", potionItems); 
                
            break; 
            
            case 4: 
                // The 29 ids of the weapon and armor lists combined, alternating their three
                // groups: a weapon group, then the matching armor group.
                int[] portableItems = {30, 39, 47, 62, 70, 77, 84, 91, 98, 31, 40, 48, 55, 63, 71, 78, 85, 92, 99, 32, 41, 49, 56, 64, 72, 79, 86, 93, 100};  
                super.loadItems("<Cửa hàng mang theo>", portableItems); 
                
            break; 
        }
    }
}
