package diax.apsgadgets.summon

import diax.apsgadgets.ApsGadgets
import java.util.UUID
import net.minecraft.class_1268
import net.minecraft.class_1269
import net.minecraft.class_1282
import net.minecraft.class_1293
import net.minecraft.class_1294
import net.minecraft.class_1297
import net.minecraft.class_1299
import net.minecraft.class_1309
import net.minecraft.class_1331
import net.minecraft.class_1347
import net.minecraft.class_1361
import net.minecraft.class_1366
import net.minecraft.class_1376
import net.minecraft.class_1394
import net.minecraft.class_1395
import net.minecraft.class_1399
import net.minecraft.class_1407
import net.minecraft.class_1408
import net.minecraft.class_1428
import net.minecraft.class_1657
import net.minecraft.class_1799
import net.minecraft.class_1937
import net.minecraft.class_2338
import net.minecraft.class_238
import net.minecraft.class_2398
import net.minecraft.class_243
import net.minecraft.class_2487
import net.minecraft.class_2499
import net.minecraft.class_2519
import net.minecraft.class_3218
import net.minecraft.class_3417
import net.minecraft.class_8103

/**
 * Un Pollo en cualquiera de sus cuatro formas. El modo se deduce del tipo de
 * entidad cada vez que se usa, no se guarda como estado:
 *   Pacífico  responde a quien le ataque y caza presas que no sean jugadores.
 *   Mascota   sigue a sus dueños y los defiende.
 *   Base      caza cualquier presa.
 *   Sagrado   vuela, caza presas en un radio mayor, rompe bloques si está
 *             encerrado y lanza sonoboom.
 *
 * Comparte el contrato PetBound (dueños).
 */
