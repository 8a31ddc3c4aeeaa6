package app.callbacks;

import com.lorrato.storycutter.slicer.splitter.forinstagram.EditorActivity;

public final class EditorResultCallback extends o8.b_2 {
    public final EditorActivity activity;
    
    public EditorResultCallback(EditorActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void o(Object loaded) {
        o8.a_2 loadedAd = (o8.a_2) loaded;
        this.activity.interstitialAd = loadedAd;
    }
}
