/*
 * Runs a timed, server-driven sequence against one player per session, keyed by UUID in a single
 * map that the server tick, the connection and lifecycle events, and the interaction callbacks all
 * read. A call to start or startAll creates a Session. Each end-of-tick then advances it through
 * numbered states, fires the scripted beats, runs the lock or spin and the periodic effects, and
 * finally calls finish. After a fixed delay the player is respawned and the session is dropped.
 * Each state change is mirrored to the client with a BibleEffectPacket carrying the state number,
 * and 0 is sent when the sequence stops.
 */
package diax.apsgadgets.bible

import diax.apsgadgets.networking.BibleEffectPacket
import java.util.UUID
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents
import net.fabricmc.fabric.api.event.player.AttackBlockCallback
import net.fabricmc.fabric.api.event.player.AttackEntityCallback
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents
import net.fabricmc.fabric.api.event.player.UseBlockCallback
import net.fabricmc.fabric.api.event.player.UseEntityCallback
import net.fabricmc.fabric.api.event.player.UseItemCallback
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking
import net.minecraft.class_1269
import net.minecraft.class_1271
import net.minecraft.class_1293
import net.minecraft.class_1294
import net.minecraft.class_1299
import net.minecraft.class_1657
import net.minecraft.class_1934
import net.minecraft.class_1937
import net.minecraft.class_2394
import net.minecraft.class_2398
import net.minecraft.class_2799
import net.minecraft.class_3218
import net.minecraft.class_3222
import net.minecraft.class_3414
import net.minecraft.class_3417
import net.minecraft.class_3419
import net.minecraft.server.MinecraftServer

/**
 * The Bible book: reading it puts the reader through a ~45 second progression of increasing
 * distress and hostile control, then kills them.
 *
 * Control is server-side (position locking, interactions cancelled). Screen/texture/sound work
 * happens client-side on [BibleEffectPacket].
 */
object BibleSequences {
    /**
     * A state runs for 100 ticks, so the state due at a given elapsed time is elapsed / 100 + 1,
     * capped at LAST_CLIENT_STATE.
     */
    const val STATE_INTERVAL_TICKS = 100 // each state lasts 5s
    /**
     * Counted from the start of state 8, which is (8 - 1) * 100 = 700 elapsed ticks, so finish
     * runs once elapsed reaches 860.
     */
    const val STATIC_DURATION_TICKS = 160 // final state: 8s, then death
    /**
     * Artifacts go out at elapsed 700 + 60 = 760, a hundred ticks before finish.
     */
    const val ARTIFACT_DELAY_TICKS = 60 // after state 8 starts
    const val RESPAWN_DELAY_TICKS = 30 // delay between death and the forced respawn
    /**
     * Modulus on elapsed ticks, so a strike comes on every eighth tick while the condition in tick
     * holds.
     */
    private const val LIGHTNING_INTERVAL_TICKS = 8
    private const val RANDOM_EFFECT_INTERVAL_TICKS = 20
    /**
     * Highest state number sent to the client; it also caps the state computation and is the base
     * for state8Start.
     */
    private const val LAST_CLIENT_STATE = 8

    /**
     * A tick is measured in ticks since the session's startTick, not in server time; the action
     * receives the player and that player's world.
     */
    private class Beat(val tick: Long, val action: (class_3222, class_3218) -> Unit)

