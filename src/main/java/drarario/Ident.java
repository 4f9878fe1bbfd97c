package drarario;

import java.io.BufferedWriter;
import java.io.IOException;

/**
 * Identifikator: deklarace je cil odkazu, pouziti odkaz na deklaraci.
 */
public class Ident extends Node {
    private int num;
    private String pointer;
    private String name;
    private boolean pouziti;
    private boolean funkce;
    private Node param;

    /**
     * Deklarace; num je z IdentTab.newIdent.
     */
    public Ident(int num, String pointer, String name) {
        this(num, pointer, name, false);
    }

    /**
     * Pouziti; num je z IdentTab.isIn, 0 znamena jmeno mimo tabulku.
     */
    public Ident(int num, String pointer, String name, boolean pouziti) {
        this.num = num;
        this.pointer = pointer;
        this.name = name;
        this.pouziti = pouziti;
    }

    /**
     * Parametry nebo argumenty funkce, null pro prazdny seznam.
     */
    public void setParam(Node param) {
        this.param = param;
        funkce = true;
    }

    protected void print(BufferedWriter out) {
        try {
            out.write(pointer);
            if (!pouziti) {
                out.write("<a name=\"" + num + "\">" + name + "</a>");
            } else if (num > 0) {
                out.write("<a href=\"#" + num + "\">" + name + "</a>");
            } else {
                out.write(name);
            }
            if (funkce) {
                out.write("( ");
                if (param != null) {
                    param.printAll(out);
                }
                out.write(" )");
            }
        } catch(IOException e) {
            System.out.println("Chyba zapisu");
            System.exit(1);
        }
    }
}
