// Stand-in for the OneSignal push SDK, whose service can't be reached: a random id per install.
package com.onesignal;

public class OneSignal {
    private static final String USER_ID = java.util.UUID.randomUUID().toString();

    public static String getUserId() {
        return USER_ID;
    }
}
