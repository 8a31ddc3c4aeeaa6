// Stands in for the androidx ArrayMap of views to fragments that Glide's retriever keeps.
package maps;

import android.view.View;

import androidx.collection.ArrayMap;

public final class IndexedMap extends ArrayMap<View, Object> {
}
