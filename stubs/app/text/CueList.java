// Stands in for ExoPlayer's CueGroup under the name the code spells; passed to listener methods that ignore it.
package app.text;

public final class CueList {
}
