// Example host, not part of the mod: does the game's part for ApsGadgets in one process. It loads the mod
// through the stand-in Fabric Loader, starts the stand-in server with one flat world, and connects one
// client whose payloads pass through the registered codecs both ways.
package example

import com.mojang.authlib.GameProfile
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents
import net.fabricmc.fabric.api.loot.v3.LootTableEvents
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.class_1268
import net.minecraft.class_1309
import net.minecraft.class_1799
import net.minecraft.class_2246
import net.minecraft.class_2248
import net.minecraft.class_2338
import net.minecraft.class_2960
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_4184
import net.minecraft.class_4587
import net.minecraft.class_4597
import net.minecraft.class_759
import net.minecraft.class_9779
import net.minecraft.class_3218
import net.minecraft.class_5321
import net.minecraft.class_7924
import net.minecraft.class_3222
import net.minecraft.class_638
import net.minecraft.class_640
import net.minecraft.class_746
import net.minecraft.class_7923
import net.minecraft.server.MinecraftServer
import java.util.UUID
import java.util.function.Consumer

private const val LIGHT = 0xF000F0

class ApsHost(playerName: String = "GadgetKeeper") {
	val server = MinecraftServer()
	val world: class_3218 = server.method_30002()
	val client = class_310()
	val players = linkedMapOf<String, class_3222>()
	val player: class_3222
	val hands = class_759()
	/** What the last frame's HUD drew. */
	var hud = class_332(427, 240)
	/** What the last frame drew into, by render layer. */
	var buffers = class_4597()
	private val seen = HashMap<Any, Int>()
	private val health = HashMap<class_1309, Float>()

	init {
		FabricLoader.getInstance().launch()
		// Flat ground (bedrock, stone, dirt, grass to y 0) over 64 x 64 blocks, a chest and three pumpkins.
		for (cx in -2..1) for (cz in -2..1) world.loadChunk(cx, cz)
		val layers = listOf(class_2246.field_9987, class_2246.field_10340, class_2246.field_10566, class_2246.field_10219)
		for (x in -32..31) for (z in -32..31) for ((i, block) in layers.withIndex()) set(x, i - 3, z, block)
		set(3, 1, 0, class_2246.field_10034)
		for (x in 2..4) set(x, 1, 3, class_2246.field_46282)
		world.hostLog.clear()
		server.start()
		ModelLoadingPlugin.loadInto(client.method_1554())
		player = join(playerName)
		client.field_1687 = class_638()
		client.field_1724 = class_746(client, client.field_1687, player.method_7334())
		player.field_13987.clientSink = Consumer { ClientPlayNetworking.receive(it) }
		ClientPlayNetworking.toServer = Consumer { ServerPlayNetworking.receive(player, it) }
		syncPlayerList()
		ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(client.method_1562(), ClientPlayNetworking::send, client)
	}

	fun set(x: Int, y: Int, z: Int, block: class_2248) = world.method_8652(class_2338(x, y, z), block.method_9564(), 3)

	/** Another player with no client here, two blocks further east than the last. */
	fun join(name: String): class_3222 {
		val p = server.connect(GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:$name".toByteArray()), name))
		p.method_5808(0.5 + 2 * players.size, 1.0, 0.5, 0f, 0f)
		players[name] = p
		syncPlayerList()
		return p
	}

	fun leave(name: String) {
		players.remove(name)?.let { server.disconnect(it) }
		syncPlayerList()
	}

	private fun syncPlayerList() {
		client.method_1562()?.playerList?.apply { clear(); players.values.forEach { add(class_640(it.method_7334())) } }
	}

	fun op(name: String) = server.setOp(players.getValue(name), true)

	/** The item in the main hand, on the server player and on the client's copy of it. */
	fun hold(id: String, count: Int = 1) {
		val item = class_7923.field_41178.method_17966(class_2960.method_60654(id)).orElseThrow { IllegalArgumentException("no item $id") }
		player.method_6122(class_1268.field_5808, class_1799(item, count))
		client.field_1724.method_6122(class_1268.field_5808, class_1799(item, count))
	}

	/** Right-click: the client's use (where a screen opens), then the server's. */
	fun use() {
		val hand = class_1268.field_5808
		client.field_1724.method_5998(hand).let { if (!it.method_7960()) it.method_7909().method_7836(client.field_1687, client.field_1724, hand) }
		player.useItem(hand)
	}

	/** What the loot table with this id rolls in the world. */
	fun loot(id: String): List<class_1799> =
		LootTableEvents.load(class_5321.method_29179(class_7924.field_50079, class_2960.method_60654(id))).generate(world.method_8409())

	/** Runs a command as the player; syntax and permission errors come back in red, as chat. */
	fun command(line: String) = server.method_3734().method_44252(player.method_5671(), line)

	fun tick(n: Int = 1) = repeat(n) {
		server.tick()
		client.field_1724.method_5808(player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), player.method_36455())
		(client.field_1687 as class_638).tickTime()
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client)
		frame()
	}

	/** One client frame: the HUD, the world's entities and the render events, the first-person hands. */
	fun frame() {
		hud = class_332(427, 240)
		HudRenderCallback.EVENT.invoker().onHudRender(hud, class_9779(1f))
		val matrices = class_4587()
		buffers = class_4597()
		val eye = client.field_1724.method_33571()
		for (e in world.entities()) {
			client.method_1561().method_3954(e, e.method_23317() - eye.field_1352, e.method_23318() - eye.field_1351,
				e.method_23321() - eye.field_1350, e.method_36454(), 1f, matrices, buffers, LIGHT)
		}
		WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(object : WorldRenderContext {
			override fun matrixStack() = matrices
			override fun camera() = class_4184(eye)
			override fun tickCounter() = class_9779(1f)
		})
		hands.method_22976(1f, matrices, buffers, client.field_1724, LIGHT)
	}

	/** What happened since the last call: world and screen changes, messages, health and deaths. */
	fun news(): List<String> {
		val out = ArrayList<String>()
		fun drain(key: Any, lines: List<String>, prefix: String) {
			val from = seen[key] ?: 0
			lines.drop(from).forEach { out += prefix + it }
			seen[key] = lines.size
		}
		drain(world, world.hostLog, "")
		// A crater or a sequence gives thousands of lines: more than eight of a kind become one count.
		for (kind in listOf("block", "particles", "sound")) {
			val n = out.count { it.startsWith("$kind ") }
			if (n > 8) { out.removeIf { it.startsWith("$kind ") }; out.add(0, "$kind x$n") }
		}
		drain(client, client.hostLog, "")
		players.forEach { (name, p) -> drain(p, p.received, "$name ") }
		for (e in world.entities().filterIsInstance<class_1309>()) {
			val now = e.method_6032()
			val before = health.put(e, now)
			if (before != null && before != now) out += "${e.method_5477().getString()} health ${"%.1f".format(now)}" + if (e.method_29504()) " (dead)" else ""
		}
		return out
	}
}
