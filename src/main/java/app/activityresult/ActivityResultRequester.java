package app.activityresult;

import android.content.Context;
import android.content.Intent;

import com.gun0912.tedonactivityresult.ProxyActivity;

import e.a.h_2;
import e.a.p.e.b.e_2;

import java.util.ArrayDeque;

/**
 * Class responsible for requesting activity results.
 * Starts activities through ProxyActivity via `startForResult`.
 */
public final class ActivityResultRequester {
    // Listener for handling the activity result.
    public final c.g.a.a.a_2 listener;
    // Context of the calling activity or fragment.
    public final Context context;
    // Subject to observe the result of the activity.
    public final e.a.s.a_2<c.g.a.b.b_2> resultSubject = new e.a.s.a_2<>();

    /**
     * Constructor for the ActivityResultRequester class.
     *
     * @param context The context of the calling activity or fragment.
     * @param proxyConfig The configuration for the proxy activity.
     */
    public ActivityResultRequester(Context context, ProxyConfig proxyConfig) {
        // Initialize the context and listener with the given values.
        this.context = context;
        // The proxyConfig argument is not used; only context and the new handler are kept.
        this.listener = new ActivityResultHandler(ActivityResultRequester.this);
    }

    /**
     * Starts an activity and waits for the result.
     *
     * @param intent The intent for the activity.
     * @return A stream that emits the activity result.
     */
    public h_2<c.g.a.b.b_2> startForResult(final Intent intent) {
        // The queue is static and created lazily, shared by every requester in the process.
        if (ProxyActivity.l == null) {
            ProxyActivity.l = new ArrayDeque<>();
        }
        // Queue the request for ProxyActivity, then start it without animation.
        ProxyActivity.l.push(new c.g.a.b.a_2(intent, listener));
        // Starting an activity from a non-activity context normally needs FLAG_ACTIVITY_NEW_TASK,
        // which is not added here.
        context.startActivity(new Intent(context, ProxyActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
        // Returns a stream that emits the result of the activity
        return new e_2<>(resultSubject, null);
    }
}
