/*
 * Tests the Minior staff end to end: the config screen and sync packet, left-click launches with
 * their cooldown, shots into the ground and meteor showers. The client saves its config and syncs
 * it to the server, which clamps each value and keeps one config per player until that player
 * leaves. Each test starts with the client's config reset to the defaults. attack() stands in for
 * a left click through the pre-attack callback and returns whether the attack was cancelled.
 */
package diax.apsgadgets.item

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import diax.apsgadgets.client.ClientConfigStore
import diax.apsgadgets.entity.MiniorProjectileEntity
import diax.apsgadgets.isAir
import diax.apsgadgets.networking.ConfigSyncPacket
import diax.apsgadgets.networking.LaunchStaffPacket
import diax.apsgadgets.networking.MeteorShowerPacket
import diax.apsgadgets.networking.MiniorConfig
import diax.apsgadgets.networking.PlayerConfigs
import diax.apsgadgets.tickUntil
import diax.apsgadgets.withHost
import example.ApsHost
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.fabricmc.fabric.api.event.client.player.ClientPreAttackCallback
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.class_357
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import java.nio.file.Files

class MiniorStaffTest {
	@BeforeEach
	fun defaults() = ClientConfigStore.update(MiniorConfig.DEFAULT)

	private fun ApsHost.attack() = ClientPreAttackCallback.EVENT.invoker().onClientPlayerPreAttack(client, client.field_1724, 1)
	private fun ApsHost.projectiles() = world.entities().filterIsInstance<MiniorProjectileEntity>()
	/**
	 * Sends a config as if the screen had synced it, values out of range included.
	 */
	private fun ApsHost.sync(config: MiniorConfig) = ClientPlayNetworking.send(ConfigSyncPacket(config))

	@Test
	fun `the config screen saves the file and syncs the server, which clamps what it gets`() = withHost {
		hold("apsgadgets:minior_staff")
		use()
		assertEquals("MiniorConfigScreen", client.field_1755.javaClass.simpleName)
		val size = client.field_1755.method_25396().first { it.method_25369().getString().startsWith("Size") } as class_357
		// Sliding to 1.0, the far end, stores SIZE_MAX on the server and writes "size": 16.0 to
		// the client's file.
		size.slideForHost(1.0)
		assertEquals(MiniorConfig.SIZE_MAX, PlayerConfigs.get(player.method_5667()).size)
		assertTrue(Files.readString(FabricLoader.getInstance().configDir.resolve("apsgadgets.json")).contains("\"size\": 16.0"))
		sync(MiniorConfig(size = 99f, speed = Float.NaN, radius = -1f, cooldown = 60f))
		// Each value is clamped on arrival: size 99 to 16, speed NaN to 1, radius -1 to 0 and
		// cooldown 60 to 10.
		assertEquals(MiniorConfig(size = 16f, speed = 1f, radius = 0f, cooldown = 10f), PlayerConfigs.get(player.method_5667()))
		leave("GadgetKeeper")
		// After leaving, get() answers DEFAULT for the old UUID, so the stored entry was dropped.
		assertEquals(MiniorConfig.DEFAULT, PlayerConfigs.get(player.method_5667()), "dropped on disconnect")
	}

	@Test
	fun `a left click launches once per cooldown and never attacks`() = withHost {
		sync(MiniorConfig(size = 2f, cooldown = 1f))
		hold("apsgadgets:minior_staff")
		// The click launches at once, with no tick, and the callback returns true so no attack
		// happens.
		assertTrue(attack(), "the attack itself is cancelled")
		assertEquals(1, projectiles().size)
		// The launch puts the held item on the player's cooldown.
		assertTrue(player.method_7357().method_7904(player.method_6047().method_7909()))
		attack()
		tick()
		// A second click one tick later falls inside the 1 s cooldown and launches nothing.
		assertEquals(1, projectiles().size, "inside the cooldown")
		hold("apsgadgets:bible")
		// The launch packet alone is refused when the staff is not in hand.
		ClientPlayNetworking.send(LaunchStaffPacket())
		assertEquals(1, projectiles().size, "no staff held")
	}

	@Test
	fun `a shot into the ground breaks blocks only with block damage on, and may bring a Minior`() = withHost {
		// Pitch 90 aims straight down at the block under the player's feet.
		player.method_5808(0.5, 1.0, 0.5, 0f, 90f)
		hold("apsgadgets:minior_staff")
		sync(MiniorConfig(blockDamage = false))
		attack()
		assertTrue(tickUntil(100) { projectiles().isEmpty() })
		// With block damage off the projectile is gone within 100 ticks and the ground below
		// stays.
		assertFalse(isAir(0, 0, 0))
		sync(MiniorConfig(blockDamage = true, spawnMinior = true))
		attack()
		assertTrue(tickUntil(100) { projectiles().isEmpty() })
		assertTrue(isAir(0, 0, 0))
		// With spawnMinior on, a Cobblemon entity appears within 100 ticks of the hit.
		assertTrue(tickUntil(100) { world.entities().any { it is PokemonEntity } })
	}

	@Test
	fun `a shower drops meteors until it ends, and only admins aim it at others`() = withHost("Steve") {
		val alex = join("Alex")
		ClientPlayNetworking.send(MeteorShowerPacket(player.method_5667(), 5))
		// Without the staff the shower packet is ignored without any reply.
		assertTrue(player.received.isEmpty(), "no staff held")
		hold("apsgadgets:minior_staff")
		ClientPlayNetworking.send(MeteorShowerPacket(alex.method_5667(), 5))
		// A non-op aiming the shower at someone else is refused.
		assertEquals("actionbar: Only admins can target others", player.received.last())
		ClientPlayNetworking.send(MeteorShowerPacket(player.method_5667(), 1))
		assertTrue(tickUntil(20) { projectiles().any { it.meteor } })
		tick(60) // one second asked, three the least
		// Counts spawns from the world's host log, which keeps every line since the world was set
		// up.
		fun spawned() = world.hostLog.count { it.startsWith("spawned MiniorProjectileEntity") }
		val atEnd = spawned()
		tick(40)
		// The count after the shower's end stays the same for 40 more ticks.
		assertEquals(atEnd, spawned(), "no meteors after the end")
	}
}
