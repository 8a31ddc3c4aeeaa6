// Stand-in for AndroidX WindowInsetsCompat.BuilderImpl30.
package insets;

public class InsetsBuilder30 extends InsetsBuilder {
    public InsetsBuilder30(WindowInsetsWrapper insets) {
        super(insets);
    }
}
