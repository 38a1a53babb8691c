// Stand-in for SwipeRevealLayout's ViewBinderHelper: remembers by item id which rows are open, so recycled rows show
// their item's state, and with setOpenOnlyOne(true) closes the other rows when one opens.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {
    private final Set<String> openIds = new HashSet<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private boolean openOnlyOne;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    public void bind(final SwipeRevealLayout layout, final String id) {
        // A recycled row drops the item it showed before.
        layouts.values().remove(layout);
        layouts.put(id, layout);
        layout.setOpenedSilently(openIds.contains(id));
        layout.setStateListener(new SwipeRevealLayout.StateListener() {
            @Override
            public void onOpened(SwipeRevealLayout opened) {
                if (openOnlyOne) {
                    for (String other : new HashSet<>(openIds)) {
                        openIds.remove(other);
                        SwipeRevealLayout row = layouts.get(other);
                        if (row != null && row != opened) row.close(true);
                    }
                }
                openIds.add(id);
            }

            @Override
            public void onClosed(SwipeRevealLayout closed) {
                openIds.remove(id);
            }
        });
    }
}
