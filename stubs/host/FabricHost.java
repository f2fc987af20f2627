// Stand-in for Fabric Loader and the Minecraft 1.21.9 client loop, not the game: the start of the
// Fabric port. It loads the entry points named in fabric.mod.json, opens a GLFW window, puts a
// player in the world and runs 20 ticks a second until the window is closed. Settings are in
// config/ of the working directory, key bindings in its options.txt.
package host;

import static org.lwjgl.glfw.GLFW.*;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.*;

public class FabricHost {
    public static final int WIDTH = 854, HEIGHT = 480, SCALE = 2;
    public static long window;
    public static class_310 client;
    public static ModMenuApi modMenu;
    public static List<Label> hud = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        start();
        while (!glfwWindowShouldClose(window)) {
            tick();
            Thread.sleep(50);
        }
    }

    public static void start() throws Exception {
        JsonObject entrypoints = new Gson().fromJson(new InputStreamReader(
                FabricHost.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8), JsonObject.class)
                .getAsJsonObject("entrypoints");
        if (!glfwInit()) throw new IllegalStateException("GLFW could not start");
        window = glfwCreateWindow(WIDTH, HEIGHT, "Minecraft 1.21.9", 0, 0);
        client = new class_310(new class_1041(window, WIDTH / SCALE, HEIGHT / SCALE));
        ((ClientModInitializer) create(entrypoints, "client")).onInitializeClient();
        modMenu = (ModMenuApi) create(entrypoints, "modmenu");
        for (class_304 binding : KeyBindingHelper.registered) binding.code = Options.keyCode(binding.translationKey, binding.code);
        client.field_1724 = new class_746();

        glfwSetKeyCallback(window, (w, key, scancode, action, mods) -> {
            if (action != GLFW_PRESS) return;
            if (client.field_1755 != null) {
                client.field_1755.method_25404(new class_11908(key));
            } else {
                for (class_304 binding : KeyBindingHelper.registered) if (binding.code == key && key != GLFW_KEY_UNKNOWN) binding.press();
            }
        });
        glfwSetCharCallback(window, (w, codepoint) -> {
            if (client.field_1755 != null) client.field_1755.method_25400(new class_11905(codepoint));
        });
        glfwSetMouseButtonCallback(window, (w, button, action, mods) -> {
            if (action != GLFW_PRESS || client.field_1755 == null) return;
            double[] x = new double[1], y = new double[1];
            glfwGetCursorPos(w, x, y);
            client.field_1755.method_25402(new class_11909(x[0] / SCALE, y[0] / SCALE, button), false);
        });
        glfwFocusWindow(window);
    }

    private static Object create(JsonObject entrypoints, String name) throws Exception {
        // Only the first class listed under each entry-point key is created. Fabric Loader creates
        // every listed one.
        return Class.forName(entrypoints.getAsJsonArray(name).get(0).getAsString()).getDeclaredConstructor().newInstance();
    }

    public static void tick() {
        glfwPollEvents();
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners) listener.onEndTick(client);
        class_332 context = new class_332(WIDTH / SCALE, HEIGHT / SCALE);
        // HUD listeners run once per tick here. In the game they run on every rendered frame,
        // which need not match the ticks.
        for (HudRenderCallback listener : HudRenderCallback.EVENT.listeners) listener.onHudRender(context, new class_9779());
        if (!context.drawn.toString().equals(hud.toString())) System.out.println("HUD: " + context.drawn);
        hud = context.drawn;
    }
}
