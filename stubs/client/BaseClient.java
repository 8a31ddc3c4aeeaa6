// Stand-in for GMS BaseGmsClient: hands out the connected service.
package client;

public class BaseClient {
    private final Object service;

    public BaseClient(Object service) {
        this.service = service;
    }

    public Object getService() {
        return service;
    }
}
