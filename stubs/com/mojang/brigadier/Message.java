// Stand-in for Brigadier (Message, a text shown to the user): plain host behaviour, not the real code.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
