// Stand-in for GMS TaskCompletionSource.
package tasks;

public class TaskSource {
}