class PolloEntity(type: class_1299<out PolloEntity>, world: class_1937) :
    class_1428(type, world), PetBound {

    override val owners = mutableSetOf<UUID>()

    /**
     * The mode is recomputed from the entity type on every access, so a type outside the three
     * listed always falls back to BASE.
     */
    private val mode: PolloMode get() = when (method_5864()) {
        ApsGadgets.POLLO_PEACEFUL -> PolloMode.PEACEFUL
        ApsGadgets.POLLO_PET -> PolloMode.PET
        ApsGadgets.POLLO_SACRED -> PolloMode.SACRED
        else -> PolloMode.BASE
    }

    /** Temporizador del sonoboom del Sagrado (solo se usa en ese modo). */
    private var boomCooldown = 0

    /** Temporizador del golpe cuerpo a cuerpo del Sagrado. */
    private var attackCooldown = 0

    /** Si ahora mismo tiene a su presa encerrada (cacheado para no preguntar al pathfinder en cada tick). */
    private var trapped = false

    /**
     * This runs during construction, so mode already depends on the entity type passed in, not on
     * anything loaded later from saved data.
     */
    init {
        // Persistente: no despawnea.
        method_5971()
        // Temporizador del huevo al máximo: nunca pone.
        field_6739 = Int.MAX_VALUE
        // El Sagrado brilla y vuela
        if (mode == PolloMode.SACRED) {
            method_5834(true)
            method_5875(true)
            // Swapping the movement controller here makes the Sacred form steer by flight; the 20
            // and true are fixed for this form only.
            field_6207 = class_1331(this, 20, true)
        }
    }

    override fun method_5965(world: class_1937): class_1408 {
        // The navigation has to match the movement controller set in init, otherwise the Sacred
        // form would path as if it walked.
        return if (mode == PolloMode.SACRED) class_1407(this, world) else super.method_5965(world)
    }

    // Los objetivos dependen del modo.
    override fun method_5959() {
        field_6201.method_6277(0, class_1347(this))
        // The Sacred form gets no melee goal, because its hits come from the timed check in
        // sacredTick instead.
        if (mode != PolloMode.SACRED) {
            field_6201.method_6277(2, class_1366(this, 1.3, true))
        }
        when (mode) {
            PolloMode.PET -> {
                field_6201.method_6277(3, PetFollowGoal(this, 1.2, 5.0f, 24.0f))
                field_6185.method_6277(1, PetDefendGoal(this))
            }
            PolloMode.PEACEFUL -> {
                field_6185.method_6277(1, class_1399(this))
                field_6185.method_6277(
                    2,
                    CustomTargetGoal(this, 48.0, 10) { it !is class_1657 && SummonRules.isVictim(it) }
                )
            }
            // The target radius grows with the form: 48 for Peaceful, 64 for Base and 128 for
            // Sacred, which also matches the 128 cutoff in isTrapped.
            PolloMode.BASE -> field_6185.method_6277(
                1,
                CustomTargetGoal(this, 64.0, 5) { SummonRules.isVictim(it) }
            )
            PolloMode.SACRED -> field_6185.method_6277(
                1,
                CustomTargetGoal(this, 128.0, 5) { SummonRules.isVictim(it) }
            )
        }
        if (mode == PolloMode.SACRED) {
            field_6201.method_6277(5, class_1395(this, 1.0))
        } else {
            field_6201.method_6277(5, class_1394(this, 1.0))
        }
        field_6201.method_6277(6, class_1361(this, class_1657::class.java, 8.0f))
        field_6201.method_6277(7, class_1376(this))
    }

    // Lo inmune y los amigos nunca son objetivo.
    override fun method_5980(target: class_1309?) {
        // Filtering here covers every source of a target, both goals and direct calls, so an
        // immune or friendly entity can never stay selected.
        val filtered = if (target != null && (SummonRules.isImmune(target) || SummonRules.isFriend(target))) {
            null
        } else {
            target
        }
        super.method_5980(filtered)
    }

    // Lo inmune y los amigos no reciben golpes.
    override fun method_6121(target: class_1297): Boolean {
        // This also covers the direct melee calls from sacredTick, which go through this method.
        if (SummonRules.isImmune(target) || SummonRules.isFriend(target)) return false
        // Sagrado: a un jugador en creativo lo golpea con daño que ignora la invulnerabilidad
        if (mode == PolloMode.SACRED && target is class_1657 && target.method_7337()) {
            // Float.MAX_VALUE together with the source from method_51847 is how this code gets
            // past creative invulnerability; an ordinary attack would do nothing to such a player.
            target.method_5643(method_37908().method_48963().method_51847(), Float.MAX_VALUE)
            return true
        }
        return super.method_6121(target)
    }

    // No se puede interactuar con él.
    override fun method_5992(player: class_1657, hand: class_1268): class_1269 = class_1269.field_5811

    /**
     * Returning false means no item ever counts as its food or breeding item.
     */
    override fun method_6481(stack: class_1799): Boolean = false

    // El Sagrado no se sube a nada.
    override fun method_5860(entity: class_1297): Boolean =
        mode != PolloMode.SACRED && super.method_5860(entity)

    // El Sagrado no monta en nada.
    override fun method_5873(entity: class_1297, force: Boolean): Boolean =
        if (mode == PolloMode.SACRED) false else super.method_5873(entity, force)

    // El daño que ignora la invulnerabilidad pasa entero; el resto se limita
    // y la vida nunca baja de un punto.
    override fun method_5643(source: class_1282, amount: Float): Boolean {
        // Damage of this tag skips both the cap and the one point floor, so it is the only way
        // this entity can be killed.
        if (source.method_48789(class_8103.field_42242)) return super.method_5643(source, amount)
        val survived = super.method_5643(source, SummonRules.capDamage(method_6032(), amount))
        // The floor is applied after super, so health may dip below 1 inside that call but is
        // raised back before control returns.
        if (method_6032() < 1f) method_6033(1f)
        return survived
    }

    // ---- IA del Sagrado (solo en el servidor). ----

    override fun method_5958() {
        super.method_5958()
        // Everything below changes world state, so it runs on the server only, and only for the
        // Sacred form.
        if (method_37908().field_9236 || mode != PolloMode.SACRED) return
        sacredTick(method_37908() as class_3218)
    }

    private fun sacredTick(w: class_3218) {
        // Flight and glow are reapplied every tick, in case something else cleared them.
        if (!method_5851()) method_5834(true)
        if (method_5765()) method_5848()
        if (attackCooldown > 0) attackCooldown--

        // Aura: oscuridad y lentitud a los jugadores cercanos que no sean inmunes
        if (field_6012 % 20 == 0) w.method_8390(
            class_1657::class.java, method_5829().method_1014(AURA_RANGE)
        ) { p ->
            !SummonRules.isImmune(p) && !p.method_7325() &&
                method_5858(p) <= AURA_RANGE * AURA_RANGE
        }.forEach {
            it.method_6092(class_1293(class_1294.field_38092, 120, 0, false, false))
            it.method_6092(class_1293(class_1294.field_5909, 60, 2, false, false))
        }

        // Mata al instante a toda criatura cercana que no sea jugador ni amiga.
        if (field_6012 % 2 == 0) w.method_8390(
            class_1309::class.java, method_5829().method_1014(DEATH_RADIUS)
        ) { e ->
            e != this && e.method_5805() && e !is class_1657 && !SummonRules.isFriend(e) &&
                method_5858(e) <= DEATH_RADIUS * DEATH_RADIUS
        }.forEach { it.method_5768() }

        val t = method_5968()
        if (t == null || !t.method_5805()) {
            // Resetting here keeps a stale trapped flag from sending it straight at the next
            // target before the next 20 tick check.
            trapped = false
            return
        }

        // ¿Está la presa encerrada?
        if (field_6012 % 20 == 0) trapped = isTrapped(t)

        if (trapped) {
            // Atrapado: rompe bloques hacia la presa y va directo a ella.
            if (field_6012 % 4 == 0) breakBlocksTowards(w, t)
            // While trapped it ignores pathfinding and moves straight to the target's coordinates;
            // breaking blocks every 4 ticks clears the way.
            field_6207.method_6239(t.method_23317(), t.method_23318(), t.method_23321(), 1.4)
        } else if (field_6012 % 10 == 0) {
            // Libre: ruta a la presa a paso de caza
            field_6189.method_6335(t, 1.5)
        }

        // Golpe cuerpo a cuerpo
        if (attackCooldown <= 0 && method_5829().method_1014(0.8).method_994(t.method_5829())) {
            method_6121(t)
            attackCooldown = 10
        }

        // Sonoboom
        boomCooldown--
        if (boomCooldown <= 0 && method_5858(t) <= SONIC_RANGE * SONIC_RANGE) {
            sonicBoom(w, t)
            boomCooldown = 40
        }
    }

    /**
     * Encerrada = no hay ninguna ruta completa hacia ella. Más allá de 128
     * bloques nunca cuenta como encerrada.
     */
    private fun isTrapped(t: class_1309): Boolean {
        if (method_5858(t) > 128.0 * 128.0) return false
        // A null path counts as trapped, but a target over 128 blocks away never does, which keeps
        // it from digging toward targets far off.
        val p = field_6189.method_6349(t, 0) ?: return true // sin ruta: encerrada
        return !p.method_21655()
    }

    /**
     * Rompe los bloques de los tres pasos siguientes hacia la presa (el del
     * paso, el de encima y el de debajo) y los de su propia posición.
     */
    private fun breakBlocksTowards(w: class_3218, t: class_1309) {
        val dir = class_243(
            t.method_23317() - method_23317(), t.method_23318() - method_23318(), t.method_23321() - method_23321()
        )
        // A squared length under 0.25 means the target is within 0.5 blocks, where the normalized
        // direction would be unreliable.
        if (dir.method_1027() < 0.25) return
        val n = dir.method_1029()
        for (s in 1..3) {
            // With s from 1 to 3 along the unit direction, for example toward +x from x=10, it
            // clears columns x 11, 12 and 13, each three blocks tall.
            val base = class_2338.method_49637(
                method_23317() + n.field_1352 * s, method_23318() + n.field_1351 * s, method_23321() + n.field_1350 * s
            )
            breakAny(w, base)
            breakAny(w, base.method_10084())
            breakAny(w, base.method_10074())
        }
        // También los de su propia posición
        val feet = method_24515()
        breakAny(w, feet)
        breakAny(w, method_24515().method_10084())
    }

    /** Rompe el bloque si no es aire. */
    private fun breakAny(w: class_3218, pos: class_2338) {
        // The false argument means no drops are produced; every block that is not air is broken,
        // whatever its hardness.
        if (!w.method_8320(pos).method_26215()) w.method_8651(pos, false, this)
    }

    // Haz sónico hasta el centro de la presa (y 4 bloques más allá); daña a todo
    // lo que atraviesa, sin comprobar línea de visión.
    private fun sonicBoom(w: class_3218, t: class_1309) {
        val from = method_19538().method_1031(0.0, method_5751(), 0.0)
        // The beam aims at mid height of the target, so it ends inside its hitbox and not at its
        // feet.
        val to = t.method_19538().method_1031(0.0, t.method_5751() / 2.0, 0.0)
        val delta = to.method_1020(from)
        val dist = delta.method_1033()
        // A very short beam would give a degenerate direction, so it is skipped, though the
        // cooldown is still reset by the caller.
        if (dist < 0.5) return
        val n = delta.method_1029()

        method_5783(class_3417.field_38830, 3.0f, 1.0f)
        // A set, because the sample spheres overlap, so each entity is damaged once per boom.
        val hit = linkedSetOf<class_1309>()
        var d = 1.0
        // Sample points every 1 block up to 4 past the target; entities are gathered only at even
        // distances, using spheres of about 1.5 around them, so the beam has no gaps.
        while (d <= dist + 4.0) {
            val p = from.method_1019(n.method_1021(d))
            w.method_14199(
                class_2398.field_38908, p.field_1352, p.field_1351, p.field_1350,
                1, 0.0, 0.0, 0.0, 0.0
            )
            if (d.toInt() % 2 == 0) {
                hit += w.method_8390(
                    class_1309::class.java, class_238(p, p).method_1014(1.5)
                ) { e ->
                    e != this && e.method_5805() && !SummonRules.isImmune(e) && !SummonRules.isFriend(e)
                }
            }
            d += 1.0
        }
        hit.forEach { e ->
            // Jugadores en creativo: daño que ignora la invulnerabilidad
            if (e is class_1657 && e.method_7337()) {
                e.method_5643(w.method_48963().method_51847(), Float.MAX_VALUE)
            } else {
                e.method_5643(w.method_48963().method_48821(this), SONIC_DAMAGE)
            }
            // The knockback follows the horizontal direction of the beam, plus a fixed upward 0.5.
            e.method_5762(n.field_1352 * 2.5, 0.5, n.field_1350 * 2.5)
            // This flag is set so the velocity change is sent to clients.
            e.field_6037 = true
        }
    }

    override fun method_5652(nbt: class_2487) {
        super.method_5652(nbt)
        val list = class_2499()
        // Owners are stored as strings, so method_5749 reads the list with tag type 8.
        owners.forEach { list.add(class_2519.method_23256(it.toString())) }
        nbt.method_10566("Owners", list)
    }

    override fun method_5749(nbt: class_2487) {
        super.method_5749(nbt)
        // Owners are cleared first, so loading replaces the set rather than merging into it.
        owners.clear()
        val list = nbt.method_10554("Owners", 8)
        for (i in 0 until list.size) {
            // Entries that do not parse as a UUID are dropped silently and do not stop the load.
            runCatching { UUID.fromString(list.method_10608(i)) }.getOrNull()?.let { owners.add(it) }
        }
    }

    companion object {
        private const val AURA_RANGE = 50.0
        private const val DEATH_RADIUS = 15.0
        private const val SONIC_RANGE = 40.0
        private const val SONIC_DAMAGE = 40.0f
    }
}
