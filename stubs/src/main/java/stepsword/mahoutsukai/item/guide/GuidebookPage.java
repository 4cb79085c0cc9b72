// Stand-in for Mahou Tsukai's guidebook text page: the topic names it is listed under.
package stepsword.mahoutsukai.item.guide;

public class GuidebookPage {
    public final String pageNameLang;
    public final String pageNameLang2;

    public GuidebookPage(String pageNameLang, String pageNameLang2) {
        this.pageNameLang = pageNameLang;
        this.pageNameLang2 = pageNameLang2;
    }
}
