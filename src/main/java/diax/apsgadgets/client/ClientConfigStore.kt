package diax.apsgadgets.client

import com.google.gson.GsonBuilder
import diax.apsgadgets.ApsGadgets
import diax.apsgadgets.networking.ConfigSyncPacket
import diax.apsgadgets.networking.MiniorConfig
import java.nio.file.Files
import java.nio.file.Path
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.fabricmc.loader.api.FabricLoader

/** Client view of [MiniorConfig]: the local config file and the server connection. */
object ClientConfigStore {
    /**
     * Pretty printing keeps the config file readable and editable by hand.
     */
    private val gson = GsonBuilder().setPrettyPrinting().create()
    private val path: Path = FabricLoader.getInstance().configDir.resolve("apsgadgets.json")

    var current: MiniorConfig = MiniorConfig.DEFAULT
        private set

    fun load() {
        try {
            // A missing file is not an error: current stays at its existing value,
            // MiniorConfig.DEFAULT on first load.
            if (Files.exists(path)) {
                Files.newBufferedReader(path).use { reader ->
                    gson.fromJson(reader, MiniorConfig::class.java)?.let { current = it.sanitized() }
                }
            }
        } catch (e: Exception) {
            // Any read or parse failure leaves current unchanged, so a broken file never stops the
            // client.
            ApsGadgets.LOGGER.warn("Could not read {}, using defaults", path, e)
        }
    }

    /** Applies [config] and writes it to the config file. */
    fun update(config: MiniorConfig) {
        // The sanitized value is both applied and written, so the file never holds values the
        // client would reject.
        current = config.sanitized()
        try {
            Files.newBufferedWriter(path).use { writer -> gson.toJson(current, writer) }
        } catch (e: Exception) {
            // A write failure is only logged: the new value stays applied for this session but is
            // lost on restart.
            ApsGadgets.LOGGER.warn("Could not write {}", path, e)
        }
    }

    /** Pushes [current] to the connected server, if it speaks the config-sync channel. */
    fun syncToServer() {
        // canSend is false on servers that never registered the channel, so sending there is
        // skipped instead of failing.
        if (ClientPlayNetworking.canSend(ConfigSyncPacket.ID)) {
            ClientPlayNetworking.send(ConfigSyncPacket(current))
        }
    }
}
