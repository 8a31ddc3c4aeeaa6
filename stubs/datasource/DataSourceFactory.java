// Stands in for ExoPlayer's DataSource.Factory under the name the code spells.
package datasource;

import com.google.android.exoplayer2.upstream.DataSource;

public interface DataSourceFactory extends DataSource.Factory {
}
