/*
 * Plugin entry point that only writes a line to the server logger when this library plugin is
 * enabled and when it is disabled.
 */
package me.gartario.BukkitModule;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    @Override
    public void onEnable() {
        // Plugin startup logic
        Bukkit.getLogger().info("BukkitModule >> API enabled!");

    }

    @Override
    public void onDisable() {
        // Plugin shutdown logic
        Bukkit.getLogger().info("BukkitModule >> API disabled!");

    }
}
