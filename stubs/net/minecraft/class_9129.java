// Stand-in for Minecraft RegistryByteBuf (a packet buffer over a Netty buffer): plain host behaviour, not the real code.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Wraps a Netty buffer rather than extending one as the game's class does, and holds no registry
 * manager.
 */
public class class_9129 {
    private final ByteBuf buf;

    public class_9129() { this(Unpooled.buffer()); }
    public class_9129(ByteBuf buf) { this.buf = buf; }

    public float readFloat() { return buf.readFloat(); }
    public boolean readBoolean() { return buf.readBoolean(); }
    public int readableBytes() { return buf.readableBytes(); }
    /** writeFloat, writeBoolean */
    public class_9129 method_52941(float v) { buf.writeFloat(v); return this; }
    public class_9129 method_52964(boolean v) { buf.writeBoolean(v); return this; }
    /** writeVarInt */
    public class_9129 method_10804(int v) {
        while ((v & ~0x7F) != 0) { buf.writeByte(v & 0x7F | 0x80); v >>>= 7; }
        buf.writeByte(v);
        return this;
    }
    /** readVarInt */
    public int method_10816() {
        int v = 0, shift = 0;
        byte b;
        do {
            if (shift >= 35) throw new RuntimeException("VarInt too big");
            b = buf.readByte();
            v |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return v;
    }
    /** writeUuid, readUuid */
    public class_9129 method_10797(UUID u) { buf.writeLong(u.getMostSignificantBits()); buf.writeLong(u.getLeastSignificantBits()); return this; }
    public UUID method_10790() { return new UUID(buf.readLong(), buf.readLong()); }
    /** writeString(s, maxLength) */
    public class_9129 method_10788(String s, int max) {
        // The game throws EncoderException here, and its readString throws DecoderException, not
        // IllegalArgumentException.
        if (s.length() > max) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + max + ")");
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        buf.writeBytes(bytes);
        return this;
    }
    /** readString(maxLength) */
    public String method_10800(int max) {
        int len = method_10816();
        if (len > max * 3) throw new IllegalArgumentException("The received encoded string buffer length is longer than maximum allowed");
        String s = buf.readCharSequence(len, StandardCharsets.UTF_8).toString();
        if (s.length() > max) throw new IllegalArgumentException("The received string length is longer than maximum allowed");
        return s;
    }
}
