// Stand-in for Glide MultiModelLoaderFactory.
package loader;

public interface LoaderRegistry {
}
