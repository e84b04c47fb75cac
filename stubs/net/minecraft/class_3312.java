// Stand-in for Minecraft UserCache (profiles of players seen by this server): plain host behaviour, not the real code.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class class_3312 {
    private final Map<UUID, GameProfile> byUuid = new ConcurrentHashMap<>();

    /** add */
    public void method_14508(GameProfile profile) { byUuid.put(profile.getId(), profile); }
    /** getByUuid */
    public Optional<GameProfile> method_14512(UUID uuid) { return Optional.ofNullable(byUuid.get(uuid)); }
}
