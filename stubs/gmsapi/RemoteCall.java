// Stand-in for GMS RemoteCall.
package gmsapi;

import client.ApiClient;

public interface RemoteCall {
    void requestAppSetId(ApiClient client, Object result);
}
