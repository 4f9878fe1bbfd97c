/*
 * Prints a type keyword such as int, float or char in bold, always followed by a space that
 * separates it from the next token.
 */
package drarario;

import java.io.BufferedWriter;
import java.io.IOException;

/**
 * int, float, char
 */
public class KeyTyp extends Node {
    private String key;

    public KeyTyp(String keyTyp) {
        key = keyTyp;
    }

    protected void print(BufferedWriter out) {
        try {
            out.write("<strong>" + key + "</strong> ");
        } catch(IOException e) {
            System.out.println("Chyba zapisu");
            System.exit(1);
        }
    }
}
