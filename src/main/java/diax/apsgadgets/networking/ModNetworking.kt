/*
 * Wires the mod's packets into Fabric networking. registerCommon declares six client-to-server and
 * two server-to-client payload types, then attaches a server receiver to each client-to-server
 * type. Each receiver takes the sending player from the context and passes the packet to the
 * handler for its feature, or, for config sync and staff launch, does the work inline.
 */
package diax.apsgadgets.networking

import diax.apsgadgets.bible.BookActions
import diax.apsgadgets.entity.MeteorShowers
import diax.apsgadgets.item.MiniorStaffItem
import diax.apsgadgets.summon.Summons
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking

object ModNetworking {

    /**
     * Registers all payload types and the server-side receivers for the C2S packets.
     */
    fun registerCommon() {
        // Payload types are registered before the receivers below, because a receiver can only be
        // bound to an ID whose type is already known.
        PayloadTypeRegistry.playC2S().register(ConfigSyncPacket.ID, ConfigSyncPacket.CODEC)
        PayloadTypeRegistry.playC2S().register(LaunchStaffPacket.ID, LaunchStaffPacket.CODEC)
        PayloadTypeRegistry.playC2S().register(SelectPlayerPacket.ID, SelectPlayerPacket.CODEC)
        PayloadTypeRegistry.playC2S().register(ScrollMessagePacket.ID, ScrollMessagePacket.CODEC)
        PayloadTypeRegistry.playC2S().register(MeteorShowerPacket.ID, MeteorShowerPacket.CODEC)
        PayloadTypeRegistry.playC2S().register(SummonPacket.ID, SummonPacket.CODEC)

        // These two types are registered only for sending to clients, so no server receiver is
        // attached to them.
        PayloadTypeRegistry.playS2C().register(BibleEffectPacket.ID, BibleEffectPacket.CODEC)
        PayloadTypeRegistry.playS2C().register(LagEffectPacket.ID, LagEffectPacket.CODEC)

        // PlayerConfigs.set sanitizes the config before storing it, so later reads see only
        // clamped values.
        ServerPlayNetworking.registerGlobalReceiver(ConfigSyncPacket.ID) { packet, context ->
            PlayerConfigs.set(context.player().method_5667(), packet.toConfig())
        }

        ServerPlayNetworking.registerGlobalReceiver(LaunchStaffPacket.ID) { _, context ->
            val player = context.player()
            // A launch request sent while the held item is not a MiniorStaffItem is ignored.
            val staff = player.method_6047().method_7909() as? MiniorStaffItem ?: return@registerGlobalReceiver
            if (player.method_7325() || player.method_7357().method_7904(staff)) return@registerGlobalReceiver
            staff.launch(player)
        }

        ServerPlayNetworking.registerGlobalReceiver(SelectPlayerPacket.ID) { packet, context ->
            BookActions.onSelect(context.player(), packet)
        }
        ServerPlayNetworking.registerGlobalReceiver(ScrollMessagePacket.ID) { packet, context ->
            BookActions.onScroll(context.player(), packet)
        }
        ServerPlayNetworking.registerGlobalReceiver(MeteorShowerPacket.ID) { packet, context ->
            MeteorShowers.onRequest(context.player(), packet)
        }
        ServerPlayNetworking.registerGlobalReceiver(SummonPacket.ID) { packet, context ->
            Summons.onRequest(context.player(), packet)
        }
    }
}
