// Stand-in for Minecraft GameMode (survival, creative, adventure, spectator): plain host behaviour, not the real code.
package net.minecraft;

public enum class_1934 {
    field_9215(0, "survival"),
    field_9220(1, "creative"),
    field_9216(2, "adventure"),
    field_9219(3, "spectator");

    private final int id;
    private final String name;

    class_1934(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /** getId */
    public int method_8379() {
        return id;
    }

    /** getName */
    public String method_8381() {
        return name;
    }
}
