// Stands in for kotlinx.coroutines.CoroutineScope under the name the code spells.
package coroutines;

import kotlinx.coroutines.CoroutineScope;

public interface CoroutineScopeOwner extends CoroutineScope {
}
