// Stand-in for AndroidX WindowInsetsCompat.BuilderImpl20.
package insets;

public class InsetsBuilderLegacy extends InsetsBuilder {
    public InsetsBuilderLegacy(WindowInsetsWrapper insets) {
        super(insets);
    }
}
