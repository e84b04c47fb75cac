/*
 * Runs the explosion command through the server's dispatcher and checks the engine's queue, the
 * world's blocks and the config file in the loader's config dir. Powers from minPowerForEngine up
 * are queued as jobs that change blocks over later ticks within maxBlocksPerTick, and smaller ones
 * run at once as a plain explosion. After each test the file is deleted and loaded again so the
 * next test starts from defaults.
 */
package diax.apsgadgets.explosion

import diax.apsgadgets.explosion.config.EngineConfig
import diax.apsgadgets.explosion.engine.ExplosionEngine
import diax.apsgadgets.isAir
import diax.apsgadgets.tickUntil
import diax.apsgadgets.withHost
import net.fabricmc.loader.api.FabricLoader
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.nio.file.Files

class ExplosionEngineTest {
	private val file = FabricLoader.getInstance().getConfigDir().resolve("aps_explosionengine.json")

	@AfterEach
	fun defaults() {
		Files.deleteIfExists(file)
		// Loading after the delete restores every default, so one test's edits never reach the
		// next.
		EngineConfig.load()
	}

	@Test
	fun `aps_explosion test digs a crater over the following ticks`() = withHost {
		op("GadgetKeeper")
		command("/aps_explosion test 40")
		assertTrue(player.received.contains("chat: Triggered explosion of power 40.0"))
		// tickUntil gives the job up to 400 ticks; an empty queue means it was fully applied.
		assertTrue(tickUntil { ExplosionEngine.queuedJobs() == 0 })
		assertTrue(isAir(0, 0, 0) && isAir(0, -2, 0) && isAir(5, 0, 5))
		// The corner of the 64 x 64 ground stays solid, outside the reach of power 40.
		assertFalse(isAir(31, 0, 31))
		assertTrue(player.method_29504(), "the caller stands in the blast")
	}

	@Test
	fun `below the threshold the plain explosion runs, status and reload show the file`() = withHost {
		op("GadgetKeeper")
		command("/aps_explosion test 4")
		// Power 4 is below minPowerForEngine, whose default of 16 is checked below, so nothing is
		// queued yet the origin is air at once.
		assertEquals(0, ExplosionEngine.queuedJobs())
		assertTrue(isAir(0, 0, 0))
		// The file's default text is edited in place and reloaded; status must then report
		// maxRadius=120.0.
		Files.writeString(file, Files.readString(file).replace("\"maxRadius\": 500.0", "\"maxRadius\": 120.0"))
		command("/aps_explosion reload")
		command("/aps_explosion status")
		assertTrue(player.received.last().startsWith("chat: APS Explosion Engine: enabled=true, queued jobs=0, workers="), player.received.last())
		assertTrue(player.received.last().contains("maxRadius=120.0"))
		val broken = Files.readString(file).replace("\"fireRadius\": 0.0", "\"fireRadius\": \"x\"")
		Files.writeString(file, broken)
		command("/aps_explosion reload")
		// A value of the wrong type makes reload fail, and the file keeps the user's text instead
		// of being rewritten.
		assertEquals(broken, Files.readString(file), "a file that fails to read keeps the user's settings")
	}

	@Test
	fun `a big job is applied over several ticks within the block budget`() = withHost {
		// Values out of range are corrected on load: maxRadius 1.0 rises to its floor of 8,
		// coreRadius 9000 falls to that maxRadius, and keys not in the file keep their defaults.
		Files.writeString(file, "{\"maxBlocksPerTick\": 100, \"maxRadius\": 1.0, \"coreRadius\": 9000}")
		EngineConfig.load()
		assertEquals(100, EngineConfig.get().maxBlocksPerTick)
		assertEquals(8f, EngineConfig.get().maxRadius, "clamped up to its floor")
		assertEquals(8f, EngineConfig.get().coreRadius, "clamped to maxRadius")
		assertEquals(16f, EngineConfig.get().minPowerForEngine, "missing keys keep their defaults")
		op("GadgetKeeper")
		command("/aps_explosion test 20")
		assertTrue(tickUntil(400) { world.hostLog.any { it.startsWith("block ") } })
		val first = world.hostLog.count { it.startsWith("block ") }
		// The first tick that changes blocks changes at most 100, and the job is still queued, so
		// the rest waits for later ticks.
		assertTrue(first in 1..100, "first tick changed $first blocks")
		assertEquals(1, ExplosionEngine.queuedJobs())
		assertTrue(tickUntil { ExplosionEngine.queuedJobs() == 0 })
		assertTrue(world.hostLog.count { it.startsWith("block ") } > 100)
	}

	@Test
	fun `non-ops and powers outside 1 to 2000 are refused by the dispatcher`() = withHost {
		command("/aps_explosion status")
		// Without op the command stays hidden from the player, so the dispatcher answers "Unknown
		// command".
		assertTrue(player.received.last().startsWith("chat: Unknown command"))
		op("GadgetKeeper")
		command("/aps_explosion test 2001")
		// 2001 is outside the argument's range 1 to 2000; the error names the value, no job is
		// queued and no block changes.
		assertTrue(player.received.last().contains("2001"), player.received.last())
		assertEquals(0, ExplosionEngine.queuedJobs())
		assertFalse(isAir(0, 0, 0))
	}
}
