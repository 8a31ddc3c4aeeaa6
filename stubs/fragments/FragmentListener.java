// Stand-in for a fragment state listener.
package fragments;

public interface FragmentListener {
    void onStateChanged(int state);

    void onError(int code);
}
