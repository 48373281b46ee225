/*
 * A DataInputStream subclass whose constructor just hands its stream to the superclass.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.InputStream;

public final class DataReader extends DataInputStream {
   public DataReader(InputStream stream) {
      super(stream);
   }
}
