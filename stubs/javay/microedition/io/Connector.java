package javay.microedition.io;

import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.ConnectionNotFoundException;

/**
 * Stand-in for the connector the operator billing SDK ships (the game opens its "sms://" purchase
 * messages here). Billing is a service that is not rebuilt: this stand-in answers as an unpaid
 * billing service does, so an "sms://" connection is always refused with no permission and no
 * message is ever sent; nothing is granted without a sent message. Other schemes are not served.
 */
public final class Connector {
    private Connector() {
    }

    public static Connection open(String name) throws IOException {
        if (name.startsWith("sms://")) {
            throw new SecurityException("billing service not available: message not sent");
        }
        throw new ConnectionNotFoundException(name);
    }
}
