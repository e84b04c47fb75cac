// Stand-in for Minecraft ItemCooldownManager (per-item use cooldowns of a player): plain host behaviour, not the real code.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
    private record Entry(int startTick, int endTick) {
    }

    private final Map<class_1792, Entry> entries = new HashMap<>();
    private int tick;

    /** isCoolingDown */
    public boolean method_7904(class_1792 item) {
        return method_7905(item, 0.0f) > 0.0f;
    }

    /** getCooldownProgress: 1 right after set, falling to 0 when it ends. */
    public float method_7905(class_1792 item, float tickDelta) {
        Entry entry = entries.get(item);
        if (entry == null) return 0.0f;
        float total = entry.endTick - entry.startTick;
        float left = entry.endTick - (tick + tickDelta);
        return Math.max(0.0f, Math.min(1.0f, left / total));
    }

    /** update: called once per player tick. */
    public void method_7903() {
        tick++;
        entries.values().removeIf(entry -> entry.endTick <= tick);
    }

    /** set */
    public void method_7906(class_1792 item, int duration) {
        entries.put(item, new Entry(tick, tick + duration));
    }

    /** remove */
    public void method_7900(class_1792 item) {
        entries.remove(item);
    }
}
