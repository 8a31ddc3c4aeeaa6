// Stands in for Play Billing's AcknowledgePurchaseParams under the name the code spells.
package billing;

public final class BillingAcknowledgeParams {
    public String purchaseToken;

    public BillingAcknowledgeParams(int unused) {
    }
}
