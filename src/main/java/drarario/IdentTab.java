/*
 * Scoped table of identifiers. Each new name gets the next number from a counter, and setMark with
 * clearAfterMark drops names added after a point. isIn searches newest first, so a later name
 * shadows an earlier one.
 */
package drarario;

import java.util.Vector;

/**
 * Tabulka identifikatoru.
 */
public class IdentTab {
    private int num;
    private Vector tab;

    public IdentTab() {
        num = 0;
        tab = new Vector();
    }

    public int newIdent(String ident) {
        // Numbers start at 1 and keep rising after clearAfterMark, so a number is never reused and
        // 0 from isIn means not found.
        num++;
        tab.add(new IdentX(num, ident));
        return num;
    }

    public int setMark() {
        return tab.size();
    }

    public void clearAfterMark(int m) {
        for (int i = tab.size() - 1; i >= m; i--) {
            tab.remove(i);
        }
    }

    public int isIn(String ident) {
        for (int i = tab.size() - 1; i >= 0; i--) {
            IdentX id = (IdentX) tab.get(i);
            if (id.equals(ident)) {
                return id.getNum();
            }
        }
        return 0;
    }
}
