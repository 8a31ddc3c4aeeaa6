// Stand-in for Glide ModelLoaderFactory.
package loader;

public interface LoaderFactory {
    Loader createFactory(LoaderRegistry registry);
}
