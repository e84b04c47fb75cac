// Stand-in for Minecraft Text (chat/UI text component): plain host behaviour, not the real code.
package net.minecraft;

import com.mojang.brigadier.Message;
import java.util.List;

public interface class_2561 extends Message {
    /** literal */
    static class_5250 method_43470(String string) {
        return class_5250.literal(string);
    }

    /** translatable */
    static class_5250 method_43471(String key) {
        return class_5250.translatable(key, new Object[0]);
    }

    /** translatable with arguments */
    static class_5250 method_43469(String key, Object... args) {
        return class_5250.translatable(key, args);
    }

    /** empty */
    static class_5250 method_43473() {
        return class_5250.literal("");
    }

    /** The plain text, translations resolved, siblings appended. */
    @Override
    String getString();

    /** getSiblings */
    List<class_2561> method_10855();

    /** copy: a mutable copy of this text. */
    class_5250 method_27661();
}
