// Stand-in for Minecraft Goal (an AI task with controls): plain host behaviour, not the real code.
package net.minecraft;

import java.util.EnumSet;

public abstract class class_1352 {
    private final EnumSet<class_4134> controls = EnumSet.noneOf(class_4134.class);

    /** canStart */
    public abstract boolean method_6264();
    /** shouldContinue */
    public boolean method_6266() { return method_6264(); }
    /** start, stop, tick */
    public void method_6269() {}
    public void method_6270() {}
    public void method_6268() {}
    /** setControls, getControls */
    public void method_6265(EnumSet<class_4134> c) { controls.clear(); controls.addAll(c); }
    public EnumSet<class_4134> method_6271() { return controls; }

    /** Goal.Control: MOVE, LOOK, JUMP, TARGET */
    public enum class_4134 { field_18405, field_18406, field_18407, field_18408 }
}
