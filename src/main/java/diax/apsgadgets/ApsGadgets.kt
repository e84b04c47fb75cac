/*
 * Registers the mod's items, block, block entity and entity types when the mod loads, and hooks
 * them into server, loot, input and connection events. onInitialize fills the lateinit fields in a
 * fixed order, so a field read before its assignment throws. Later registrations and callbacks
 * read the earlier fields, and other modules get their turn through their own register and init
 * calls. Summon entity types share one builder path in registerSummon. Server ticks drive the
 * deferred Minior spawns, and a disconnect drops that player's entry in PlayerConfigs.
 */
package diax.apsgadgets

import diax.apsgadgets.bible.BibleSequences
import diax.apsgadgets.bible.LagSessions
import diax.apsgadgets.block.LeaderboardDisplayBlock
import diax.apsgadgets.block.LeaderboardDisplayBlockEntity
import diax.apsgadgets.entity.DeferredMiniorSpawns
import diax.apsgadgets.entity.MeteorShowers
import diax.apsgadgets.entity.MiniorProjectileEntity
import diax.apsgadgets.explosion.ApsExplosionEngine
import diax.apsgadgets.item.BibleItem
import diax.apsgadgets.item.BlessedScrollItem
import diax.apsgadgets.item.KorokSeedItem
import diax.apsgadgets.item.MiniorStaffItem
import diax.apsgadgets.item.SacredTextItem
import diax.apsgadgets.leaderboard.LeaderboardData
import diax.apsgadgets.networking.ModNetworking
import diax.apsgadgets.networking.PlayerConfigs
import diax.apsgadgets.summon.AsmodeusEntity
import diax.apsgadgets.summon.PolloEntity
import diax.apsgadgets.summon.RagnoEntity
import diax.apsgadgets.summon.RangoEntity
import diax.apsgadgets.summon.SummonRules
import diax.apsgadgets.summon.Summons

import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents
import net.fabricmc.fabric.api.event.player.AttackBlockCallback
import net.fabricmc.fabric.api.event.player.AttackEntityCallback
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup
import net.fabricmc.fabric.api.loot.v3.LootTableEvents
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents
import net.fabricmc.fabric.api.`object`.builder.v1.entity.FabricDefaultAttributeRegistry
import net.minecraft.class_1269
import net.minecraft.class_1297
import net.minecraft.class_1299
import net.minecraft.class_1311
import net.minecraft.class_1747
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1814
import net.minecraft.class_2246
import net.minecraft.class_2378
import net.minecraft.class_2561
import net.minecraft.class_2591
import net.minecraft.class_2960
import net.minecraft.class_3218
import net.minecraft.class_3222
import net.minecraft.class_44
import net.minecraft.class_4970
import net.minecraft.class_5321
import net.minecraft.class_55
import net.minecraft.class_77
import net.minecraft.class_7923
import net.minecraft.class_7924

import org.slf4j.LoggerFactory

object ApsGadgets : ModInitializer {
    const val MOD_ID = "apsgadgets"
    /**
     * One logger shared by the mod; the only message logged here marks the end of onInitialize.
     */
    val LOGGER = LoggerFactory.getLogger("ApsGadgets")

    /**
     * Each of these fields is assigned once inside onInitialize and is read-only outside this
     * object.
     */
    lateinit var MINIOR_STAFF: MiniorStaffItem
        private set
    lateinit var BIBLE: BibleItem
        private set
    lateinit var SACRED_TEXT: SacredTextItem
        private set
    lateinit var BLESSED_SCROLL: BlessedScrollItem
        private set
    lateinit var KOROK_SEED: KorokSeedItem
        private set
    lateinit var LEADERBOARD_DISPLAY: LeaderboardDisplayBlock
        private set
    lateinit var LEADERBOARD_DISPLAY_BLOCK_ENTITY: class_2591<LeaderboardDisplayBlockEntity>
        private set
    lateinit var MINIOR_PROJECTILE: class_1299<MiniorProjectileEntity>
        private set
    lateinit var POLLO_PEACEFUL: class_1299<PolloEntity>
        private set
    lateinit var POLLO_PET: class_1299<PolloEntity>
        private set
    lateinit var POLLO_BASE: class_1299<PolloEntity>
        private set
    lateinit var POLLO_SACRED: class_1299<PolloEntity>
        private set
    lateinit var RANGO: class_1299<RangoEntity>
        private set
    lateinit var RAGNO: class_1299<RagnoEntity>
        private set
    lateinit var ASMODEUS: class_1299<AsmodeusEntity>
        private set

    /**
     * Builds an identifier in the mod's namespace, so id("bible") gives apsgadgets:bible; every
     * registration below goes through it.
     */
    fun id(path: String): class_2960 = class_2960.method_60655(MOD_ID, path)

