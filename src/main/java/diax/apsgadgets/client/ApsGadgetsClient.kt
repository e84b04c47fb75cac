/*
 * Sets up the client side of the mod when the game starts. It loads the stored client config and
 * gives MiniorStaffItem and ClientHooks Runnables that open this mod's screens. It then starts the
 * Bible and fake-lag client handlers, binds a renderer to each mod entity type, and registers the
 * staff's part models and its built-in item renderer. Finally it takes over left-click while the
 * staff is held, and sends the client config to the server on every join.
 */
package diax.apsgadgets.client

import diax.apsgadgets.ApsGadgets
import diax.apsgadgets.client.renderer.MiniorProjectileRenderer
import diax.apsgadgets.client.renderer.MiniorStaffItemRenderer
import diax.apsgadgets.client.renderer.RagnoRenderer
import diax.apsgadgets.client.screen.BibleScreen
import diax.apsgadgets.client.screen.MiniorConfigScreen
import diax.apsgadgets.client.screen.PlayerSelectScreen
import diax.apsgadgets.client.screen.ScrollScreen
import diax.apsgadgets.item.ClientHooks
import diax.apsgadgets.item.MiniorStaffItem
import diax.apsgadgets.networking.LaunchStaffPacket
import diax.apsgadgets.networking.SelectPlayerPacket
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry
import net.fabricmc.fabric.api.event.client.player.ClientPreAttackCallback
import net.minecraft.class_1268
import net.minecraft.class_310
import net.minecraft.class_5617
import net.minecraft.class_880
import net.minecraft.class_882
import net.minecraft.class_4042

object ApsGadgetsClient : ClientModInitializer {
    override fun onInitializeClient() {
        ClientConfigStore.load()
        // Stored on MiniorStaffItem and ClientHooks so that code can open these screens just by
        // running the Runnable. Each run replaces whatever screen is currently shown.
        MiniorStaffItem.clientScreenOpener = Runnable {
            class_310.method_1551().method_1507(MiniorConfigScreen())
        }
        ClientHooks.openBibleScreen = Runnable {
            class_310.method_1551().method_1507(BibleScreen())
        }
        ClientHooks.openSacredTextScreen = Runnable {
            // The shared player picker is reused here with the sacred-text mode constant and a
            // translation key for its label.
            class_310.method_1551().method_1507(
                PlayerSelectScreen(SelectPlayerPacket.MODE_SACRED_TEXT, "screen.apsgadgets.select.sacred_text")
            )
        }
        ClientHooks.openScrollScreen = Runnable {
            class_310.method_1551().method_1507(ScrollScreen())
        }
        BibleClientEffects.register()
        FakeLagClient.register()

        EntityRendererRegistry.register(ApsGadgets.MINIOR_PROJECTILE) { ctx -> MiniorProjectileRenderer(ctx) }
        // A single factory instance serves all four pollo entity types, so they all get the same
        // vanilla renderer class.
        val polloRenderer = class_5617 { ctx -> class_882(ctx) }
        EntityRendererRegistry.register(ApsGadgets.POLLO_PEACEFUL, polloRenderer)
        EntityRendererRegistry.register(ApsGadgets.POLLO_PET, polloRenderer)
        EntityRendererRegistry.register(ApsGadgets.POLLO_BASE, polloRenderer)
        EntityRendererRegistry.register(ApsGadgets.POLLO_SACRED, polloRenderer)
        EntityRendererRegistry.register(ApsGadgets.RANGO) { ctx -> class_880(ctx) }
        EntityRendererRegistry.register(ApsGadgets.RAGNO) { ctx -> RagnoRenderer(ctx) }
        EntityRendererRegistry.register(ApsGadgets.ASMODEUS) { ctx -> class_4042(ctx) }

        // Adds the staff's three part models to model loading so MiniorStaffItemRenderer,
        // registered as the staff's built-in renderer just below, has them available.
        ModelLoadingPlugin.register { context ->
            context.addModels(
                MiniorStaffItemRenderer.BASE_MODEL,
                MiniorStaffItemRenderer.SPIKES_MODEL,
                MiniorStaffItemRenderer.CORE_MODEL
            )
        }
        BuiltinItemRendererRegistry.INSTANCE.register(ApsGadgets.MINIOR_STAFF, MiniorStaffItemRenderer)

        // Left-click with the staff in the main hand launches a Minior when it is off cooldown,
        // and always cancels the vanilla attack while no screen is open.
        ClientPreAttackCallback.EVENT.register { mc, player, _ ->
            val staff = player.method_6047().method_7909() as? MiniorStaffItem
            if (staff != null && mc.field_1755 == null) {
                // A launch is sent only when this item's cooldown is not running and the server
                // accepts LaunchStaffPacket's channel. If either check fails the click is still
                // swallowed, because the branch below returns true.
                if (!player.method_7357().method_7904(staff) && ClientPlayNetworking.canSend(LaunchStaffPacket.ID)) {
                    ClientPlayNetworking.send(LaunchStaffPacket())
                    // The hand swing and the staff glow start locally without waiting for any
                    // reply from the server.
                    player.method_6104(class_1268.field_5808)
                    MiniorStaffItemRenderer.triggerGlow()
                }
                // Returning true cancels the vanilla attack. False lets it go ahead, for example
                // with any other item in hand or while a screen is open.
                true
            } else {
                false
            }
        }
        ClientPlayConnectionEvents.JOIN.register { _, _, _ -> ClientConfigStore.syncToServer() }
    }
}
