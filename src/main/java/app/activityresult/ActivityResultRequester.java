package app.activityresult;

import android.content.Context;
import android.content.Intent;

import com.gun0912.tedonactivityresult.ProxyActivity;

import com.gun0912.tedonactivityresult.listener.OnActivityResultListener;
import com.gun0912.tedonactivityresult.model.ActivityResult;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;
import java.util.ArrayDeque;


/**
 * Class responsible for requesting activity results.
 * Starts activities through ProxyActivity via `startForResult`.
 */
public final class ActivityResultRequester {
    // Listener for handling the activity result.
    public final OnActivityResultListener listener;
    // Context of the calling activity or fragment.
    public final Context context;
    // Subject to observe the result of the activity.
    public final PublishSubject<ActivityResult> resultSubject = PublishSubject.create();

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
        this.listener = new ActivityResultHandler(this);
    }

    /**
     * Starts an activity and waits for the result.
     *
     * @param intent The intent for the activity.
     * @return A stream that emits the activity result.
     */
    public Single<ActivityResult> startForResult(final Intent intent) {
        // The queue is static and created lazily, shared by every requester in the process.
        // Queue the request for ProxyActivity, then start it without animation.
        // Starting an activity from a non-activity context normally needs FLAG_ACTIVITY_NEW_TASK,
        // which is not added here.
        ProxyActivity.startActivityForResult(context, intent, listener);
        // Returns a stream that emits the result of the activity
        return resultSubject.singleOrError();
    }
}
