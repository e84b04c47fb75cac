/*
 * Drives the Bible through the host: the default player picks targets and other players receive
 * the effect and lag packets. A judgement sends each target numbered effect states, first 1, then
 * through 8 at STATE_INTERVAL_TICKS apart, and finally 0, which also goes out when the sequence
 * ends early. The tests cover the owner's screen and pick, early ends on death and leaving, a
 * non-owner reading it on themselves, selection refusals, lag sessions that pull a player back
 * along its path, offline-mode servers and the two-handed pose.
 */
package diax.apsgadgets.bible

import diax.apsgadgets.networking.BibleEffectPacket
import diax.apsgadgets.networking.LagEffectPacket
import diax.apsgadgets.networking.SelectPlayerPacket
import diax.apsgadgets.press
import diax.apsgadgets.tickUntil
import diax.apsgadgets.withHost
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_1268
import net.minecraft.class_1269
import net.minecraft.class_1799
import net.minecraft.class_1934
import net.minecraft.class_1007
import net.minecraft.class_3222
import net.minecraft.class_572
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.util.UUID

class BibleTest {
	/**
	 * Every BibleEffectPacket state sent to this player so far, in order; the list only grows, so
	 * checks read its last element or filter it.
	 */
	private fun class_3222.effects() = field_13987.sentPackets.filterIsInstance<BibleEffectPacket>().map { it.state }

	@Test
	fun `the owner's Bible opens the screen and a pick starts the sequence, which kills at its end`() = withHost {
		val alex = join("Alex")
		hold("apsgadgets:bible")
		use()
		assertEquals("BibleScreen", client.field_1755.javaClass.simpleName)
		press("Alex")
		assertNull(client.field_1755)
		assertEquals("actionbar: Judgement begins for Alex", player.received.last())
		// A single state 1 goes out right at the pick, before any tick.
		assertEquals(listOf(1), alex.effects())
		// A second pick of the same target while its sequence runs is refused with a message, not
		// restarted.
		ClientPlayNetworking.send(SelectPlayerPacket(SelectPlayerPacket.MODE_BIBLE, alex.method_5667()))
		assertEquals("actionbar: Alex is already being judged", player.received.last())
		// Three intervals after the pick, plus one tick, puts Alex in the stage the message calls
		// the fourth, where using the block beneath him gives field_5814.
		tick(3 * BibleSequences.STATE_INTERVAL_TICKS + 1)
		assertEquals(class_1269.field_5814, alex.useBlock(alex.method_24515().method_10074()), "locked from the fourth stage")
		tick(5 * BibleSequences.STATE_INTERVAL_TICKS)
		// Five more intervals reach state 8; distinct() keeps first appearances in order, so this
		// proves 1 to 8 came in sequence.
		assertEquals((1..8).toList(), alex.effects().filter { it in 1..8 }.distinct())
		// The eighth stage itself does not kill; death comes within STATIC_DURATION_TICKS after
		// it, ending with state 0.
		assertFalse(alex.method_29504())
		assertTrue(tickUntil(BibleSequences.STATIC_DURATION_TICKS) { alex.method_29504() }, "killed at the end")
		assertEquals(0, alex.effects().last())
	}

	@Test
	fun `a sequence ends early on death and on leaving`() = withHost {
		var alex = join("Alex")
		hold("apsgadgets:bible")
		// The lambda reads the var when called, so after the rejoin below it picks the new player
		// object.
		val pick = { ClientPlayNetworking.send(SelectPlayerPacket(SelectPlayerPacket.MODE_BIBLE, alex.method_5667())) }
		pick()
		// Damage of Float.MAX_VALUE kills Alex; one tick later the sequence has sent its closing
		// 0.
		alex.method_5643(world.method_48963().method_51847(), Float.MAX_VALUE)
		tick()
		assertEquals(0, alex.effects().last())
		alex.respawnForHost()
		pick()
		assertEquals("actionbar: Judgement begins for Alex", player.received.last())
		leave("Alex")
		// join derives the UUID from the name, so the rejoined Alex has the same UUID; a fresh
		// start shows leaving cleared the busy mark.
		alex = join("Alex")
		pick()
		assertEquals("actionbar: Judgement begins for Alex", player.received.last(), "not busy after leaving")
	}

	@Test
	fun `anyone else gets the sequence on themselves and no screen`() = withHost("Steve") {
		hold("apsgadgets:bible")
		use()
		assertNull(client.field_1755)
		assertEquals("actionbar: The Bible does not answer to you", player.received.last())
		tick()
		// The client showing FrozenScreen after one tick shows the effect packets reached Steve's
		// own client.
		assertEquals("FrozenScreen", client.field_1755?.javaClass?.simpleName, "the client plays the effects")
		ClientPlayNetworking.send(SelectPlayerPacket(SelectPlayerPacket.MODE_BIBLE, player.method_5667()))
		// The received list stays at the one refusal line: a non-owner's pick gets no reply at
		// all.
		assertEquals(1, player.received.size, "only the owner may pick")
	}

