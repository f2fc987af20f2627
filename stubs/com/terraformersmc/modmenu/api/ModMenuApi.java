// Stand-in for the mod list's API: the `modmenu` entry point.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    /**
     * Abstract here; in Mod Menu's API this is a default method.
     */
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
