// Stands in for Play Billing's BillingResult under the name the code spells: the same result as u4.f_2.
package app.billing;

public class BillingResponse extends u4.f_2 {
    public final int responseCode;

    public BillingResponse(int responseCode) {
        super(responseCode);
        this.responseCode = responseCode;
    }
}
