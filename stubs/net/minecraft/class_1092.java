// Stand-in for Minecraft BakedModelManager (models by id, added through model loading): plain host behaviour, not the real code.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_1092 {
    private final Map<class_2960, class_1087> models = new ConcurrentHashMap<>();
    private final class_1087 missing = new class_1087();

    /** Host: model loading adds a model. */
    public void add(class_2960 id) { models.put(id, new class_1087()); }
    /** getModel(id): the missing model when unknown. */
    public class_1087 getModel(class_2960 id) { return models.getOrDefault(id, missing); }
    public boolean has(class_2960 id) { return models.containsKey(id); }
}
