package app.video;

/**
 * d discards whatever value it receives; the builder is only stored.
 */
public final class PickErrorConsumer implements e.a.o.b_2 {
   public final PickerBuilder builder;

   public PickErrorConsumer(PickerBuilder builder) {
      this.builder = builder;
   }

   @Override
   public final void d(Object value) {
      // The error is ignored.
   }
}
