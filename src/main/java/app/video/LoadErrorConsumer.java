package app.video;
import io.reactivex.functions.Consumer;

/**
 * accept discards whatever it receives; PickerLauncher passes it next to VideoPickResult.
 */
public final class LoadErrorConsumer implements Consumer<Object> {
   public final PickerBuilder builder;

   public LoadErrorConsumer(PickerBuilder builder) {
      this.builder = builder;
   }

   @Override
   public final void accept(Object value) {
      // The error is ignored.
   }
}
