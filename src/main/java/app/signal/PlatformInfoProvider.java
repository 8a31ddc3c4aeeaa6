/*
 * Creates component instances for a container in one of two ways, chosen by kind. With kind 0 it
 * reads one platform fact through the container's Context, picks which fact by the extractor's own
 * kind, and returns it paired with name as a VersionEntry; a fact that cannot be read becomes an
 * empty string. With any other kind it runs the wrapped ComponentSpec's factory inside a trace
 * section labelled name.
 */
package app.signal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Trace;

import com.google.firebase.FirebaseCommonRegistrar;

import components.ComponentContainer;
import components.ComponentSpec;
import components.InstanceFactory;

import extractors.KindedExtractor;

public final class PlatformInfoProvider implements InstanceFactory {

    /**
     * 0 selects the platform-value branch in create; every other value selects traced delegation.
     */
    public final int kind;

    public final String name;

    /**
     * Must be a ValueExtractor when kind is 0 and a ComponentSpec otherwise; a mismatch only
     * fails, as a ClassCastException, when create runs.
     */
    public final Object arg;

    public PlatformInfoProvider(int kind, Object arg, String name) {
        this.kind = kind;
        this.name = name;
        this.arg = arg;
    }

    @Override
    public final Object create(ComponentContainer container) {
        int kind = this.kind;
        String name = this.name;
        Object arg = this.arg;
        switch (kind) {
            case 0: {
                ValueExtractor extractor = (ValueExtractor) arg;
                Context context = (Context) container.get(Context.class);
                String value;
                // Extractor kind 9 yields the target SDK, 10 the minimum SDK, 11 a form-factor
                // label, and any other value the installer package.
                switch (((KindedExtractor) extractor).kind) {
                    case 9: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            value = String.valueOf(applicationInfo.targetSdkVersion);
                            break;
                        }
                        value = "";
                        break;
                    }
                    case 10: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        // ApplicationInfo.minSdkVersion exists only from API 24, so older releases
                        // report an empty string.
                        if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
                            value = String.valueOf(applicationInfo.minSdkVersion);
                            break;
                        }
                        value = "";
                        break;
                    }
                    case 11: {
                        int sdk = Build.VERSION.SDK_INT;
                        // Checks run in a fixed order and the first match wins, so a device
                        // reporting both the television and watch features yields tv; automotive
                        // is only checked on API 23 or newer and embedded on API 26 or newer.
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            value = "tv";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            value = "watch";
                            break;
                        }
                        if (sdk >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            value = "auto";
                            break;
                        }
                        if (sdk >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            value = "embedded";
                            break;
                        }
                        value = "";
                        break;
                    }
                    default: {
                        String installerPackageName = context.getPackageManager()
                                .getInstallerPackageName(context.getPackageName());
                        // When no installer is recorded for the package the result is an empty
                        // string and FirebaseCommonRegistrar.a is not called.
                        if (installerPackageName != null) {
                            value = FirebaseCommonRegistrar.a(installerPackageName);
                            break;
                        }
                        value = "";
                        break;
                    }
                }
                return new VersionEntry(name, value);
            }
            default: {
                ComponentSpec spec = (ComponentSpec) arg;
                try {
                    // endSection sits in finally so the section closes even when the factory
                    // throws, keeping begin and end calls balanced on this thread.
                    Trace.beginSection(name);
                    return spec.factory.create(container);
                } finally {
                    Trace.endSection();
                }
            }
        }
    }
}
