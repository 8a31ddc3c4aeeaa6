package app.callbacks;

import android.os.SystemClock;
import android.widget.Chronometer;

import com.lorrato.storycutter.slicer.splitter.forinstagram.CameraActivity;

import h.g0;

public final class ChronometerFormatter implements Chronometer.OnChronometerTickListener {
    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        String[] tags = CameraActivity.TAGS;
        // Milliseconds since the base, e.g. 3725000 gives 1 h, 2 min and 5 s, shown as "01:02:05".
        long elapsed = SystemClock.elapsedRealtime() - chronometer.getBase();
        int hours = (int)(elapsed / (long)3600000); // hours
        long remainder = elapsed - 3600000 * hours;
        int minutes = (int)(remainder / (long)60000); // minutes
        remainder -= (long)minutes * 60000L;
        int seconds = (int)(remainder / (long)1000); // secs

        // Each field is padded to two digits; hours past 99 print wider instead of wrapping.
        String hoursText = (hours < 10 ? "0" + hours : hours + "");
        String minutesText = (minutes < 10 ? "0" + minutes : minutes + "");
        String secondsText = (seconds < 10 ? g0.j("0", seconds) : seconds + "");
        
        chronometer.setText(hoursText + ":" + minutesText + ":" + secondsText);
    }
}
