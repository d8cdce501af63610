package app.video;
import io.reactivex.functions.Consumer;

/**
 * accept discards whatever value it receives; the builder is only stored.
 */
public final class PickErrorConsumer implements Consumer<Object> {
   public final PickerBuilder builder;

   public PickErrorConsumer(PickerBuilder builder) {
      this.builder = builder;
   }

   @Override
   public final void accept(Object value) {
      // The error is ignored.
   }
}
