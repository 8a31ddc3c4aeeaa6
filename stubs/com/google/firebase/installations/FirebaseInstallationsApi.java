// Stand-in for FirebaseInstallationsApi.
package com.google.firebase.installations;

public class FirebaseInstallationsApi {
}
