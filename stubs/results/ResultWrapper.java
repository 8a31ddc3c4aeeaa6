// Stands in for an AdMob wrapper of a result source and its handle.
package results;

import adresult.ResultSource;

import extend.Handle;

public class ResultWrapper {
    public final ResultSource source;

    public final Handle handle;

    public ResultWrapper(ResultSource source, Handle handle) {
        this.source = source;
        this.handle = handle;
    }
}
