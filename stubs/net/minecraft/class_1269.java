// Stand-in for Minecraft ActionResult (result of an interaction): plain host behaviour, not the real code.
package net.minecraft;

public enum class_1269 {
    /** SUCCESS */
    field_5812,
    /** SUCCESS_NO_ITEM_USED */
    field_52422,
    /** CONSUME */
    field_21466,
    /** CONSUME_PARTIAL */
    field_21467,
    /** PASS */
    field_5811,
    /** FAIL */
    field_5814;

    /** isAccepted */
    public boolean method_23665() {
        return this == field_5812 || this == field_52422 || this == field_21466 || this == field_21467;
    }

    /** shouldSwingHand */
    public boolean method_23666() {
        return this == field_5812 || this == field_52422;
    }
}
