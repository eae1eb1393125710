// Stand-in for Cicerone's BackTo command: return to a screen in the chain (null screen: to the root).
package ru.terrakok.cicerone.commands;

import ru.terrakok.cicerone.Screen;

public class BackTo implements Command {
    private final Screen screen;

    public BackTo(Screen screen) { this.screen = screen; }

    public Screen getScreen() { return screen; }
}
