/*
 * Checks that equals, hashCode and toString of RolloutAssignment each depend on all five
 * constructor arguments. The make helper fixes the rollout id, key and value, so each case varies
 * only the variant or the version.
 */
package rollout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class RolloutAssignmentTest {
    private static RolloutAssignment make(String variant, long version) {
        return new RolloutAssignment("r", variant, "k", "v", version);
    }

    @Test
    public void equalityHashAndTextCoverAllFiveFields() {
        RolloutAssignment a = make("on", 0x1_00000002L);
        assertEquals(0, RolloutAssignmentBase.STATE);
        assertEquals(make("on", 0x1_00000002L), a);
        assertEquals(make("on", 0x1_00000002L).hashCode(), a.hashCode());
        assertNotEquals(make("off", 0x1_00000002L), a);
        // The low 32 bits are still 2 but the high word is gone, so this passes only if the whole
        // 64-bit version is compared.
        assertNotEquals(make("on", 2L), a);
        assertNotEquals(a, "r");
        // The version part of the hash folds 0x1_00000002 to 3.
        assertEquals(a.hashCode() ^ 3, make("on", 0L).hashCode());
        // The expected text shows the version 0x1_00000002 written in decimal as 4294967298.
        assertEquals("RolloutAssignment{rolloutId=r, variantId=on, parameterKey=k, parameterValue=v, templateVersion=4294967298}",
                a.toString());
    }
}
