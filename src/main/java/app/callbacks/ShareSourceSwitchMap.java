package app.callbacks;

// Maps ShareSource ordinals to the branch numbers used by switches over it
public abstract class ShareSourceSwitchMap {
    public static final int[] $SwitchMap$app$callbacks$ShareSource;

    static {
        // Sized from ShareSource.values(). Entries left at 0 match no case.
        int[] is = new int[ShareSource.values().length];
        // Each store is wrapped in a try, so a missing enum constant cannot break class
        // initialisation.
        try {
            ShareSource shareSource = ShareSource.GALLERY;
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ShareSource shareSource = ShareSource.GALLERY;
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$callbacks$ShareSource = is;
    }
}
