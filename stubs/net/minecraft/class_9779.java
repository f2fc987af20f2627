// Stand-in for Minecraft 1.21.9's RenderTickCounter (class_9779): only passed along.
package net.minecraft;

public class class_9779 {
}