    /**
     * Scripted jump scares, fired at absolute ticks after the read starts. Ordered; each fires once.
     */
    private val beats: List<Beat> = listOf(
        // totem burst as the book opens
        Beat(30) { p, w ->
            p.method_6092(class_1293(class_1294.field_5912, 1800, 0, false, false))
            /**
             * Lands in state 1: every beat sits 40 ticks into a state (30 in state 1, 140 in state
             * 2, and so on up to 740 in state 8).
             */
            burst(w, class_2398.field_11220, p, 1.0, 40, 0.4, 0.8, 0.4, 0.4)
            worldSound(p, class_3417.field_14738, 1.5f, 0.6f)
        },
        // short lift, then a slow fall
        Beat(140) { p, w ->
            p.method_6092(class_1293(class_1294.field_5902, 90, 0, false, false))
            // The first beat and this one apply the three effect types that clearEffects removes
            // when the sequence ends or is undone.
            p.method_6092(class_1293(class_1294.field_5906, 800, 0, false, false))
            burst(w, class_2398.field_11207, p, 0.2, 60, 0.5, 0.2, 0.5, 0.3)
            worldSound(p, class_3417.field_14891, 1.5f, 0.5f)
        },
        // six rapid earth shocks
        Beat(240) { p, w ->
            fakeExplosions(p, w, 6, 4.0)
            worldSound(p, class_3417.field_15203, 1.5f, 0.7f)
        },
        // wide cloud of souls
        Beat(340) { p, w ->
            burst(w, class_2398.field_23114, p, 1.0, 120, 3.0, 2.0, 3.0, 0.15)
            worldSound(p, class_3417.field_14898, 2.0f, 0.5f)
        },
        // cacophony of thunder all around
        Beat(440) { p, w ->
            repeat(3) { strikeLightningNear(p, w, 6.0) }
            worldSound(p, class_3417.field_14865, 2.0f, 0.7f)
        },
        // one bright flash and a roar
        Beat(540) { p, w ->
            burst(w, class_2398.field_17909, p, 1.0, 1, 0.0, 0.0, 0.0, 0.0)
            worldSound(p, class_3417.field_38075, 3.0f, 0.8f)
        },
        // a ring of particle columns around the reader, then explosions
        Beat(640) { p, w ->
            for (i in 0 until 24) {
                val a = Math.PI * 2 * i / 24
                w.method_14199(
                    class_2398.field_22246, p.method_23317() + cos(a) * 5.0, p.method_23318() + 0.1,
                    p.method_23321() + sin(a) * 5.0, 6,
                    0.1, 1.5, 0.1, 0.05
                )
            }
            fakeExplosions(p, w, 4, 6.0)
            worldSound(p, class_3417.field_14792, 2.0f, 0.6f)
        },
        // enthroned in smoke and explosions
        Beat(740) { p, w ->
            burst(w, class_2398.field_11237, p, 1.0, 80, 1.0, 1.0, 1.0, 0.1)
            fakeExplosions(p, w, 8, 5.0)
            worldSound(p, class_3417.field_14958, 2.0f, 0.5f)
        }
    )

    /**
     * Per-player progress. startTick is a value of tickCounter, and every timing comparison is
     * made against elapsed = tickCounter - startTick.
     */
    private class Session(val targetId: UUID, val startTick: Long) {
        // The highest state whose enter has run. It only rises, one step at a time, so no state is
        // skipped.
        var lastState = 0
        // Set by enter(4) and cleared by finish; isLocked reads it for the interaction callbacks,
        // and lockAndSpin does nothing while it is false.
        var locked = false
        var lockX = 0.0
        var lockZ = 0.0
        var lockYaw = 0f
        var spinYaw = 0f
        var artifactsSent = false
        // Also turns on lightning every eighth tick regardless of state, since a backdated session
        // never sits in state 6.
        var allAtOnce = false // started via startAll: all states entered at once
        // Index into beats; it only moves forward, so each beat fires at most once per session.
        var beatIndex = 0 // next scripted jump scare
        // -1 while the sequence runs. It is set to the tickCounter value at finish, and from then
        // on tick only waits for the respawn delay.
        var deathTick = -1L
    }

    /**
     * At most one session per UUID, because start and startAll refuse to add a second. Everything
     * runs on the server thread, so the map is not synchronised.
     */
    private val active = HashMap<UUID, Session>()
    /**
     * Increments on every server tick, even with no sessions, so startTick values stay comparable
     * across sessions.
     */
    private var tickCounter = 0L

