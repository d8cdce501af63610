package app.activityresult;
import android.content.Intent;
import com.gun0912.tedonactivityresult.listener.OnActivityResultListener;
import com.gun0912.tedonactivityresult.model.ActivityResult;

/**
 * Activity result listener tied to an {@link ActivityResultRequester}.
 */
public class ActivityResultHandler implements OnActivityResultListener {

  /**
   * Back-reference so the result listener can reach the requester that created it.
   */
  public final ActivityResultRequester requester;

    /**
     * Constructor to initialize the handler with the necessary components.
     *
     * @param requester The {@link ActivityResultRequester} this handler belongs to.
     */
    public ActivityResultHandler(ActivityResultRequester requester) {
    this.requester = requester;
  }

    /** Hands the result to the requester's subject, which its single emits on completion. */
    @Override
    public void onActivityResult(int resultCode, Intent data) {
        requester.resultSubject.onNext(new ActivityResult(resultCode, data));
        requester.resultSubject.onComplete();
    }

}
