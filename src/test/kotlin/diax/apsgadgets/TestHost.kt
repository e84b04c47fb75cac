package diax.apsgadgets

import example.ApsHost
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1836
import net.minecraft.class_2338
import net.minecraft.class_2561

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

/** Clicks the open screen's widget with exactly this label. */
fun ApsHost.press(label: String) =
	client.field_1755.method_25396().first { it.method_25369().getString() == label }.clickForHost()

/** The lines the stack's item adds to its tooltip, below the name. */
fun tooltip(stack: class_1799): List<String> = ArrayList<class_2561>().also {
	stack.method_7909().method_7851(stack, class_1792.class_9635.field_51353, it, class_1836.field_41070)
}.map { it.getString() }

fun ApsHost.isAir(x: Int, y: Int, z: Int) = world.method_8320(class_2338(x, y, z)).method_26215()
