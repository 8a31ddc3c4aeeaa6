// Stands in for AdMob's AdRequest.Builder under another name the code spells.
package app.adrequest;

public class AdRequestConfig extends adrequest.AdRequestBuilder {
}
