// Stands in for androidx.lifecycle.Lifecycle (with its internalScopeRef as a) under an obfuscated name; hands on to the owner's lifecycle.
package androidx.lifecycle;

import java.util.concurrent.atomic.AtomicReference;

public final class n_2 {
    public final AtomicReference<Object> a = new AtomicReference<>();
    private final LifecycleOwner owner;

    public n_2(LifecycleOwner owner) {
        this.owner = owner;
    }

    public Lifecycle getLifecycle() {
        return owner.getLifecycle();
    }
}
