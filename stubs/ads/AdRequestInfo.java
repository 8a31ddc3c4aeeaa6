// Stands in for AdMob's AdRequest: carries the internal request.
package ads;

public class AdRequestInfo {
    public final Object payload;

    public AdRequestInfo(Object payload) {
        this.payload = payload;
    }
}
