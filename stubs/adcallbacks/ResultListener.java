// Stands in for an AdMob result listener.
package adcallbacks;

import adresult.ResultInfo;

public interface ResultListener {
    void onResult(ResultInfo result);
}
