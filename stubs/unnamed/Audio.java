package unnamed;

import zenmeRix.main.GameMidlet;

/**
 * Stand-in for the operator billing SDK's face (channel, product and SMS routing data). The real SDK is a
 * billing service and is not rebuilt here: this class only answers with neutral values, no real numbers or
 * codes. The extra menu entry opens the URL in the application property "Audio-URL", or this machine.
 */
public final class Audio {
    private static String url = "http://localhost/";

    public Audio(GameMidlet midlet) {
        String u = midlet.getAppProperty("Audio-URL");
        if (u != null) {
            url = u;
        }
    }

    public static String getExtraMenuItem() {
        return "Thêm trò chơi";
    }

    public static String getMenuCaption() {
        return url;
    }

    public static String[] getSmsTarget(int key) {
        return new String[] {"TEST", "00000"};
    }

    public final String[] getSmsRoute(int routeKey, int country) {
        return new String[] {"TEST " + routeKey, "0000" + routeKey};
    }

    public static String getChannelCode() {
        return "0";
    }

    public static String getProductCode() {
        return "0";
    }

    public static String getVersionCode() {
        return "0";
    }

    public static String getDeviceCode() {
        return "0";
    }

    public static String getUserCode() {
        return "0";
    }

    public static int getBillingMode() {
        return 1;
    }
}
