// Stand-in for Minecraft SoundManager (records what is played): plain host behaviour, not the real code.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_1144 {
    public final List<class_1109> played = new CopyOnWriteArrayList<>();

    /** play */
    public void method_4873(class_1109 sound) { played.add(sound); }
}
