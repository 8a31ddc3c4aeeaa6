// Stand-in for Firebase Performance's session.
package perfsession;

public class SessionDetails {
}
