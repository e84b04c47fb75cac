/*
 * Loads one host and checks the mod's registry entries: six items, the leaderboard block, the
 * ragno entity and a "main" tab whose entries are exactly those six items. It then drives the
 * client: a held staff is drawn, a left click spawns a projectile and a summon packet spawns a
 * ragno, each drawn by its own renderer.
 */
package diax.apsgadgets

import diax.apsgadgets.client.renderer.MiniorProjectileRenderer
import diax.apsgadgets.client.renderer.RagnoRenderer
import diax.apsgadgets.entity.MiniorProjectileEntity
import diax.apsgadgets.networking.SummonPacket
import diax.apsgadgets.summon.RagnoEntity
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.fabricmc.fabric.api.event.client.player.ClientPreAttackCallback
import net.minecraft.class_2960
import net.minecraft.class_7923
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class LoadTest {
	@Test
	fun `loading registers the items, block, entities and tab, and the client draws them`() = withHost {
		val ids = listOf("minior_staff", "bible", "sacred_text", "blessed_scroll", "korok_seed", "leaderboard_display")
		val items = ids.map { class_7923.field_41178.method_17966(class_2960.method_60655("apsgadgets", it)).get() }
		assertTrue(class_7923.field_41175.method_17966(class_2960.method_60655("apsgadgets", "leaderboard_display")).isPresent)
		assertTrue(class_7923.field_41177.method_17966(class_2960.method_60655("apsgadgets", "ragno")).isPresent)
		val tab = class_7923.field_44687.method_17966(class_2960.method_60655("apsgadgets", "main")).get()
		assertEquals(items.toSet(), tab.entriesForHost().map { it.method_7909() }.toSet())

		hold("apsgadgets:minior_staff")
		tick()
		// tick() ends with frame(), so buffers holds what that frame drew; any vertex at all
		// counts, and only the held staff is new here.
		assertTrue(buffers.buffers.values.sumOf { it.vertices } > 0, "the staff's own renderer drew it")
		// With the staff in hand the pre-attack callback launches a projectile; the next tick lets
		// it appear in the world's entity list.
		ClientPreAttackCallback.EVENT.invoker().onClientPlayerPreAttack(client, client.field_1724, 1)
		tick()
		val dispatcher = client.method_1561()
		assertTrue(dispatcher.method_3953(world.entities().first { it is MiniorProjectileEntity }) is MiniorProjectileRenderer)
		hold("apsgadgets:bible")
		// The packet goes through the client codec to the server as if the Bible's screen sent it;
		// the ragno is looked for after one tick.
		ClientPlayNetworking.send(SummonPacket(5))
		tick()
		assertTrue(dispatcher.method_3953(world.entities().first { it is RagnoEntity }) is RagnoRenderer)
	}
}
