/*
 * Tracks at most one summon per owner UUID and kind in a server-side map. onRequest works as a
 * toggle: if the recorded entity is still present it is discarded; otherwise a new entity is
 * spawned ahead of the player and its UUID replaces the entry. register installs the damage rule
 * and the asmodeus command, and empties the map when the server stops. The command edits or lists
 * owners on every Asmodeus the caller may manage.
 */
package diax.apsgadgets.summon

import com.mojang.brigadier.CommandDispatcher
import com.mojang.brigadier.context.CommandContext
import diax.apsgadgets.ApsGadgets
import diax.apsgadgets.item.BibleItem
import diax.apsgadgets.item.ModRules
import diax.apsgadgets.networking.SummonPacket
import java.util.UUID
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents
import net.minecraft.class_2168
import net.minecraft.class_2170
import net.minecraft.class_2186
import net.minecraft.class_2561
import net.minecraft.class_3222
import net.minecraft.class_5575
import net.minecraft.server.MinecraftServer

/** Server-side summons: one per player and kind, summoning again dismisses it. */
object Summons {

	/** (owner, kind) → live entity UUID. */
	private val summoned = HashMap<Pair<UUID, Int>, UUID>()

	/**
	 * Clearing on SERVER_STOPPING keeps UUIDs from an earlier server run from being taken for live
	 * summons after a restart.
	 */
	fun register() {
		SummonRules.register()

		CommandRegistrationCallback.EVENT.register { dispatcher, _, _ ->
			registerCommand(dispatcher)
		}
		ServerLifecycleEvents.SERVER_STOPPING.register {
			summoned.clear()
		}
	}

	fun onRequest(sender: class_3222, packet: SummonPacket) {
		// Requests from players failing ModRules.isDiax are dropped without any message.
		if (!ModRules.isDiax(sender)) return
		// Only works while a Bible is held in either hand.
		if (sender.method_6047().method_7909() !is BibleItem && sender.method_6079().method_7909() !is BibleItem) {
			return
		}

		// A kind value outside these seven constants returns before the map is touched.
		val type = when (packet.kind) {
			SummonPacket.PEACEFUL_POLLO -> ApsGadgets.POLLO_PEACEFUL
			SummonPacket.PET_POLLO -> ApsGadgets.POLLO_PET
			SummonPacket.BASE_POLLO -> ApsGadgets.POLLO_BASE
			SummonPacket.SACRED_POLLO -> ApsGadgets.POLLO_SACRED
			SummonPacket.RANGO -> ApsGadgets.RANGO
			SummonPacket.RAGNO -> ApsGadgets.RAGNO
			SummonPacket.ASMODEUS -> ApsGadgets.ASMODEUS
			else -> return
		}

		// Toggle: summon again = dismiss the current one of that kind.
		val key = sender.method_5667() to packet.kind
		// The UUID is looked up in each world from method_3738, and the first match is used. If
		// the server is null, the entity is not found or method_31481 reports it as removed, the
		// stale entry is dropped and control falls through to a fresh spawn, so one request is
		// enough to replace a dead summon.
		val existingId = summoned[key]
		if (existingId != null) {
			val existing = sender.field_13995?.method_3738()
				?.firstNotNullOfOrNull { it.method_14190(existingId) }
			summoned.remove(key)
			if (existing != null && !existing.method_31481()) {
				existing.method_31472()
				sender.method_7353(
					class_2561.method_43469("message.apsgadgets.bible.desummoned", existing.method_5477()),
					true
				)
				return
			}
		}

		val world = sender.method_51469()
		// If creation returns null, nothing is recorded, and any stale entry for this key has
		// already been removed.
		val entity = type.method_5883(world) ?: return

		// Spawn ahead of the player along the gaze; Ragno spawns farther out.
		val gaze = sender.method_5720()
		// Only the gaze's x and z parts are used, at the player's own height. Example: a player at
		// (100, 64, 200) with gaze x 0.6 and z 0.8 places Ragno at (107.2, 64, 209.6) and other
		// kinds at (101.8, 64, 202.4).
		val distance = if (packet.kind == SummonPacket.RAGNO) 12.0 else 3.0
		entity.method_5808(
			sender.method_23317() + gaze.field_1352 * distance,
			sender.method_23318(),
			sender.method_23321() + gaze.field_1350 * distance,
			sender.method_36454() + 180.0f,
			0.0f
		)
		// Pet kinds start out owned by the summoner.
		if (entity is PetBound && (packet.kind == SummonPacket.PET_POLLO || packet.kind == SummonPacket.ASMODEUS)) {
			entity.owners.add(sender.method_5667())
		}
		world.method_8649(entity)

		summoned[key] = entity.method_5667()
		sender.method_7353(
			class_2561.method_43469("message.apsgadgets.bible.summoned", entity.method_5477()),
			true
		)
	}

