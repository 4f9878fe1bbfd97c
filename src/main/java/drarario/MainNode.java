/*
 * Writes the start of the HTML page: head, title, and the style rules for the preprocesor,
 * comment, num and str classes that appear in the generated markup. It then opens body, which Main
 * closes only after the whole tree has been printed.
 */
package drarario;

import java.io.BufferedWriter;
import java.io.IOException;

/**
 * Hlava programu: zacatek stranky HTML.
 */
public class MainNode extends Node {
    protected void print(BufferedWriter out) {
        try {
            out.write("<html>");
            out.newLine();
            out.write("<head>");
            out.newLine();
            out.write("<title>drarario</title>");
            out.newLine();
            out.write("<style>");
            out.newLine();
            out.write(".preprocesor { color: green; }");
            out.newLine();
            out.write(".comment { color: gray; font-style: italic; }");
            out.newLine();
            out.write(".num { color: blue; }");
            out.newLine();
            out.write(".str { color: maroon; }");
            out.newLine();
            out.write("</style>");
            out.newLine();
            out.write("</head>");
            out.newLine();
            // Each tag gets its own line through newLine, which writes the platform line
            // separator.
            out.write("<body>");
            out.newLine();
        } catch(IOException e) {
            System.out.println("Chyba zapisu");
            System.exit(1);
        }
    }
}
