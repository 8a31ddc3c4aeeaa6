// Stands in for androidx FragmentActivity as the code spells it: an activity that hosts support fragments.
package fragments;

import android.view.View;

public interface HostActivity {
    SupportFragmentManager getHostFragmentManager();

    <T extends View> T findViewById(int id);
}
