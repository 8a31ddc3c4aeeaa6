// Stands in for an AdMob result source (passed on only).
package adresult;

public class ResultSource {
}
