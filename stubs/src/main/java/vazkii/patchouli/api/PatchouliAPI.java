// Stand-in for Patchouli's API: opening a book records which book, entry and page were opened.
package vazkii.patchouli.api;

import net.minecraft.resources.ResourceLocation;

public final class PatchouliAPI {
    private static final IPatchouliAPI INSTANCE = new IPatchouliAPI();

    private PatchouliAPI() {
    }

    public static IPatchouliAPI get() {
        return INSTANCE;
    }

    public static final class IPatchouliAPI {
        public ResourceLocation openedBook;
        public ResourceLocation openedEntry;
        public int openedPage;

        /**
         * This stub only records the book, whereas Patchouli opens the book screen.
         */
        public void openBookGUI(ResourceLocation book) {
            openBookEntry(book, null, 0);
        }

        public void openBookEntry(ResourceLocation book, ResourceLocation entry, int page) {
            openedBook = book;
            openedEntry = entry;
            openedPage = page;
        }
    }
}
