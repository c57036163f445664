// Stand-in for the OneSignal push SDK, whose service can't be reached here: a random id for this install.
package com.onesignal;

public class OneSignal {
    private static final String USER_ID = java.util.UUID.randomUUID().toString();

    public static String getUserId() {
        return USER_ID;
    }
}
