// Stand-in for GMS Api.Client.
package client;

public interface ApiClient {
}
