// Stand-in for a value an observable publishes.
package camerautil;

public class ObservedValue {
}
