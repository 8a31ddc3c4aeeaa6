// Stand-in for Firebase StartupTime: marks that the process start was recorded.
package core;

public class StartupMarker {
}
