/*
 * Serializable film list item that declares no fields of its own.
 */
package com.tornenor.client;

import java.io.Serializable;

/**
 * A film of a film list; BooksDetailActivity only keeps a reference to one.
 */
public class FilmItemBean implements Serializable {
    private static final long serialVersionUID = 5373146260188296416L;
}
