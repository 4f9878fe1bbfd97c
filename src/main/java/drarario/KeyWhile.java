/*
 * Prints a while loop: bold keyword, condition chain in parentheses, then the body chain. A null
 * for either part throws NullPointerException.
 */
package drarario;

import java.io.BufferedWriter;
import java.io.IOException;

/**
 * while.
 */
public class KeyWhile extends Node {
    private Node podm;
    private Node prikaz;


    public KeyWhile(Node podm, Node prikaz) {
	this.podm = podm;
	this.prikaz = prikaz;
    }

    protected void print(BufferedWriter out) {
	try {
	    out.write("<strong>while</strong>( ");
	    podm.printAll(out);
	    out.write(" ) ");
	    prikaz.printAll(out);
	} catch(IOException e) {
	    System.out.println("Chyba zapisu");
	    System.exit(1);
	}
    }
}