	private fun registerCommand(dispatcher: CommandDispatcher<class_2168>) {
		// The command is open to sources with permission level 2, or to a player who passes
		// ModRules.isDiax.
		dispatcher.register(
			class_2170.method_9247("asmodeus")
				.requires { source ->
					source.method_9259(2) ||
						(source.method_44023() != null && ModRules.isDiax(source.method_44023()!!))
				}
				.then(
					class_2170.method_9247("owner")
						.then(class_2170.method_9247("add")
							.then(class_2170.method_9244("player", class_2186.method_9305())
								.executes { changeOwner(it, true) }))
						.then(class_2170.method_9247("remove")
							.then(class_2170.method_9244("player", class_2186.method_9305())
								.executes { changeOwner(it, false) }))
						.then(class_2170.method_9247("list")
							.executes { listOwners(it) })
				)
		)
	}

	private fun allAsmodeus(server: MinecraftServer): List<AsmodeusEntity> =
		server.method_3738().flatMap { world ->
			world.method_18198(class_5575.method_31795(AsmodeusEntity::class.java)) { true }
		}

	/**
	 * Level-2 sources may manage every Asmodeus. Other sources may manage only those whose owners
	 * include their UUID, so a non-player source without level 2 gets an empty list.
	 */
	private fun manageable(source: class_2168): List<AsmodeusEntity> {
		val caller = source.method_44023()?.method_5667()
		val admin = source.method_9259(2)
		return allAsmodeus(source.method_9211()).filter {
			admin || (caller != null && caller in it.owners)
		}
	}

	/**
	 * The add or remove is applied to every manageable Asmodeus at once, and the result is their
	 * count, or 0 with a "none" message when there are none.
	 */
	private fun changeOwner(ctx: CommandContext<class_2168>, add: Boolean): Int {
		val source = ctx.source
		val target = class_2186.method_9315(ctx, "player")
		val affected = manageable(source)
		if (affected.isEmpty()) {
			source.method_9226(
				{ class_2561.method_43471("command.apsgadgets.asmodeus.none") }, false)
			return 0
		}
		affected.forEach {
			if (add) it.owners.add(target.method_5667()) else it.owners.remove(target.method_5667())
		}
		val key = if (add) "command.apsgadgets.asmodeus.added"
			else "command.apsgadgets.asmodeus.removed"
		source.method_9226(
			{ class_2561.method_43469(key, target.method_7334().name, affected.size) }, false)
		return affected.size
	}

	private fun listOwners(ctx: CommandContext<class_2168>): Int {
		val source = ctx.source
		val affected = manageable(source)
		if (affected.isEmpty()) {
			source.method_9226(
				{ class_2561.method_43471("command.apsgadgets.asmodeus.none") }, false)
			return 0
		}
		val server = source.method_9211()
		// One message is sent per Asmodeus, and an empty owner set is shown as "-".
		affected.forEach { asmodeus ->
			// Resolve names through the user cache, falling back to the raw UUID.
			val names = asmodeus.owners.joinToString(", ") { uuid ->
				server.method_3793()?.method_14512(uuid)?.map { it.name }?.orElse(uuid.toString())
					?: uuid.toString()
			}
			source.method_9226(
				{ class_2561.method_43469("command.apsgadgets.asmodeus.list",
					names.ifEmpty { "-" }) }, false)
		}
		return affected.size
	}
}
