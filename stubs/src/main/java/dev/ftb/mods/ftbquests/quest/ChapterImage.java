// Stand-in for FTB Quests' ChapterImage: an image placed on a chapter.
package dev.ftb.mods.ftbquests.quest;

import dev.ftb.mods.ftblibrary.icon.Icon;

public class ChapterImage {
    private final Icon image;

    public ChapterImage(Icon image) {
        this.image = image;
    }

    public Icon getImage() {
        return image;
    }
}