    fun register() {
        // Tick handling runs once per server tick at its end; see tick for the per-session order
        // of work.
        ServerTickEvents.END_SERVER_TICK.register { server -> tick(server) }
        // On disconnect the session is dropped with the player; a later start creates a fresh
        // session.
        ServerPlayConnectionEvents.DISCONNECT.register { handler, _ ->
            onDisconnect(handler.field_14140)
        }
        ServerLifecycleEvents.SERVER_STOPPING.register { shutdown(it) }

        // Block all player interaction with the world while locked.
        UseBlockCallback.EVENT.register { player, _, _, _ ->
            if (isLocked(player)) class_1269.field_5814 else class_1269.field_5811
        }
        // Item use cannot return the bare constants, so the held stack is wrapped: method_22431
        // while locked, method_22430 otherwise.
        UseItemCallback.EVENT.register { player, _, hand ->
            if (isLocked(player)) class_1271.method_22431(player.method_5998(hand))
            else class_1271.method_22430(player.method_5998(hand))
        }
        UseEntityCallback.EVENT.register { player, _, _, _, _ ->
            if (isLocked(player)) class_1269.field_5814 else class_1269.field_5811
        }
        AttackBlockCallback.EVENT.register { player, _, _, _, _ ->
            if (isLocked(player)) class_1269.field_5814 else class_1269.field_5811
        }
        AttackEntityCallback.EVENT.register { player, _, _, _, _ ->
            if (isLocked(player)) class_1269.field_5814 else class_1269.field_5811
        }
        // A BEFORE listener that returns false stops the break, so locked players cannot break
        // blocks.
        PlayerBlockBreakEvents.BEFORE.register { _, player, _, _, _ -> !isLocked(player) }
    }

    /**
     * True only between enter(4) and finish; players without a session are never locked.
     */
    private fun isLocked(player: class_1657) = active[player.method_5667()]?.locked == true

    /**
     * Plays at the player's current position in their own world, with null as the first argument
     * and category field_15251.
     */
    private fun worldSound(player: class_3222, event: class_3414, volume: Float = 1f, pitch: Float = 1f) {
        player.method_51469().method_43128(
            null, player.method_23317(), player.method_23318(), player.method_23321(), event,
            class_3419.field_15251, volume, pitch
        )
    }

    /**
     * Centres the particles on the player, raised by height; dx, dy and dz are the spread and
     * speed the particle speed passed to method_14199.
     */
    private fun burst(
        w: class_3218,
        particle: class_2394,
        p: class_3222,
        height: Double,
        count: Int,
        dx: Double,
        dy: Double,
        dz: Double,
        speed: Double
    ) {
        w.method_14199(particle, p.method_23317(), p.method_23318() + height, p.method_23321(), count, dx, dy, dz, speed)
    }

    /**
     * Each call picks a random angle and a distance between 1.5 and 1.5 + radius, plus a height of
     * 0 to 2 above the player. With radius 4.0 the points fall 1.5 to 5.5 blocks out. Power 0f is
     * passed to method_8437.
     */
    private fun fakeExplosions(p: class_3222, w: class_3218, count: Int, radius: Double) {
        repeat(count) {
            val a = p.method_59922().method_43058() * Math.PI * 2
            val d = 1.5 + p.method_59922().method_43058() * radius
            w.method_8437(
                null,
                p.method_23317() + cos(a) * d,
                p.method_23318() + p.method_59922().method_43058() * 2.0,
                p.method_23321() + sin(a) * d,
                0f,
                class_1937.class_7867.field_40888
            )
        }
    }

    private fun strikeLightningNear(p: class_3222, w: class_3218, radius: Double) {
        // If method_5883 returns null, nothing is spawned and the call is a no-op.
        val bolt = class_1299.field_6112.method_5883(w) ?: return
        val a = p.method_59922().method_43058() * Math.PI * 2
        // The distance runs from 1.0 to 1.0 + radius; radius 6.0 puts the bolt 1 to 7 blocks away
        // at the player's height.
        val d = 1.0 + p.method_59922().method_43058() * radius
        bolt.method_24203(p.method_23317() + cos(a) * d, p.method_23318(), p.method_23321() + sin(a) * d)
        bolt.method_29498(true)
        w.method_8649(bolt)
    }

    /**
     * Removes exactly the effect types applied by the beats at ticks 30 and 140; other effects
     * stay.
     */
    private fun clearEffects(player: class_3222) {
        player.method_6016(class_1294.field_5912)
        player.method_6016(class_1294.field_5902)
        player.method_6016(class_1294.field_5906)
    }

    /** Starts the sequence for [target]. Returns false if they're already under it. */
    fun start(target: class_3222): Boolean {
        // A duplicate call while a session exists, including during the respawn delay after death,
        // changes nothing.
        if (active.containsKey(target.method_5667())) return false
        val session = Session(target.method_5667(), tickCounter)
        active[target.method_5667()] = session
        // lastState is set before enter, so the first tick computes due = 1 (elapsed 1 / 100 + 1)
        // and does not run enter(1) a second time.
        session.lastState = 1
        enter(target, session, 1) // enter state 1 immediately
        return true
    }

