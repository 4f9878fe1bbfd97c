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
            out.write("<strong>return</strong> ");
            // res must be non-null, since it is printed unconditionally.
            res.printAll(out);
        } catch(IOException e) {
            System.out.println("Chyba zapisu");
            System.exit(1);
        }
    }
}
