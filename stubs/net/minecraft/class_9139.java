// Stand-in for Minecraft PacketCodec: plain host behaviour, not the real code.
package net.minecraft;

public interface class_9139<B, V> {
    V decode(B buf);
    void encode(B buf, V value);
}