    /** Dev mode: fires all 8 screen layers at once, timed to 8s total. */
    fun startAll(target: class_3222): Boolean {
        if (active.containsKey(target.method_5667())) return false
        // backdate to the start of state 8
        val session = Session(target.method_5667(), tickCounter - 700)
        session.allAtOnce = true
        active[target.method_5667()] = session
        // enter runs for each state in order, so state 4 sets the lock anchor before states 7 and
        // 8 start the spin.
        for (state in 1..LAST_CLIENT_STATE) {
            session.lastState = state
            enter(target, session, state)
        }
        // Set before the packet is sent so tick does not send ARTIFACTS again at elapsed 760.
        session.artifactsSent = true
        ServerPlayNetworking.send(target, BibleEffectPacket(BibleEffectPacket.ARTIFACTS))
        LagSessions.start(target, 10)
        return true
    }

    /**
     * Per-session order matters: departure and death checks, then state advance, beats, artifacts,
     * the finish check, and only then the periodic effects, so nothing plays on the tick finish
     * runs.
     */
    private fun tick(server: MinecraftServer) {
        tickCounter++
        if (active.isEmpty()) return
        // Iterates a copy because abort, the respawn branch and the null branch remove entries
        // from active during the loop.
        for (session in active.values.toList()) {
            val player = server.method_3760().method_14602(session.targetId)
            // A player not found by UUID loses the session with no cleanup, since there is no
            // player object to restore.
            if (player == null) {
                active.remove(session.targetId)
                continue
            }
            // The deathTick < 0 guard keeps the lethal hit from finish out of this branch; only a
            // player for whom method_29504 is true before the sequence ends is aborted.
            if (session.deathTick < 0 && player.method_29504()) {
                abort(session, player)
                continue
            }
            val elapsed = tickCounter - session.startTick

            if (session.deathTick >= 0) {
                // Dead after the sequence: once the delay has passed, respawn the player server-side.
                if (tickCounter - session.deathTick >= RESPAWN_DELAY_TICKS) {
                    // Removed before the packet is sent, so nothing later in this tick or in the
                    // callbacks sees the session.
                    active.remove(session.targetId)
                    player.field_13987.method_12068(
                        class_2799(class_2799.class_2800.field_12774)
                    )
                    // The sound uses the player read back through field_13987 after the packet,
                    // not the earlier reference.
                    val respawned = player.field_13987.field_14140
                    worldSound(respawned, class_3417.field_14879, 1f, 0.6f)
                }
                continue
            }

            // advance through states at fixed intervals
            val due = min(LAST_CLIENT_STATE.toLong(), elapsed / STATE_INTERVAL_TICKS + 1).toInt()
            while (session.lastState < due) {
                session.lastState++
                enter(player, session, session.lastState)
            }
            val world = player.method_51469()

            // fire any scripted jump scares now due
            while (session.beatIndex < beats.size && elapsed >= beats[session.beatIndex].tick) {
                beats[session.beatIndex].action(player, world)
                session.beatIndex++
            }

            // (8 - 1) * 100 = 700. The value is derived here, while ambientEffects and
            // continuousSounds write state 7's start of 600 as a literal.
            val state8Start = (LAST_CLIENT_STATE - 1L) * STATE_INTERVAL_TICKS
            // The lastState check keeps artifacts from being sent before state 8 has been entered,
            // and artifactsSent makes the send happen once.
            if (session.lastState == LAST_CLIENT_STATE && !session.artifactsSent &&
                elapsed >= state8Start + ARTIFACT_DELAY_TICKS
            ) {
                session.artifactsSent = true
                ServerPlayNetworking.send(player, BibleEffectPacket(BibleEffectPacket.ARTIFACTS))
                worldSound(player, class_3417.field_15081, 1.5f, 0.5f)
            }
            // the final state has run its course: end the trial, kill the reader
            if (elapsed >= state8Start + STATIC_DURATION_TICKS
            ) {
                // continue skips the lock, ambient, random and sound work on the tick of death;
                // from the next tick only the respawn branch runs.
                finish(player, session)
                continue
            }

            lockAndSpin(player, session, elapsed)
            ambientEffects(player, world, session, elapsed)

            // harmless cosmetic lightning through the storm
            if ((session.lastState == 6 || session.allAtOnce) && elapsed % LIGHTNING_INTERVAL_TICKS == 0L) {
                strikeHarmlessLightning(player, world)
            }
            // From state 2 on, randomEffect runs on every twentieth elapsed tick, once a second.
            if (session.lastState >= 2 && elapsed % RANDOM_EFFECT_INTERVAL_TICKS == 0L) randomEffect(player, world)
            continuousSounds(player, session, elapsed)
        }
    }

