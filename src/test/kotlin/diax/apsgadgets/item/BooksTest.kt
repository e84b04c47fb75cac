/*
 * Covers the Sacred Text and the Blessed Scroll, through their screens and by sending their
 * packets directly. The Sacred Text kills the picked player only when the sender is an op holding
 * it and the target is online and in survival, and it reports each refusal on the action bar. A
 * scroll's text is trimmed and delivered as chat to a player named scroll_keeper, at most once per
 * cooldown and only while the scroll is held.
 */
package diax.apsgadgets.item

import diax.apsgadgets.networking.ScrollMessagePacket
import diax.apsgadgets.networking.SelectPlayerPacket
import diax.apsgadgets.press
import diax.apsgadgets.tooltip
import diax.apsgadgets.withHost
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_1799
import net.minecraft.class_1934
import net.minecraft.class_342
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.util.UUID

class BooksTest {
	@Test
	fun `an admin's Sacred Text smites the picked survival player`() = withHost {
		val alex = join("Alex")
		hold("apsgadgets:sacred_text")
		// tooltip() lists only the lines the item adds below its name.
		assertEquals(listOf("Admins only: smite a player"), tooltip(player.method_6047()))
		use()
		assertEquals("PlayerSelectScreen", client.field_1755.javaClass.simpleName)
		// press() needs the widget's label to equal the name exactly; picking Alex kills him on
		// the spot.
		press("Alex")
		assertTrue(alex.method_29504())
		assertEquals("actionbar: Alex has been smitten", player.received.last())
	}

	@Test
	fun `Sacred Text branches - non-admin, not held, not survival, offline`() = withHost("Steve") {
		val alex = join("Alex")
		hold("apsgadgets:sacred_text")
		use()
		assertNull(client.field_1755)
		assertEquals("actionbar: Only admins can read the Sacred Text", player.received.last())
		// Sending the packet without the screen does not get round the admin check.
		ClientPlayNetworking.send(SelectPlayerPacket(SelectPlayerPacket.MODE_SACRED_TEXT, alex.method_5667()))
		assertFalse(alex.method_29504(), "not an admin")
		op("Steve")
		hold("apsgadgets:bible")
		ClientPlayNetworking.send(SelectPlayerPacket(SelectPlayerPacket.MODE_SACRED_TEXT, alex.method_5667()))
		assertFalse(alex.method_29504(), "not held")
		hold("apsgadgets:sacred_text")
		// In a mode other than survival Alex is spared, and the sender is told why.
		alex.method_7336(class_1934.field_9220)
		ClientPlayNetworking.send(SelectPlayerPacket(SelectPlayerPacket.MODE_SACRED_TEXT, alex.method_5667()))
		assertFalse(alex.method_29504())
		assertEquals("actionbar: Alex is not in survival", player.received.last())
		ClientPlayNetworking.send(SelectPlayerPacket(SelectPlayerPacket.MODE_SACRED_TEXT, UUID.randomUUID()))
		assertEquals("actionbar: That player is offline", player.received.last())
	}

	@Test
	fun `a Blessed Scroll reaches the scroll keeper, trimmed, once per cooldown`() = withHost {
		// Only a player with this exact name receives scrolls.
		val keeper = join("scroll_keeper")
		hold("apsgadgets:blessed_scroll")
		assertEquals(listOf("Write a message to the scroll keeper", "Right-click to write"), tooltip(player.method_6047()))
		use()
		assertEquals("ScrollScreen", client.field_1755.javaClass.simpleName)
		val field = client.field_1755.method_25396().filterIsInstance<class_342>().single()
		"  hello there  ".forEach { field.method_25400(it, 0) }
		press("Send")
		assertEquals(listOf("chat: Scroll from GadgetKeeper: hello there"), keeper.received)
		assertEquals("actionbar: Scroll sent", player.received.last())
		ClientPlayNetworking.send(ScrollMessagePacket("again"))
		// The second send comes right after the first, inside the cooldown, so nothing more
		// reaches the keeper.
		assertEquals(1, keeper.received.size, "inside the cooldown")
	}

	@Test
	fun `a scroll that is blank, not held or has no reader`() = withHost("Steve") {
		hold("apsgadgets:blessed_scroll")
		ClientPlayNetworking.send(ScrollMessagePacket("   "))
		// A message of only spaces gets no reply at all.
		assertTrue(player.received.isEmpty(), "blank")
		ClientPlayNetworking.send(ScrollMessagePacket("x"))
		assertEquals("actionbar: Nobody is there to read it", player.received.last())
		// The main hand is set to the stack the test treats as holding nothing.
		player.method_6122(net.minecraft.class_1268.field_5808, class_1799.field_8037)
		val keeper = join("scroll_keeper")
		// 3.1 s of wall-clock time passes, which the test relies on to get past the cooldown from
		// the earlier send.
		Thread.sleep(3100)
		ClientPlayNetworking.send(ScrollMessagePacket("hi"))
		assertTrue(keeper.received.isEmpty(), "not held")
		hold("apsgadgets:blessed_scroll")
		ClientPlayNetworking.send(ScrollMessagePacket("hi"))
		// Holding the scroll again delivers exactly one message to the keeper.
		assertEquals("chat: Scroll from Steve: hi", keeper.received.single())
	}
}
