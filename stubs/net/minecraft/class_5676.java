// Stand-in for Minecraft CyclingButtonWidget (only the on/off kind): plain host behaviour, not the real code.
package net.minecraft;

public class class_5676<T> extends class_4185 {
    private final class_2561 label;
    private boolean value;

    private class_5676(int x, int y, int width, int height, class_2561 label, boolean initial, class_5679<Boolean> callback) {
        super(x, y, width, height, label, null);
        this.label = label;
        this.value = initial;
        updateMessage();
        this.callback = callback;
    }
    private final class_5679<Boolean> callback;

    private void updateMessage() {
        // The label is joined to ON or OFF with a literal ": " here, where Minecraft builds the
        // message through the options.generic_value translation.
        method_25355(class_2561.method_43473().method_10852(label).method_27693(": ").method_10852(value ? class_5244.field_24332 : class_5244.field_24333));
    }

    /** onPress: flips the value and reports it. */
    @Override
    @SuppressWarnings("unchecked")
    public void method_25306() {
        value = !value;
        updateMessage();
        callback.onValueChange((class_5676<Boolean>) (Object) this, value);
    }

    /** onOffBuilder */
    public static class_5677 method_32613(boolean initial) { return new class_5677(initial); }

    /** CyclingButtonWidget.UpdateCallback */
    @FunctionalInterface
    public interface class_5679<T> { void onValueChange(class_5676<T> button, T value); }

    /** CyclingButtonWidget.Builder (on/off) */
    public static class class_5677 {
        private final boolean initial;
        class_5677(boolean initial) { this.initial = initial; }
        /** build */
        public class_5676<Boolean> method_32617(int x, int y, int width, int height, class_2561 label, class_5679<Boolean> callback) {
            return new class_5676<>(x, y, width, height, label, initial, callback);
        }
    }
}
