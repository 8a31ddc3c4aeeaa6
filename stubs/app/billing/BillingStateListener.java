// Stands in for Play Billing's BillingClientStateListener under the name the code spells.
package app.billing;

/**
 * This stub lacks onBillingServiceDisconnected, which Play Billing's listener also declares.
 */
public interface BillingStateListener {
    void onBillingSetupFinished(BillingResponse billingResult);
}
