package app.signal;

/**
 * Reads one library-version value off the Context; PlatformInfoProvider picks which by its kind.
 */
public interface ValueExtractor {
}
