/*
 * A book type option made of an id and a name, plus a checked flag that flips as the user ticks or
 * unticks it.
 */
package com.tornenor.client.bean;

import java.io.Serializable;

/**
 * A book type offered on the preference screens; checked marks the user's choice.
 */
public class BookTypeVo implements Serializable {
    private static final long serialVersionUID = 2714153809649748144L;

    private String id;
    private String name;
    /**
     * This is the only field with a setter; id and name are read-only once filled.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
