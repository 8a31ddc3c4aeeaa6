// Stands in for Glide's RequestManagerRetriever under the name the code spells: each lookup hands on to the real retriever.
package requests;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collection;
import java.util.Map;

import fragments.HostActivity;
import fragments.SupportFragment;
import fragments.SupportFragmentManager;
import maps.IndexedMap;

public final class RequestManagerLookup {
    public final GlideHandle glide;
    public final RequestManagerRetriever retriever;
    public final FrameWaiter frameWaiter = new FrameWaiter();
    public final IndexedMap supportFragmentViews = new IndexedMap();
    public final IndexedMap fragmentViews = new IndexedMap();

    public RequestManagerLookup(GlideHandle glide, RequestManagerRetriever retriever) {
        this.glide = glide;
        this.retriever = retriever;
    }

    private RequestManagerHandle wrap(com.bumptech.glide.RequestManager manager, Context context) {
        return new RequestManagerHandle(glide, manager, context);
    }

    public RequestManagerHandle getApplicationManager(Context context) {
        return wrap(retriever.get(context.getApplicationContext()), context.getApplicationContext());
    }

    public static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /** Maps each fragment's root view to the fragment, children included. */
    public static void collectSupportFragmentViews(Collection fragments, Map map) {
        if (fragments == null) {
            return;
        }
        for (Object item : fragments) {
            SupportFragment fragment = (SupportFragment) item;
            if (fragment == null || fragment.view == null) {
                continue;
            }
            map.put(fragment.view, fragment);
            collectSupportFragmentViews(fragment.getChildFragmentManager().fragmentStore.getFragments(), map);
        }
    }

    /** Maps each platform fragment's root view to the fragment, children included. */
    @SuppressWarnings("deprecation")
    public void collectFragmentViews(android.app.FragmentManager manager, Map map) {
        for (android.app.Fragment fragment : manager.getFragments()) {
            if (fragment.getView() != null) {
                map.put(fragment.getView(), fragment);
                collectFragmentViews(fragment.getChildFragmentManager(), map);
            }
        }
    }

    public RequestManagerHandle getForActivity(HostActivity activity) {
        return wrap(retriever.get((FragmentActivity) activity), (Context) activity);
    }

    public RequestManagerHandle getForPlatformActivity(Activity activity) {
        return wrap(retriever.get(activity), activity);
    }

    /**
     * The child manager and the visible flag are ignored and the call goes to Glide's public
     * get(Fragment), whereas Glide's supportFragmentGet uses the given manager and starts the
     * request manager when visible.
     */
    public RequestManagerHandle supportFragmentGet(Context context, SupportFragmentManager childManager, SupportFragment fragment, boolean visible) {
        return wrap(retriever.get(fragment.fragment), context);
    }

    @SuppressWarnings("deprecation")
    public RequestManagerHandle fragmentGet(Activity activity, android.app.FragmentManager childManager, android.app.Fragment fragment, boolean visible) {
        return wrap(retriever.get(fragment), activity);
    }
}
