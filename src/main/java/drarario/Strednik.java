/*
 * Writes the semicolon that ends a declaration or statement; a write error ends the program with
 * status 1.
 */
package drarario;

import java.io.BufferedWriter;
import java.io.IOException;

/**
 * Strednik za deklaraci a prikazem.
 */
public class Strednik extends Node {
    protected void print(BufferedWriter out) {
        try {
            out.write(";");
        } catch(IOException e) {
            System.out.println("Chyba zapisu");
            System.exit(1);
        }
    }
}
