// Example host, not part of the mod: reads one player action per line and prints what the player sees.
package example

import net.fabricmc.fabric.api.event.client.player.ClientPreAttackCallback
import net.minecraft.class_1309
import net.minecraft.class_1792
import net.minecraft.class_1836
import net.minecraft.class_2338
import net.minecraft.class_339
import net.minecraft.class_342
import net.minecraft.class_357

/** A real server ticks 20 times a second; the explosion engine computes off-thread meanwhile. */
private const val TICK_MILLIS = 50L

/**
 * Builds the host with the first argument as the player's name, or the default name. It ops that
 * player and prints what start-up produced. It then runs one action per input line and prints the
 * news that followed each one. When the loop ends, the server is stopped.
 */
fun main(args: Array<String>) {
	val host = ApsHost(args.firstOrNull() ?: "GadgetKeeper")
	// The first player owns the world, as in a single-player world with cheats on.
	host.op(host.player.method_7334().getName())
	// Prints what loading and the first join produced. news() remembers how far it has read, so
	// later prints show only what changed after this point.
	host.news().forEach(::println)
	println("ready: ${host.player.method_7334().getName()} at 0.5 1 0.5")
	// readlnOrNull returns null at end of input, which ends the sequence and so the loop.
	for (line in generateSequence(::readlnOrNull)) {
		// Splitting on single spaces leaves empty pieces wherever spaces repeat, and the filter
		// drops them, so "hold  x" gives ["hold", "x"]. A blank line gives an empty list and is
		// skipped.
		val words = line.trim().split(" ").filter { it.isNotEmpty() }
		if (words.isEmpty()) continue
		try {
			// act returns false only for "quit". The trimmed line is passed as well, so commands
			// and typed text keep their inner spacing.
			if (!act(host, line.trim(), words)) break
		} catch (e: Exception) {
			// A failing action, such as a missing word or a word that is not a number, is printed
			// and reading goes on. The news is still printed below.
			println("error: $e")
		}
		host.news().forEach(::println)
	}
	host.server.stop()
}

/**
 * Matches on the label's start, so a label followed by a changing value still matches. It throws
 * when no screen is open or no child widget matches.
 */
private fun widget(host: ApsHost, label: String): class_339 =
	host.client.field_1755?.method_25396()?.firstOrNull { it.method_25369().getString().startsWith(label) }
		?: throw IllegalArgumentException("no widget \"$label\" on the open screen")

private fun act(host: ApsHost, line: String, words: List<String>): Boolean {
	// Everything after the first space, or "" for a one-word line. For "press Send" it is "Send".
	val rest = line.substringAfter(' ', "")
	when (words[0]) {
		"quit" -> return false
		"join" -> host.join(words[1])
		"leave" -> host.leave(words[1])
		"op" -> host.op(words[1])
		"hold" -> host.hold(words[1], words.getOrNull(2)?.toInt() ?: 1)
		"use" -> host.use()
		"attack" -> {
			// The pre-attack event runs first. If it reports the attack as cancelled, nothing is
			// struck, even when a target is in reach.
			val cancelled = ClientPreAttackCallback.EVENT.invoker().onClientPlayerPreAttack(host.client, host.client.field_1724, 1)
			// The target is the nearest living entity other than the player that is less than 4
			// blocks away. With none in reach, target is null and nothing happens.
			val target = host.world.entities().filterIsInstance<class_1309>().filter { it !== host.player && it.method_5739(host.player) < 4f }
				.minByOrNull { it.method_5739(host.player) }
			if (cancelled) println("attack cancelled") else if (target != null) host.player.attackEntity(target)
		}
		"screen" -> host.client.field_1755?.let { screen ->
			println("screen ${screen.javaClass.simpleName} \"${screen.method_25440().getString()}\"")
			// Lists each child widget's label and marks it "(inactive)" when field_22763 is false.
			screen.method_25396().forEach { println("  [${it.method_25369().getString()}]" + if (it.field_22763) "" else " (inactive)") }
		} ?: println("no screen")
		"press" -> widget(host, rest).clickForHost()
		"slide" -> (widget(host, rest.substringBeforeLast(' ')) as class_357).slideForHost(words.last().toDouble())
		"type" -> {
			// Throws when no screen is open (!!) or when the screen has no text field (first()).
			val field = host.client.field_1755!!.method_25396().filterIsInstance<class_342>().first()
			// Focuses the field first, then feeds rest one character at a time.
			field.method_25365(true)
			rest.forEach { field.method_25400(it, 0) }
		}
		"scroll" -> host.client.field_1755!!.method_25401(0.0, 0.0, 0.0, words[1].toDouble())
		"look" -> host.player.method_5808(host.player.method_23317(), host.player.method_23318(), host.player.method_23321(), words[1].toFloat(), words[2].toFloat())
		"key" -> host.client.field_1755!!.method_25404(words[1].toInt(), 0, 0)
		"break" -> host.player.breakBlock(class_2338(words[1].toInt(), words[2].toInt(), words[3].toInt()))
		"useblock" -> host.player.useBlock(class_2338(words[1].toInt(), words[2].toInt(), words[3].toInt()))
		"loot" -> host.loot(words[1]).forEach { println("loot: ${it.method_7947()} ${it.method_7964().getString()}"); host.player.method_31548().method_7394(it) }
		"tick" -> repeat(words.getOrNull(1)?.toInt() ?: 1) { host.tick(); Thread.sleep(TICK_MILLIS) }
		"where" -> host.world.entities().forEach { println("  $it") }
		"move" -> host.player.method_5814(words[1].toDouble(), words[2].toDouble(), words[3].toDouble())
		"tooltip" -> host.player.method_6047().method_7950(class_1792.class_9635.field_51353, host.player, class_1836.field_41070)
			.forEach { println("  ${it.getString()}") }
		else -> if (line.startsWith("/")) host.command(line) else println("unknown action: ${words[0]}")
	}
	// Every action except "quit" keeps the input loop going.
	return true
}
