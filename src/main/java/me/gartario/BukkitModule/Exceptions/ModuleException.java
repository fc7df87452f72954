/*
 * Checked exception that the managers and command modules throw when a named module is missing or
 * command registration fails.
 */
package me.gartario.BukkitModule.Exceptions;

public class ModuleException extends Exception {
    public ModuleException() {
        super();
    }
    public ModuleException(String message) {
        super(message);
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }

}
