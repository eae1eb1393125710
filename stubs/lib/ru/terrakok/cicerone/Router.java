// Stand-in for Cicerone's Router: turns navigation calls into commands for the attached navigator.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;

public class Router {
    private final CommandBuffer commandBuffer = new CommandBuffer();

    CommandBuffer getCommandBuffer() { return commandBuffer; }

    protected void executeCommands(Command... commands) { commandBuffer.executeCommands(commands); }

    /** Opens the screen on top of the current one. */
    public void navigateTo(Screen screen) { executeCommands(new Forward(screen)); }

    /** Goes back to the screen with the same key, or to the root when it is not in the chain. */
    public void backTo(Screen screen) { executeCommands(new BackTo(screen)); }

    /** Leaves the current screen. */
    public void exit() { executeCommands(new Back()); }
}
