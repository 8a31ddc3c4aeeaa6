// Stand-in for Glide ModelLoader under this name.
package loader;

public interface Loader {
}
