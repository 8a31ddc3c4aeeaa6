// Stands in for com.bumptech.glide.Glide as the share list reaches it: hands on to the real Glide and its request manager retriever.
package requests;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideHandle {
    private static GlideHandle current;

    public final Glide glide;
    public final RequestManagerLookup requestManagerRetriever;

    private GlideHandle(Glide glide) {
        this.glide = glide;
        this.requestManagerRetriever = new RequestManagerLookup(this, glide.getRequestManagerRetriever());
    }

    public static synchronized GlideHandle get(Context context) {
        Glide glide = Glide.get(context);
        if (current == null || current.glide != glide) {
            current = new GlideHandle(glide);
        }
        return current;
    }
}
