// Stand-in for Minecraft Path: plain host behaviour, not the real code.
package net.minecraft;

public class class_11 {
    private final class_2338 target;
    private final boolean reachesTarget;

    public class_11(class_2338 target, boolean reachesTarget) { this.target = target; this.reachesTarget = reachesTarget; }

    /** reachesTarget */
    public boolean method_21655() { return reachesTarget; }
    /** getTarget */
    public class_2338 method_48() { return target; }
}
