// Stand-in for Fabric API ModelLoadingPlugin: plain host behaviour, not the real code.
package net.fabricmc.fabric.api.client.model.loading.v1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.class_1092;
import net.minecraft.class_2960;

@FunctionalInterface
public interface ModelLoadingPlugin {
    List<ModelLoadingPlugin> PLUGINS = new CopyOnWriteArrayList<>();

    void onInitializeModelLoader(Context context);

    static void register(ModelLoadingPlugin plugin) { PLUGINS.add(plugin); }

    /** Host: model loading: every plugin adds its models to the manager. */
    static void loadInto(class_1092 manager) {
        for (ModelLoadingPlugin plugin : PLUGINS) plugin.onInitializeModelLoader(ids -> { for (class_2960 id : ids) manager.add(id); });
    }

    @FunctionalInterface
    interface Context {
        void addModels(class_2960... ids);
    }
}