    override fun onInitialize() {
        // The first three items share the same settings chain, while the scroll and seed pass a
        // different constant to the second call.
        MINIOR_STAFF = class_2378.method_10230(
            class_7923.field_41178,
            id("minior_staff"),
            MiniorStaffItem(class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904)),
        )

        BIBLE = class_2378.method_10230(
            class_7923.field_41178,
            id("bible"),
            BibleItem(class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904)),
        )

        SACRED_TEXT = class_2378.method_10230(
            class_7923.field_41178,
            id("sacred_text"),
            SacredTextItem(class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904)),
        )

        BLESSED_SCROLL = class_2378.method_10230(
            class_7923.field_41178,
            id("blessed_scroll"),
            BlessedScrollItem(class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8903)),
        )

        KOROK_SEED = class_2378.method_10230(
            class_7923.field_41178,
            id("korok_seed"),
            KorokSeedItem(class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8903)),
        )

        // The block is assigned first because the item and block entity registrations below both
        // pass LEADERBOARD_DISPLAY.
        LEADERBOARD_DISPLAY = class_2378.method_10230(
            class_7923.field_41175,
            id("leaderboard_display"),
            LeaderboardDisplayBlock(class_4970.class_2251.method_9637().method_9632(2.0f)),
        )

        // Wraps the block in a block-item under the same id in the item registry; the result is
        // not stored because nothing else here needs it.
        class_2378.method_10230(
            class_7923.field_41178,
            id("leaderboard_display"),
            class_1747(LEADERBOARD_DISPLAY, class_1792.class_1793()),
        )

        // The block entity type is bound to the display block, and its factory builds a
        // LeaderboardDisplayBlockEntity.
        LEADERBOARD_DISPLAY_BLOCK_ENTITY = class_2378.method_10230(
            class_7923.field_41181,
            id("leaderboard_display"),
            class_2591.class_2592.method_20528(::LeaderboardDisplayBlockEntity, LEADERBOARD_DISPLAY).method_11034(null),
        )

        // Every vanilla chest loot table gets an extra roll for a Korok Seed
        LootTableEvents.MODIFY.register { key, tableBuilder, source, _ ->
            if (key.method_29177().method_12836() == "minecraft" && key.method_29177().method_12832().startsWith("chests/")) {
                // Only minecraft-namespace tables whose path starts with "chests/" get the pool,
                // so minecraft:chests/simple_dungeon qualifies but chest tables from other
                // namespaces do not. The added pool uses a constant count of 1.0 and one Korok
                // Seed entry, on top of whatever the table already has.
                tableBuilder.method_336(
                    class_55.method_347()
                        .method_352(class_44.method_32448(1.0f))
                        .method_351(class_77.method_411(KOROK_SEED)),
                )
            }
        }

        // Runs after a block is broken and counts it only on a server world with a server player,
        // when the state matches one of three blocks.
        PlayerBlockBreakEvents.AFTER.register { world, player, pos, state, _ ->
            if (world is class_3218 &&
                player is class_3222 &&
                (
                    state.method_27852(class_2246.field_46282) ||
                        state.method_27852(class_2246.field_10147) ||
                        state.method_27852(class_2246.field_10009)
                    )
            ) {
                // Hands the server and player to LeaderboardData, which keeps the pumpkin count.
                LeaderboardData.recordPumpkinBreak(world.method_8503(), player)
            }
        }

        // The projectile uses a different spawn-group constant from the summons and a 0.5 by 0.5
        // size, so it is built here rather than through registerSummon.
        MINIOR_PROJECTILE = class_2378.method_10230(
            class_7923.field_41177,
            id("minior_projectile"),
            class_1299.class_1300.method_5903<MiniorProjectileEntity>(
                { type, world -> MiniorProjectileEntity(type, world) },
                class_1311.field_17715,
            )
                .method_17687(0.5f, 0.5f)
                .method_27299(8)
                .method_27300(1)
                .method_5904()
                .method_5905("minior_projectile"),
        )

        // One factory backs all four Pollo types; they differ only in id, and the sacred one has
        // tracking range 16 instead of 10.
        val pollo = class_1299.class_4049<PolloEntity> { type, world -> PolloEntity(type, world) }
        POLLO_PEACEFUL = registerSummon("pollo_peaceful", pollo, 0.4f, 0.7f, 10)
        POLLO_PET = registerSummon("pollo_pet", pollo, 0.4f, 0.7f, 10)
        POLLO_BASE = registerSummon("pollo_base", pollo, 0.4f, 0.7f, 10)
        POLLO_SACRED = registerSummon("pollo_sacred", pollo, 0.4f, 0.7f, 16)
        RANGO = registerSummon("rango", { type, world -> RangoEntity(type, world) }, 0.7f, 0.5f, 10)
        // Ragno gets a far larger size, 70 by 45, and the widest tracking range, 32.
        RAGNO = registerSummon("ragno", { type, world -> RagnoEntity(type, world) }, 70.0f, 45.0f, 32)
        ASMODEUS = registerSummon("asmodeus", { type, world -> AsmodeusEntity(type, world) }, 0.6f, 0.7f, 10)

        // Each summon type needs its attributes registered here, and every Pollo variant takes the
        // same set from SummonRules.
        FabricDefaultAttributeRegistry.register(POLLO_PEACEFUL, SummonRules.polloAttributes())
        FabricDefaultAttributeRegistry.register(POLLO_PET, SummonRules.polloAttributes())
        FabricDefaultAttributeRegistry.register(POLLO_BASE, SummonRules.polloAttributes())
        FabricDefaultAttributeRegistry.register(POLLO_SACRED, SummonRules.polloAttributes())
        FabricDefaultAttributeRegistry.register(RANGO, SummonRules.rangoAttributes())
        FabricDefaultAttributeRegistry.register(RAGNO, SummonRules.ragnoAttributes())
        FabricDefaultAttributeRegistry.register(ASMODEUS, SummonRules.asmodeusAttributes())

        // The creative tab shows the Minior Staff as its icon and lists the six items in this
        // order. The lambdas run later, after the fields above are already set.
        class_2378.method_39197(
            class_7923.field_44687,
            class_5321.method_29179(class_7924.field_44688, id("main")),
            FabricItemGroup.builder()
                .method_47320 { class_1799(MINIOR_STAFF) }
                .method_47321(class_2561.method_43471("itemGroup.apsgadgets.main"))
                .method_47317 { _, entries ->
                    entries.method_45421(MINIOR_STAFF)
                    entries.method_45421(BIBLE)
                    entries.method_45421(SACRED_TEXT)
                    entries.method_45421(BLESSED_SCROLL)
                    entries.method_45421(KOROK_SEED)
                    entries.method_45421(LEADERBOARD_DISPLAY)
                }
                .method_47324(),
        )

        // These modules register their own handlers once the types they use exist.
        ModNetworking.registerCommon()
        BibleSequences.register()
        Summons.register()
        LagSessions.register()
        MeteorShowers.register()
        ApsExplosionEngine.init()

        // Advances queued Minior spawns at the end of every server tick.
        ServerTickEvents.END_SERVER_TICK.register { server ->
            DeferredMiniorSpawns.tick(server)
        }
        ServerLifecycleEvents.SERVER_STOPPING.register {
            // Empties the queue as the server stops, so entries do not carry into a later server
            // in the same process.
            DeferredMiniorSpawns.clear()
        }

        // Holding the Minior Staff swallows left clicks so they neither mine blocks nor hit entities
        AttackBlockCallback.EVENT.register { player, _, hand, _, _ ->
            if (player.method_5998(hand).method_7909() is MiniorStaffItem) {
                // The Minior Staff case returns this result, which cancels the block attack, as
                // the comment above says.
                class_1269.field_5814
            } else {
                // For any other held item, this result leaves the click to other handlers and
                // vanilla.
                class_1269.field_5811
            }
        }

        // Applies the same check to entity attacks, so the staff cannot hit mobs or players
        // either.
        AttackEntityCallback.EVENT.register { player, _, hand, _, _ ->
            if (player.method_5998(hand).method_7909() is MiniorStaffItem) {
                class_1269.field_5814
            } else {
                class_1269.field_5811
            }
        }

        // Removes the disconnecting player's entry from PlayerConfigs, keyed by the value the
        // connection's player returns, so stale configs do not pile up.
        ServerPlayConnectionEvents.DISCONNECT.register { handler, server ->
            PlayerConfigs.remove(handler.field_14140.method_5667())
        }

        LOGGER.info("APS Gadgets initialised")
    }

    /**
     * Shared builder for summon entity types: it sets the size and tracking range, applies one
     * extra builder call, and registers the type under the mod's id for the given name.
     */
    private fun <T : class_1297> registerSummon(
        name: String,
        factory: class_1299.class_4049<T>,
        width: Float,
        height: Float,
        trackingRange: Int,
    ): class_1299<T> =
        class_2378.method_10230(
            class_7923.field_41177,
            id(name),
            class_1299.class_1300.method_5903(factory, class_1311.field_6294)
                .method_17687(width, height)
                .method_27299(trackingRange)
                .method_19947()
                .method_5905(name),
        )
}
