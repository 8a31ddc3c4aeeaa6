// Stands in for Play Billing's SkuDetailsResponseListener under an obfuscated name (a is onSkuDetailsResponse).
package u4;

import java.util.ArrayList;

public interface l_2 {
    void a(f_2 billingResult, ArrayList details);
}
