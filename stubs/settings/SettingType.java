// Stand-in for GMS measurement consent types; the order sets the level string's layout.
package settings;

public enum SettingType {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION
}
