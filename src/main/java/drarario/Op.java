/*
 * Prints an operator's text with a space on each side, so + is written as " + ".
 */
package drarario;

import java.io.BufferedWriter;
import java.io.IOException;

/**
 * Op.
 */
public class Op extends Node {
    private String op;

    public Op(String op) {
        this.op = op;
    }

    protected void print(BufferedWriter out) {
        try {
            out.write(" " + op + " ");
        } catch(IOException e) {
            System.out.println("Chyba zapisu");
            System.exit(1);
        }
    }
}
