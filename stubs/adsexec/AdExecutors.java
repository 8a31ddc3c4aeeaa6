// Stands in for AdMob's background executor.
package adsexec;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AdExecutors {
    public static Executor background = Executors.newSingleThreadExecutor();
}
