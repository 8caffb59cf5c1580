/*
 * Read-only task entry: its title, the credit points it awards and a completion flag.
 */
package com.tornenor.client.bean;

import java.io.Serializable;

/**
 * One task inside a task group of the task center; finished is 1 when done.
 */
public class ChildTaskList implements Serializable {
    private static final long serialVersionUID = -4332278038788919655L;

    private String id;
    private String title;
    private int creditPoint;
    /**
     * An int flag rather than a boolean, so test it with == 1.
     */
    private int finished;

    public String getTitle() {
        return title;
    }

    public int getCreditPoint() {
        return creditPoint;
    }

    public int getFinished() {
        return finished;
    }
}
