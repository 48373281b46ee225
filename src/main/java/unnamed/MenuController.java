/*
 * Runs the tabbed game menu as a small state machine on the int state: 0 is the main list, and
 * other values show an info page, a help list and page, a volume adjuster, save and load dialogs,
 * or a buy/sell popup. handleKey and handlePointer only route input to the active widget and set
 * firePressed or backPressed. paint draws the current state, consumes those flags and makes the
 * state changes, so a press takes effect on the next paint. saveState, loadState and stepIndex are
 * sub-steps that advance by at most one per paint. setLabels and setRows must supply data before
 * state 1 is shown, and release drops every reference.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import zenmeRix.main.GameMidlet;

public class MenuController {
   /**
    * Current screen: -2 help page, 0 main list, 1 info page, 2 help list, 3 volume, 4 save, 5
    * load, 6 buy/sell popup.
    */
   public int state;
   /**
    * Save sub-step: 0 decides, 1 shows the success dialog, 2 shows the cannot-save dialog; it
    * returns to 0 when the dialog closes.
    */
   public int saveState;
   /**
    * Load sub-step: 0 checks for a save, 1 switches to the save screen, 2 shows the no-data
    * dialog.
    */
   public int loadState;
   public ListMenu2 mainMenu;
   public ListMenu2 subMenu;
   public ScrollDialog infoPanel;
   public MessageBox2 messageBox;
   public CharacterPanel host;
   /**
    * Filled by setLabels; the entries are the main list items, and labels[0] is also the first
    * text given to the info page.
    */
   public String[] labels;
   /**
    * Each row is {numeric id, text}; state 1 shows the text of the row whose id equals
    * StoryProgress.value.
    */
   public String[][] rows;
   public int[] values;
   /**
    * Set by the input handlers and cleared by paint once acted on.
    */
   public boolean firePressed;
   public boolean backPressed;
   /**
    * Sub-step of state 1: 0 looks up the row, 1 draws it.
    */
   public int stepIndex;
   public int selectedIndex;

   public MenuController(CharacterPanel host) {
      this.host = host;
      this.mainMenu = new ListMenu2(UiRenderer.palette);
      this.subMenu = new ListMenu2(UiRenderer.palette);
      this.infoPanel = new ScrollDialog(0);
      this.messageBox = new MessageBox2();
   }

   /**
    * Clears the label and row arrays entry by entry, then nulls every field. Any later handleKey
    * or paint would then dereference a null field, so this must be the last call.
    */
   public final void release() {
      int i;
      if (this.mainMenu != null) {
         this.mainMenu = null;
      }

      if (this.infoPanel != null) {
         this.infoPanel = null;
      }

      if (this.messageBox != null) {
         this.messageBox = null;
      }

      if (this.labels != null) {
         for(i = 0; i < this.labels.length; ++i) {
            this.labels[i] = null;
         }

         this.labels = null;
      }

      if (this.rows != null) {
         for(i = 0; i < this.rows.length; ++i) {
            for(int j = 0; j < this.rows[i].length; ++j) {
               this.rows[i][j] = null;
            }

            this.rows[i] = null;
         }

         this.rows = null;
      }

      if (this.values != null) {
         this.values = null;
      }

      if (this.subMenu != null) {
         this.subMenu = null;
      }

      if (this.host != null) {
         this.host = null;
      }

   }

   public final void handleKey(int keyCode) {
      // Back does not change state here; it clears host.inTabContent so that control returns to
      // the host.
      if (this.state == 0) {
         this.mainMenu.handleKey(keyCode);
         if (keyCode == GameConfig.keyFire || keyCode == GameConfig.keyOk || keyCode == GameConfig.keyCenter) {
            this.firePressed = true;
         }

         if (keyCode == GameConfig.keyBack) {
            this.host.inTabContent = false;
         }
      } else if (this.state == 1) {
         this.infoPanel.onKeyPress(keyCode);
         // The scrolling page closes on fire, back or centre, but not on the OK key as the lists
         // do.
         if (keyCode == GameConfig.keyFire || keyCode == GameConfig.keyBack || keyCode == GameConfig.keyCenter) {
            this.backPressed = true;
         }
      } else if (this.state == 2) {
         this.subMenu.handleKey(keyCode);
         if (keyCode == GameConfig.keyBack) {
            this.backPressed = true;
         } else if (keyCode == GameConfig.keyFire || keyCode == GameConfig.keyOk || keyCode == GameConfig.keyCenter) {
            this.firePressed = true;
         }
      } else if (this.state == -2) {
         this.infoPanel.onKeyPress(keyCode);
         if (keyCode == GameConfig.keyFire || keyCode == GameConfig.keyBack || keyCode == GameConfig.keyCenter) {
            this.backPressed = true;
         }
      } else if (this.state == 3) {
         // Left/up lowers and right/down raises the music level, clamped to 0..3. applyVolume runs
         // after every press, even when the clamp leaves the level unchanged; for example, at
         // level 3 a right press makes 4, which is clamped back to 3.
         if (keyCode == GameConfig.arrowLeft || keyCode == GameConfig.keyLeft || keyCode == GameConfig.arrowUp || keyCode == GameConfig.keyUp) {
            GameMidlet midlet = this.host.game.midlet;
            --midlet.musicLevel;
            if (this.host.game.midlet.musicLevel < 0) {
               this.host.game.midlet.musicLevel = 0;
            }

            this.host.game.midlet.applyVolume();
         } else if (keyCode == GameConfig.arrowRight || keyCode == GameConfig.keyRight || keyCode == GameConfig.arrowDown || keyCode == GameConfig.keyDown) {
            GameMidlet midlet = this.host.game.midlet;
            ++midlet.musicLevel;
            if (this.host.game.midlet.musicLevel > 3) {
               this.host.game.midlet.musicLevel = 3;
            }

            this.host.game.midlet.applyVolume();
         } else if (keyCode == GameConfig.keyBack || keyCode == GameConfig.keyFire || keyCode == GameConfig.keyCenter) {
            // The state is changed directly because paint case 3 reads no flags.
            this.state = 0;
         }
      } else if (this.state == 4) {
         // Input reaches the dialog only after saveState has left step 0, that is, while a dialog
         // is on screen.
         if (this.saveState != 0) {
            this.messageBox.handleKeyPress(keyCode);
         }
      } else if (this.state == 5) {
         // Only step 2 shows a dialog; steps 0 and 1 each last a single paint.
         if (this.loadState == 2) {
            this.messageBox.handleKeyPress(keyCode);
         }
      } else if (this.state == 6) {
         this.subMenu.handleKey(keyCode);
         if (keyCode == GameConfig.keyBack) {
            this.backPressed = true;
         } else if (keyCode == GameConfig.keyFire || keyCode == GameConfig.keyOk || keyCode == GameConfig.keyCenter) {
            this.firePressed = true;
         }
      }

   }

   /**
    * Mirrors handleKey with touch regions: pointerYes and regionFire act as fire, and pointerNo
    * acts as back.
    */
   public final void handlePointer(int x, int y) {
      if (this.state == 0) {
         this.mainMenu.handlePointer(x, y);
         if (GameUtil.hitTest(x, y, GameConfig.regionFire, true) || GameUtil.hitTest(x, y, GameConfig.pointerYes, true)) {
            this.firePressed = true;
         } else if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true)) {
            this.host.inTabContent = false;
         }
      } else if (this.state == 1) {
         this.infoPanel.onPointerPress(x, y);
         if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true) || GameUtil.hitTest(x, y, GameConfig.regionFire, true)) {
            this.backPressed = true;
         }
      } else if (this.state == 2) {
         this.subMenu.handlePointer(x, y);
         if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true)) {
            this.backPressed = true;
         } else if (GameUtil.hitTest(x, y, GameConfig.regionFire, true) || GameUtil.hitTest(x, y, GameConfig.pointerYes, true)) {
            this.firePressed = true;
         }
      } else if (this.state == -2) {
         this.infoPanel.onPointerPress(x, y);
         if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true) || GameUtil.hitTest(x, y, GameConfig.regionFire, true)) {
            this.backPressed = true;
         }
      } else if (this.state == 3) {
         // regionLeft and regionRight take the place of the arrow keys, with the same 0..3 clamp.
         if (GameUtil.hitTest(x, y, GameConfig.regionLeft, true)) {
            GameMidlet midlet = this.host.game.midlet;
            --midlet.musicLevel;
            if (this.host.game.midlet.musicLevel < 0) {
               this.host.game.midlet.musicLevel = 0;
            }

            this.host.game.midlet.applyVolume();
         } else if (GameUtil.hitTest(x, y, GameConfig.regionRight, true)) {
            GameMidlet midlet = this.host.game.midlet;
            ++midlet.musicLevel;
            if (this.host.game.midlet.musicLevel > 3) {
               this.host.game.midlet.musicLevel = 3;
            }

            this.host.game.midlet.applyVolume();
         } else if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true)) {
            this.state = 0;
         }
      } else if (this.state == 4) {
         if (this.saveState != 0) {
            // handleKeyRange is the dialog's pointer entry and is guarded the same way as the key
            // path.
            this.messageBox.handleKeyRange(x, y);
         }
      } else if (this.state == 5) {
         if (this.loadState == 2) {
            this.messageBox.handleKeyRange(x, y);
         }
      } else if (this.state == 6) {
         this.subMenu.handlePointer(x, y);
         if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true)) {
            this.backPressed = true;
         } else if (GameUtil.hitTest(x, y, GameConfig.regionFire, true) || GameUtil.hitTest(x, y, GameConfig.pointerYes, true)) {
            this.firePressed = true;
         }
      }

   }

   /**
    * Draws the active state, then acts on flags set since the last frame; any state it sets is
    * drawn on the next call.
    */
   public final void paint(Graphics graphics, int x, int y) {
      switch(this.state) {
      case -2:
         this.host.paintTabBar(graphics, x, y);
         // The subMenu selection made in state 2 indexes both HelpData.pages[0] and pages[1], so
         // the two arrays must have the same length.
         this.infoPanel.drawPlain(graphics, HelpData.pages[0][this.subMenu.getSelected()], HelpData.pages[1][this.subMenu.getSelected()]);
         UiRenderer.drawMeterRight(graphics, 0);
         // Closing the help page goes straight back to the main list, not to the help list, and
         // resets the list selection and the scroll.
         if (this.backPressed) {
            this.subMenu.reset();
            this.backPressed = false;
            this.state = 0;
            this.infoPanel.resetScroll();
         }
         break;
      case 0:
         this.host.paintTabBar(graphics, x, y);
         // Gives the number of rows that fit in 207 pixels at font height plus a 3-pixel gap; for
         // example, a 15-pixel font gives 207 / 18 = 11 rows.
         int visibleRows = 207 / (GameConfig.uiFont.getHeight() + 3);
         this.mainMenu.drawList(graphics, this.labels, x + 23, y + 75, 193, visibleRows);
         UiRenderer.drawMeterRight(graphics, 0);
         UiRenderer.drawMeter(graphics, 4);
         if (this.firePressed) {
            this.firePressed = false;
            // Maps the main list index to a state: 0 info page, 1 buy/sell popup, 2 save, 3 load,
            // 4 volume, 5 help list, and 6 leaves for the title screen with state left at 0.
            if (this.mainMenu.getSelected() == 1) {
               this.state = 6;
            } else if (this.mainMenu.getSelected() == 0) {
               this.state = 1;
            } else if (this.mainMenu.getSelected() == 5) {
               this.state = 2;
            } else if (this.mainMenu.getSelected() == 4) {
               this.state = 3;
            } else if (this.mainMenu.getSelected() == 6) {
               this.host.game.screenChanged = true;
               this.host.game.nextScreen = this.host.game.titleScreen;
            } else if (this.mainMenu.getSelected() == 2) {
               this.state = 4;
            } else if (this.mainMenu.getSelected() == 3) {
               this.state = 5;
            }
         }
         break;
      case 1:
         int i;
         // Step 0 draws nothing for one frame. If no id matches, selectedIndex keeps its previous
         // value, and a non-numeric id makes parseInt throw NumberFormatException.
         if (this.stepIndex == 0) {
            // find the row whose id matches the current value
            for(i = 0; i < this.rows.length; ++i) {
               if (Integer.parseInt(this.rows[i][0]) == StoryProgress.value) {
                  this.selectedIndex = i;
                  break;
               }
            }

            this.stepIndex = 1;
         } else if (this.stepIndex == 1) {
            this.host.paintTabBar(graphics, x, y);
            UiRenderer.drawMeterRight(graphics, 0);
            this.infoPanel.drawHighlighted(graphics, this.labels[0], this.rows[this.selectedIndex][1]);
            // Resetting stepIndex makes the lookup run again on the next visit, so it picks up any
            // change to StoryProgress.value.
            if (this.backPressed) {
               this.stepIndex = 0;
               this.state = 0;
               this.infoPanel.resetScroll();
               this.backPressed = false;
            }
         }
         break;
      case 2:
         // The popup items are the entries of HelpData.pages[0].
         this.subMenu.drawPopup(graphics, HelpData.pages[0]);
         if (this.backPressed) {
            this.state = 0;
            this.subMenu.reset();
            this.backPressed = false;
         } else if (this.firePressed) {
            this.firePressed = false;
            this.state = -2;
         }
         break;
      case 3:
         this.host.paintTabBar(graphics, x, y);
         UiRenderer.drawPanelLight(graphics, '\u0012' + x + 5, y + 120, 194, GameConfig.uiFont.getHeight() * 4, true);
         // Anchor 17 is HCENTER|TOP and screenWidth >> 1 is its midpoint, so the text is centred.
         // 16777215 is 0xFFFFFF, which is white.
         GameUtil.drawText(graphics, new StringBuffer("Nhạc：< ".concat(String.valueOf(String.valueOf(this.host.game.midlet.sizeOptions[this.host.game.midlet.musicLevel])))).append(" >").toString(), GameConfig.screenWidth >> 1, y + 120 + 5, 17, 16777215, 0);
         GameUtil.drawText(graphics, "<Nhấn trái -phải để điều chỉnh>", GameConfig.screenWidth >> 1, y + 120 + 10 + GameConfig.uiFont.getHeight() * 2, 17, 16777215, 0);
         UiRenderer.drawMeterRight(graphics, 0);
         break;
      case 4:
         switch(this.saveState) {
         default:
            break;
         case 0:
            // Step 0 only decides: a non-null world allows saving, otherwise the cannot-save
            // dialog is shown. The step lasts one frame.
            if (this.host.game.world != null) {
               this.saveState = 1;
            } else {
               this.saveState = 2;
            }
            break;
         case 1:
            // drawDialog returns true once the dialog is dismissed; only then is the game written,
            // the dialog reset and the list shown again.
            if (this.messageBox.drawDialog("Lưu Thành Công!", graphics)) {
               new SaveGame(this.host.game).save();
               this.saveState = 0;
               this.messageBox.reset();
               this.state = 0;
            }
            break;
         case 2:
            if (this.messageBox.drawDialog("Bản đồ hiện tại không thể lưu!", graphics)) {
               this.saveState = 0;
               this.messageBox.reset();
               this.state = 0;
            }
         }
         break;
      case 5:
         // Step 0 chooses the next step from SaveGame.hasSave(): 1 switches to the save
         // screen, and 2 shows the "no data" dialog.
         if (this.loadState == 0) {
            new SaveGame(this.host.game);
            if (SaveGame.hasSave()) {
               this.loadState = 1;
            } else {
               this.loadState = 2;
            }
         } else if (this.loadState == 1) {
            // Step 1 hands over to the save screen and resets both step values, so the menu starts
            // fresh on return.
            this.host.game.screenChanged = true;
            this.host.game.nextScreen = this.host.game.saveScreen;
            this.loadState = 0;
            this.state = 0;
         } else if (this.loadState == 2 && this.messageBox.drawDialog("Không có dữ liệu lưu!", graphics)) {
            this.loadState = 0;
            this.messageBox.reset();
            this.state = 0;
         }
         break;
      case 6:
         // Three fixed items: buy, sell and back. Index 2 has no case below, so it just returns to
         // the list.
         this.subMenu.drawPopup(graphics, new String[]{"Mua hàng", "Bán hàng", "Quay lại"});
         if (this.backPressed) {
            this.state = 0;
            this.subMenu.reset();
            this.backPressed = false;
         } else if (this.firePressed) {
            this.firePressed = false;
            switch(this.subMenu.getSelected()) {
            case 0:
               // Buying sets the world's requestedState to 4 only when a world exists; the screen
               // change happens either way.
               if (this.host.game.world != null) {
                  this.host.game.world.requestedState = 4;
               }

               this.host.game.nextScreen = this.host.game.shopState;
               this.host.game.screenChanged = true;
               break;
            case 1:
               this.host.game.closeRequested = false;
               this.host.game.nextScreen = this.host.game.sellScreen;
               this.host.game.screenChanged = true;
            }

            // Every choice, the third item included, closes the popup and returns to the main
            // list.
            this.state = 0;
            this.subMenu.reset();
         }
      }

   }

   /**
    * Copies into a new array, so later changes to source do not reach this menu; a null source
    * throws NullPointerException.
    */
   public final void setValues(int[] source) {
      this.values = new int[source.length];

      for(int i = 0; i < this.values.length; ++i) {
         this.values[i] = source[i];
      }

   }

   /**
    * Copies the references into a new array; the strings themselves are shared.
    */
   public final void setLabels(String[] source) {
      this.labels = new String[source.length];

      for(int i = 0; i < this.labels.length; ++i) {
         this.labels[i] = source[i];
      }

   }

   /**
    * Keeps only the first two entries of each source row, so every row needs at least two entries;
    * any extra columns are dropped.
    */
   public final void setRows(String[][] source) {
      this.rows = new String[source.length][2];

      for(int i = 0; i < source.length; ++i) {
         for(int j = 0; j < 2; ++j) {
            this.rows[i][j] = source[i][j];
         }
      }

   }

   /**
    * Only the two scrolling pages track held keys; other states ignore releases.
    */
   public final void releaseKey(int keyCode) {
      if (this.state == -2 || this.state == 1) {
         this.infoPanel.onKeyRelease(keyCode);
      }

   }

   /**
    * Only x is passed on, and only for the same two scrolling states.
    */
   public final void releasePointer(int x, int y) {
      if (this.state == -2 || this.state == 1) {
         this.infoPanel.clearScrollFlags(x);
      }

   }
}
