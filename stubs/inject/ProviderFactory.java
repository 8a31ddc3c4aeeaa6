// Stands in for a Dagger Factory / javax.inject.Provider.
package inject;

public interface ProviderFactory {
    Object get();
}
