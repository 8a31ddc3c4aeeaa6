// Stand-in for a host fragment.
package fragments;

public class HostFragment {
}
