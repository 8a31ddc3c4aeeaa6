// Stands in for Glide's ModelLoaderFactory.build.
package loaders;

public interface LoaderFactory {
    Loader build(LoaderRegistry registry);
}
