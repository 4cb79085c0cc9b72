// Stand-in for Eidolon's codex Page: a page of a chapter, with nothing this mod reads.
package alexthw.eidolon_repraised.codex;

public class Page {
}
