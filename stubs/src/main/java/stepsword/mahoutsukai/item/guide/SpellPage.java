// Stand-in for Mahou Tsukai's guidebook spell page: only the spell's name, no page names.
package stepsword.mahoutsukai.item.guide;

public class SpellPage {
    public final String spellNameLang;

    public SpellPage(String spellNameLang) {
        this.spellNameLang = spellNameLang;
    }
}
