// Stand-in for Cicerone's SupportAppNavigator: applies router commands to an activity's fragment container.
// Fragment screens go on the FragmentManager back stack named by their screen keys; activity screens are started.
package ru.terrakok.cicerone.android.support;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.LinkedList;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.Screen;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

public class SupportAppNavigator implements Navigator {
    protected final FragmentActivity activity;
    protected final int containerId;
    private final FragmentManager fragmentManager;
    /** Screen keys of the back stack entries, oldest first. */
    protected LinkedList<String> localStackCopy = new LinkedList<>();

    public SupportAppNavigator(FragmentActivity activity, int containerId) { this(activity, null, containerId); }

    public SupportAppNavigator(FragmentActivity activity, FragmentManager fragmentManager, int containerId) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /** Taken when used: the activity's manager is not ready while the activity is being constructed. */
    protected FragmentManager fm() { return fragmentManager != null ? fragmentManager : activity.getSupportFragmentManager(); }

    @Override public void applyCommands(Command[] commands) {
        try {
            // Cicerone's own navigator does not catch the IllegalStateException from this call, so
            // there a command issued inside a running transaction fails. This stub swallows it and
            // still applies the commands.
            fm().executePendingTransactions();
        } catch (IllegalStateException alreadyExecuting) {
            // called from inside a running transaction: its entries are already counted
        }
        localStackCopy = new LinkedList<>();
        for (int i = 0; i < fm().getBackStackEntryCount(); i++) localStackCopy.add(fm().getBackStackEntryAt(i).getName());
        for (Command command : commands) applyCommand(command);
    }

    protected void applyCommand(Command command) {
        if (command instanceof Forward) forward(((Forward) command).getScreen(), command);
        else if (command instanceof Replace) replace(((Replace) command).getScreen(), command);
        else if (command instanceof BackTo) backTo(((BackTo) command).getScreen());
        else if (command instanceof Back) back();
    }

    private void forward(Screen screen, Command command) {
        SupportAppScreen appScreen = (SupportAppScreen) screen;
        Intent intent = appScreen.getActivityIntent(activity);
        if (intent != null) {
            // Cicerone first checks that some activity resolves the intent, and otherwise calls a
            // hook that does nothing. Here startActivity is called at once, so an intent nothing
            // can handle throws ActivityNotFoundException.
            activity.startActivity(intent);
            return;
        }
        showFragment(appScreen, command, true);
        localStackCopy.add(appScreen.getScreenKey());
    }

    private void replace(Screen screen, Command command) {
        SupportAppScreen appScreen = (SupportAppScreen) screen;
        Intent intent = appScreen.getActivityIntent(activity);
        if (intent != null) {
            activity.startActivity(intent);
            activity.finish();
            return;
        }
        if (localStackCopy.isEmpty()) {
            showFragment(appScreen, command, false);
        } else {
            fm().popBackStack();
            localStackCopy.removeLast();
            showFragment(appScreen, command, true);
            localStackCopy.add(appScreen.getScreenKey());
        }
    }

    private void showFragment(SupportAppScreen screen, Command command, boolean addToBackStack) {
        Fragment fragment = createFragment(screen);
        if (fragment == null) throw new IllegalArgumentException("Screen " + screen.getScreenKey() + " gives no fragment");
        FragmentTransaction transaction = fm().beginTransaction();
        setupFragmentTransaction(command, fm().findFragmentById(containerId), fragment, transaction);
        transaction.replace(containerId, fragment);
        if (addToBackStack) transaction.addToBackStack(screen.getScreenKey());
        transaction.commit();
    }

    private void back() {
        if (localStackCopy.isEmpty()) {
            activityBack();
        } else {
            fm().popBackStack();
            localStackCopy.removeLast();
        }
    }

    private void backTo(Screen screen) {
        int index = screen == null ? -1 : localStackCopy.lastIndexOf(screen.getScreenKey());
        if (index < 0) {
            // not in the chain (or no screen given): back to the root screen
            localStackCopy.clear();
            fm().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            while (localStackCopy.size() > index + 1) localStackCopy.removeLast();
            fm().popBackStack(screen.getScreenKey(), 0);
        }
    }

    /** Back at the root screen: leaves the activity. */
    protected void activityBack() { activity.finish(); }

    protected Fragment createFragment(SupportAppScreen screen) { return screen.getFragment(); }

    /** Lets a subclass add animations or shared elements to a fragment change. */
    protected void setupFragmentTransaction(Command command, Fragment currentFragment, Fragment nextFragment,
            FragmentTransaction fragmentTransaction) { }
}
