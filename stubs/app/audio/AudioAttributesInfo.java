// Stands in for ExoPlayer's AudioAttributes under the name the code spells; passed to listener methods that ignore it.
package app.audio;

/**
 * This stub is empty, unlike ExoPlayer's AudioAttributes, which carries content type, flags and
 * usage.
 */
public final class AudioAttributesInfo {
}
