// Stand-in for the transport library's guarded unit of work.
package guard;

public interface GuardedWork {
    Object executeTask();
}
