// Stand-in for the OneSignal push SDK, not available here: a random id per run.
package com.onesignal;

public class OneSignal {
    private static final String USER_ID = java.util.UUID.randomUUID().toString();

    public static String getUserId() {
        return USER_ID;
    }
}
