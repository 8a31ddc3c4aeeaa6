// Stands in for AdMob's AdRequest under the name the code spells.
package adrequest;

public class AdRequestParams {
    /**
     * The builder is dropped, so this request keeps none of its settings, unlike AdMob's
     * AdRequest.
     */
    public AdRequestParams(AdRequestBuilder builder) {
    }
}
