/*
 * These tests drive a seed item and a leaderboard display block inside a running host (withHost),
 * with players, ticks and block breaks. The seed is fetched by registry id, added to loot, bound
 * to the first player who holds it, and refused to everyone else. The display block is placed at
 * BOARD and its text is read back through board() from the single display entity in the world. The
 * pumpkin board's ranking is checked against break counts, and its text is compared with what
 * LeaderboardData rebuilds after the world is unloaded.
 */
package diax.apsgadgets.leaderboard

import diax.apsgadgets.item.KorokSeedItem
import diax.apsgadgets.tooltip
import diax.apsgadgets.withHost
import example.ApsHost
import net.minecraft.class_1542
import net.minecraft.class_1703
import net.minecraft.class_1713
import net.minecraft.class_1799
import net.minecraft.class_2246
import net.minecraft.class_2338
import net.minecraft.class_2960
import net.minecraft.class_7923
import net.minecraft.class_8113
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class KorokLeaderboardTest {
	/**
	 * A getter, so the registry is queried each time seed is read, inside the host set up by
	 * withHost, rather than once when the test object is built.
	 */
	private val seed get() = class_7923.field_41178.method_17966(class_2960.method_60654("apsgadgets:korok_seed")).get()

	/**
	 * singleOrNull gives null both when no display entity exists and when there are two or more,
	 * so a null result proves that not exactly one is present.
	 */
	private fun ApsHost.board() = world.entities().filterIsInstance<class_8113.class_8123>().singleOrNull()?.method_48917()?.getString()

	@Test
	fun `vanilla chest tables gain the seed, other tables do not`() = withHost {
		// The dungeon table yields exactly one item, the seed. The same path under another
		// namespace yields nothing, so the match depends on the namespace and not only on the
		// path.
		assertEquals(listOf(seed), loot("minecraft:chests/simple_dungeon").map { it.method_7909() })
		assertTrue(loot("minecraft:entities/zombie").isEmpty())
		assertTrue(loot("other:chests/simple_dungeon").isEmpty())
	}

	@Test
	fun `a seed binds to the first holder and counts a find, others cannot keep, pick up or click it`() = withHost {
		assertEquals(listOf("Not yet found by anyone"), tooltip(class_1799(seed)))
		player.method_31548().method_7394(class_1799(seed))
		tick()
		val stack = player.method_31548().method_5438(0)
		// After one tick, slot 0 holds a stack whose owner is the player's UUID, and the tooltip
		// switches from the unfound text to the player's name.
		assertEquals(player.method_5667(), KorokSeedItem.getOwner(stack))
		assertEquals(listOf("Found by GadgetKeeper"), tooltip(stack))
		val steve = join("Steve")
		steve.method_31548().method_7394(stack.method_7972())
		tick()
		// 0 until 41 covers slots 0 to 40. The copy given to Steve must be in none of them and
		// must show up as the single dropped entity.
		assertTrue((0 until 41).none { steve.method_31548().method_5438(it).method_7909() == seed }, "thrown out")
		val dropped = world.entities().filterIsInstance<class_1542>().single()
		dropped.method_6982(0)
		dropped.method_5694(steve)
		// A touch by Steve leaves the dropped seed in the world, while the owner's touch on the
		// next lines removes it.
		assertFalse(dropped.method_31481(), "no pickup by others")
		dropped.method_5694(player)
		assertTrue(dropped.method_31481())
		val handler = class_1703(steve.method_31548())
		handler.method_34254(class_1799(seed).also { KorokSeedItem.bindIfUnbound(it, player) })
		handler.method_7593(0, 0, class_1713.field_7790, steve)
		// The cursor stack is bound to the player, so Steve's click into slot 0 must leave that
		// slot empty.
		assertTrue(steve.method_31548().method_5438(0).method_7960(), "no click with another's seed")
		place()
		tick(20)
		// A freshly placed display shows the pumpkin board first. Using the block switches it to
		// the seed board, where the player's one find is listed.
		assertEquals(listOf("Pumpkins broken"), board()!!.lines().take(1))
		player.useBlock(BOARD)
		assertEquals("actionbar: Board: Korok Seeds found", player.received.last())
		assertTrue(board()!!.contains("GadgetKeeper"))
	}

	@Test
	fun `pumpkins broken rank the players, ties by name, zeros left out, and the counts survive a reload`() = withHost {
		val alex = join("alex")
		val bob = join("Bob")
		join("Carl")
		for (x in 2..4) set(x, 1, 3, class_2246.field_46282)
		set(5, 1, 3, class_2246.field_10147)
		set(6, 1, 3, class_2246.field_10340)
		bob.breakBlock(class_2338(2, 1, 3))
		alex.breakBlock(class_2338(3, 1, 3))
		player.breakBlock(class_2338(4, 1, 3))
		player.breakBlock(class_2338(5, 1, 3))
		player.breakBlock(class_2338(6, 1, 3))
		place()
		tick(20)
		val text = board()!!
		// Bob and alex each have one break, and alex must come first. This fits a name order that
		// ignores case, since an ordinal comparison puts 'B' (66) before 'a' (97).
		assertTrue(text.indexOf("GadgetKeeper") < text.indexOf("alex") && text.indexOf("alex") < text.indexOf("Bob"), text)
		// Carl joined but broke nothing, so a zero count is left off the board.
		assertFalse(text.contains("Carl"))
		assertTrue(text.contains("2"), text)
		world.method_17983().method_125()
		world.method_17983().unloadForHost()
		// The text rebuilt from LeaderboardData after the two calls must match what the display
		// showed, so the counts outlive the unload.
		assertEquals(text, LeaderboardData.leaderboardText(server, 0).getString())
		set(BOARD.method_10263(), BOARD.method_10264(), BOARD.method_10260(), class_2246.field_10124)
		// Replacing the block at BOARD must also remove its display entity.
		assertNull(board(), "the display goes with its block")
	}

	private fun ApsHost.place() = world.method_8652(BOARD,
		class_7923.field_41175.method_17966(class_2960.method_60654("apsgadgets:leaderboard_display")).get().method_9564(), 3)

	companion object {
		// Shared by place(), useBlock and the final block removal, so all three act on the same
		// position.
		val BOARD = class_2338(-3, 1, -3)
	}
}
