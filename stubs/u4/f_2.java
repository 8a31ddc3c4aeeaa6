// Stands in for Play Billing's BillingResult under an obfuscated name (b is the response code).
package u4;

public class f_2 {
    public final int b;

    public f_2(int responseCode) {
        b = responseCode;
    }
}
