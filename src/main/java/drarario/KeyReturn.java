/*
 * Prints a return statement with the keyword in bold, followed by the result expression chain when
 * there is one.
 */
package drarario;

import java.io.BufferedWriter;
import java.io.IOException;

/**
 * return.
 */
public class KeyReturn extends Node {
    private Node res;

    public KeyReturn(Node result) {
        res = result;
    }

    protected void print(BufferedWriter out) {
        try {
            // res is null for a plain return.
            if (res == null) {
                out.write("<strong>return</strong>");
                return;
            }
            // The trailing space is written only when an expression follows, so a plain return
            // ends right after the keyword.
            out.write("<strong>return</strong> ");
            res.printAll(out);
        } catch(IOException e) {
            System.out.println("Chyba zapisu");
            System.exit(1);
        }
    }
}
