/*
 * Tests PlatformInfoProvider in the two modes chosen by its first argument. With 0 and a
 * KindedExtractor, create looks up the Context in the container and returns a VersionEntry whose
 * name is the third argument. With 1 and a ComponentSpec, create runs the spec's factory inside a
 * trace section named by the third argument and returns what the factory returns.
 */
package app.signal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import components.ComponentSpec;
import extractors.KindedExtractor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowTrace;

@RunWith(RobolectricTestRunner.class)
public class PlatformInfoProviderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final components.ComponentContainer container = new components.ComponentContainer();

    private String read(int kind) {
        // read puts the application into the container under Context.class before each call, so
        // the extractor can find it.
        container.components.put(Context.class, app);
        VersionEntry entry = (VersionEntry) new PlatformInfoProvider(0, new KindedExtractor(kind), "lib").create(container);
        assertEquals("lib", entry.name);
        return entry.version;
    }

    @Test
    public void versionEntriesReadTheContext() {
        assertEquals(String.valueOf(app.getApplicationInfo().targetSdkVersion), read(9));
        assertEquals(String.valueOf(app.getApplicationInfo().minSdkVersion), read(10));
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        assertEquals("", read(11));
        // The device type is empty when no type feature is set and embedded once that feature is
        // set. It becomes tv when watch and television are added, so television takes precedence
        // over the others.
        pm.setSystemFeature("android.hardware.type.embedded", true);
        assertEquals("embedded", read(11));
        pm.setSystemFeature("android.hardware.type.watch", true);
        pm.setSystemFeature("android.hardware.type.television", true);
        assertEquals("tv", read(11));
        assertEquals("", read(1));
        // With no installer the result is empty. Once one is set, its space and slash become
        // underscores, so store app/x reads back as store_app_x.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "store app/x");
        assertEquals("store_app_x", read(1));
    }

    @Test
    public void otherKindsRunTheFactoryInATraceSection() {
        container.components.put(String.class, "made");
        ComponentSpec spec = new ComponentSpec(c -> {
            assertEquals("traced", ShadowTrace.getCurrentSections().peekLast());
            return c.get(String.class);
        });
        assertEquals("made", new PlatformInfoProvider(1, spec, "traced").create(container));
        ComponentSpec failing = new ComponentSpec(c -> { throw new IllegalStateException(); });
        // The trace section is closed even when the factory throws, so no sections remain open
        // afterwards.
        assertThrows(IllegalStateException.class, () -> new PlatformInfoProvider(1, failing, "traced").create(container));
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
    }
}
