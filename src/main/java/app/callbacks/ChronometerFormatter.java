/*
 * Replaces the chronometer's text on every tick with the elapsed time as zero-padded
 * hours:minutes:seconds.
 */
package app.callbacks;

import android.os.SystemClock;
import android.widget.Chronometer;

public final class ChronometerFormatter implements Chronometer.OnChronometerTickListener {
    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        // Each unit is taken off before the next: 3,725,000 ms gives 1 hour with 125,000 ms left,
        // then 2 minutes and 5 seconds, shown as 01:02:05.
        long elapsed = SystemClock.elapsedRealtime() - chronometer.getBase();
        int hours = (int)(elapsed / 3600000); // hours
        long remainder = elapsed - 3600000 * hours;
        int minutes = (int)(remainder / 60000); // minutes
        remainder -= minutes * 60000L;
        int seconds = (int)(remainder / 1000); // secs

        String hoursText = (hours < 10 ? "0" + hours : hours + "");
        String minutesText = (minutes < 10 ? "0" + minutes : minutes + "");
        String secondsText = (seconds < 10 ? "0" + seconds : seconds + "");
        
        chronometer.setText(hoursText + ":" + minutesText + ":" + secondsText);
    }
}
