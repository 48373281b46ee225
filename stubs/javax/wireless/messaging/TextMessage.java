package javax.wireless.messaging;

/**
 * Stand-in for the Wireless Messaging API's text message (JSR 120), which no registry here serves; part
 * of the billing service that is not rebuilt. Only the members SmsPanel calls are declared.
 */
public interface TextMessage {
    void setAddress(String address);

    void setPayloadText(String text);
}
