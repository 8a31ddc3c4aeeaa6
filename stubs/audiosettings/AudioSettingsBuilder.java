// Stands in for CameraX AudioSettings and its builder.
package audiosettings;

public class AudioSettingsBuilder {
    public int source;

    public int sampleRate;

    public int channelCount;

    public int format;

    public AudioSettingsBuilder build() {
        // Returns the builder itself, unlike CameraX, whose build() gives a separate AudioSettings
        // value.
        return this;
    }
}
