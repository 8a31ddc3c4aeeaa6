// Stands in for an AdMob result dispatcher: keeps the last result handed to it.
package adhandlers;

import adresult.ResultInfo;

public class ResultDispatcher {
    public ResultInfo last;

    public void onResult(ResultInfo result) {
        last = result;
    }
}
