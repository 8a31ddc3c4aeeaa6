// Stand-in for FirebaseInstallationsApi.
package qc;

public class e_2 {
}
