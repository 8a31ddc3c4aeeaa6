// Stand-in for profileinstaller's delayed write runnable (kind 0: write the profile in the background);
// hands on to the real ProfileInstaller.
package profile;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

public class DelayedTask implements Runnable {

  private final Context context;
  private final int kind;

  public DelayedTask(Context context, int kind) {
    this.context = context;
    this.kind = kind;
  }

  @Override
  public void run() {
    Context appContext = context.getApplicationContext();
    new Thread(() -> ProfileInstaller.writeProfile(appContext)).start();
  }
}
