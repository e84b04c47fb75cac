// Stand-in for Minecraft PlayerAbilities (flying, invulnerable, creative flags of a player): plain host behaviour, not the real code.
package net.minecraft;

public class class_1656 {
    /** invulnerable */
    public boolean field_7480;
    /** flying */
    public boolean field_7479;
    /** allowFlying */
    public boolean field_7478;
    /** creativeMode */
    public boolean field_7477;
    /** allowModifyWorld */
    public boolean field_7476 = true;

    /** Sets the flags the way a game mode does. */
    public void applyGameMode(class_1934 mode) {
        boolean creative = mode == class_1934.field_9220;
        boolean spectator = mode == class_1934.field_9219;
        field_7478 = creative || spectator;
        field_7480 = creative || spectator;
        field_7477 = creative;
        field_7476 = mode == class_1934.field_9215 || creative;
        field_7479 = spectator || creative && field_7479;
    }
}
