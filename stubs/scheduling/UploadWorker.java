// Stand-in for the transport library's upload worker: its event and metrics stores.
package scheduling;

public class UploadWorker {
    public final Object eventStore;
    public final Object metricsStore;

    public UploadWorker(Object eventStore, Object metricsStore) {
        this.eventStore = eventStore;
        this.metricsStore = metricsStore;
    }
}