    /**
     * Once locked (state 4), states below 7 pull the player back to the anchor when they drift away.
     * State 7 and above spin the player in place instead.
     */
    private fun lockAndSpin(player: class_3222, session: Session, elapsed: Long) {
        if (!session.locked) return
        // From state 7 on, the anchor is held while the yaw spins, with no drift check.
        if (session.lastState >= 7) {
            // 40° every other tick
            if (elapsed % 2 == 0L) {
                // 40 degrees every second tick is 20 degrees a tick, a full turn every 18 ticks.
                // spinYaw is not wrapped, so it keeps growing.
                session.spinYaw += 40f
                // state 8 adds positional jitter to the spin
                val jitter = if (session.lastState >= 8) 0.25 else 0.0
                // Height is kept at the current value and pitch is forced to 0f, so only
                // horizontal position and yaw are controlled.
                player.field_13987.method_14363(
                    session.lockX + (player.method_59922().method_43058() - 0.5) * jitter,
                    player.method_23318(),
                    session.lockZ + (player.method_59922().method_43058() - 0.5) * jitter,
                    session.spinYaw,
                    0f
                )
            }
        } else {
            val dx = player.method_23317() - session.lockX
            val dz = player.method_23321() - session.lockZ
            // 0.09 is 0.3 squared, so the player is sent back only after drifting more than 0.3
            // blocks horizontally from the anchor; smaller moves are allowed.
            if (dx * dx + dz * dz > 0.09) {
                // Uses lockYaw, the yaw recorded at state 4, so the view direction is also put
                // back.
                player.field_13987.method_14363(session.lockX, player.method_23318(), session.lockZ, session.lockYaw, 0f)
            }
        }
    }

    /**
     * Ambient particle motifs that stack up as the states advance, visible to everyone around the reader.
     */
    private fun ambientEffects(player: class_3222, w: class_3218, session: Session, elapsed: Long) {
        val state = session.lastState
        val x = player.method_23317()
        val y = player.method_23318()
        val z = player.method_23321()
        // two particles orbiting above the head
        if (state >= 1 && elapsed % 4 == 0L) {
            // The angle advances 0.35 radians a tick but is sampled every fourth tick, a 1.4
            // radian step, which gives a full turn in about 18 ticks. The second particle uses the
            // negated offsets and stays diametrically opposite.
            val a = elapsed * 0.35
            w.method_14199(
                class_2398.field_11207,
                x + cos(a) * 0.7,
                y + player.method_17682() + 0.4,
                z + sin(a) * 0.7,
                1,
                0.0,
                0.0,
                0.0,
                0.0
            )
            w.method_14199(
                class_2398.field_11207,
                x - cos(a) * 0.7,
                y + player.method_17682() + 0.4,
                z - sin(a) * 0.7,
                1,
                0.0,
                0.0,
                0.0,
                0.0
            )
        }
        // Conditions use >=, so each motif keeps running in all later states and the effects build
        // up.
        if (state >= 2 && elapsed % 2L == 0L) {
            w.method_14199(
                class_2398.field_11215,
                x,
                y + 1.0,
                z,
                4,
                0.7,
                0.9,
                0.7,
                0.3
            )
        }
        if (state >= 3 && elapsed % 5L == 0L) {
            w.method_14199(class_2398.field_22248, x, y + 1.0, z, 8, 0.9, 1.0, 0.9, 0.0)
        }
        if (state >= 4 && elapsed % 3L == 0L) {
            w.method_14199(class_2398.field_22246, x, y + 0.1, z, 5, 0.5, 0.1, 0.5, 0.03)
        }
        if (state >= 5 && elapsed % 10L == 0L) {
            w.method_14199(class_2398.field_11237, x, y + 1.0, z, 6, 0.6, 1.0, 0.6, 0.02)
        }
        // a ring of particle columns contracting toward the reader over state 7 (which starts at tick 600)
        if (state >= 7) {
            // At elapsed 650, progress is 0.5 and radius is 6.0 - 5.4 * 0.5 = 3.3. Under startAll,
            // elapsed starts at 701, so the ring sits at 0.6 from the start.
            val progress = ((elapsed - 600L).toDouble() / STATE_INTERVAL_TICKS)
                .coerceIn(0.0, 1.0)
            val radius = 6.0 + (0.6 - 6.0) * progress // converges to melee range
            var h = 0.0
            // Heights 0, 1.75, 3.5, 5.25 and 7.0 give five layers of 10 particles, which is 50
            // particles on every tick with no modulus gate.
            while (h <= 7.0) {
                for (i in 0 until 10) {
                    // The elapsed * 0.05 term turns the whole ring 0.05 radians a tick.
                    val a = Math.PI * 2 * i / 10.0 + elapsed * 0.05
                    w.method_14199(
                        class_2398.field_11207,
                        x + cos(a) * radius,
                        y + h,
                        z + sin(a) * radius,
                        1,
                        0.0,
                        0.0,
                        0.0,
                        0.0
                    )
                }
                h += 1.75
            }
        }
        if (state >= 8 && elapsed % 2L == 0L) {
            w.method_14199(
                class_2398.field_23190,
                x,
                y + 1.0,
                z,
                12,
                0.5,
                1.0,
                0.5,
                0.4
            )
        }
    }

