// Stand-in for Minecraft 1.21.9's InputUtil (class_3675): only the KEYSYM input type.
package net.minecraft;

public class class_3675 {
    public enum class_307 { field_1668 }
}
