// Stands in for ExoPlayer's DefaultDataSource.Factory under the name the code spells: hands on to it.
package app.factory;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;

public final class PlayerFactory implements DataSource.Factory {
    /** The shrinker's id of the merged factory. */
    public final int kind;
    public final DefaultDataSource.Factory factory;

    public PlayerFactory(Context context, int kind) {
        this.kind = kind;
        this.factory = new DefaultDataSource.Factory(context);
    }

    @Override
    public DataSource createDataSource() {
        return factory.createDataSource();
    }
}