	@Test
	fun `selection branches - offline, no Bible held, everyone but the sender`() = withHost {
		ClientPlayNetworking.send(SelectPlayerPacket(SelectPlayerPacket.MODE_BIBLE, UUID.randomUUID()))
		assertEquals("actionbar: That player is offline", player.received.last())
		val alex = join("Alex")
		ClientPlayNetworking.send(SelectPlayerPacket(SelectPlayerPacket.MODE_BIBLE, alex.method_5667()))
		// No Bible in hand: nothing is sent to Alex, for a single target or for EVERYONE.
		assertTrue(alex.effects().isEmpty(), "no Bible held")
		ClientPlayNetworking.send(SelectPlayerPacket(SelectPlayerPacket.MODE_BIBLE, SelectPlayerPacket.EVERYONE))
		assertTrue(alex.effects().isEmpty())
		hold("apsgadgets:bible")
		ClientPlayNetworking.send(SelectPlayerPacket(SelectPlayerPacket.MODE_BIBLE, SelectPlayerPacket.EVERYONE))
		assertEquals("actionbar: Judgement begins for 1 players", player.received.last())
		assertEquals(listOf(1), alex.effects())
		// EVERYONE covers only Alex, hence "1 players"; the sender gets no effect packet.
		assertTrue(player.field_13987.sentPackets.isEmpty())
	}

	@Test
	fun `a lag session snaps the target back within its time and ends with 0`() = withHost {
		val alex = join("Alex")
		hold("apsgadgets:bible")
		// The last argument is seconds: 5 s becomes one LagEffectPacket of 100 ticks at 20 ticks a
		// second.
		ClientPlayNetworking.send(SelectPlayerPacket(SelectPlayerPacket.MODE_BIBLE_LAG, alex.method_5667(), 5))
		assertEquals("actionbar: Lag on Alex for 5 s", player.received.last())
		val lag = { alex.field_13987.sentPackets.filterIsInstance<LagEffectPacket>().map { it.ticks } }
		assertEquals(listOf(100), lag())
		var snapped = false
		// Each tick Alex is placed one block further east; a position west of where he was placed
		// after the tick means the server pulled him back.
		repeat(100) { i ->
			val x = 10.0 + i
			alex.method_5808(x, 1.0, 0.5, 0f, 0f)
			tick()
			if (alex.method_23317() < x) snapped = true
		}
		assertTrue(snapped, "moved back along its path")
		// After the 100 ticks the session closes with a 0 packet.
		assertEquals(listOf(100, 0), lag())
	}

	@Test
	fun `a lag session forgets the path from before spectating`() = withHost {
		val alex = join("Alex")
		hold("apsgadgets:bible")
		// A 30 s session: 40 ticks of path from x 10 to 49, then 80 ticks as a spectator, then
		// back to the other game mode.
		ClientPlayNetworking.send(SelectPlayerPacket(SelectPlayerPacket.MODE_BIBLE_LAG, alex.method_5667(), 30))
		repeat(40) { i -> alex.method_5808(10.0 + i, 1.0, 0.5, 0f, 0f); tick() }
		alex.method_7336(class_1934.field_9219)
		tick(80)
		alex.method_7336(class_1934.field_9215)
		assertTrue((0 until 80).any { i ->
			alex.method_5808(100.0 + i, 1.0, 0.5, 0f, 0f)
			tick()
			alex.method_23317() < 100.0 + i
		}, "snaps again")
		// Any pull-back must land at x 100 or more, so no point from before spectating was used.
		assertTrue(alex.method_23317() >= 100.0, "only along the path after spectating")
	}

	@Test
	fun `on a server that does not verify accounts the owner's name alone gives no rights`() = withHost {
		// The player still has the owner's name, but with accounts unverified the server grants
		// neither the screen nor picks.
		server.setOnlineMode(false)
		val alex = join("Alex")
		hold("apsgadgets:bible")
		use()
		assertEquals("actionbar: The Bible does not answer to you", player.received.last())
		ClientPlayNetworking.send(SelectPlayerPacket(SelectPlayerPacket.MODE_BIBLE, alex.method_5667()))
		assertTrue(alex.effects().isEmpty(), "no pick either")
	}

	@Test
	fun `the client stalls for a while under its own lag`() = withHost {
		hold("apsgadgets:bible")
		// A 3 s lag session on the sender's own client; ticks run at 50 ms for 1.5 s and the
		// longest measured tick must reach 150 ms.
		ClientPlayNetworking.send(SelectPlayerPacket(SelectPlayerPacket.MODE_BIBLE_LAG, player.method_5667(), 3))
		var longest = 0L
		val end = System.currentTimeMillis() + 1500
		while (System.currentTimeMillis() < end) {
			val start = System.nanoTime()
			tick()
			longest = maxOf(longest, (System.nanoTime() - start) / 1_000_000)
			// At the game's pace, so the 3 s session outlasts the first freeze, due within 1.2 s.
			Thread.sleep(50)
		}
		assertTrue(longest >= 150, "longest client tick $longest ms")
	}

	@Test
	fun `the Bible is held with both hands in first and third person`() = withHost {
		hold("apsgadgets:bible")
		tick()
		// With the Bible in the main hand, two arm entries are drawn and the third-person pose for
		// that hand is field_3408.
		assertEquals(3, hands.drawn.count { it.startsWith("arm ") } + 1, hands.drawn.toString())
		assertEquals(class_572.class_573.field_3408, class_1007.armPoseForHost(client.field_1724, class_1268.field_5808))
		// A copy of the Bible in the off hand changes the result: only two drawn entries in all,
		// and the pose is no longer field_3408.
		client.field_1724.method_6122(class_1268.field_5810, class_1799(player.method_6047().method_7909()))
		tick()
		assertEquals(2, hands.drawn.size, hands.drawn.toString())
		assertFalse(class_1007.armPoseForHost(client.field_1724, class_1268.field_5808) == class_572.class_573.field_3408)
	}
}
