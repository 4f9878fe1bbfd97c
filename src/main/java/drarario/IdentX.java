/*
 * Pairs an identifier name with its number. equals matches another entry or a plain String by
 * name, which is how IdentTab.isIn compares.
 */
package drarario;

class IdentX {
    private int num;
    private String name;

    public IdentX(int num, String ident) {
	name = ident;
	this.num = num;
    }

    public boolean equals(Object o) {
        if (o instanceof String) {
            String i = (String) o;
            return name.equals(i);
        }

        if (o instanceof IdentX) {
            IdentX i = (IdentX) o;
            return name.equals(i.name);
        }

        return false;
    }

    public int getNum() {
	return num;
    }
}
