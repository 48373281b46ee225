/*
 * Abstract base whose constructor takes a byte and keeps nothing from it.
 */
package unnamed;

public abstract class ByteBase {
    public ByteBase(byte value) {
    }
}
