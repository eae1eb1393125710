// Stand-in for Cicerone's Cicerone: one Router and the NavigatorHolder its commands go to.
package ru.terrakok.cicerone;

public class Cicerone {
    private final Router router = new Router();

    private Cicerone() { }

    public static Cicerone create() { return new Cicerone(); }

    public Router getRouter() { return router; }

    public NavigatorHolder getNavigatorHolder() { return router.getCommandBuffer(); }
}
