// Stand-in for the GMS AppSet client: connected to the service behind a binder.
package appset;

import android.os.IBinder;

import client.ApiClient;
import client.BaseClient;

public class AppSetClient extends BaseClient implements ApiClient {
    public AppSetClient(IBinder remote) {
        super(new AppSetServiceProxy(remote));
    }
}
