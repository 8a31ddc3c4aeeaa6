// Stand-in for AndroidX WindowInsetsCompat.BuilderImpl; hands on to WindowInsetsCompat.Builder.
package insets;

import androidx.core.view.WindowInsetsCompat;

import graphics.InsetsValue;

public abstract class InsetsBuilder {
    private final WindowInsetsCompat.Builder builder;

    protected InsetsBuilder(WindowInsetsWrapper insets) {
        this.builder = new WindowInsetsCompat.Builder(insets.compat);
    }

    public InsetsBuilder setSystemInsets(InsetsValue value) {
        builder.setSystemWindowInsets(value.insets);
        return this;
    }

    public WindowInsetsWrapper build() {
        return new WindowInsetsWrapper(builder.build());
    }
}