    /** One randomly chosen particle burst, explosion, lightning strike or sound around the player. */
    private fun randomEffect(player: class_3222, w: class_3218) {
        val random = player.method_59922()
        // method_43048(7) yields 0 to 6, so the else branch stands for 6 and each branch has one
        // chance in seven.
        when (random.method_43048(7)) {
            0 -> burst(w, class_2398.field_11249, player, 1.0, 30, 1.0, 1.0, 1.0, 0.1)
            1 -> fakeExplosions(player, w, 1, 5.0)
            2 -> strikeLightningNear(player, w, 8.0)
            3 -> {
                val sounds = listOf(
                    class_3417.field_14967,
                    class_3417.field_38068,
                    class_3417.field_14958,
                    class_3417.field_14898
                )
                // Pitch is 0.5 plus up to 0.5 from method_43057, so it falls between 0.5 and 1.0.
                worldSound(
                    player,
                    sounds[random.method_43048(sounds.size)],
                    1.5f,
                    0.5f + random.method_43057() * 0.5f
                )
            }
            4 -> burst(w, class_2398.field_11248, player, 1.0, 40, 0.8, 1.2, 0.8, 0.15)
            5 -> burst(w, class_2398.field_17909, player, 1.5, 1, 0.0, 0.0, 0.0, 0.0)
            else -> burst(w, class_2398.field_11208, player, 1.0, 25, 0.8, 1.0, 0.8, 0.3)
        }
    }

    /** Repeating sounds for states 7 and 8. */
    private fun continuousSounds(player: class_3222, session: Session, elapsed: Long) {
        val random = player.method_59922()
        // Only state 7 plays the beacon tone, so it stops as soon as state 8 is entered.
        if (session.lastState == 7 && elapsed % 20L == 0L) {
            // beacon ambient rising in pitch as the ring contracts
            val progress = ((elapsed - 600L).toFloat() / STATE_INTERVAL_TICKS)
                .coerceIn(0f, 1f)
            // Pitch runs from 0.5 to 2.0 over the state; at elapsed 650 it is 0.5 + 1.5 * 0.5 =
            // 1.25.
            worldSound(player, class_3417.field_15045, 1.5f, 0.5f + 1.5f * progress)
        } else if (session.lastState >= 8) {
            // state 8: clicking, plus breaking glass once the artifacts are sent
            if (elapsed % 3L == 0L) {
                // A click every third tick, pitch between 0.5 and 2.0.
                worldSound(player, class_3417.field_28081, 1f, 0.5f + random.method_43057() * 1.5f)
            }
            // Starts only after artifactsSent, elapsed 760 in a normal run and the first tick
            // under startAll; from then on it plays every fourth tick.
            if (session.artifactsSent && elapsed % 4L == 0L) {
                worldSound(player, class_3417.field_15081, 0.8f, 0.4f + random.method_43057() * 1.2f)
            }
        }
    }

