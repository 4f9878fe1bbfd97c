/*
 * Prints a numeric literal's text inside a span of class num; the digits are written unchanged.
 */
package drarario;

import java.io.BufferedWriter;
import java.io.IOException;

/**
 * Cislo.
 */
public class Num extends Node {

    private String num;

    public Num(String num) {
        this.num = num;
    }

    protected void print(BufferedWriter out) {
        try {
            out.write("<span class=\"num\">" + num + "</span>");
        } catch (IOException e) {
            System.out.println("Chyba zapisu");
            System.exit(1);
        }
    }
}
