/*
 * A staff item: using it runs clientScreenOpener where field_9236 is true, and launch fires a
 * MiniorProjectileEntity for a class_3222. launch copies size, radius, block damage and
 * spawnMinior from the player's PlayerConfigs entry. It also scales the shot's speed by BASE_SPEED
 * and sets the item cooldown from config.cooldown. method_7885 returns false for every block.
 */
package diax.apsgadgets.item

import diax.apsgadgets.entity.MiniorForms
import diax.apsgadgets.entity.MiniorProjectileEntity
import diax.apsgadgets.networking.PlayerConfigs
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt
import net.minecraft.class_124
import net.minecraft.class_1268
import net.minecraft.class_1271
import net.minecraft.class_1657
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1836
import net.minecraft.class_1937
import net.minecraft.class_2338
import net.minecraft.class_2561
import net.minecraft.class_2680
import net.minecraft.class_3222
import net.minecraft.class_3417
import net.minecraft.class_3419

class MiniorStaffItem(settings: class_1792.class_1793) : class_1792(settings) {
    override fun method_7836(world: class_1937, user: class_1657, hand: class_1268): class_1271<class_1799> {
        val stack = user.method_5998(hand)
        // The opener runs only where field_9236 is true, and both sides return method_22428 with
        // the held stack.
        if (world.field_9236) {
            clientScreenOpener.run()
        }
        return class_1271.method_22428(stack)
    }

    override fun method_7885(state: class_2680, world: class_1937, pos: class_2338, miner: class_1657): Boolean {
        return false
    }

    fun launch(player: class_3222) {
        val world = player.method_51469()
        val uuid = player.method_5667()
        val config = PlayerConfigs.get(uuid)
        val direction = player.method_5720()

        val projectile = MiniorProjectileEntity(world, player)
        projectile.projectileScale = config.size
        projectile.explosionRadius = config.radius
        projectile.breakBlocks = config.blockDamage
        projectile.spawnMinior = config.spawnMinior
        val variant = MiniorForms.randomVariant(player.method_59922())
        projectile.variant = variant

        // The start point is method_33571, moved 0.8 along the look direction and then down 0.15.
        // For example, (0, 64, 0) looking along +z gives (0, 63.85, 0.8).
        val spawnPos = player.method_33571().method_1019(direction.method_1021(0.8)).method_1023(0.0, 0.15, 0.0)

        projectile.method_33574(spawnPos)
        // The speed is BASE_SPEED times config.speed, so a speed of 1.5 gives 1.8f; the last
        // argument is 0.0f.
        projectile.method_7485(
            direction.field_1352,
            direction.field_1351,
            direction.field_1350,
            (BASE_SPEED * config.speed).toFloat(),
            0.0f
        )
        projectile.method_36456(player.method_36454())
        projectile.method_36457(player.method_36455())
        world.method_8649(projectile)
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14702, class_3419.field_15248, 1.0f, 1.2f)
        player.method_6104(class_1268.field_5808)

        // The cooldown is config.cooldown times 20, rounded, so 0.5 gives 10. Values under 0.025,
        // and negative ones, round to 0 or less and set no cooldown.
        val ticks = (config.cooldown * 20.0f).roundToInt()
        if (ticks > 0) {
            player.method_7357().method_7906(this, ticks)
        }
    }

    override fun method_7851(stack: class_1799, context: class_1792.class_9635, tooltip: MutableList<class_2561>, type: class_1836) {
        tooltip.add(class_2561.method_43471("item.apsgadgets.minior_staff.tooltip.left").method_27692(class_124.field_1080))
        tooltip.add(class_2561.method_43471("item.apsgadgets.minior_staff.tooltip.right").method_27692(class_124.field_1080))
    }

    companion object {
        /**
         * launch multiplies this by the player's config.speed.
         */
        const val BASE_SPEED = 1.2

        // Set on the client to open the staff's configuration screen
        @JvmStatic
        var clientScreenOpener: Runnable = Runnable { }
    }
}