    /**
     * Runs exactly once per state per session, called from start, startAll or the advance loop in
     * tick. The state packet is sent after the state's own work, including for states that only
     * play a sound.
     */
    private fun enter(player: class_3222, session: Session, state: Int) {
        when (state) {
            1 -> {
                player.method_5684(true)
                worldSound(player, class_3417.field_14703, 1.5f, 1.0f)
            }

            2 -> {
                player.method_7336(class_1934.field_9215)
                worldSound(player, class_3417.field_15119, 1.5f, 0.8f)
            }

            3 -> worldSound(player, class_3417.field_38068, 1.5f, 1.0f)
            4 -> {
                // The anchor is taken at the moment state 4 is entered; lockAndSpin and isLocked
                // depend on locked being set here.
                session.locked = true
                session.lockX = player.method_23317()
                session.lockZ = player.method_23321()
                session.lockYaw = player.method_36454()
                // The spin starts from the player's current yaw, so state 7 begins turning from
                // where the player was facing.
                session.spinYaw = player.method_36454()
                // one-time zero-pitch
                player.field_13987.method_14363(
                    player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), 0f
                )
                worldSound(player, class_3417.field_15203, 1.5f, 0.8f)
            }

            5 -> worldSound(player, class_3417.field_14967, 1.5f, 0.7f)
            6 -> worldSound(
                player,
                class_3417.field_14865,
                2.0f,
                0.8f
            )

            7 -> worldSound(player, class_3417.field_14671, 2.0f, 0.6f)
            8 -> worldSound(player, class_3417.field_38830, 2.0f, 1.0f)
        }
        ServerPlayNetworking.send(player, BibleEffectPacket(state))
    }

    private fun strikeHarmlessLightning(player: class_3222, world: class_3218) {
        // Unlike strikeLightningNear, the bolt is placed on the player's own position with no
        // offset.
        val bolt = class_1299.field_6112.method_5883(world) ?: return
        bolt.method_29495(player.method_19538())
        bolt.method_29498(true)
        world.method_8649(bolt)
    }

    private fun finish(player: class_3222, session: Session) {
        // Packet 0 is sent before the death so the client can end its effects, which abort does in
        // the same way.
        ServerPlayNetworking.send(player, BibleEffectPacket(0))
        player.method_5684(false)
        clearEffects(player)
        session.locked = false // release control for the death
        // deathTick is set before the lethal hit below. If the player registers as dead on the
        // next tick, tick takes the respawn branch instead of abort, and the session stays in
        // active until the respawn.
        session.deathTick = tickCounter
        // death spectacle, then a lethal hit
        val w = player.method_51469()
        burst(w, class_2398.field_11220, player, 1.0, 100, 0.5, 1.0, 0.5, 0.6)
        burst(w, class_2398.field_23114, player, 1.0, 60, 0.4, 1.0, 0.4, 0.3)
        fakeExplosions(player, w, 3, 2.0)
        worldSound(player, class_3417.field_15136, 1.5f, 0.8f)
        // Float.MAX_VALUE is passed as the amount to method_5643, with the source returned by
        // method_51847.
        player.method_5643(w.method_48963().method_51847(), Float.MAX_VALUE)
    }

    /**
     * Removes the session first, so the player is cleared even if a later step throws; a null
     * player only removes the session.
     */
    private fun abort(session: Session, player: class_3222?) {
        active.remove(session.targetId)
        if (player != null) {
            player.method_5684(false)
            clearEffects(player)
            ServerPlayNetworking.send(player, BibleEffectPacket(0))
        }
    }

    private fun onDisconnect(player: class_3222) {
        // BookActions.forget runs on every disconnect, whether or not a session exists.
        BookActions.forget(player.method_5667())
        val session = active.remove(player.method_5667()) ?: return
        // Once deathTick is set, finish has already undone these changes, so only a running
        // sequence needs the cleanup here.
        if (session.deathTick < 0) {
            // sequence still running: undo its effects on the player
            player.method_5684(false)
            clearEffects(player)
        }
    }

    private fun shutdown(server: MinecraftServer) {
        for (session in active.values.toList()) {
            // Players not found by UUID are skipped; their sessions are still dropped by the clear
            // below.
            val player = server.method_3760().method_14602(session.targetId) ?: continue
            if (session.deathTick < 0) {
                player.method_5684(false)
                clearEffects(player)
            }
        }
        active.clear()
    }
}
