// Stand-in for Firebase sessions' data store names.
package com.google.firebase.sessions;

public final class SessionDataStoreConfigs {
    public static final String SETTINGS_CONFIG_NAME = "sampling_settings";

    private SessionDataStoreConfigs() {
    }
}
