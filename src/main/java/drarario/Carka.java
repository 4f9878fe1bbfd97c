/*
 * Writes the ", " separator that joins list items in the generated page.
 */
package drarario;

import java.io.BufferedWriter;
import java.io.IOException;

/**
 * Carka v seznamu.
 */
public class Carka extends Node {
    protected void print(BufferedWriter out) {
        try {
            out.write(", ");
        } catch(IOException e) {
            System.out.println("Chyba zapisu");
            // A failed write stops the whole program with status 1, so print itself never throws.
            System.exit(1);
        }
    }
}
