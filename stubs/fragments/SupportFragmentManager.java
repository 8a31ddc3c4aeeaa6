// Stands in for androidx FragmentManager under the name the code spells: wraps the real manager.
package fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public final class SupportFragmentManager {
    public final FragmentManager manager;
    /** The store of added fragments; the manager itself lists them. */
    public final SupportFragmentManager fragmentStore = this;

    public SupportFragmentManager(FragmentManager manager) {
        this.manager = manager;
    }

    /**
     * New wrappers each call, where androidx returns the same Fragment objects.
     */
    public List<SupportFragment> getFragments() {
        List<SupportFragment> fragments = new ArrayList<>();
        for (Fragment fragment : manager.getFragments()) {
            fragments.add(new SupportFragment(fragment));
        }
        return fragments;
    }
}
