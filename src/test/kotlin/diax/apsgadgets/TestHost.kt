package diax.apsgadgets

import example.ApsHost
import net.minecraft.class_2338

/** A fresh example host for one test; the server stops afterwards so the mod's per-server state ends. */
fun withHost(name: String = "GadgetKeeper", block: ApsHost.() -> Unit) {
	val host = ApsHost(name)
	try {
		host.block()
	} finally {
		host.server.stop()
	}
}

/** Ticks, pausing a little so off-thread work keeps up, until done() holds; false if it never does. */
fun ApsHost.tickUntil(limit: Int = 400, done: () -> Boolean): Boolean {
	repeat(limit) {
		if (done()) return true
		tick()
		Thread.sleep(2)
	}
	return done()
}

fun ApsHost.isAir(x: Int, y: Int, z: Int) = world.method_8320(class_2338(x, y, z)).method_26215()
