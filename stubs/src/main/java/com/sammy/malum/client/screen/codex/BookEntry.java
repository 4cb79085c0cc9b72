// Stand-in for Malum's BookEntry: a codex entry's identifier and whether it has pages to show.
package com.sammy.malum.client.screen.codex;

public class BookEntry {
    public final String identifier;
    private final boolean contents;

    public BookEntry(String identifier, boolean contents) {
        this.identifier = identifier;
        this.contents = contents;
    }

    public boolean hasContents() {
        return contents;
    }
}
