package app.video;

/**
 * d discards whatever it receives; PickerLauncher passes it next to VideoPickResult.
 */
public final class LoadErrorConsumer implements e.a.o.b_2 {
   public final PickerBuilder builder;

   public LoadErrorConsumer(PickerBuilder builder) {
      this.builder = builder;
   }

   @Override
   public final void d(Object value) {
      // The error is ignored.
   }
}
