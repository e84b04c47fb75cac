// Stand-in for Minecraft Entity (position, velocity, rotation, tags, data tracker, riding): plain host behaviour, not the real code.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public abstract class class_1297 {
    private final class_1299<?> type;
    private class_1937 world;
    private UUID uuid = UUID.randomUUID();
    private class_243 pos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private float yaw, pitch;
    private boolean removed, invisible, invulnerable, glowing, noGravity;
    private class_1297 vehicle;
    private final Set<String> tags = new HashSet<>();
    private class_4048 dimensions;
    /** prevX/Y/Z (lastRenderX...) */
    public double field_6014, field_6036, field_5969;
    /** prevYaw, prevPitch */
    public float field_5982, field_6004;
    /** noClip */
    public boolean field_5960;
    /** velocityModified */
    public boolean field_6037;
    /** age */
    public int field_6012;
    /** random */
    protected final class_5819 field_5974 = class_5819.method_43047();
    /** dataTracker */
    protected final class_2945 field_6011;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.dimensions = type.method_18386();
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        method_5693(builder);
        this.field_6011 = builder.method_56914();
    }

    /** initDataTracker */
    protected void method_5693(class_2945.class_9222 builder) {}
    /** onTrackedDataSet */
    public void method_5674(class_2940<?> data) {}
    /** readCustomDataFromNbt */
    protected void method_5749(class_2487 nbt) {}
    /** writeCustomDataToNbt */
    protected void method_5652(class_2487 nbt) {}
    /** writeNbt: position and the custom data. */
    public class_2487 method_5647(class_2487 nbt) {
        nbt.method_10549("X", method_23317()); nbt.method_10549("Y", method_23318()); nbt.method_10549("Z", method_23321());
        method_5652(nbt);
        return nbt;
    }
    /** readNbt */
    public void method_5651(class_2487 nbt) {
        method_5814(nbt.method_10574("X"), nbt.method_10574("Y"), nbt.method_10574("Z"));
        method_5749(nbt);
    }

    /** getType */
    public class_1299<?> method_5864() { return type; }
    /** getWorld */
    public class_1937 method_37908() { return world; }
    /** getDataTracker */
    public class_2945 method_5841() { return field_6011; }
    /** getUuid */
    public UUID method_5667() { return uuid; }
    /** setUuid */
    public void method_5826(UUID uuid) { this.uuid = uuid; }
    /** getRandom */
    public class_5819 method_59922() { return field_5974; }
    /** getName: the type's name. */
    public class_2561 method_5477() { return type.method_5897(); }

    /** getX, getY, getZ, getEyeY */
    public double method_23317() { return pos.field_1352; }
    public double method_23318() { return pos.field_1351; }
    public double method_23321() { return pos.field_1350; }
    public double method_23320() { return pos.field_1351 + method_5751(); }
    /** getPos */
    public class_243 method_19538() { return pos; }
    /** getBlockPos */
    public class_2338 method_24515() { return class_2338.method_49638(pos); }
    /** getLerpedPos */
    public class_243 method_30950(float delta) {
        return new class_243(field_6014 + (pos.field_1352 - field_6014) * delta, field_6036 + (pos.field_1351 - field_6036) * delta,
                field_5969 + (pos.field_1350 - field_5969) * delta);
    }
    /** setPosition */
    public void method_5814(double x, double y, double z) { pos = new class_243(x, y, z); }
    /** setPosition(Vec3d) */
    public void method_33574(class_243 p) { method_5814(p.field_1352, p.field_1351, p.field_1350); }
    /** refreshPositionAndAngles */
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        field_6014 = x; field_6036 = y; field_5969 = z;
        method_36456(yaw); method_36457(pitch);
        field_5982 = yaw; field_6004 = pitch;
    }
    /** refreshPositionAfterTeleport */
    public void method_24203(double x, double y, double z) { method_5808(x, y, z, yaw, pitch); }
    /** getVelocity, setVelocity, addVelocity */
    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 v) { velocity = v; }
    public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }
    public void method_5762(double x, double y, double z) { velocity = velocity.method_1031(x, y, z); field_6037 = true; }
    /** getYaw, getPitch, setYaw, setPitch */
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_36457(float pitch) { this.pitch = pitch; }
    /** getRotationVector: the look direction. */
    public class_243 method_5720() {
        double p = Math.toRadians(pitch), y = Math.toRadians(-yaw);
        return new class_243(Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }
    /** getDimensions */
    public class_4048 method_18377(class_4050 pose) { return type.method_18386(); }
    /** calculateDimensions */
    public void method_18382() { dimensions = method_18377(class_4050.field_18076); }
    /** getWidth, getHeight, getStandingEyeHeight */
    public float method_17681() { return dimensions.comp_2185(); }
    public float method_17682() { return dimensions.comp_2186(); }
    public double method_5751() { return dimensions.comp_2186() * 0.85; }
    /** getEyePos */
    public class_243 method_33571() { return new class_243(method_23317(), method_23320(), method_23321()); }
    /** getBoundingBox */
    public class_238 method_5829() {
        double w = method_17681() / 2.0;
        return new class_238(pos.field_1352 - w, pos.field_1351, pos.field_1350 - w, pos.field_1352 + w, pos.field_1351 + method_17682(), pos.field_1350 + w);
    }
    /** squaredDistanceTo(Entity), squaredDistanceTo(Vec3d), distanceTo */
    public double method_5858(class_1297 o) { return pos.method_1025(o.pos); }
    public double method_5707(class_243 v) { return pos.method_1025(v); }
    public float method_5739(class_1297 o) { return (float) Math.sqrt(method_5858(o)); }

    /** tick: moves by its velocity (gravity 0.04 unless noGravity), and ages. */
    public void method_5773() {
        // Only the previous position and rotation are saved and the age raised; nothing moves
        // here, and unlike Minecraft's base tick no fire, water or portal state is updated.
        field_6014 = pos.field_1352; field_6036 = pos.field_1351; field_5969 = pos.field_1350;
        field_5982 = yaw; field_6004 = pitch;
        field_6012++;
    }
    /** move by velocity, stopping on a solid block below. */
    protected void moveByVelocity() {
        if (!noGravity) velocity = velocity.method_1031(0, -0.04, 0);
        class_243 next = pos.method_1019(velocity);
        // Only the block at the destination is tested, any non-air block acting as a full cube
        // whose top the entity lands on, whereas Minecraft sweeps the bounding box against
        // collision shapes along the way.
        if (!field_5960 && !world.method_8320(class_2338.method_49638(next)).method_26215()) {
            velocity = new class_243(velocity.field_1352 * 0.5, 0, velocity.field_1350 * 0.5);
            next = new class_243(next.field_1352, Math.floor(next.field_1351) + 1, next.field_1350);
        }
        pos = next;
    }

    /** isRemoved */
    public boolean method_31481() { return removed; }
    /** isAlive */
    public boolean method_5805() { return !removed; }
    /** remove: taken out of its world. */
    public void method_5650(Object reason) { removed = true; world.removeEntity(this); }
    /** discard */
    public void method_31472() { method_5650("DISCARDED"); }
    /** kill */
    public void method_5768() { method_5650("KILLED"); }
    /** unsetRemoved */
    public void method_36209() { removed = false; }
    /** setWorld */
    public void method_51502(class_1937 world) { this.world = world; }

    /** damage: a plain entity is not hurt. */
    public boolean method_5643(class_1282 source, float amount) { return false; }
    /** isImmuneToExplosion */
    public boolean method_5659(class_1927 explosion) { return false; }

    /** isSpectator */
    public boolean method_7325() { return false; }
    /** shouldRender(distance) */
    public boolean method_5640(double distance) { return distance < 4096.0; }
    /** playSound: heard around the entity. */
    public void method_5783(class_3414 sound, float volume, float pitch) {
        // Unlike Minecraft, silence is not checked and the category is fixed instead of taken from
        // the entity.
        world.method_43128(null, method_23317(), method_23318(), method_23321(), sound, class_3419.field_15254, volume, pitch);
    }
    /** dropStack: an item entity at the feet. */
    public class_1542 method_5775(class_1799 stack) {
        // Unlike Minecraft, which returns null in these cases, an empty stack or a client world
        // still spawns an item here.
        class_1542 item = new class_1542(world, method_23317(), method_23318(), method_23321(), stack);
        world.method_8649(item);
        return item;
    }

    /** getCommandTags, addCommandTag */
    public Set<String> method_5752() { return tags; }
    public boolean method_5780(String tag) { return tags.add(tag); }
    /** isInvisible, setInvisible */
    public boolean method_5767() { return invisible; }
    public void method_5648(boolean v) { invisible = v; }
    /** setInvulnerable, isInvulnerable */
    public void method_5684(boolean v) { invulnerable = v; }
    public boolean method_5655() { return invulnerable; }
    /** isGlowing, setGlowing */
    public boolean method_5851() { return glowing; }
    public void method_5834(boolean v) { glowing = v; }
    /** hasNoGravity, setNoGravity */
    public boolean method_5740() { return noGravity; }
    public void method_5875(boolean v) { noGravity = v; }

    /** hasVehicle, getVehicle */
    public boolean method_5765() { return vehicle != null; }
    public class_1297 method_5854() { return vehicle; }
    /** startRiding(entity, force) */
    public boolean method_5873(class_1297 entity, boolean force) {
        // Only this entity's vehicle is set: unlike Minecraft, the vehicle gets no passenger, an
        // earlier vehicle is not left first, and riding one's own passenger is not refused.
        if (!force && !entity.method_5860(this)) return false;
        vehicle = entity;
        return true;
    }
    /** canAddPassenger */
    protected boolean method_5860(class_1297 passenger) { return true; }
    /** stopRiding */
    public void method_5848() { vehicle = null; }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + method_5477().getString() + " at " + String.format("%.1f, %.1f, %.1f", pos.field_1352, pos.field_1351, pos.field_1350) + "]";
    }
}
