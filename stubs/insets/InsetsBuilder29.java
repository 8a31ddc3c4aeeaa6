// Stand-in for AndroidX WindowInsetsCompat.BuilderImpl29.
package insets;

public class InsetsBuilder29 extends InsetsBuilder {
    public InsetsBuilder29(WindowInsetsWrapper insets) {
        super(insets);
    }
}
