// Stand-in for Minecraft TooltipType (basic or advanced tooltips): plain host behaviour, not the real code.
package net.minecraft;

public interface class_1836 {
    /** BASIC */
    class_1836 field_41070 = () -> false;
    /** ADVANCED */
    class_1836 field_41071 = () -> true;

    /** isAdvanced */
    boolean method_8035();
}
