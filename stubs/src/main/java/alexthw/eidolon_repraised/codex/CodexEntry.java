// Stand-in for Eidolon's codex entry: its chapter and whether the player has unlocked it.
package alexthw.eidolon_repraised.codex;

public class CodexEntry {
    public final Chapter chapter;
    private final boolean unlocked;

    public CodexEntry(Chapter chapter, boolean unlocked) {
        this.chapter = chapter;
        this.unlocked = unlocked;
    }

    public boolean isUnlocked() {
        return unlocked;
    }
}
