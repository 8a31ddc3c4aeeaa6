// Stands in for androidx Fragment under the name the code spells: wraps the real fragment and reads its state.
package fragments;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class SupportFragment {
    public final Fragment fragment;
    public final Object host;
    public final boolean added;
    public final boolean hidden;
    public final View view;

    /**
     * Reads added, hidden, view and host once, while a real Fragment reports its live state.
     */
    public SupportFragment(Fragment fragment) {
        this.fragment = fragment;
        this.host = fragment.getHost();
        this.added = fragment.isAdded();
        this.hidden = fragment.isHidden();
        this.view = fragment.getView();
    }

    public Context getContext() {
        return fragment.getContext();
    }

    public FragmentActivity getActivity() {
        return fragment.getActivity();
    }

    public SupportFragmentManager getChildFragmentManager() {
        return new SupportFragmentManager(fragment.getChildFragmentManager());
    }
}
