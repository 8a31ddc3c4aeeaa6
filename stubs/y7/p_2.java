// Stands in for ExoPlayer's DefaultDataSource.Factory under an obfuscated name.
package y7;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;

public final class p_2 implements datasource.DataSourceFactory {
    private final DefaultDataSource.Factory factory;

    public p_2(Context context) {
        factory = new DefaultDataSource.Factory(context);
    }

    @Override
    public DataSource createDataSource() {
        return factory.createDataSource();
    }
}
