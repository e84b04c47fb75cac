// Stand-in for Minecraft ServerPlayerInteractionManager (a server player's game mode): plain host behaviour, not the real code.
package net.minecraft;

public class class_3225 {
    protected final class_3222 player;
    private class_1934 gameMode = class_1934.field_9215;
    private class_1934 previousGameMode;

    public class_3225(class_3222 player) {
        this.player = player;
    }

    /** getGameMode */
    public class_1934 method_14257() {
        return gameMode;
    }

    /** getPreviousGameMode, null before the first change */
    public class_1934 method_30119() {
        return previousGameMode;
    }

    /** changeGameMode: false when already in that mode. */
    public boolean method_30118(class_1934 mode) {
        if (mode == gameMode) return false;
        previousGameMode = gameMode;
        gameMode = mode;
        return true;
    }
}
