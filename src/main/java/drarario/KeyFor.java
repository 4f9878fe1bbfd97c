/*
 * Prints a for statement as HTML: the three header parts separated by semicolons, each of which
 * may be null, then the body.
 */
package drarario;

import java.io.BufferedWriter;
import java.io.IOException;

/**
 * for.
 */
public class KeyFor extends Node {
    private Node ident;
    private Node podm;
    private Node com;
    private Node prikaz;

    public KeyFor(Node ident, Node podm, Node com, Node prikaz) {
	this.ident = ident;
	this.podm = podm;
	this.com = com;
	this.prikaz = prikaz;
    }

    protected void print(BufferedWriter out) {
	try {
	    out.write("<strong>for</strong>( ");
	    if(ident != null)
		ident.printAll(out);
	    out.write("; ");
	    if(podm != null)
		podm.printAll(out);
	    out.write("; ");
	    if(com != null)
		com.printAll(out);
	    out.write(" ) ");
	    // Unlike the header parts, the body is required, so a null body throws
	    // NullPointerException here.
	    prikaz.printAll(out);
	} catch(IOException e) {
	    System.out.println("Chyba zapisu");
	    System.exit(1);
	}
    }
}
