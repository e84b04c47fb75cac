/*
 * These tests summon pets through the Bible item, either through its screen button or by sending
 * SummonPacket directly, and check the pets' owners, following, targeting and the asmodeus
 * command. all<T>() is the common view of the world, keeping only entities of T that are not
 * removed, so a dismissed pet disappears from it at once. The tests also show which packet number
 * summons which pet: 1 for Pollo, 4 for Rango and 6 for Asmodeus. Each of these only works while
 * the Bible is held.
 */
package diax.apsgadgets.summon

import diax.apsgadgets.networking.SummonPacket
import diax.apsgadgets.press
import diax.apsgadgets.tickUntil
import diax.apsgadgets.withHost
import example.ApsHost
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_1309
import net.minecraft.class_1934
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class SummonsTest {
	/**
	 * T is unbounded, so the cast is needed to call method_31481. Any entity of T that is not a
	 * class_1297 would throw ClassCastException here.
	 */
	private inline fun <reified T> ApsHost.all() = world.entities().filterIsInstance<T>().filter { !(it as net.minecraft.class_1297).method_31481() }

	@Test
	fun `a summon from the Bible's page, then the same kind again dismisses it`() = withHost {
		hold("apsgadgets:bible")
		use()
		repeat(2) { client.field_1755.method_25401(0.0, 0.0, 0.0, -1.0) }
		// The screen opened by use is scrolled twice before the Pet Pollo button is pressed.
		// Pressing it spawns exactly one Pollo owned by the player.
		press("Pet Pollo")
		val pollo = all<PolloEntity>().single()
		assertTrue(player.method_5667() in pollo.owners)
		assertEquals("actionbar: Pet Pollo summoned", player.received.last())
		// Packet 1 arrives while the Pollo is out, so this same kind dismisses it instead of
		// spawning a second one.
		ClientPlayNetworking.send(SummonPacket(1))
		assertTrue(all<PolloEntity>().isEmpty())
		assertEquals("actionbar: Pet Pollo dismissed", player.received.last())
		hold("apsgadgets:sacred_text")
		ClientPlayNetworking.send(SummonPacket(6))
		// Packet 6 summons Asmodeus in the last test, but with sacred_text held it summons
		// nothing.
		assertTrue(all<AsmodeusEntity>().isEmpty(), "no Bible held")
	}

	@Test
	fun `a pet follows its owner and turns on who hurts the owner, never on an owner`() = withHost {
		hold("apsgadgets:bible")
		ClientPlayNetworking.send(SummonPacket(1))
		val pet = all<PolloEntity>().single()
		player.method_5808(12.5, 1.0, 0.5, 0f, 0f)
		// The player is moved 12 blocks away. Within 200 ticks the pet must come back to within 6
		// blocks.
		assertTrue(tickUntil(200) { pet.method_5739(player) < 6f }, "came back to its owner")
		val steve = join("Steve")
		steve.method_5808(13.5, 1.0, 1.5, 0f, 0f)
		steve.attackEntity(player)
		assertTrue(tickUntil(200) { steve.method_6032() < steve.method_6063() }, "defended its owner")
		// Steve's health must fall below its maximum, and the pet must never pick its owner as
		// target.
		assertTrue(pet.method_5968() !== player)
		val health = player.method_6032()
		player.attackEntity(pet)
		tick(20)
		assertTrue(pet.method_5968() !== player)
		// The owner's hit must neither turn the pet on the owner nor let it cost the owner any
		// health within 20 ticks.
		assertEquals(health, player.method_6032())
	}

	@Test
	fun `rango hunts only at night, never its immune owner nor a spectator, and stands down at dawn`() = withHost {
		hold("apsgadgets:bible")
		ClientPlayNetworking.send(SummonPacket(4))
		val rango = all<RangoEntity>().single()
		// Ghost and Steve are both nearby, and assertSame later requires Steve as the target,
		// never Ghost or the owner.
		join("Ghost").method_7336(class_1934.field_9219)
		val steve = join("Steve")
		steve.method_5808(rango.method_23317() + 8, 1.0, rango.method_23321(), 0f, 0f)
		assertFalse(tickUntil(40) { rango.method_5968() != null }, "no target by day")
		// 24000 + 14000 = 38000, which is 14000 ticks into the second day. Within 40 ticks Rango
		// must then pick Steve.
		world.setTimeForHost(24000L + 14000L)
		assertTrue(tickUntil(40) { rango.method_5968() != null })
		assertSame(steve, rango.method_5968())
		// 2 * 24000 + 1000 = 49000, early in the third day. A single tick must be enough to clear
		// the target.
		world.setTimeForHost(2 * 24000L + 1000L)
		tick()
		assertNull(rango.method_5968(), "target dropped at dawn")
	}

	@Test
	fun `asmodeus owners are managed by its owner and no one else`() = withHost {
		hold("apsgadgets:bible")
		ClientPlayNetworking.send(SummonPacket(6))
		assertNotNull(all<AsmodeusEntity>().singleOrNull())
		val steve = join("Steve")
		// The result 1 matches the count in the reply, one Asmodeus changed.
		assertEquals(1, command("/asmodeus owner add Steve"))
		assertEquals("chat: Added Steve as owner of 1 Asmodeus", player.received.last())
		command("/asmodeus owner list")
		assertTrue(player.received.last().let { it.startsWith("chat: Owners: ") && "GadgetKeeper" in it && "Steve" in it })
		assertEquals(0, server.method_3734().method_44252(steve.method_5671(), "/asmodeus owner list"))
		// For Steve the command returns 0 and is reported as unknown, so the owner subcommands are
		// hidden from non-owners rather than refused.
		assertTrue(steve.received.last().startsWith("chat: Unknown command"))
		assertEquals(1, command("/asmodeus owner remove Steve"))
		// After removal, no owner UUID equals Steve's.
		assertTrue(all<AsmodeusEntity>().single().owners.none { it == steve.method_5667() })
	}
}
