// Stand-in for a GMS worker thread: a named thread of the given priority.
package work;

public class WorkerThread extends Thread {
    public WorkerThread(int priority, String name) {
        super(name);
        setPriority(priority);
    }
}
