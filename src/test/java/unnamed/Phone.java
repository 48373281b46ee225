package unnamed;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts KMidlet in MicroEmulator's headless phone at 240x320 (record stores in memory) and presses its keys.
 * The phone loads the game through its own class loader, as it does in the window, so the game's objects are
 * read by field name.
 */
final class Phone {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

    interface Check {
        boolean ok();
    }

    static MIDlet start() {
        Headless.main(new String[] {"--rms", "memory", "--resizableDevice", "240", "320", "sky.Smidlet.KMidlet"});
        waitFor("the MIDlet to start", new Check() {
            public boolean ok() {
                return midlet() != null && midlet().getClass().getName().equals("sky.Smidlet.KMidlet") && current() != null;
            }
        }, 20000);
        return midlet();
    }

    static MIDlet midlet() {
        return MIDletBridge.getCurrentMIDlet();
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Displayable current() {
        return MIDletBridge.getMIDletAccess() == null || display() == null ? null : display().getCurrent();
    }

    /** Presses and releases a key, giving the game loop time to take it. */
    static void press(int key) {
        display().keyPressed(key);
        sleep(120);
        display().keyReleased(key);
        sleep(120);
    }

    /** Holds a key down for a while, as a player walking does. */
    static void hold(int key, long millis) {
        display().keyPressed(key);
        sleep(millis);
        display().keyReleased(key);
        sleep(120);
    }

    static void waitFor(String what, Check check, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            try {
                if (check.ok()) {
                    return;
                }
            } catch (RuntimeException ignored) {
                // not there yet
            }
            sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The game's class of that name, as the phone loaded it. */
    static Class type(String name) {
        try {
            return Class.forName("unnamed." + name, true, midlet().getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Follows a dotted path of fields from an object, or from a class's static field when owner is a Class. */
    static Object get(Object owner, String path) {
        Object o = owner;
        String[] names = path.split("\\.");
        for (int i = 0; i < names.length; i++) {
            Field f = find(o instanceof Class && i == 0 ? (Class) o : o.getClass(), names[i]);
            try {
                o = f.get(o instanceof Class && i == 0 ? null : o);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        return o;
    }

    static int num(Object owner, String path) {
        return ((Number) get(owner, path)).intValue();
    }

    static boolean flag(Object owner, String path) {
        return ((Boolean) get(owner, path)).booleanValue();
    }

    static void set(Object owner, String name, Object value) {
        try {
            find(owner instanceof Class ? (Class) owner : owner.getClass(), name).set(owner instanceof Class ? null : owner, value);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private static Field find(Class c, String name) {
        for (; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new AssertionError("no field " + name);
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private Phone() {
    }
}
