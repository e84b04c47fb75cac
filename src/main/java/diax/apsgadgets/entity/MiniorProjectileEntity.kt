/*
 * A gravity-free projectile that moves straight along its velocity, tests for hits on the server
 * each tick, and on a hit explodes at the hit point and removes itself. Scale and variant are kept
 * in synced tracked data, so both sides see them. Scale is also copied into scaleCache, which the
 * size override reads, and both the setter and the sync callback rebuild the hit-box after
 * updating it. Explosion settings are plain fields that persist only through the NBT save and load
 * pair, and a server-side tick counter removes the projectile after MAX_LIFE_TICKS.
 */
package diax.apsgadgets.entity

import diax.apsgadgets.ApsGadgets
import diax.apsgadgets.explosion.engine.ExplosionEngine
import net.minecraft.class_1297
import net.minecraft.class_1299
import net.minecraft.class_1675
import net.minecraft.class_1676
import net.minecraft.class_1937
import net.minecraft.class_239
import net.minecraft.class_243
import net.minecraft.class_2487
import net.minecraft.class_2940
import net.minecraft.class_2943
import net.minecraft.class_2945
import net.minecraft.class_3218
import net.minecraft.class_4048
import net.minecraft.class_4050

class MiniorProjectileEntity : class_1676 {
    companion object {
        /**
         * SCALE is a Float key and VARIANT an Int key, both registered for this class; their
         * starting values come from method_5693.
         */
        private val SCALE: class_2940<Float> =
            class_2945.method_12791(MiniorProjectileEntity::class.java, class_2943.field_13320)
        private val VARIANT: class_2940<Int> =
            class_2945.method_12791(MiniorProjectileEntity::class.java, class_2943.field_13327)
        /** Сколько тиков снаряд живёт на сервере, прежде чем исчезнуть. */
        private const val MAX_LIFE_TICKS = 200
    }

    constructor(type: class_1299<out MiniorProjectileEntity>, world: class_1937) : super(type, world) {
        // Без гравитации: траектория считается вручную в method_5773().
        this.method_5875(true)
    }

    /**
     * Takes its type from ApsGadgets.MINIOR_PROJECTILE, records the owner and starts at the
     * owner's coordinates, using method_23320 for the height.
     */
    constructor(world: class_1937, owner: class_1297) : this(ApsGadgets.MINIOR_PROJECTILE, world) {
        this.method_7432(owner)
        this.method_5814(owner.method_23317(), owner.method_23320(), owner.method_23321())
    }

    /**
     * These settings are not tracked data, so clients keep the defaults (radius 3, blocks broken);
     * they are only used server-side in explode and saved through NBT.
     */
    var explosionRadius: Float = 3.0f
    var breakBlocks: Boolean = true
    var spawnMinior: Boolean = false
    /** Метеор: снаряды-метеоры не сталкиваются с другими снарядами Minior. */
    var meteor: Boolean = false

    /** Масштаб снаряда, ограничен диапазоном 0.05..16; от него зависит hit-box. */
    var projectileScale: Float
        get() = this.field_6011.method_12789(SCALE)
        set(value) {
            // Example: 20 becomes 16 and 0 becomes 0.05, so this setter never stores a scale of
            // zero or below.
            val clamped = value.coerceIn(0.05f, 16.0f)
            // The cache is written before method_18382 runs, so the size override already sees the
            // new scale.
            scaleCache = clamped
            this.field_6011.method_12778(SCALE, clamped)
            // Пересчитать размеры hit-box под новый масштаб.
            this.method_18382()
        }

    var variant: Int
        get() = this.field_6011.method_12789(VARIANT)
        set(value) {
            // A negative variant is stored as 0.
            this.field_6011.method_12778(VARIANT, value.coerceAtLeast(0))
        }

    /** Кэш масштаба, используется при расчёте размеров. */
    private var scaleCache: Float = 1.0f

    /**
     * Counts server ticks only; method_5652 does not write it, so a reloaded projectile starts
     * counting from 0 again.
     */
    private var lifeTicks: Int = 0

    /**
     * The defaults 1.0 and 0 match the initial scaleCache of 1.0.
     */
    override fun method_5693(builder: class_2945.class_9222) {
        builder.method_56912(SCALE, 1.0f)
        builder.method_56912(VARIANT, 0)
    }

    /**
     * Clients get scale changes here rather than through the setter, so the cache and hit-box are
     * refreshed the same way on both sides.
     */
    override fun method_5674(data: class_2940<*>) {
        if (data == SCALE) {
            // Обновляем кэш и hit-box при синхронизации масштаба.
            scaleCache = this.field_6011.method_12789(SCALE)
            this.method_18382()
        }
        super.method_5674(data)
    }

