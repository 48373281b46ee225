package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

/**
 * Stand-in for the Wireless Messaging API (JSR 120), which no registry here serves. The game sends its
 * purchase messages through an operator billing service that is not rebuilt; only the members SmsPanel
 * calls are declared. The stand-in Connector never hands out a connection, so nothing is ever sent.
 */
public interface MessageConnection extends Connection {
    String TEXT_MESSAGE = "text";

    TextMessage newMessage(String type);

    void send(TextMessage message) throws IOException;
}
