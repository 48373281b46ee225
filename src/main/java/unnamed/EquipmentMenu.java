/*
 * Runs a character panel's equipment screen as a state machine driven by frames: the input
 * handlers record intent in flags, and paint hands off by state to a drawer that reads those flags
 * and picks the next state. From the slot list, the player can open a slot popup, read the
 * equipped item, and browse items from SkillBook.typeTwoSkills[0] that fit the slot. The player
 * can then view, compare, equip or unequip through EquipTable. Item rows come from
 * ChapterData.items: column 1 is used as the name, column 2 as the description, columns 3 and 4
 * are matched against member and slot, and columns from 5 on hold stat ids.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class EquipmentMenu {
   /**
    * Owning panel; supplies the party, portrait sprites, number image, tab bar, banners and the
    * sibling tabs used below.
    */
   private CharacterPanel host;
   /**
    * Six-row slot list; its selection is the slot index into EquipTable.equipSlots[member] in
    * every state.
    */
   private ListMenu2 listMenu;
   /**
    * Shared by state 1 (slot popup) and state 3 (candidate list). In states 4 to 6 its selection
    * indexes the findItemsForSlot result, so it must keep that selection until the candidate has
    * been acted on.
    */
   private ListMenu2 choiceMenu;
   /**
    * Popup of actions for the chosen candidate in state 4.
    */
   private ListMenu2 actionMenu;
   /**
    * Scrollable text page used by states 2, 5 and 6.
    */
   private ScrollDialog infoPanel;
   /**
    * Party position from 0 to count() - 1; paint maps 0, 1 and 2 to firstHero, secondHero and
    * thirdHero, and any other value to member 0.
    */
   private int selectedSlot;
   /**
    * Screen state: 0 slot list with stats, 1 slot popup, 2 equipped item text, 3 candidate list, 4
    * candidate actions, 5 candidate text, 6 comparison text, 7 no-candidates message, 8
    * equip-refused message.
    */
   private int state;
   /**
    * Set by a confirm input; the current state's drawer acts on it during the next paint and
    * clears it.
    */
   private boolean actionPending;
   /**
    * Set by a cancel input or by a back-out entry; the current drawer steps back one state and
    * clears it.
    */
   private boolean finished;
   /**
    * Dialog for states 7 and 8; reset after each close so it can be shown again.
    */
   private MessageBox2 messageBox;
   /**
    * Names of the state 3 candidates, built once per visit. drawDetail nulls this array, so a null
    * value means the backdrop and the list still need building.
    */
   private String[] itemNames;
   /**
    * Hero id whose equipment names drawDetail lists; it changes only while host.inTabContent is
    * true.
    */
   private int currentIndex;
   /**
    * In states 4, 7 and 8, becomes true once drawDetail has been painted as the backdrop, so later
    * frames repaint only the popup or dialog over it.
    */
   private boolean initialized;
   /**
    * State 3 phase: 0 checks for candidates, 1 shows them.
    */
   private int subState;
   /**
    * Item id shown by state 5, resolved in that state's first phase.
    */
   private int selectedItem;
   /**
    * State 5 phase: 0 resolves selectedItem, 1 draws it.
    */
   private int detailState;
   /**
    * Comparison text built once on entry to state 6 and dropped on exit.
    */
   private String detailText;
   /**
    * State 6 phase: 0 builds detailText, 1 draws it.
    */
   private int textState;

   /**
    * Creates the three list menus on the shared UiRenderer palette and starts the equipment list
    * on the first hero.
    */
   public EquipmentMenu(CharacterPanel host) {
      this.host = host;
      this.listMenu = new ListMenu2(UiRenderer.palette);
      this.choiceMenu = new ListMenu2(UiRenderer.palette);
      this.actionMenu = new ListMenu2(UiRenderer.palette);
      this.infoPanel = new ScrollDialog(0);
      this.messageBox = new MessageBox2();
      this.currentIndex = host.game.party.firstHero;
   }

   /**
    * Writes the entry for a stat that only the current item has. For the current item's stat at
    * position index, it appends label:0->value/, where value is
    * SkillBook.skillLevels[currentItem][index + 1]. It appends nothing when the new item's stat
    * ids, columns 5 to 4 + newCount, also contain statId, because appendLevel has already written
    * that stat.
    */
   private static void appendRequirement(int newCount, int index, int newItem, int currentItem, StringBuffer buffer, int statId, String label) {
      boolean found = false;

      for(int i = 0; i < newCount; ++i) {
         if (Integer.parseInt(ChapterData.items[newItem][i + 5]) == statId) {
            found = true;
         }
      }

      if (!found) {
         buffer.append(new StringBuffer(String.valueOf(label)).append(":0->").toString());
         buffer.append(SkillBook.skillLevels[currentItem][index + 1]);
         buffer.append("/");
      }

   }

   /**
    * Writes label:newValue->currentValue/ for the new item's stat at position index, with newValue
    * from skillLevels[newItem][index + 1]. currentValue comes from the current item's entry with
    * the same stat id, or is 0 if there is none. If the current item lists statId more than once,
    * each match appends its own ->value/ part.
    */
   private static void appendLevel(StringBuffer buffer, int currentCount, int currentItem, int statId, String label, int newItem, int index) {
      buffer.append(new StringBuffer(String.valueOf(label)).append(":").toString());
      buffer.append(SkillBook.skillLevels[newItem][index + 1]);
      boolean found = false;

      for(int i = 0; i < currentCount; ++i) {
         if (Integer.parseInt(ChapterData.items[currentItem][i + 5]) == statId) {
            buffer.append("->");
            buffer.append(SkillBook.skillLevels[currentItem][i + 1]);
            buffer.append("/");
            found = true;
         }
      }

      if (!found) {
         buffer.append("->");
         buffer.append("0");
         buffer.append("/");
      }

   }

   /**
    * Draws the slot popup over the previous frame and acts on a confirm. An empty slot (-1) offers
    * two entries: 0 opens the candidate list and 1 backs out. A filled slot offers four: 0 opens
    * the candidate list, 1 unequips, 2 shows the equipped item's text, and 3 backs out. Any
    * back-out resets the popup and returns to state 0 in the same call, because finished is
    * checked after the confirm is handled.
    */
   private void drawChoice(Graphics g, int member) {
      if (EquipTable.equipSlots[member][this.listMenu.getSelected()] == -1) {
         this.choiceMenu.drawPopup(g, new String[]{"Chọn", "Trở lại"});
         if (this.actionPending) {
            if (this.choiceMenu.getSelected() == 1) {
               this.finished = true;
            } else {
               this.state = 3;
            }

            this.actionPending = false;
         }
      } else {
         this.choiceMenu.drawPopup(g, new String[]{"Chọn", "Gỡ", "Xem", "Trở lại"});
         if (this.actionPending) {
            if (this.choiceMenu.getSelected() == 3) {
               this.finished = true;
            } else if (this.choiceMenu.getSelected() == 2) {
               this.state = 2;
            } else if (this.choiceMenu.getSelected() == 0) {
               this.state = 3;
               this.choiceMenu.reset();
            } else if (this.choiceMenu.getSelected() == 1) {
               EquipTable.clearSlot(member, this.listMenu.getSelected());
               // The equip tab's main menu is reset after every change to EquipTable, here and
               // after a successful equip.
               this.host.equipTab.mainMenu.reset();
               this.finished = true;
            }

            this.actionPending = false;
         }
      }

      if (this.finished) {
         this.choiceMenu.reset();
         this.state = 0;
         this.finished = false;
      }

   }

   /**
    * Paints the slot-list screen: tab bar, portrait panel with the animated portrait and name, the
    * six equipment names, and seven stat values for member. While host.inTabContent is true, it
    * gives the portrait at the cursor frame 3 and the others frame 7, and points currentIndex at
    * that hero. Otherwise all portraits use frame 7. Other states paint this once as a backdrop.
    */
   private void drawDetail(Graphics g, int x, int y, int member) {
      this.host.paintTabBar(g, x, y);
      // The list is five glyph widths of the UI font; the left panel takes what remains of the
      // 194-pixel content width, less a 4-pixel gap.
      int listWidth = GameConfig.uiFont.charWidth('\u56fd') * 5;
      UiRenderer.drawPanelLight(g, x + 23, y + 65, 194 - listWidth - 4, 63, true);
      // A shift binds looser than addition, so this is ((x + 46 + panelWidth) >> 1) + (x >> 1).
      // With x = 0 and listWidth = 60, the panel is 130 wide and centerX = 88, the panel's middle
      // (23 + 65).
      int centerX = (x + 23 + (194 - listWidth - 4) + 23 >> 1) + (x >> 1);
      this.host.portraitSprite.setPosition(centerX, y + 105);
      if (this.host.portraitSprite2 != null) {
         this.host.portraitSprite2.setPosition(centerX, y + 105);
      }

      if (this.host.portraitSprite3 != null) {
         this.host.portraitSprite3.setPosition(centerX, y + 105);
      }

      if (this.host.inTabContent) {
         if (this.selectedSlot == 0) {
            CharacterPanel.applySpriteFrame(this.host.portraitSprite, 3);
            CharacterPanel.applySpriteFrame(this.host.portraitSprite2, 7);
            CharacterPanel.applySpriteFrame(this.host.portraitSprite3, 7);
            this.currentIndex = this.host.game.party.firstHero;
         } else if (this.selectedSlot == 1) {
            CharacterPanel.applySpriteFrame(this.host.portraitSprite2, 3);
            CharacterPanel.applySpriteFrame(this.host.portraitSprite3, 7);
            CharacterPanel.applySpriteFrame(this.host.portraitSprite, 7);
            this.currentIndex = this.host.game.party.secondHero;
         } else if (this.selectedSlot == 2) {
            CharacterPanel.applySpriteFrame(this.host.portraitSprite3, 3);
            CharacterPanel.applySpriteFrame(this.host.portraitSprite2, 7);
            CharacterPanel.applySpriteFrame(this.host.portraitSprite, 7);
            this.currentIndex = this.host.game.party.thirdHero;
         }
      } else {
         if (this.host.portraitSprite3 != null) {
            CharacterPanel.applySpriteFrame(this.host.portraitSprite3, 7);
         }

         if (this.host.portraitSprite2 != null) {
            CharacterPanel.applySpriteFrame(this.host.portraitSprite2, 7);
         }

         if (this.host.portraitSprite != null) {
            CharacterPanel.applySpriteFrame(this.host.portraitSprite, 7);
         }
      }

      // Clearing the candidate names on every backdrop paint makes the next visit to state 3
      // rebuild its list.
      this.clearItemNames();
      // The name list follows currentIndex, while the stat values below use the member argument.
      String[] equipNames = getEquipNames(this.currentIndex);
      // The list sits at the right edge, its left side at 223 + x - listWidth - 5, with six rows.
      this.listMenu.drawList(g, equipNames, 223 + x - listWidth - 5, y + 65, listWidth, 6);
      UiRenderer.drawPanelLight(g, x + 23, y + 65 + 66, 194 - listWidth - 4, 135, true);
      UiRenderer.drawMeterRight(g, 0);
      UiRenderer.drawMeter(g, 1);
      if (this.host.inTabContent) {
         UiRenderer.drawBlinkBar(g, centerX - 25, y + 42 + 45, 50, true);
      }

      // The header icon is the top 15x15 cell of attributeTab.statIcons. Anchor 20 is Graphics.TOP |
      // Graphics.LEFT.
      g.setClip(x + 36, y + 137, 15, 15);
      g.drawImage(this.host.attributeTab.statIcons, x + 36, y + 137, 20);
      this.host.paintWordBanner(g, x + 54, y + 138, 4);
      this.host.paintWordBanner(g, x + 79, y + 138, 18);

      // Six more stat rows, 18 pixels apart. Row i clips a 15x15 cell at its own y and shifts the
      // image up so that cell i + 7 of the icon strip shows. For example, i = 0 draws the image
      // 105 pixels above the clip, revealing cell 7.
      for(int i = 0; i < 6; ++i) {
         g.setClip(x + 36, y + 137 + i * 18 + 18, 15, 15);
         g.drawImage(this.host.attributeTab.statIcons, x + 36, y + 137 + i * 18 - (i + 7) * 15 + 18, 20);
         this.host.paintWordBanner(g, x + 54, i * 18 + 156 + y, i + 11);
         this.host.paintWordBanner(g, x + 79, i * 18 + 156 + y, 18);
      }

      // The seven values, at 18-pixel steps from y + 140, line up with the header row and the six
      // icon rows; the second boolean argument is false for attack and defense and true for the
      // five rates.
      GameUtil.drawNumber(this.host.num2Image, g, PlayerStats.attackPower(member), x + 88, y + 140, 7, 10, true, false, 0);
      GameUtil.drawNumber(this.host.num2Image, g, PlayerStats.defensePower(member), x + 88, y + 158, 7, 10, true, false, 0);
      GameUtil.drawNumber(this.host.num2Image, g, PlayerStats.totalHitRate(member), x + 88, y + 176, 7, 10, true, true, 0);
      GameUtil.drawNumber(this.host.num2Image, g, PlayerStats.totalDodgeRate(member), x + 88, y + 194, 7, 10, true, true, 0);
      GameUtil.drawNumber(this.host.num2Image, g, PlayerStats.totalCritRate(member), x + 88, y + 212, 7, 10, true, true, 0);
      GameUtil.drawNumber(this.host.num2Image, g, PlayerStats.totalCritDamage(member), x + 88, y + 230, 7, 10, true, true, 0);
      GameUtil.drawNumber(this.host.num2Image, g, PlayerStats.totalBlockRate(member), x + 88, y + 248, 7, 10, true, true, 0);
      // Resets the clip left from the last icon cell so the portrait and name are not cut off.
      g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
      // Only the portrait at the cursor is updated and painted.
      if (this.selectedSlot == 0) {
         this.host.portraitSprite.update();
         this.host.portraitSprite.paint(g);
      } else if (this.selectedSlot == 1) {
         this.host.portraitSprite2.update();
         this.host.portraitSprite2.paint(g);
      } else if (this.selectedSlot == 2) {
         this.host.portraitSprite3.update();
         this.host.portraitSprite3.paint(g);
      }

      this.host.paintNameBanner(g, centerX, y + 107, member);
   }

   /**
    * Nulls each entry and then the array; drawItemList takes the null array as the signal to
    * rebuild.
    */
   private void clearItemNames() {
      if (this.itemNames != null) {
         for(int i = 0; i < this.itemNames.length; ++i) {
            this.itemNames[i] = null;
         }

         this.itemNames = null;
      }

   }

   /**
    * State 2 shows the name and description of the item in the selected slot. It is reached only
    * from the filled-slot popup, so the slot id is not -1 here. Closing resets the popup and the
    * scroll and returns to state 0.
    */
   private void drawInfo(Graphics g, int x, int y, int member) {
      this.host.paintTabBar(g, x, y);
      int item = EquipTable.equipSlots[member][this.listMenu.getSelected()];
      this.infoPanel.drawHighlighted(g, ChapterData.items[item][1], ChapterData.items[item][2]);
      UiRenderer.drawMeterRight(g, 0);
      if (this.finished) {
         this.choiceMenu.reset();
         this.infoPanel.resetScroll();
         this.finished = false;
         this.state = 0;
      }

   }

   /**
    * State 3 runs in two phases. Phase 0 only checks for candidates and paints nothing; an empty
    * result goes to the state 7 message. On its first frame, phase 1 paints drawDetail as the
    * backdrop and then fills itemNames; the order matters because drawDetail clears itemNames.
    * Name i belongs to candidate i, so the popup selection indexes the same findItemsForSlot list
    * that states 4 to 6 look up again.
    */
   private void drawItemList(Graphics g, int x, int y, int member) {
      switch(this.subState) {
      case 0:
         String[] items = findItemsForSlot(member, this.listMenu.getSelected());
         if (items.length != 0) {
            this.subState = 1;
         } else {
            this.state = 7;
         }
         break;
      case 1:
         if (this.itemNames == null) {
            g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
            this.drawDetail(g, x, y, member);
            this.itemNames = new String[findItemsForSlot(member, this.listMenu.getSelected()).length];

            for(int i = 0; i < this.itemNames.length; ++i) {
               int item = Integer.parseInt(findItemsForSlot(member, this.listMenu.getSelected())[i]);
               this.itemNames[i] = ChapterData.items[item][1];
            }
         }

         this.choiceMenu.drawPopup(g, this.itemNames, 5);
         if (this.finished) {
            this.subState = 0;
            this.state = 0;
            this.finished = false;
            this.choiceMenu.reset();
         }

         // A confirm moves to the action menu and keeps choiceMenu's selection, since later states
         // read it.
         if (this.actionPending) {
            this.subState = 0;
            this.state = 4;
            this.actionPending = false;
         }
      }

   }

   /**
    * Builds the six slot labels for a hero in listMenu row order. An equipped slot shows its
    * item's column 1. An empty slot (-1) shows that slot's GameConfig prompt followed by
    * "<Không>".
    */
   private static String[] getEquipNames(int member) {
      String[] names = new String[6];
      if (EquipTable.equipSlots[member][0] == -1) {
         names[0] = new StringBuffer(String.valueOf(GameConfig.promptTitle)).append("<Không>").toString();
      } else {
         names[0] = ChapterData.items[EquipTable.equipSlots[member][0]][1];
      }

      if (EquipTable.equipSlots[member][1] == -1) {
         names[1] = new StringBuffer(String.valueOf(GameConfig.promptBody)).append("<Không>").toString();
      } else {
         names[1] = ChapterData.items[EquipTable.equipSlots[member][1]][1];
      }

      if (EquipTable.equipSlots[member][2] == -1) {
         names[2] = new StringBuffer(String.valueOf(GameConfig.promptNote)).append("<Không>").toString();
      } else {
         names[2] = ChapterData.items[EquipTable.equipSlots[member][2]][1];
      }

      if (EquipTable.equipSlots[member][3] == -1) {
         names[3] = new StringBuffer(String.valueOf(GameConfig.promptHint)).append("<Không>").toString();
      } else {
         names[3] = ChapterData.items[EquipTable.equipSlots[member][3]][1];
      }

      if (EquipTable.equipSlots[member][4] == -1) {
         names[4] = new StringBuffer(String.valueOf(GameConfig.promptFooter)).append("<Không>").toString();
      } else {
         names[4] = ChapterData.items[EquipTable.equipSlots[member][4]][1];
      }

      if (EquipTable.equipSlots[member][5] == -1) {
         names[5] = new StringBuffer(String.valueOf(GameConfig.promptExtra)).append("<Không>").toString();
      } else {
         names[5] = ChapterData.items[EquipTable.equipSlots[member][5]][1];
      }

      return names;
   }

   /**
    * Returns, as decimal strings in SkillBook.typeTwoSkills[0] order, each item id whose column 4
    * equals GameUtil.getString(slot) and whose column 3 equals GameUtil.getString(member) or
    * GameUtil.getString(6). An id that passes both tests is added once, because the second test
    * sits in an else branch. No matches gives an empty array. The list is recomputed on each call,
    * so callers agree on indexes only while that vector is unchanged.
    */
   private static String[] findItemsForSlot(int member, int slot) {
      Vector matches = new Vector();

      for(int i = 0; i < SkillBook.typeTwoSkills[0].size(); ++i) {
         int item = Integer.parseInt(SkillBook.typeTwoSkills[0].elementAt(i).toString());
         if (ChapterData.items[item][3].equals(GameUtil.getString(member)) && ChapterData.items[item][4].equals(GameUtil.getString(slot))) {
            matches.addElement(new StringBuffer(String.valueOf(item)).toString());
         } else if (ChapterData.items[item][3].equals(GameUtil.getString(6)) && ChapterData.items[item][4].equals(GameUtil.getString(slot))) {
            matches.addElement(new StringBuffer(String.valueOf(item)).toString());
         }
      }

      String[] result = new String[matches.size()];

      for(int i = 0; i < result.length; ++i) {
         result[i] = matches.elementAt(i).toString();
      }

      return result;
   }

   /**
    * Builds the state 6 comparison text. It starts with "Cần cấp:" and column 0 of
    * SkillBook.skillLevels for the new item, then for the equipped one. After that comes one entry
    * per stat of the new item (appendLevel), then one per stat that only the equipped item has
    * (appendRequirement). Stat ids outside 0 to 13 are skipped. currentItem must be a real item
    * id, not -1.
    */
   private String buildRequirementText(int newItem, int currentItem) {
      StringBuffer buffer = new StringBuffer();
      buffer.append("Cần cấp:");
      buffer.append(SkillBook.skillLevels[newItem][0]);
      buffer.append("->");
      buffer.append(SkillBook.skillLevels[currentItem][0]);
      buffer.append("/");
      // Example: a new item row of length 7 lists stat ids at columns 5 and 6, say 0 and 2, and an
      // equipped row of length 6 lists 3 at column 5. The text becomes the level entry, then
      // nameText:n1->0/, effectText:n2->0/, then rankText:0->c1/. Here n1 and n2 are
      // skillLevels[newItem][1] and [2], and c1 is skillLevels[currentItem][1].
      int newCount = ChapterData.items[newItem].length - 5;
      int currentCount = ChapterData.items[currentItem].length - 5;

      int i;
      for(i = 0; i < newCount; ++i) {
         switch(Integer.parseInt(ChapterData.items[newItem][i + 5])) {
         case 0:
            appendLevel(buffer, currentCount, currentItem, 0, SkillBook.nameText, newItem, i);
            break;
         case 1:
            appendLevel(buffer, currentCount, currentItem, 1, SkillBook.infoText, newItem, i);
            break;
         case 2:
            appendLevel(buffer, currentCount, currentItem, 2, SkillBook.effectText, newItem, i);
            break;
         case 3:
            appendLevel(buffer, currentCount, currentItem, 3, SkillBook.rankText, newItem, i);
            break;
         case 4:
            appendLevel(buffer, currentCount, currentItem, 4, SkillBook.statText, newItem, i);
            break;
         case 5:
            appendLevel(buffer, currentCount, currentItem, 5, SkillBook.hintText, newItem, i);
            break;
         case 6:
            appendLevel(buffer, currentCount, currentItem, 6, SkillBook.descText, newItem, i);
            break;
         case 7:
            appendLevel(buffer, currentCount, currentItem, 7, SkillBook.costText, newItem, i);
            break;
         case 8:
            appendLevel(buffer, currentCount, currentItem, 8, SkillBook.rewardText, newItem, i);
            break;
         case 9:
            appendLevel(buffer, currentCount, currentItem, 9, SkillBook.menuText, newItem, i);
            break;
         default:
            break;
         case 10:
            appendLevel(buffer, currentCount, currentItem, 10, SkillBook.helpText, newItem, i);
            break;
         case 11:
            appendLevel(buffer, currentCount, currentItem, 11, SkillBook.titleText, newItem, i);
            break;
         case 12:
            appendLevel(buffer, currentCount, currentItem, 12, SkillBook.footerText, newItem, i);
            break;
         case 13:
            appendLevel(buffer, currentCount, currentItem, 13, SkillBook.promptText, newItem, i);
         }
      }

      // The second pass covers the equipped item's stats; appendRequirement skips ids the first
      // pass already wrote.
      for(i = 0; i < currentCount; ++i) {
         switch(Integer.parseInt(ChapterData.items[currentItem][i + 5])) {
         case 0:
            appendRequirement(newCount, i, newItem, currentItem, buffer, 0, SkillBook.nameText);
            break;
         case 1:
            appendRequirement(newCount, i, newItem, currentItem, buffer, 1, SkillBook.infoText);
            break;
         case 2:
            appendRequirement(newCount, i, newItem, currentItem, buffer, 2, SkillBook.effectText);
            break;
         case 3:
            appendRequirement(newCount, i, newItem, currentItem, buffer, 3, SkillBook.rankText);
            break;
         case 4:
            appendRequirement(newCount, i, newItem, currentItem, buffer, 4, SkillBook.statText);
            break;
         case 5:
            appendRequirement(newCount, i, newItem, currentItem, buffer, 5, SkillBook.hintText);
            break;
         case 6:
            appendRequirement(newCount, i, newItem, currentItem, buffer, 6, SkillBook.descText);
            break;
         case 7:
            appendRequirement(newCount, i, newItem, currentItem, buffer, 7, SkillBook.costText);
            break;
         case 8:
            appendRequirement(newCount, i, newItem, currentItem, buffer, 8, SkillBook.rewardText);
            break;
         case 9:
            appendRequirement(newCount, i, newItem, currentItem, buffer, 9, SkillBook.menuText);
            break;
         default:
            break;
         case 10:
            appendRequirement(newCount, i, newItem, currentItem, buffer, 10, SkillBook.helpText);
            break;
         case 11:
            appendRequirement(newCount, i, newItem, currentItem, buffer, 11, SkillBook.titleText);
            break;
         case 12:
            appendRequirement(newCount, i, newItem, currentItem, buffer, 12, SkillBook.footerText);
            break;
         case 13:
            appendRequirement(newCount, i, newItem, currentItem, buffer, 13, SkillBook.promptText);
         }
      }

      return buffer.toString();
   }

   /**
    * State 4 offers actions for the candidate chosen in state 3. The popup has three entries for
    * an empty slot and four for a filled one, so the same index means different things. With an
    * empty slot, 1 views and 2 backs out; with a filled slot, 1 compares (state 6) and 2 views
    * (state 5). Index 0 calls EquipTable.tryEquip: a refusal goes to the state 8 message, and
    * success resets the menus and returns to state 0.
    */
   private void drawActionMenu(Graphics g, int x, int y, int member) {
      if (!this.initialized) {
         g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
         this.drawDetail(g, x, y, member);
         this.initialized = true;
      }

      if (EquipTable.equipSlots[member][this.listMenu.getSelected()] == -1) {
         this.actionMenu.drawPopup(g, new String[]{"Trang bị", "Xem", "Trở lại"});
      } else {
         this.actionMenu.drawPopup(g, new String[]{"Trang bị", "So", "Xem", "Trở lại"});
      }

      // finished is checked before actionPending, so a back-out entry chosen this frame only sets
      // finished and takes effect on the next frame, returning to state 3.
      if (this.finished) {
         this.initialized = false;
         this.state = 3;
         this.finished = false;
         this.actionMenu.reset();
      }

      if (this.actionPending) {
         if (this.actionMenu.getSelected() == 1) {
            if (EquipTable.equipSlots[member][this.listMenu.getSelected()] == -1) {
               this.state = 5;
            } else {
               this.state = 6;
            }
         } else {
            int item;
            if (this.actionMenu.getSelected() == 0) {
               item = Integer.parseInt(findItemsForSlot(member, this.listMenu.getSelected())[this.choiceMenu.getSelected()]);
               if (!EquipTable.tryEquip(member, this.listMenu.getSelected(), item)) {
                  this.state = 8;
               } else {
                  this.host.equipTab.mainMenu.reset();
                  this.state = 0;
                  this.actionMenu.reset();
                  this.choiceMenu.reset();
               }
            } else if (this.actionMenu.getSelected() == 2) {
               if (EquipTable.equipSlots[member][this.listMenu.getSelected()] == -1) {
                  this.finished = true;
               } else {
                  this.state = 5;
               }
            } else if (this.actionMenu.getSelected() == 3) {
               this.finished = true;
            }
         }

         this.actionPending = false;
         // Clearing initialized makes whatever is shown next repaint its backdrop first.
         this.initialized = false;
      }

   }

   /**
    * State 5: the first frame resolves the candidate's item id from the choiceMenu selection and
    * draws only the tab bar. Later frames show that item's text. Closing resets the scroll and
    * returns to state 4.
    */
   private void drawInfoPage(Graphics g, int x, int y, int member) {
      this.host.paintTabBar(g, x, y);
      switch(this.detailState) {
      case 0:
         this.selectedItem = Integer.parseInt(findItemsForSlot(member, this.listMenu.getSelected())[this.choiceMenu.getSelected()]);
         this.detailState = 1;
         break;
      case 1:
         this.infoPanel.drawHighlighted(g, ChapterData.items[this.selectedItem][1], ChapterData.items[this.selectedItem][2]);
         UiRenderer.drawMeterRight(g, 0);
         if (this.finished) {
            this.detailState = 0;
            this.selectedItem = 0;
            this.finished = false;
            this.infoPanel.resetScroll();
            this.state = 4;
         }
      }

   }

   /**
    * State 6: the first frame compares the chosen candidate against the item in the selected slot,
    * which is filled on every path into this state. Later frames show the text under "So trang
    * bị". Closing drops the text and returns to state 4.
    */
   private void drawCountPage(Graphics g, int x, int y, int member) {
      this.host.paintTabBar(g, x, y);
      switch(this.textState) {
      case 0:
         this.detailText = this.buildRequirementText(Integer.parseInt(findItemsForSlot(member, this.listMenu.getSelected())[this.choiceMenu.getSelected()]), EquipTable.equipSlots[member][this.listMenu.getSelected()]);
         this.textState = 1;
         break;
      case 1:
         this.infoPanel.drawHighlighted(g, "So trang bị", this.detailText);
         UiRenderer.drawMeterRight(g, 0);
         if (this.finished) {
            this.textState = 0;
            this.detailText = null;
            this.finished = false;
            this.infoPanel.resetScroll();
            this.state = 4;
         }
      }

   }

   /**
    * Drops every held reference. paint and the handlers dereference host and the menus, so the
    * object must not be used after this call.
    */
   public final void dispose() {
      if (this.host != null) {
         this.host = null;
      }

      if (this.listMenu != null) {
         this.listMenu = null;
      }

      if (this.choiceMenu != null) {
         this.choiceMenu = null;
      }

      if (this.actionMenu != null) {
         this.actionMenu = null;
      }

      if (this.infoPanel != null) {
         this.infoPanel = null;
      }

      if (this.messageBox != null) {
         this.messageBox = null;
      }

      if (this.itemNames != null) {
         for(int i = 0; i < this.itemNames.length; ++i) {
            this.itemNames[i] = null;
         }

         this.itemNames = null;
      }

      if (this.detailText != null) {
         this.detailText = null;
      }

   }

   /**
    * Keys only set flags or move the party cursor, and the painters act on the flags. keyBack
    * leaves tab content in state 0 and cancels in the menus. keyFire confirms like keyOk and
    * keyCenter.
    */
   public final void handleKey(int keyCode) {
      // State 0: left and right move the party cursor with wrap-around, back leaves tab content,
      // and a confirm opens the slot popup. Every key also reaches listMenu.
      if (this.state == 0) {
         if (keyCode != GameConfig.arrowRight && keyCode != GameConfig.keyRight) {
            if (keyCode != GameConfig.arrowLeft && keyCode != GameConfig.keyLeft) {
               if (keyCode == GameConfig.keyBack) {
                  this.host.inTabContent = false;
               } else if (keyCode == GameConfig.keyOk || keyCode == GameConfig.keyCenter || keyCode == GameConfig.keyFire) {
                  this.state = 1;
               }
            } else {
               // wraps to the last party member when moving back from the first
               if (this.selectedSlot-- == 0) {
                  this.selectedSlot = this.host.game.party.count() - 1;
               }
            }
         } else {
            // The post-increment compares the old value: with 3 members, slot 2 becomes 0 and any
            // other slot moves up by one.
            if (this.selectedSlot++ == this.host.game.party.count() - 1) {
               this.selectedSlot = 0;
            }
         }

         this.listMenu.handleKey(keyCode);
      } else if (this.state == 1) {
         if (keyCode == GameConfig.keyBack) {
            this.finished = true;
         } else if (keyCode == GameConfig.keyOk || keyCode == GameConfig.keyCenter || keyCode == GameConfig.keyFire) {
            this.actionPending = true;
         }

         this.choiceMenu.handleKey(keyCode);
      } else if (this.state == 2) {
         // Info pages close on keyBack, keyOk or keyCenter, and every key also reaches the panel for
         // scrolling.
         if (keyCode == GameConfig.keyBack || keyCode == GameConfig.keyOk || keyCode == GameConfig.keyCenter) {
            this.finished = true;
         }

         this.infoPanel.onKeyPress(keyCode);
      } else if (this.state == 3) {
         if (keyCode == GameConfig.keyBack) {
            this.finished = true;
         } else if (keyCode == GameConfig.keyOk || keyCode == GameConfig.keyCenter || keyCode == GameConfig.keyFire) {
            this.actionPending = true;
         }

         this.choiceMenu.handleKey(keyCode);
      } else if (this.state == 4) {
         if (keyCode == GameConfig.keyBack) {
            this.finished = true;
         } else if (keyCode == GameConfig.keyOk || keyCode == GameConfig.keyCenter || keyCode == GameConfig.keyFire) {
            this.actionPending = true;
         }

         this.actionMenu.handleKey(keyCode);
      } else if (this.state == 5) {
         if (keyCode == GameConfig.keyBack || keyCode == GameConfig.keyOk || keyCode == GameConfig.keyCenter) {
            this.finished = true;
         }

         this.infoPanel.onKeyPress(keyCode);
      } else if (this.state == 6) {
         if (keyCode == GameConfig.keyBack || keyCode == GameConfig.keyOk || keyCode == GameConfig.keyCenter) {
            this.finished = true;
         }

         this.infoPanel.onKeyPress(keyCode);
      } else if (this.state == 7 || this.state == 8) {
         this.messageBox.handleKeyPress(keyCode);
      }

   }

   /**
    * Pointer counterpart of handleKey. regionRight and regionLeft step the member forward and back,
    * regionFire or pointerYes confirm, and pointerNo cancels or leaves tab content.
    */
   public final void handlePointer(int x, int y) {
      // Pointer presses follow the same transitions as handleKey, checked against GameConfig
      // regions in order. In state 0, a press on none of them changes no state but still reaches
      // listMenu.
      if (this.state == 0) {
         if (GameUtil.hitTest(x, y, GameConfig.regionRight, true)) {
            if (this.selectedSlot++ == this.host.game.party.count() - 1) {
               this.selectedSlot = 0;
            }
         } else if (GameUtil.hitTest(x, y, GameConfig.regionLeft, true)) {
            if (this.selectedSlot-- == 0) {
               this.selectedSlot = this.host.game.party.count() - 1;
            }
         } else if (!GameUtil.hitTest(x, y, GameConfig.regionFire, true) && !GameUtil.hitTest(x, y, GameConfig.pointerYes, true)) {
            if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true)) {
               this.host.inTabContent = false;
            }
         } else {
            this.state = 1;
         }

         this.listMenu.handlePointer(x, y);
      } else if (this.state == 1) {
         if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true)) {
            this.finished = true;
         } else if (GameUtil.hitTest(x, y, GameConfig.regionFire, true) || GameUtil.hitTest(x, y, GameConfig.pointerYes, true)) {
            this.actionPending = true;
         }

         this.choiceMenu.handlePointer(x, y);
      } else if (this.state == 2) {
         // On text pages, pointerNo or regionFire closes the page; pointerYes does not.
         if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true) || GameUtil.hitTest(x, y, GameConfig.regionFire, true)) {
            this.finished = true;
         }

         this.infoPanel.onPointerPress(x, y);
      } else if (this.state == 3) {
         if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true)) {
            this.finished = true;
         } else if (GameUtil.hitTest(x, y, GameConfig.regionFire, true) || GameUtil.hitTest(x, y, GameConfig.pointerYes, true)) {
            this.actionPending = true;
         }

         this.choiceMenu.handlePointer(x, y);
      } else if (this.state == 4) {
         if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true)) {
            this.finished = true;
         } else if (GameUtil.hitTest(x, y, GameConfig.regionFire, true) || GameUtil.hitTest(x, y, GameConfig.pointerYes, true)) {
            this.actionPending = true;
         }

         this.actionMenu.handlePointer(x, y);
      } else if (this.state == 5) {
         if (GameUtil.hitTest(x, y, GameConfig.regionFire, true) || GameUtil.hitTest(x, y, GameConfig.pointerNo, true)) {
            this.finished = true;
         }

         this.infoPanel.onPointerPress(x, y);
      } else if (this.state == 6) {
         if (GameUtil.hitTest(x, y, GameConfig.regionFire, true) || GameUtil.hitTest(x, y, GameConfig.pointerNo, true)) {
            this.finished = true;
         }

         this.infoPanel.onPointerPress(x, y);
      } else if (this.state == 7 || this.state == 8) {
         // The message box receives pointer presses through handleKeyRange.
         this.messageBox.handleKeyRange(x, y);
      }

   }

   /**
    * Maps the party cursor to a hero id and hands off by state; each drawer reads the flags the
    * input handlers set since the last frame.
    */
   public final void paint(Graphics g, int x, int y) {
      byte defaultMember = 0;
      int member;
      if (this.selectedSlot == 0) {
         member = this.host.game.party.firstHero;
      } else if (this.selectedSlot == 1) {
         member = this.host.game.party.secondHero;
      } else if (this.selectedSlot == 2) {
         member = this.host.game.party.thirdHero;
      } else {
         // Cursor positions past the third fall back to member 0.
         member = defaultMember;
      }

      switch(this.state) {
      case 0:
         this.drawDetail(g, x, y, member);
         break;
      case 1:
         this.drawChoice(g, member);
         break;
      case 2:
         this.drawInfo(g, x, y, member);
         break;
      case 3:
         this.drawItemList(g, x, y, member);
         break;
      case 4:
         this.drawActionMenu(g, x, y, member);
         break;
      case 5:
         this.drawInfoPage(g, x, y, member);
         break;
      case 6:
         this.drawCountPage(g, x, y, member);
         break;
      // No candidates: the backdrop is drawn once, then a message built from
      // GameConfig.itemNames[member]. When drawDialog returns true, the box is reset and the
      // screen returns to state 0.
      case 7:
         if (!this.initialized) {
            g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
            this.drawDetail(g, x, y, member);
            this.initialized = true;
         }

         if (this.messageBox.drawDialog(new StringBuffer("<").append(GameConfig.itemNames[member]).append("Không có>").toString(), g)) {
            this.initialized = false;
            this.messageBox.reset();
            this.state = 0;
         }
         break;
      // Equip refused: the same pattern, but it returns to the action menu in state 4 so another
      // action can be chosen.
      case 8:
         if (!this.initialized) {
            g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
            this.drawDetail(g, x, y, member);
            this.initialized = true;
         }

         if (this.messageBox.drawDialog(new StringBuffer("<").append(GameConfig.itemNames[member]).append("Cấp chưa đủ>").toString(), g)) {
            this.initialized = false;
            this.messageBox.reset();
            this.state = 4;
         }
      }

   }

   /**
    * Key releases matter only to the scroll panel on the text pages (states 2, 5 and 6).
    */
   public final void onKeyReleased(int keyCode) {
      if (this.state == 5 || this.state == 2 || this.state == 6) {
         this.infoPanel.onKeyRelease(keyCode);
      }

   }

   /**
    * On text pages, a pointer release passes only x to the panel's clearScrollFlags.
    */
   public final void onPointerReleased(int x, int y) {
      if (this.state == 5 || this.state == 2 || this.state == 6) {
         this.infoPanel.clearScrollFlags(x);
      }

   }
}
