// Stand-in for SwipeRevealLayout's ViewBinderHelper: keeps each row's open state by the id the row is bound to,
// so recycled row views show the state of the item they now show; with openOnlyOne, opening a row closes the others.
package com.chauthai.swipereveallayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private final Set<String> openIds = new HashSet<>();
    private boolean openOnlyOne;

    public void setOpenOnlyOne(boolean openOnlyOne) { this.openOnlyOne = openOnlyOne; }

    public void bind(final SwipeRevealLayout layout, final String id) {
        layouts.values().remove(layout);
        layouts.put(id, layout);
        layout.stateListener = null;
        if (openIds.contains(id)) layout.open(false);
        else layout.close(false);
        layout.stateListener = (view, opened) -> {
            if (!opened) {
                openIds.remove(id);
                return;
            }
            openIds.add(id);
            if (!openOnlyOne) return;
            for (String other : new ArrayList<>(openIds)) {
                if (other.equals(id)) continue;
                openIds.remove(other);
                SwipeRevealLayout otherLayout = layouts.get(other);
                if (otherLayout != null) otherLayout.close(true);
            }
        };
    }
}
