// Stands in for AdMob's AdRequest.Builder under the name the code spells.
package adrequest;

/**
 * This stub is empty, unlike AdMob's AdRequest.Builder, which has setters and build().
 */
public class AdRequestBuilder {
}
