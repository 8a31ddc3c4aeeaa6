// Stand-in for a Glide pooled object.
package pooling;

public class PooledEntry {
}
