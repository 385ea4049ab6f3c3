// Stand-in for the game server's API, which no registry serves: only what this project calls.
package com.hypixel.hytale.server.core.asset.type.blocktype.config;

import java.util.List;

/** A kind of block. Block ids index the asset map's list. */
public final class BlockType {

    /** "Empty" at 0, then the materials the shapes name. */
    private static final AssetMap ASSETS = new AssetMap(List.of(
            "Empty", "Rock_Marble", "Rock_Basalt", "Rock_Sandstone", "Rock_Slate",
            "Metal_Copper", "Metal_Gold",
            "Plant_Coral_Block_Blue", "Plant_Coral_Block_Cyan", "Plant_Coral_Block_Lime",
            "Plant_Coral_Block_Orange", "Plant_Coral_Block_Pink", "Plant_Coral_Block_Purple",
            "Plant_Coral_Block_Red", "Plant_Coral_Block_SkyBlue", "Plant_Coral_Block_Yellow"));

    private final String name;

    private BlockType(String name) {
        this.name = name;
    }

    public static AssetMap getAssetMap() {
        return ASSETS;
    }

    public static final class AssetMap {

        private final BlockType[] types;

        private AssetMap(List<String> names) {
            this.types = names.stream().map(BlockType::new).toArray(BlockType[]::new);
        }

        /** The id of the block named so, or -1 for an unknown name. */
        public int getIndex(String name) {
            for (int i = 0; i < types.length; i++) {
                if (types[i].name.equals(name)) return i;
            }
            return -1;
        }

        /** The block with that id, or null for an unknown id. */
        public BlockType getAsset(int index) {
            return index >= 0 && index < types.length ? types[index] : null;
        }
    }
}
