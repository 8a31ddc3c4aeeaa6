// Stands in for Glide's ModelLoader as a return type.
package loaders;

public interface Loader {
}
