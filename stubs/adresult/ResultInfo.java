// Stands in for an AdMob result (passed on only).
package adresult;

public class ResultInfo {
}
