// Stands in for AdMob's AdRequest under another name the code spells.
package app.adrequest;

public class AdRequestParams extends adrequest.AdRequestParams {
    public AdRequestParams(AdRequestConfig builder) {
        super(builder);
    }
}