    /** Базовый hit-box, умноженный на масштаб снаряда. */
    override fun method_18377(pose: class_4050): class_4048 {
        // A cache of zero or below falls back to 1; with s = 2 the base dimensions are doubled.
        val s = if (scaleCache > 0f) scaleCache else 1f
        return super.method_18377(pose).method_18383(s)
    }

    /**
     * The argument is compared with 256 squared, 65536: a value of 70000 returns false.
     */
    override fun method_5640(distance: Double): Boolean = distance < 256.0 * 256.0

    /**
     * Also serves as the target filter for the hit test in method_5773, so meteors skip other
     * Minior projectiles there too.
     */
    override fun method_26958(entity: class_1297): Boolean {
        // Метеоры не задевают другие снаряды Minior.
        if (meteor && entity is MiniorProjectileEntity) return false
        return super.method_26958(entity)
    }

    /**
     * The hit test runs before moving, and if the hit removed the entity the method returns before
     * it moves or counts another tick of life.
     */
    override fun method_5773() {
        super.method_5773()

        if (!method_37908().field_9236) {
            val hit = class_1675.method_49997(this) { target -> this.method_26958(target) }
            // field_1333 marks a result with no target; every other result is handled as a hit.
            if (hit.method_17783() != class_239.class_240.field_1333) {
                this.method_7488(hit)
                // explode removes the projectile, so this return keeps it from moving after the
                // blast.
                if (method_31481()) return
            }
        }

        // Движение строго по вектору скорости; гравитация отключена в конструкторе.
        val vel = method_18798()
        // The whole velocity is added each tick: velocity (0, -0.5, 1) from (0, 64, 0) gives (0,
        // 63.5, 1).
        val nx = method_23317() + vel.field_1352
        val ny = method_23318() + vel.field_1351
        val nz = method_23321() + vel.field_1350
        method_5814(nx, ny, nz)

        // Поворот по направлению скорости.
        class_1675.method_7484(this, 0.5f)

        // Ограничение времени жизни на сервере.
        if (!method_37908().field_9236) {
            // The counter is raised before the check, so removal happens on the 201st server tick.
            lifeTicks++
            if (lifeTicks > MAX_LIFE_TICKS) {
                method_31472()
            }
        }
    }

    /**
     * Superclass handling runs first; the blast is skipped on clients and when the entity is
     * already removed, so one projectile explodes at most once.
     */
    override fun method_7488(hitResult: class_239) {
        super.method_7488(hitResult)
        if (method_37908().field_9236 || method_31481()) return
        val at = hitResult.method_17784()
        explode(at)
    }

    private fun explode(at: class_243) {
        // Снаряд переносится в точку попадания.
        this.method_33574(at)
        val w = method_37908() as class_3218
        // The engine's queue count is read before the blast and passed to DeferredMiniorSpawns
        // together with the world and the hit point.
        val jobsBefore = ExplosionEngine.queuedJobs()
        // breakBlocks chooses which of two source types is passed as the last argument.
        w.method_8437(
            this,
            at.field_1352, at.field_1351, at.field_1350,
            explosionRadius,
            if (breakBlocks) class_1937.class_7867.field_40891 else class_1937.class_7867.field_40888,
        )
        if (spawnMinior) DeferredMiniorSpawns.spawnAfterBlast(w, at, jobsBefore)
        method_31472()
    }

    override fun method_5652(nbt: class_2487) {
        super.method_5652(nbt)
        nbt.method_10548("Scale", projectileScale)
        nbt.method_10569("Variant", variant)
        nbt.method_10548("ExplosionRadius", explosionRadius)
        nbt.method_10556("BreakBlocks", breakBlocks)
        nbt.method_10556("SpawnMinior", spawnMinior)
        nbt.method_10556("Meteor", meteor)
    }

    /**
     * Each key is read only when present, so missing keys keep the defaults; Scale goes through
     * the setter, so it is clamped and the hit-box is rebuilt.
     */
    override fun method_5749(nbt: class_2487) {
        super.method_5749(nbt)
        if (nbt.method_10545("Scale")) projectileScale = nbt.method_10583("Scale")
        if (nbt.method_10545("Variant")) variant = nbt.method_10550("Variant")
        if (nbt.method_10545("ExplosionRadius")) explosionRadius = nbt.method_10583("ExplosionRadius")
        if (nbt.method_10545("BreakBlocks")) breakBlocks = nbt.method_10577("BreakBlocks")
        if (nbt.method_10545("SpawnMinior")) spawnMinior = nbt.method_10577("SpawnMinior")
        if (nbt.method_10545("Meteor")) meteor = nbt.method_10577("Meteor")
    }
}
