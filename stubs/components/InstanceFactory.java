// Stands in for Firebase's ComponentFactory.
package components;

import androidx.appcompat.widget.h4_2;

public interface InstanceFactory {
    Object create(h4_2 container);
}
