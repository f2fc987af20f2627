// Stand-in for Forge Mod Loader and the Minecraft 1.12.2 game loop, not the game: the start of the
// Forge port. It finds the @Mod class, calls its @Mod.EventHandler methods, opens an LWJGL 2
// Display, puts a player in the world and runs 20 ticks a second until the window is closed.
// Settings are in config/ of the working directory, key bindings in its options.txt.
package host;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.IModGuiFactory;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

public class ForgeHost {
    public static final int WIDTH = 854, HEIGHT = 480, SCALE = 2;
    public static Object mod;
    public static Minecraft mc;
    private static String hud = "[]";

    public static void main(String[] args) throws Exception {
        start();
        while (!Display.isCloseRequested()) {
            tick();
            // Rendering is tied to the tick here, at 20 updates a second, whereas the game renders
            // frames apart from its 20 ticks a second.
            Display.sync(20);
        }
        Display.destroy();
    }

    public static void start() throws Exception {
        mc = new Minecraft(WIDTH / SCALE, HEIGHT / SCALE);
        mod = findMod().newInstance();
        fire(new FMLPreInitializationEvent(new File("config")));
        // Only pre-init and init are fired here; FML also fires FMLPostInitializationEvent and
        // later stages.
        fire(new FMLInitializationEvent());
        for (KeyBinding binding : ClientRegistry.keyBindings) binding.keyCode = Options.keyCode(binding.description, binding.keyCode);
        Display.setDisplayMode(new DisplayMode(WIDTH, HEIGHT));
        Display.setTitle("Minecraft 1.12.2");
        Display.create();
        mc.field_71439_g = new EntityPlayerSP();
    }

    private static Class<?> findMod() throws Exception {
        Path root = Paths.get(ForgeHost.class.getResource("/mcmod.info").toURI()).getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Iterator<Path> it = files.iterator(); it.hasNext(); ) {
                String name = root.relativize(it.next()).toString();
                if (!name.endsWith(".class")) continue;
                Class<?> type = Class.forName(name.substring(0, name.length() - 6).replace(File.separatorChar, '.'), false, ForgeHost.class.getClassLoader());
                if (type.isAnnotationPresent(Mod.class)) return type;
            }
        }
        throw new IllegalStateException("no @Mod class");
    }

    private static void fire(Object event) throws Exception {
        for (Method method : mod.getClass().getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(mod, event);
        }
    }

    /** The config button of the mod list: the screen of the factory named in @Mod(guiFactory). */
    public static void openModConfig(GuiScreen modList) throws Exception {
        IModGuiFactory factory = (IModGuiFactory) Class.forName(mod.getClass().getAnnotation(Mod.class).guiFactory()).newInstance();
        factory.initialize(mc);
        if (factory.hasConfigGui()) mc.func_147108_a(factory.createConfigGui(modList));
    }

    public static void tick() {
        Display.update();
        while (Keyboard.next()) {
            if (Keyboard.getEventKeyState()) {
                if (mc.field_71462_r != null) {
                    mc.field_71462_r.keyPressed(Keyboard.getEventCharacter(), Keyboard.getEventKey());
                } else {
                    for (KeyBinding binding : ClientRegistry.keyBindings) if (binding.keyCode == Keyboard.getEventKey() && binding.keyCode != Keyboard.KEY_NONE) binding.press();
                }
            }
            MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
        }
        while (Mouse.next()) {
            if (Mouse.getEventButtonState() && mc.field_71462_r != null) {
                mc.field_71462_r.mousePressed(Mouse.getEventX() / SCALE, (HEIGHT - Mouse.getEventY() - 1) / SCALE, Mouse.getEventButton());
            }
            MinecraftForge.EVENT_BUS.post(new InputEvent.MouseInputEvent());
        }
        if (mc.field_71462_r != null) mc.field_71462_r.func_73876_c();
        // Posted once per tick with no phase, where Forge posts a START and an END event each
        // tick.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent());
        mc.field_71466_p.drawn.clear();
        // Only a Post event for HOTBAR is posted, once per tick, while the game posts Pre and Post
        // for each HUD element every frame.
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(RenderGameOverlayEvent.ElementType.HOTBAR, new ScaledResolution(mc)));
        if (!mc.field_71466_p.drawn.toString().equals(hud)) System.out.println("HUD: " + mc.field_71466_p.drawn);
        hud = mc.field_71466_p.drawn.toString();
    }
}
