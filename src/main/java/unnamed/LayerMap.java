package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Map layers by name, kept in file order so they can also be read by index.
 */
public final class LayerMap {
    public Vector names = new Vector();
    private Vector values = new Vector();
    private Hashtable table = new Hashtable();

    public final void put(String name, Object value) {
        this.names.addElement(name);
        this.values.addElement(value);
        this.table.put(name, value);
    }

    public final Object get(String name) {
        return this.table.get(name);
    }

    public final Object get(int index) {
        return this.values.elementAt(index);
    }

    public final int size() {
        return this.values.size();
    }
}
