package com.talrevan.toolbox;

/**
 * A boolean holder that views and their adapters share, so a change made by one is seen by all.
 */
public class MutableBoolean {

    private boolean value;

    public MutableBoolean(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
