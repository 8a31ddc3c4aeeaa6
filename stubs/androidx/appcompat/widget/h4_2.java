// Stands in for Firebase's ComponentContainer under an obfuscated name: components by class.
package androidx.appcompat.widget;

import java.util.HashMap;
import java.util.Map;

public class h4_2 {
    public final Map<Class<?>, Object> components = new HashMap<>();

    public Object b(Class<?> type) {
        return components.get(type);
    }
}
