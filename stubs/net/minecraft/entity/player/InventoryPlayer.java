// Stand-in for Minecraft 1.12.2's InventoryPlayer: only the selected hotbar slot.
package net.minecraft.entity.player;

public class InventoryPlayer {
    public int field_70461_c;
}
