/*
 * Base midlet that owns the display, one active screen and one music player, leaving screen
 * creation and data setup to a subclass. Its constructor runs initGameData before fetching the
 * Display. showMenu and showMain each clear the other screen and start their own. playMusic loads
 * a MIDI track that applyVolume later starts or stops.
 */
package zenmeRix.main;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.media.Controllable;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.midlet.MIDlet;

import unnamed.GameCanvas3;
import unnamed.GameConfig;
import unnamed.MenuCanvas;

public abstract class GameMidlet extends MIDlet {
  public Display display;
  public GameCanvas3 mainScreen;
  public MenuCanvas menuScreen;
  public Player player;
  private VolumeControl volumeControl;
  public int musicLevel;
  public String[] sizeOptions;

  public GameMidlet() {
    //初始化
    initGameData();
    //初始化显示屏
    display = Display.getDisplay(this);
  }

  public abstract void loadMenu(boolean resume);
  public abstract void loadMain(boolean resume);
  public abstract void initGameData();

  /**
   * menuScreen must be loaded first, since start2 is called on it; the game screen reference is
   * dropped so only one screen is held.
   */
  public final void showMenu() {
    if (mainScreen != null) {
      mainScreen = null;
    }
    display.setCurrent(menuScreen);
    menuScreen.start2();
  }
  public final void showMain() {
    if (menuScreen != null) {
      menuScreen = null;
    }
    display.setCurrent(mainScreen);
    mainScreen.start();
  }

  public void startApp() {
  }
  public void pauseApp() {
    if (!GameConfig.hasBonus) {
      return;
    }

    if (musicLevel != 0) {
      // 关闭音乐
      try {
        player.stop();
      }
      catch (MediaException ex) {
        ex.printStackTrace();
      }
    }
    // 切换到暂停状态
    if (menuScreen != null) {
      // The guard keeps a second pause from overwriting savedState with the pause state itself.
      if (!menuScreen.resumePending) {
        // 记录当前的状态
        menuScreen.savedState = menuScreen.state;
        // 标记为暂停
        menuScreen.resumePending = true;
      }
      // 暂停
      menuScreen.state = 11;
    }
    if (mainScreen != null) {
      if (!mainScreen.resumePending) {
        mainScreen.savedState = mainScreen.state;
        mainScreen.resumePending = true;
      }
      mainScreen.state = -99;
    }
  }
  public void destroyApp(boolean unconditional) {
  }

  /**
   * Copies only the first four options; a shorter array throws ArrayIndexOutOfBoundsException.
   */
  public final void setOptions(String[] options) {
    sizeOptions = new String[4];
    for (int i = 0; i < sizeOptions.length; i++) {
      sizeOptions[i] = options[i];
    }
  }

  public final void playMusic(String name, boolean loop) {
    if (player != null) {
      player.close();
      player = null;
    }
    try {
      player = Manager.createPlayer(getClass().getResourceAsStream("/music/" + name + ".mid"), "audio/midi");
      player.prefetch();
      if (loop) {
        // -1 loops without end; the track is only prefetched here and plays once applyVolume
        // starts it.
        player.setLoopCount( -1);
      }
      else {
        player.setLoopCount(1);
      }
    }
    catch (IOException ex) {
      System.out.println(ex.getMessage());
    }
    catch (MediaException ex) {
      System.out.println(ex.getMessage());
    }
  }

  // 音量控制
  public final void applyVolume() {
    if (player == null) {
      return;
    }
    volumeControl = (VolumeControl) ( (Controllable) player).getControl("VolumeControl");
    // Levels step by 30, so musicLevel 3 gives 90 on VolumeControl's 0 to 100 scale; level 0 stops
    // playback instead.
    volumeControl.setLevel(musicLevel * 30);
    if (musicLevel != 0) {
      try {
        player.start();
      }
      catch (MediaException ex) {
        ex.printStackTrace();
      }
    }
    else {
      try {
        player.stop();
      }
      catch (MediaException ex1) {
        ex1.printStackTrace();
      }
    }
  }

  public final void openUrl(String url) {
    try {
      platformRequest(url);
    }
    catch (ConnectionNotFoundException ex) {
      ex.printStackTrace();
    }
  }
}
