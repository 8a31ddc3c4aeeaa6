// Stands in for Glide's MultiModelLoaderFactory (passed on only).
package loaders;

public class LoaderRegistry {
}
