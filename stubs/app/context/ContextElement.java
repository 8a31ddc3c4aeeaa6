// Stands in for Kotlin's kotlin.coroutines.AbstractCoroutineContextElement under the name the code spells.
package app.context;

import kotlin.coroutines.AbstractCoroutineContextElement;

public abstract class ContextElement extends AbstractCoroutineContextElement {
    public ContextElement(Key<?> key) {
        super(key);
    }
}
