// Stand-in for a CameraX state guarded by a lock.
package config;

public final class GuardedState {
    public final Object lock;

    public GuardedState(Object lock) {
        this.lock = lock;
    }
}
