// Stand-in for GMS measurement consent sources, each with its one-character code.
package settings;

public enum SettingSource {
    UNSET('0'),
    MANIFEST('1'),
    API('2'),
    INITIALIZATION('3');

    public final char code;

    SettingSource(char code) {
        this.code = code;
    }
}
