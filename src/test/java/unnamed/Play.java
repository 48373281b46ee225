package unnamed;

import java.lang.reflect.Method;

import javax.microedition.midlet.MIDlet;

/** Brings a fresh game up from KMidlet's start and reaches into it for the tests. */
final class Play {
    static MIDlet midlet;
    static Object canvas;

    /** Title menu, music off, Chơi mới, through the prologue to the first map. */
    static Object newGame() {
        midlet = Phone.start();
        final Object menu = Phone.get(midlet, "menuScreen");
        Phone.waitFor("the music prompt", new Phone.Check() {
            public boolean ok() {
                return Phone.num(menu, "state") == 10;
            }
        }, 15000);
        Phone.press(Phone.SOFT_RIGHT);
        Phone.press(Phone.FIRE);
        Phone.waitFor("the game canvas", new Phone.Check() {
            public boolean ok() {
                return Phone.current().getClass().getName().equals("unnamed.GameCanvas2");
            }
        }, 20000);
        canvas = Phone.current();
        for (int i = 0; i < 300 && state() != 0; i++) {
            Phone.press(Phone.FIRE);
        }
        waitState(0);
        return canvas;
    }

    static int state() {
        return Phone.num(canvas, "state");
    }

    static void waitState(final int state) {
        Phone.waitFor("canvas state " + state, new Phone.Check() {
            public boolean ok() {
                return state() == state;
            }
        }, 20000);
    }

    static Object world() {
        return Phone.get(canvas, "world");
    }

    static int progress() {
        return Phone.num(Phone.type("StoryProgress"), "value");
    }

    /** Presses FIRE until no story scene runs (at most the given number of presses). */
    static void playScenes(int presses) {
        for (int i = 0; i < presses && (Phone.get(world(), "story") != null || state() != 0); i++) {
            Phone.press(Phone.FIRE);
        }
    }

    /**
     * As a save would load it: the scenes in play run on a while and the map they asked for is built, then the story at
     * progress p on map m from entry v, with no scene on its way out. Returns the map scene.
     */
    static Object arrive(final int m, int v, int p) {
        // the scenes in play may lead into others: twenty seconds of them, then they are cut as a load would
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end && (Phone.flag(world(), "storyPending") || Phone.get(world(), "story") != null)) {
            playScenes(10);
            Phone.sleep(100);
        }
        Phone.waitFor("the map at rest", new Phone.Check() {
            public boolean ok() {
                return state() != 16 && !Phone.flag(canvas, "mapChangePending") && !Phone.flag(world(), "sceneChanging");
            }
        }, 20000);
        Phone.set(world(), "story", null);
        Phone.set(world(), "storyPending", Boolean.FALSE);
        Phone.set(world(), "storyLeft", Boolean.FALSE);
        Phone.set(Phone.type("StoryProgress"), "value", Integer.valueOf(p));
        call(canvas, "changeMap", m, v);
        waitState(16);
        Phone.waitFor("map " + m, new Phone.Check() {
            public boolean ok() {
                return state() == 0 && Phone.num(world(), "mapId") == m && !Phone.flag(world(), "sceneChanging");
            }
        }, 20000);
        return world();
    }

    /** Calls a method of one of the game's objects by name; ints and booleans are passed as such. */
    static Object call(Object owner, String name, Object... args) {
        for (Class c = owner instanceof Class ? (Class) owner : owner.getClass(); c != null; c = c.getSuperclass()) {
            Method[] ms = c.getDeclaredMethods();
            for (int i = 0; i < ms.length; i++) {
                if (ms[i].getName().equals(name) && ms[i].getParameterTypes().length == args.length) {
                    try {
                        ms[i].setAccessible(true);
                        return ms[i].invoke(owner instanceof Class ? null : owner, args);
                    } catch (Exception e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }
        throw new AssertionError("no method " + name);
    }

    private Play() {
    }
}
