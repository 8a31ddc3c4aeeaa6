// Stands in for Play Billing's AcknowledgePurchaseResponseListener under the name the code spells.
package app.billing;

public interface AcknowledgeListener {
    void onAcknowledgePurchaseResponse(BillingResponse billingResult);
}
