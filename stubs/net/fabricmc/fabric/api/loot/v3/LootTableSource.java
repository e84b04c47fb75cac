// Stand-in for Fabric API LootTableSource: plain host behaviour, not the real code.
package net.fabricmc.fabric.api.loot.v3;

public enum LootTableSource { VANILLA, MOD, DATA_PACK }
