package app.activityresult;

/**
 * Activity result listener tied to an {@link ActivityResultRequester}.
 */
public class ActivityResultHandler implements c.g.a.a.a_2 {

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

}
